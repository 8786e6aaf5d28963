/*
 * Drives a countdown on a TextView. While it runs, the view is unclickable and shows the seconds
 * left; when it finishes, its text, background and clickability are restored.
 */
package rt.sngschool.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import rt.sngschool.MyApplication;
import rt.sngschool.R;

public class TimeCount extends CountDownTimer {

    private TextView view;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程中
        view.setBackgroundResource(R.drawable.button_radius_yanzhegnma);
        view.setClickable(false);
        if (MyApplication.getInstance().isEnglish) {
            // Seconds use integer division, so 59,400 ms left shows 59s. The language is chosen by
            // a flag on the application instance.
            view.setText("Request again " + millisUntilFinished / 1000 + "s");
        } else {
            view.setText("重新获取  " + millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {//计时完成时
        view.setText(R.string.get_code);
        view.setClickable(true);
        view.setBackgroundResource(R.drawable.button_radius_accent);
    }
}
