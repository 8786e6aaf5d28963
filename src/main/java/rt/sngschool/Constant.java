/*
 * Holds the constants the rest of the app shares: server addresses, text keys, request and result
 * codes, message and group kinds, subject labels with icons, and text-size factors. The store
 * address and image prefix are derived from the base address once, when the class loads, so they
 * follow whatever base the system property gave at that moment. Many members are plain static
 * fields rather than final ones, so any code can reassign them and every later reader sees the
 * change. Extending EaseConstant makes that class's constants reachable through this one too.
 */
package rt.sngschool;

import android.annotation.SuppressLint;

import com.hyphenate.easeui.EaseConstant;

import java.util.Calendar;

/**
 * Turns off Android lint's check for hard-coded sdcard paths for the whole class, including any
 * constant added later.
 */
@SuppressLint("SdCardPath")
public class Constant extends EaseConstant {
	/**
	 * Address of the school server, with the trailing slash Retrofit needs. The "sngschool.server"
	 * system property points a run at its server.
	 */
	public static final String BASE_URL = System.getProperty("sngschool.server", "http://localhost:8080/");
	/**
	 * Appends store/ to BASE_URL as given, so the base must end in a slash. The image prefix below
	 * drops only the base's last character: a base ending in a slash loses just that slash, a base
	 * without one loses a real character, and an empty property value makes substring(0, -1) throw
	 * while the class initializes.
	 */
	public static final String Store_BASE_URL = BASE_URL + "store/";
	/** Prefix of relative image paths; a login replaces it with the server's imageService. */
	public static String IMG_BASE_URL = BASE_URL.substring(0, BASE_URL.length() - 1);
	/** Language query appended to the news pages; LanguageActivity switches it. */
	public static String PORT_ADD = "?langue=en_US";

	/**
	 * Each value repeats its constant's name, so renaming a constant keeps the text, but editing
	 * the text breaks any lookup made with the old one.
	 */
	public static final String userloginName="userloginName";
	public static final String userloginPass="userloginPass";
	public static final String userloginType="userloginType";
	
	public static final String LOGINNAME = "LOGINNAME";
	public static final String MOBILE = "MOBILE";
	public static final String MSEENET = "MSEENET";
	/**
	 * Unlike the surrounding keys, these two are not final, so any code can reassign them and
	 * every reader then sees the new text.
	 */
	public static String FAMILY = "FAMILY";
	public static String TEACHER = "TEACHER";

	public static final String IMAGE_SERVICE = "IMAGE_SERVICE";
	/**
	 * The value is lower-case, so String.equals treats it as different from TEACHER's value.
	 */
	public static String teacher = "teacher";

	public static final String USERNAME = "USERNAME";

	public static final String REALNAME = "REALNAME";

	public static final String LOGIN_TIME = "LOGIN_TIME";// 记录登录时间

	public static final String LOGIN_TYPE = "LOGIN_TYPE";

	public static final String LOGINING = "LOGINING";// 正在登录状态

	public static final String STUDENTIMG = "STUDENTIMG";

	public static final String STUDENGT_NAME = "STUDENGT_NAME";

	public static final String STUDENGT_NAME_CN = "STUDENGT_NAME_CN";

	public static final String STUDENGT_NAME_EN = "STUDENGT_NAME_EN";

	public static final String CLASS_COLOR = "CLASS_COLOR";

	public static final String PARENTID = "PARENTID";

	public static final String GRADECLASS = "GRADECLASS";

	public static final String TOKEN = "TOKEN";

	public static final String INFORMATION_MY = "MYINFORMATION";

	public static final String INFORMATION_OTHER = "OTHERINFORMATION";

	public static final String INFORMATIONTYPE = "INFORMATIONTYPE";

	public static final String ISSHOW = "isShow";

	public static final String ISFIRST = "isFirst";

	public static final String Activate_Time = "Activate_Time";// 到期时间

	public static final String SIGN_Time = "SIGN_Time";// 签约时间

	public static final String SCHOOL_SIZE = "SCHOOL_SIZE";

	public static final String SCHOOL_NAME = "SCHOOL_NAME";

	/**
	 * The value is camel-case schoolId rather than the constant's name, so matching text must use
	 * the value; STUDENT_ID below follows the same pattern.
	 */
	public static final String SCHOOL_ID = "schoolId";

	public static final String UID = "UID";

	public static final String STUDENT_ID = "studentId";

	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String ACCOUNT_CONFLICT = "conflict";
	public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
	public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
	public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
	public static final String LAT = "LAT";
	public static final String LNG = "LNG";

	public static final String ACCOUNT_INFO = "ACCOUNT_INFO";
	public static final String ACCOUNT_INFO_MOBILE = "ACCOUNT_INFO_MOBILE";

	public static final String APP_SP_SIZE = "APP_SP_SIZE";

	public static final String ID_CARD = "ID_CARD";

	public static final String CARD_NO = "CARD_NO";

	public static final String BANJIQUAN_ID = "BANJIQUAN_ID";

	public static final String ISHeadTeacher = "isHeadTeacher";

	public static final String CHAT_ID = "CHAT_ID";

	public static final String COMMUITY_ID = "community_id";
	public static final String COMMUITY_ADAIMId = "adminId";

	public static final String MSY_TYPE = "MSY_TYPE";

	/**
	 * Held as a long, so arithmetic with other long values stays in long without a cast.
	 */
	public static final long DAYRULE = 7L;

	public static final String HTTP = "http";
	/**
	 * These values 1, 2 and 3 coincide with REQUEST_CODE_SENDBANJIQUAN, REQUEST_CODE_ADDBANJIQUAN
	 * and REQUEST_CODE_NOTICEWHO further down; a handler telling codes apart by value needs the
	 * ones it receives to stay distinct.
	 */
	public static final int WRITE_EXTERNAL_CODE   = 0X1;
	public static final int CALLPHONE_CODE   = 0X2;
	public static final int MICROPHONE  =  0x3;


	/**
	 * Hex 0x11 and 0x12 are 17 and 18.
	 */
	public static final int FragmentHandleMSG        = 0X11;
	public static final int IMFragmentHandle_Conversation = 0X12;


	/**
	 * A static reference with no initializer, so it stays null until some code assigns it; readers
	 * must check for null.
	 */
	public static Calendar limitTime;//VIP过期时间

	public static final String HOME_ADD =  "HOME_ADD";
	public static int RefreshDelay = 1000;
	public static String HOMEWORKTIME_WEEK = "一周之前";
	/**
	 * Parallel to kemiIcons: the subject at index i uses icon i, so both arrays must keep the same
	 * length and order; index 1, for example, pairs the mathematics label with class_mathematics.
	 * Both arrays can be changed in place.
	 */
	public static String[] kemus  =  {"语文", "数学","英语"};
	public static int[] kemiIcons = {
			R.mipmap.class_literature,
			R.mipmap.class_mathematics,
			R.mipmap.class_english
	};


	/**
	 * A boxed Boolean that starts false; assigning null to it would make unboxing in a condition
	 * throw NullPointerException.
	 */
	public static Boolean IS_UPDATE_FRIENDGROUP = false;

	/**
	 * Four key names, paired by number with the four scale factors below.
	 */
	public static String TEXTSIZE_ONE = "TEXTSIZE_ONE";
	public static String TEXTSIZE_TWO = "TEXTSIZE_TWO";
	public static String TEXTSIZE_THREE = "TEXTSIZE_THREE";
	public static String TEXTSIZE_FOUR = "TEXTSIZE_FOUR";

	public static String APPTEXTSIZE = "APPTEXTSIZE";

	/**
	 * The factors rise by 0.3 per step, with TWO at 1.0 as the unscaled size; a size of 20 becomes
	 * 14 at ONE and 32 at FOUR.
	 */
	public static float TEXTSIZEF_ONE = 0.7f;
	public static float TEXTSIZEF_TWO = 1.0f;
	public static float TEXTSIZEF_THREE = 1.3f;
	public static float TEXTSIZEF_FOUR = 1.6f;


	/**
	 * Starts at 200 by 355; both fields can be reassigned.
	 */
	public static int width  = 200;
	public static int height = 355;

	/** URL */
	public static final String URL_EDU_DOWN = "https://mobile.baidu.com/item?docid=24227965&source=pc";
	/**
	 * Each agreement page has a sibling whose file name adds _en.
	 */
	public static final String URL_Lagalagreement = "http://www.schoolapp.example/protocol/Lagalagreement.html";//使用条例
	public static final String URL_Lagalagreement_en = "http://www.schoolapp.example/protocol/Lagalagreement_en.html";//使用条例
	public static final String URL_Ruleagreement = "http://www.schoolapp.example/protocol/Ruleagreement.html";//行为准则
	public static final String URL_Ruleagreement_en = "http://www.schoolapp.example/protocol/Ruleagreement_en.html";//行为准则
	public static final String URL_Integral = "http://admin.schoolapp.example/protocol/Integral.html";//会员说明


	/** KEY **/
	public static final String ApiCode = "ApiCode";
	/**
	 * Kept as a String, so arithmetic on it needs Integer.parseInt first.
	 */
	public static final String pageSize = "20";
	public static final String passKey = "PASS_KEY_PLACEHOLDER";
	public static final String createUserId = "createUserId";
	public static final String toChatUsername = "toChatUsername";// 传递聊天对象ID
	public static final String msgId = "msgId";// 消息ID
	public static final String isZDLOGIN = "isZDLOGIN";// 是否自动登录
	public static final String softVersion = "softVersion";// 软件版本号
	public static final String PhoneName = "PhoneName";// 手机名称
	public static final String PHONE_SET = "PHONE_SET";
	public static final String DeviceIdIMEI = "DeviceIdIMEI";
	/** 消息类别不同 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;


	/** 消息分类 **/
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";//消息类型
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";//联系人变化
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";//群组变化
	public static final String ACTION_FRAGMENT = "ACTION_FRAGMENT";


	/** 跳转到选择班级列表 */
	public static final int REQUEST_CODE_SENDBANJIQUAN = 1;
	/** 选择班级加入班级圈 */
	public static final int REQUEST_CODE_ADDBANJIQUAN = 2;

	/** 选择通知对象 */
	public static final int REQUEST_CODE_NOTICEWHO = 3;
	/** 发表通知选择班级 */
	public static final int REQUEST_CODE_SELECTCLASS = 4;
	/** 选择了班级 */
	public static final int RESULT_CODE_SELECTCLASS = 44;


	/** 头像更换 */
	public static final int REQUEST_CODE_AVATRING = 5;

	/** 性别 */
	public static final int REQUEST_CODE_SEX = 6;

	/** 审批 */
	public static final int REQUEST_CODE_SHENPI = 7;


	/** 通知  */
	public static final int REQUEST_CODE_NOTICE= 8;

	/** 通知人审批  */
	public static final int REQUEST_CODE_NOTICE_CODE_NORICE_TEACHER = 9;
	/** 通知班级审批 */
	public static final int REQUEST_CODE_NOTICE_CODE_NORICE_CLASS= 10;

	/** 分享通知 */
	public static final int REQUEST_CODE_SHARE_CLASS = 11;
	/**
	 * Request codes run from 1 to 13 with no gaps, and the three share codes 11, 12 and 13 sit at
	 * the end of that run.
	 */
	public static final int REQUEST_CODE_SHARE_GROUP = 12;
	public static final int REQUEST_CODE_SHARE_TEACHER = 13;

	/** 通知人审批  */
	public static final int RESULT_CODE_NORICE_TEACHER = 45;
	/** 通知班级审批 */
	public static final int RESULT_CODE_NORICE_CLASS= 46;
	/** 通知组审批 */
	public static final int RESULT_CODE_NORICE_GROUP= 47;



	/** 删除 */
	public static final int RESULT_CODE_DELETE = 0X30;
	/** 审批结果             */
	public static final int RESULT_CODE_SHENPI = 0X21;
	/**
	 * In decimal the codes written from 0x30 are 48 to 53 and 0x21 is 33, so no result code here
	 * repeats another, and none falls in the 44 to 47 range used above.
	 */
	public static final int RESULT_CODE_SHENPIREN = 0X33;

	public static final int RESULT_CODE_IDCARD = 0X32;

	/** 发送 */
	public static final int RESULT_CODE_SEND = 0X31;

	/** 复制 */
	public static final int RESULT_CODE_COPY = 0X34;

	public static final int RESULT_CLEAN_NOTICE = 0X35;

	public static String RECEIVER_IMAGEDELETE  = "RECEIVER_IMAGEDELETE";
	public static String RECEIVER_SET_PAGEPOSITION  = "RECEIVER_SET_PAGEPOSITION";

	/**
	 * Message kinds numbered 3 to 6, all reassignable.
	 */
	public static int MESSAGE_PUTONG  = 3;
	public static int MESSAGE_CMD     = 4;
	public static int MESSAGE_READ    = 5;
	public static int MESSAGE_DELIVERED = 6;


	/**
	 * The first three styles are 7, 8 and 9 but the last is 16, so a range check from 7 to 9
	 * misses it and a switch must list 16 separately.
	 */
	public static int EMGroupStylePrivateOnlyOwnerInvite = 7;			//私有群，只有群主能邀请人
	public static int EMGroupStylePrivateMemberCanInvite = 8;		    //私有群,群成员可以邀请人。
	public static int EMGroupStylePublicJoinNeedApproval = 9;		   //公开群，加入群需要管理员同意
    public static int EMGroupStylePublicOpenJoin         = 16;

	public static String GROUP_ID = "GROUP_ID";

	public static String communityPostId = "communityPostId";

	public static String MSG_LIST = "msg_list";

	public static String MSG_TYPE = "msg_type";
	/** 推送过来设置的别名  */
	public static final String SETALIAS_SUCCESS = "SetAlias";
}
