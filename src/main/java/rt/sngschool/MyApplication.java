package rt.sngschool;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.TeacherClassBean;
import rt.sngschool.utils.SharePreferenceUtil;
import rt.sngschool.utils.greendao.DaoMaster;
import rt.sngschool.utils.greendao.DaoSession;
import rt.sngschool.utils.record.RecordingItem;

/**
 * The application object. It holds the request token and captcha cookie that ServiceFactory sends,
 * the language flags, and the selections that the publishing screens share while one is open.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** Font scale that BaseActivity applies to every screen. */
    public static float APPTextSizeF = Constant.TEXTSIZEF_TWO;

    /** "Bearer ..." once logged in, "" before; sent as the Authorization header. */
    public String token = "";
    /** The captcha session cookie (school_sesn_id=...), sent with the SMS request. */
    public String cookie = "";
    public boolean isEnglish;
    public boolean isAustralia;

    /** Selections of the notice / news recipient pickers. */
    public Map<String, String> PEOPLEmap = new HashMap<>();
    public Map<String, NoticeTeacherTreeBean> PEOPLNameEmap = new HashMap<>();
    public Map<String, String> BMmap = new HashMap<>();
    public Map<String, String> Classmap = new HashMap<>();
    public Map<String, String> ClassNamemap = new HashMap<>();
    public Map<String, Boolean> Grademap = new HashMap<>();
    public Map<String, Boolean> ShareGroupmap = new HashMap<>();
    /** Extra copy recipients picked in CopySelectListActivity (same layout as BMmap / PEOPLEmap / PEOPLNameEmap). */
    public Map<String, String> BMmap2 = new HashMap<>();
    public Map<String, String> PEOPLEmap2 = new HashMap<>();
    public Map<String, NoticeTeacherTreeBean> PEOPLNameEmap2 = new HashMap<>();
    public boolean isAllTeacher;
    public boolean isAllStudent;
    public boolean isAllGroup;
    public boolean isAllClass;
    /** Classes chosen for a homework, and their beans. */
    public Map<String, Boolean> homeworkMapClassId = new HashMap<>();
    public Map<String, TeacherClassBean> homeworkMapGradeId = new HashMap<>();
    /** Children chosen when a parent is added, and their names. */
    public Map<String, Boolean> addParentMap = new HashMap<>();
    public Map<String, String> NameList = new HashMap<>();
    /** Voice recordings of the piece being written, by their position in it. */
    public Map<Integer, RecordingItem> voiceMap = new HashMap<>();

    private DaoSession daoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** The greenDAO session of the local database (search history), opened on first use. */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "sngschool.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String langue = (String) SharePreferenceUtil.getPreference(this, "langue", "");
        isEnglish = "".equals(langue) ? "en".equals(BuildConfig.LANGUAGE) : "en".equals(langue);
        Constant.PORT_ADD = isEnglish ? "?langue=en_US" : "?langue=zh_CN";
    }
}
