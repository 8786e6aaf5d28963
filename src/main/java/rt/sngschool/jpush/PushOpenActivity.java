/*
 * Activity that shows the rt_activity_push_open layout; its init step does nothing.
 */
package rt.sngschool.jpush;

import android.os.Bundle;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;

public class PushOpenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rt_activity_push_open);

    }

    @Override
    public void init() {

    }

}
