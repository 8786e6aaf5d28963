/*
 * Abstract base for the app's fragments that bundles shared screen helpers: starting activities
 * with string or Serializable extras, loading and confirmation dialogs, keyboard hiding, toolbar
 * setup, and logout. Subclasses supply init(), which runs again each time the fragment goes from
 * hidden to shown, and Data(). The input method service is fetched in onActivityCreated, so
 * keyboard hiding works only after that callback. The loading dialog helpers share one field
 * holding the latest dialog, and both logout flows close it before sending the user to
 * ChooseTypeActivity. Analytics hooks run from onResume and onPause against the host activity.
 */
package rt.sngschool.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.umeng.facebook.FacebookSdk;

import java.io.Serializable;
import java.util.Set;

import rt.sngschool.R;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.jpush.TagAliasOperatorHelper;
import rt.sngschool.task.TaskHelper;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.AppManager;
import rt.sngschool.utils.LoadingDialog;
import rt.sngschool.utils.StatusBarUtil;
import rt.sngschool.utils.UmengUtils;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * onActivityCreated中获取输入法服务
 * onHiddenChanged中从隐藏切换到显示时重新init（）
 */


public abstract class BaseFragment extends Fragment {

    /**
     * Stays null until onActivityCreated runs; hideSoftKeyboard depends on it being set.
     */
    protected InputMethodManager inputMethodManager;
    //跳转时的key
    private static final String KEY = "OBJ";

    /**
     * Holds only the most recently shown loading dialog; dismissDialog and set_progress act on
     * this one reference.
     */
    private LoadingDialog waittingDialog;

    private Dialog mDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched here rather than in a field initializer because getActivity() is only reliably
        // attached by this point.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * fragment的初始化内容(每次从隐藏切换为显示时调用)
     */

    public abstract void init();

    protected void setStatusBar() {//状态栏亮色模式

        // Asks StatusBarUtil for a light-mode code for the host activity, then passes that code
        // back to the two-argument overload, which applies it.
        int   codeColor = StatusBarUtil.StatusBarLightMode(getActivity());
        StatusBarUtil.StatusBarLightMode(getActivity(), codeColor);
    }




    /**
     * The host must be an AppCompatActivity or the casts throw ClassCastException; the title is
     * blanked so the toolbar shows no default activity label.
     */
    public void setToolbar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
    }

    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is already STATE_HIDDEN, or when no view
        // has focus, since there is then no window token to hide the keyboard from.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected abstract void Data();


    public void baseSendBrocast(String str) {
        Intent intent = new Intent().setAction(str);
        getActivity().sendBroadcast(intent);
    }

    public void baseStartActivity(Context context, Class cla) {
        Intent intent = new Intent(context, cla);
        startActivity(intent);
    }

    public void baseStartActivityForResult(Context context, Class cla, int requestcode) {
        Intent intent = new Intent(context, cla);
        startActivityForResult(intent,requestcode);
    }

    /**
     * Keys and values are paired by index, so value must be at least as long as key; for example
     * keys {"a","b"} with values {"1"} throws ArrayIndexOutOfBoundsException on the second pass.
     */
    public void baseStartActivity(Context context, Class cla, String[] key, String[] value) {
        Intent intent = new Intent(context, cla);
        for (int j = 0; j < key.length; j++) {
            intent.putExtra(key[j], value[j]);
        }
        startActivity(intent);
    }

    /**
     * Reads from the host activity's intent, not from this fragment's arguments; returns null when
     * the key is absent.
     */
    public String baseGetIntent(String key) {
        Intent intent = getActivity().getIntent();
        String str = intent.getStringExtra(key);
        return str;
    }

    //Serializable类的传值 (主要是传递一个条目)
    public void baseStartActivity(Context context, Class cla, Serializable data) {
        // The object is wrapped in a Bundle under KEY and that Bundle is stored as an extra under
        // the same KEY; baseGetIntent() undoes both layers.
        Intent intent = new Intent(context, cla);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, data);
        intent.putExtra(KEY, bundle);

        startActivity(intent);
    }

    public Serializable baseGetIntent() {
        Intent intent = getActivity().getIntent();
        // Returns null when the activity's intent has no Bundle under KEY instead of failing on
        // the second lookup.
        return (intent.getBundleExtra(KEY) == null ? null : intent.getBundleExtra(KEY).getSerializable(KEY));
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are reported against the host activity on every resume and pause.
        UmengUtils.onResumeToFragment(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPauseToFragment(getActivity());
    }


    /**
     * 从隐藏切换为显示时重新init（）
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when the hidden state changes, not on first display, so
        // init() here covers re-showing after a hide.
        if (!hidden) {
            ApLogUtil.e("baseFragment","===============tab事件触发");
            init();
        }

    }


    public void showLoadingDialog() {
        // Each call creates a new dialog and replaces the field, so only the newest one can be
        // dismissed through dismissDialog.
        waittingDialog = new LoadingDialog(getActivity());
        waittingDialog.show();
    }

    public void showLoadingDialog(String context) {
        waittingDialog = new LoadingDialog(getActivity());
        waittingDialog.set_progress(context);
        waittingDialog.show();
    }

    public void dismissDialog() {
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
    }

    public void set_progress(String str) {
        if (waittingDialog != null) {
            waittingDialog.set_progress(str);
        }
    }

    public void finishAllActivity() {
        AppManager.getAppManager().finishAllActivity();
    }

    public void logout(Activity activity) {
        // The logout callback may arrive off the main thread, so both branches post their UI work
        // through the passed activity's runOnUiThread.
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        PreferenceUtil.clean();
                        // The push alias is cleared on a background task, while the dialog,
                        // activity teardown and navigation continue on the UI thread.
                        TaskHelper.run(new Runnable() {
                            @Override
                            public void run() {
                            //清除推送别名
                            String loginName = PreferenceUtil.getPreference_String("LOGINNAME", "");
                                // Builds an alias action with code 3 for the LOGINNAME preference
                                // value (empty string by default), using a freshly incremented
                                // shared sequence number for the request.
                                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                tagAliasBean.action = 3;
                                TagAliasOperatorHelper.sequence++;
                                tagAliasBean.alias = loginName;
                                tagAliasBean.isAliasAction = true;
                                TagAliasOperatorHelper.getInstance().handleAction(FacebookSdk.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                            }
                        });
                        // The loading dialog is dismissed before all activities are finished so it
                        // is not left attached to a closing window; ChooseTypeActivity is then
                        // started from the passed activity.
                        dismissDialog();
                        finishAllActivity();
                        activity.startActivity(new Intent(activity, ChooseTypeActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dismissDialog();
                        // On failure the session is not cleared and the user stays on the current
                        // screen; only a toast reports it.
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Same flow as logout but without the push alias clearing step; on success preferences are
     * cleared, activities finished and ChooseTypeActivity started.
     */
    public void logout_Nomessage(Activity activity) {
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        PreferenceUtil.clean();
                        dismissDialog();
                        finishAllActivity();
                        activity.startActivity(new Intent(activity, ChooseTypeActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dismissDialog();
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Two-button dialog: the positive button runs the caller's listener, while the negative button
     * only dismisses.
     */
    public void showDialog(String tit,String msg,DialogInterface.OnClickListener dialogListener){
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(getActivity());
        normalDialog.setTitle(tit);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton(getString(R.string.ok), dialogListener);
        normalDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        normalDialog.show();
    }

    /**
     * Single-button variant; the dialog closes only through the caller's positive listener or the
     * default cancel behaviour.
     */
    public void showOneDialog(String tit,String msg,DialogInterface.OnClickListener dialogListener){
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(getActivity());
        normalDialog.setTitle(tit);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton(getString(R.string.ok), dialogListener);
        normalDialog.show();
    }



    /*****************************************极光推送别名设置*****************************/

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Result code 0 logs success, code 6002 is silently ignored, and any other code is logged
        // as an error with its value.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "清除別名設置成功";
                    ApLogUtil.e("TagAliasCallback", logs);
                    break;
                case 6002:
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("TagAliasCallback", logs);
                    break;
            }

        }

    };


}
