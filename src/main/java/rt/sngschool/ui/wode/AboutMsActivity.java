/*
 * Shows an About screen whose version text is the installed version name, read from the package
 * manager.
 */
package rt.sngschool.ui.wode;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;

/**
 * "About": the app's name and installed version.
 */
public class AboutMsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_about);
        init();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        String version;
        try {
            // This asks about the app's own package with no flags; versionName is the version name
            // from the manifest.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, an empty version is filled in so the label still shows.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.wode_version, version));
    }
}
