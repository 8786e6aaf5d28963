/*
 * Receives JPush broadcasts and handles each by its action name. The stored language preference is
 * applied first, so strings read later in the same broadcast use the chosen locale. Registration,
 * received-notification, rich-push and connection events are only logged. Custom messages are
 * rebroadcast to the main screen while it is in the foreground. Opening a notification parses the
 * JSON extra into an ExtraBean and starts the screen its type names. Users with no stored UID go
 * to the login-type screen instead, and malformed extras fall back to MainActivity.
 */
package rt.sngschool.jpush;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.ClassCheckStatusBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.fabu.shenpi.DaiShenDetailActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.wode.StuentAttendaceActivity;
import rt.sngschool.ui.wode.TeacherAttendanceActivity;
import rt.sngschool.ui.wode.UnConfirmCheckActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.MD5Util;
import rt.sngschool.utils.SharePreferenceUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag for the receiver's own log lines; the "extra" and "收到通知内容" lines use other tags.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {

        // An empty preference leaves the locale untouched; "en" selects English and any other
        // non-empty value selects Chinese (China).
        String langue = (String) SharePreferenceUtil.getPreference(MyApplication.getInstance(), "langue", "");

        if (!TextUtils.isEmpty(langue)) {
            Resources resources = MyApplication.getInstance().getResources();//获得res资源对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得设置对象
            Configuration config = resources.getConfiguration();//获得配置对象

            if (langue.equals("en") && config.locale != Locale.ENGLISH) {//英文模式且当前配置不是英文时改为英文

                config.locale = Locale.ENGLISH;//语言选择英语 切换到英文模式
                // The application's resources are updated in place, which changes the language of
                // every later string lookup, including the R.string read in the audit branch.
                resources.updateConfiguration(config, dm);//更新配置文件
            } else if (!langue.equals("en") && !Locale.CHINA.equals(config.locale)) {
                config.locale = Locale.CHINA;
                resources.updateConfiguration(config, dm);
            }
        }

        Bundle bundle = intent.getExtras();
        // Each branch compares the constant with the action, so a null action skips every branch
        // and reaches the final log line.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            ApLogUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            ApLogUtil.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            ApLogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is stored as an int, so it is read with getInt rather than
            // getString.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            ApLogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            ApLogUtil.e("收到通知内容", extra);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            String extra = bundle.getString("cn.jpush.android.EXTRA");
            ApLogUtil.e("extra", extra);

            // A stored UID marks a logged-in user; without one, the push payload is ignored and
            // the login-type screen opens.
            String userId = PreferenceUtil.getPreference_String("UID", "");
            if (TextUtils.isEmpty(userId)) {
                //打开应用内特定页面
                Intent i1 = new Intent(context, ChooseTypeActivity.class);
                // A broadcast receiver has no activity task of its own, so every startActivity
                // call here needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP reuses an existing copy of the
                // target screen.
                i1.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i1);
            } else {
                try {
                    Gson gson = new Gson();
                    // A null or empty extra gives a null bean, and the next line turns that into a
                    // null type, so such pushes open MainActivity.
                    ExtraBean bean = gson.fromJson(extra, ExtraBean.class);

                    String type = bean == null ? null : bean.getType();

                    if (TextUtils.isEmpty(type)) {

                        Intent i1 = new Intent(context, MainActivity.class);
                        i1.setFlags(i1.FLAG_ACTIVITY_NEW_TASK | i1.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i1);
                    } else {
                        if (type.equals("teacherClock")) {//老师点名：获取本节课的点名状态

                            String classId = bean.getClassId();
                            final String attendanceTimeType = bean.getAttendanceTimeType();
                            final String checkDate = bean.getCheckDate();

                            // The attendance decision is made from the server's current status
                            // rather than the pushed fields, so the screen reflects whether the
                            // roll call was already confirmed when the notification is tapped.
                            HttpsService.getClassCheckStatus(classId, checkDate, attendanceTimeType, new HttpResultObserver<ClassCheckStatusBean>() {
                                @Override
                                public void onSuccess(ClassCheckStatusBean classCheckStatusBean, String msg) {
                                    boolean isCheck = classCheckStatusBean.isIsCheck();

                                    // These server values shadow the pushed classId, checkDate and
                                    // attendanceTimeType, so the activity receives the server's
                                    // copies.
                                    final String classId = classCheckStatusBean.getClassId();
                                    final String checkDate = classCheckStatusBean.getCheckDate();
                                    final String attendanceTimeType = classCheckStatusBean.getAttendanceTimeType();
                                    final String fullClassName = classCheckStatusBean.getFullClassName();
                                    final String gradeName = classCheckStatusBean.getGradeName();


                                    // An unconfirmed roll call opens the confirmation screen with
                                    // class, time type and date; a confirmed one opens the teacher
                                    // view, labelled with gradeName followed by fullClassName.
                                    if (!isCheck) {
                                        Intent intent = new Intent(context, UnConfirmCheckActivity.class);
                                        intent.putExtra("classId", classId);
                                        intent.putExtra("attendanceTimeType", attendanceTimeType);
                                        intent.putExtra("checkDate", checkDate);
                                        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, TeacherAttendanceActivity.class);
                                        intent.putExtra("classId", classId);
                                        intent.putExtra("checkDate", checkDate);
                                        intent.putExtra("gradeclass", gradeName + fullClassName);
                                        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                    }
                                }

                                // Each error path only shows a toast, and no screen is opened.
                                @Override
                                public void _onError(Throwable e) {
                                    ToastUtil.show(context, e.getMessage());
                                }

                                @Override
                                public void _onErrorLocal(Throwable e, String msg, int code) {
                                    ToastUtil.show(context, msg);
                                }

                                @Override
                                public void _onLoginOut(Throwable e, String msg, int code) {
                                    ToastUtil.show(context, msg);
                                }
                            });

                        } else if (type.equals("studentAttendance") || type.equals("rfidClock")) {//学生考勤

                            // Both student attendance types open the same screen; the pushed
                            // checkDate is passed under the key "dateTime".
                            Intent i1 = new Intent(context, StuentAttendaceActivity.class);
                            String studentId = bean.getStudentId();
                            String checkDate = bean.getCheckDate();
                            i1.putExtra("studentId", studentId);
                            i1.putExtra("dateTime", checkDate);
                            i1.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i1);
                        } else if (type.equals("audit")) {//跳转到审批详情

                            Intent i1 = new Intent(context, DaiShenDetailActivity.class);
                            i1.putExtra("shenpiId", bean.getId());
                            // The mode string is read after the locale update above, so it uses
                            // the user's chosen language.
                            i1.putExtra("shenpiType", context.getString(R.string.detail_page));
                            i1.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i1);
                        } else {//跳到文档详情

                            Intent i = new Intent(context, NewsInfoActivity.class);
                            i.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);

                            // Class and student ids come from local preferences, not from the
                            // push, so the signed link is built for the account signed in on this
                            // device.
                            String uid = PreferenceUtil.getPreference_String("UID", "");
                            String classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
                            String studentId = PreferenceUtil.getPreference_String("studentId", "");

                            String id = bean.getId();
                            String url = bean.getUrl();

                            // A document push without a URL opens MainActivity instead, and the
                            // early return skips the NewsInfoActivity intent that was already
                            // prepared.
                            if (TextUtils.isEmpty(url)) {
                                Intent i1 = new Intent(context, MainActivity.class);
                                i1.setFlags(i1.FLAG_ACTIVITY_NEW_TASK | i1.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(i1);
                                return;
                            }

                            // Parameters are appended with "&", so the pushed URL is expected to
                            // already contain a query string. For example, url "p?a=1", uid "u",
                            // classId "c" gives "p?a=1&userId=u&classId=c&random=" followed by the
                            // hash.
                            if (url.contains("homework")) {
                                // The hashed string joins the same values in a fixed order,
                                // followed by a constant suffix; the result is sent as the random
                                // parameter.
                                String md5 = "classId=" + classId + "&id=" + id + "&userId=" + uid + "school-app.example";
                                String encrypt = MD5Util.encrypt(md5);
                                String detailUrl = url + "&userId=" + uid + "&classId=" + classId + "&random=" + encrypt;
                                i.putExtra("detailUrl", detailUrl);
                            } else {
                                // Links that are not homework are signed over id, studentId and
                                // userId and carry studentId instead of classId.
                                String md5 = "id=" + id + "&studentId=" + studentId + "&userId=" + uid + "school-app.example";
                                String encrypt = MD5Util.encrypt(md5);
                                String detailUrl = url + "&studentId=" + studentId + "&userId=" + uid + "&random=" + encrypt;
                                i.putExtra("detailUrl", detailUrl);
                            }

                            i.putExtra("detailid", id);
                            context.startActivity(i);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    Intent i1 = new Intent(context, MainActivity.class);
                    i1.setFlags(i1.FLAG_ACTIVITY_NEW_TASK | i1.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i1);
                }
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            // Rich-push callbacks and connection changes are logged and change nothing.
            ApLogUtil.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            ApLogUtil.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            ApLogUtil.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key; the int and boolean keys use typed getters, and the JSON
        // extra is expanded into one line for each of its own keys.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped; if the extra is not valid JSON, an error
                // is logged and the loop continues with the other keys.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    ApLogUtil.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    ApLogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Nothing is sent while MainActivity is not in the foreground, so custom messages that
        // arrive during that time are only logged by onReceive.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("rt.msschool.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // Extras are attached only when they parse as a non-empty JSON object; parse errors
            // are ignored and the message is still broadcast without them.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            context.sendBroadcast(msgIntent);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        // Needs API 26, as the annotation marks; the channel is created with badges enabled and
        // registered with the system NotificationManager.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

}
