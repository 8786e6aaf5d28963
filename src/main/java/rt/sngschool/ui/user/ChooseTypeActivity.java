/*
 * Lets the user pick teacher or parent login. A tap puts the matching state object on the shared
 * LoginContext, then opens Login and closes this screen. The state is set before Login starts, so
 * it is already in place when Login runs.
 */
package rt.sngschool.ui.user;

import android.os.Bundle;
import android.view.View;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.LoginStateUtils.FamilyLoginState;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.LoginStateUtils.TeacherLoginState;

/**
 * Choose whether to log in as a teacher or as a parent, then log in.
 */
public class ChooseTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_choose_type);
        init();
    }

    @Override
    public void init() {
        findViewById(R.id.tv_choose_teacher).setOnClickListener(this);
        findViewById(R.id.tv_choose_parent).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose_teacher) {
            LoginContext.getInstance().setmState(new TeacherLoginState());
        } else {
            LoginContext.getInstance().setmState(new FamilyLoginState());
        }
        baseStartActivity(this, Login.class);
        baseFinish();
    }
}
