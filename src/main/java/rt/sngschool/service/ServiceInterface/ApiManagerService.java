/*
 * Declares the client's HTTP calls to the school server as a Retrofit service interface. Retrofit
 * builds the implementation, and each method returns an RxJava Observable of HttpResult wrapping
 * the typed payload the server sends back. Most calls are form-encoded POSTs whose @Field keys are
 * the server's parameter names. The exceptions are one multipart file upload, one GET that sends
 * @Query parameters, and several POSTs with no arguments that send an empty body. Some server
 * paths are shared by two methods with different fields or result types: api/user/modifyPassword,
 * api/userCenter/switchSchool and api/userPublish/publishList. Callers must pick the method whose
 * parameters and result type match the server's reply for that case.
 */
package rt.sngschool.service.ServiceInterface;

import com.ms.android.update.dto.GetVersionDTO;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rt.sngschool.Constant;
import rt.sngschool.bean.AllListBean;
import rt.sngschool.bean.ClassCheckStatusBean;
import rt.sngschool.bean.ClassParentBean;
import rt.sngschool.bean.SystemNoticeBean;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.WelAddBean;
import rt.sngschool.bean.banji.AddBanjiquanBean;
import rt.sngschool.bean.banji.BJQCommentBean;
import rt.sngschool.bean.banji.BanJiQuanBean;
import rt.sngschool.bean.banji.BanJiQuanHomeBean;
import rt.sngschool.bean.banji.ClassPhotoBean;
import rt.sngschool.bean.banji.ContactListBean;
import rt.sngschool.bean.banji.DongTaiBean;
import rt.sngschool.bean.banji.MyAttentionBean;
import rt.sngschool.bean.banji.ParentBean;
import rt.sngschool.bean.banji.QInQiListBean;
import rt.sngschool.bean.banji.RemoveClassBean;
import rt.sngschool.bean.banji.SendBJQbean;
import rt.sngschool.bean.banji.circleNotifyEntity;
import rt.sngschool.bean.chat.AddUserBean;
import rt.sngschool.bean.chat.GroupPerpleBean;
import rt.sngschool.bean.chat.MessageNoReadBean;
import rt.sngschool.bean.chat.PingLunBean;
import rt.sngschool.bean.fabu.AgreeShenpiBean;
import rt.sngschool.bean.fabu.ChaoSongBean;
import rt.sngschool.bean.fabu.KemuBean;
import rt.sngschool.bean.fabu.NoticeClassTreeBean;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.NoticeTypeBean;
import rt.sngschool.bean.fabu.ReadWorkBean;
import rt.sngschool.bean.fabu.SendNewsBean;
import rt.sngschool.bean.fabu.SendTongZhiBean;
import rt.sngschool.bean.fabu.SendWorkBean;
import rt.sngschool.bean.fabu.ShenPiBean;
import rt.sngschool.bean.fabu.TeacherClassBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;
import rt.sngschool.bean.news.NewsDteailBean;
import rt.sngschool.bean.user.AddParentBean;
import rt.sngschool.bean.user.FriendInfoBean;
import rt.sngschool.bean.user.IsStatusBean;
import rt.sngschool.bean.user.ModifyInfoBean;
import rt.sngschool.bean.user.MySendBean;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.bean.user.ParentChildBean;
import rt.sngschool.bean.user.QieHuanBean;
import rt.sngschool.bean.user.UpDateStudentBean;
import rt.sngschool.bean.user.UserDataBean;
import rt.sngschool.bean.user.UserInfoBean;
import rt.sngschool.bean.wode.ActivateListBean;
import rt.sngschool.bean.wode.ActivateParentListBean;
import rt.sngschool.bean.wode.AttendanceBean;
import rt.sngschool.bean.wode.AttendanceListBean;
import rt.sngschool.bean.wode.AttendanceMonthBean;
import rt.sngschool.bean.wode.ClassDayBean;
import rt.sngschool.bean.wode.ClassMonthBean;
import rt.sngschool.bean.wode.ConfirmedCheckBean;
import rt.sngschool.bean.wode.NoCheckAttendanceListBean;
import rt.sngschool.bean.wode.ParentListBean;
import rt.sngschool.bean.wode.SchoolBean;
import rt.sngschool.bean.wode.StudentDayClockBean;
import rt.sngschool.bean.wode.StudentMonthClockBean;
import rt.sngschool.bean.wode.TeacherAttenClassBean;
import rt.sngschool.bean.wode.switchSchoolBean;
import rt.sngschool.bean.wode.switchSchoolTBean;
import rt.sngschool.bean.xiaoyuan.HomeBean;
import rt.sngschool.bean.xiaoyuan.RecordDetailEntity;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.bean.xiaoyuan.XiaoYuan_WorkBean;
import rt.sngschool.service.HttpResult;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.ui.xiaoxi.entity.NameAvatarEntity;
import rt.sngschool.widget.ad.bean.AdInfo;

public interface ApiManagerService {

    /**
     * This is an interface constant, so it is implicitly public, static and final, and it copies
     * Constant.BASE_URL. Paths without a leading slash, such as api/login, are resolved under the
     * base URL's own path. Paths that start with a slash, such as /api/user/forgetPwd and
     * /api/ad/adList, are resolved from the host root and drop that path. For example, with a base
     * path of app/, api/login goes to app/api/login, while /api/user/forgetPwd goes to
     * /api/user/forgetPwd.
     */
    String BASE_URL = Constant.BASE_URL;

    /**
     * 用户登陆接口
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<HttpResult<UserInfoBean>> userLogin(
            @Field("loginName") String loginName,
            @Field("password") String password,
            @Field("userType") String loginType,
            @Field("machimeType") String machimeType,
            @Field("systemVersion") String systemVersion,
            @Field("serialNumber") String serialNumber,
            @Field("softVersion") String softVersion
    );

    /**
     * 登录信息上报
     */
    @FormUrlEncoded
    @POST("api/loginLog")
    Observable<HttpResult<String>> loginLog(
            @Field("machimeType") String machimeType,
            @Field("systemVersion") String systemVersion,
            @Field("serialNumber") String serialNumber,
            @Field("softVersion") String softVersion);

    /**
     * 个人中心数据
     */
    @FormUrlEncoded
    @POST("api/userCenter/userCenter")
    Observable<HttpResult<UserDataBean>> userinfo(
            @Field("userId") String userId);

    /**
     * 首页数据
     */
    @FormUrlEncoded
    @POST("api/index/content")
    Observable<HttpResult<HomeBean>> homeData(@Field("studentId") String studentId);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("api/user/checkMobilCode")
    Observable<HttpResult<String>> yzCode(
            @Field("mobileCode") String mobileCode,
            @Field("mobile") String mobile);

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("api/sms/sendSms")
    Observable<HttpResult<String>> sendSms(
            @Field("mobile") String mobile,
            @Field("smsType") String smsType);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/user/modifyPassword")
    Observable<HttpResult<String>> setNewpass(
            @Field("loginName") String loginName,
            @Field("password") String password,
            @Field("newPassword") String newPassword
    );

    /**
     * 文件上传
     */
    @Multipart
    @POST("api/storage/uploadFiles")
    Observable<HttpResult<List<UpdataFile>>> upFile(@Part List<MultipartBody.Part> partList);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/user/modifyPassword")
    Observable<HttpResult> changgePass(@Field("password") String password,
                                       @Field("newPassword") String newPassword);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api/user/modifyUserInfo")
    Observable<HttpResult<ModifyInfoBean>> changgeuserinfo(
            @Field("realName") String realName, @Field("avatarImg") String avatarImg,
            @Field("sex") String sex, @Field("cerCode") String cerCode);

    /**
     * 忘记密码短信验证
     */
    @FormUrlEncoded
    @POST("/api/user/forgetPwd")
    Observable<HttpResult<String>> forgetPass(@Field("mobile") String mobile,
                                              @Field("mobileCode") String mobileCode,
                                              @Field("plainPassword") String plainPassword,
                                              @Field("userType") String userType);

    /**
     * 未登录时通过验证码设置新密码
     */
    @FormUrlEncoded
    @POST("api/user/modifyPasswordOnLogin")
    Observable<HttpResult<String>> forgetSetNewpass(@Field("mobileCode") String mobileCode,
                                                    @Field("mobile") String mobile,
                                                    @Field("newPassword") String newPassword);

    /**
     * 忘记密码状态查询
     */
    @FormUrlEncoded
    @POST("api/isStatus")
    Observable<HttpResult<IsStatusBean>> isStatus(@Field("userType") String userType,
                                                  @Field("mobile") String mobile);

    /**
     * 修改绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/modifyMobile")
    Observable<HttpResult<String>> changePhone(@Field("newMobile") String newMobile,
                                               @Field("newMobileCode") String mobileCode);

    /**
     * 切换学校（家长）
     */
    @POST("api/userCenter/switchSchool")
    @FormUrlEncoded
    Observable<HttpResult<switchSchoolBean>> switchSchool(@Field("schoolId") String schoolId,
                                                          @Field("userType") String userType,
                                                          @Field("studentId") String studentId,
                                                          @Field("parentId") String parentId,
                                                          @Field("machimeType") String machimeType,
                                                          @Field("systemVersion") String systemVersion,
                                                          @Field("serialNumber") String serialNumber,
                                                          @Field("softVersion") String softVersion);

    /**
     * 转换身份
     */
    @POST("api/userCenter/switchSchool")
    @FormUrlEncoded
    Observable<HttpResult<switchSchoolTBean>> switchSchoolT(@Field("schoolId") String schoolId,
                                                            @Field("userType") String userType,
                                                            @Field("machimeType") String machimeType,
                                                            @Field("systemVersion") String systemVersion,
                                                            @Field("serialNumber") String serialNumber,
                                                            @Field("softVersion") String softVersion);

    /**
     * 获取所有学校
     */
    @POST("api/userCenter/schoolList")
    @FormUrlEncoded
    Observable<HttpResult<List<SchoolBean>>> schoolList(@Field("userType") String userType,
                                                        @Field("studentId") String studentId);

    /**
     * 切换学生
     */
    @POST("api/userCenter/students")
    @FormUrlEncoded
    Observable<HttpResult<List<ParentChildBean>>> ParentChild(@Field("userId") String userId);

    /**
     * 发布通知学年学期获取
     */
    @POST("api/commonDict/list")
    @FormUrlEncoded
    Observable<HttpResult<List<NoticeTypeBean>>> NoticeType(@Field("dataTypeCode") String dataTypeCode);

    /**
     * 获取班级年级树
     */
    @POST("api/grade/classGradeTree")
    Observable<HttpResult<List<NoticeClassTreeBean>>> NoticeClassList();

    /**
     * 获取教师
     */
    @POST("api/department/gradeClassTeacherToTree")
    Observable<HttpResult<List<NoticeTeacherTreeBean>>> NoticeTeacherList();

    /**
     * 发布通知
     */
    @POST("api/schoolNews/saveNotice")
    @FormUrlEncoded
    Observable<HttpResult<SendTongZhiBean>> SendNotice(
            @Field("id") String id, // 	false	id	通知ID
            @Field("title") String title,//	true	title	标题
            @Field("content") String content,//	true	content	内容
            @Field("newsStyleType") String newsStyleType,//	 	string	是	newsStyleType	通知类型	通知类型：notice-通知，nexpType-班级通知报
            @Field("classIds") String classIds,//	false	string		班级	班级
            @Field("userIds") String userIds,//	false	string		教师	教师
            @Field("attachPaths") String attachPaths,//	false	array		附件地址集合	附件地址集合
            @Field("attachNames") String attachNames,//	false	array		附件名称集合	附件名称集合
            @Field("signExp") String signExp,//	false	string		签阅有效期	签阅有效期
            @Field("approvalUserId") String approvalUserId,//	false	string		审批人Id	审批人Id
            @Field("copyUserId") String copyUserId, //	false	string		抄送人Id
            @Field("editStatus") String editStatus,//编辑状态
            @Field("teacherClassIds") String teacherClassIds //teacherClassIds	false	班级-老师 树状结构集合

    );

    /**
     * 删除通知
     */
    @POST("api/userPublish/deleteSchoolNews")
    @FormUrlEncoded
    Observable<HttpResult<String>> DeleteNews(@Field("id") String id);

    /**
     * 获取学生
     */
    @POST("api/userStatus/list")
    Observable<HttpResult<List<ActivateListBean>>> ActivateList();

    /**
     * 获取学生用户列表
     */
    @POST("api/userStatus/classList")
    @FormUrlEncoded
    Observable<HttpResult<ActivateParentListBean>> ActivateStuendtList(
            @Field("classId") String classId//：班级id
    );

    /**
     * 一键激活
     */
    @POST("api/userStatus/notifyActivate")
    @FormUrlEncoded
    Observable<HttpResult<String>> notifyActivate(
            @Field("classId") String classId,// ：班级id,如果userType为student则传学生id
            @Field("type") String type,// ：类型 student：学生，teacher：老师，parent：家长
            @Field("userId") String userId// ：学生id
    );

    /**
     * 学校宣传
     */
    @POST("/api/ad/adList")
    @FormUrlEncoded
    Observable<HttpResult<List<WelAddBean>>> WelcomeAdd(@Field("appId") String appId);

    /**
     * OA流程审批列表
     */
    @POST("api/approval/list")
    @FormUrlEncoded
    Observable<HttpResult<ShenPiBean>> approvalList(
            @Field("auditStatusType") String auditStatusType,//0-待审批;1-已完成;2-我发起的
            @Field("pageNo") String pageNo,//第几页
            @Field("pageSize") String pageSize//每页数量
    );

    /**
     * OA流程审批列表详情
     */
    @POST("api/approval/approvalPage")
    @FormUrlEncoded
    Observable<HttpResult<shenpiDetaiBean>> shenpindetail(
            @Field("id") String id//记录id）
    );

    /**
     * OA流程审批列表-审批提交
     */
    @POST("api/approval/auditStatus")
    @FormUrlEncoded
    Observable<HttpResult<AgreeShenpiBean>> shenpi(
            @Field("id") String id,//审批记录id
            @Field("auditStatus") String auditStatus,//审批状态 1:通过，2：退回
            @Field("remark") String remark//备注）
    );

    /**
     * OA流程-抄送人列表获取
     */
    @POST("api/approval/getApprovalCopy")
    @FormUrlEncoded
    Observable<HttpResult<ApprovalCopyBean>> getApprovalCopy(
            @Field("newsStyleType") String newsStyleType//protocol:学生请假;temporary:临时外出;notice:通知;
            // classType:班级通知;expType:课程通报;scoreType:家长签单;
            // verifyType:请假审批;scoreList:成绩签单
    );

    /**
     * 发布新闻
     */
    @POST("api/schoolNews/save")
    @FormUrlEncoded
    Observable<HttpResult<SendNewsBean>> SendNews(
            @Field("id") String id,//false id	记录id
            @Field("title") String title,//	true title	标题
            @Field("content") String content,//	true content	内容
            @Field("newsStyleType") String newsStyleType,// true newsStyleType	新闻类型   校园资讯-guestType	活动风采-activityType
            @Field("titleImgUrl") String titleImgUrl,//false titleImgUrl	图片路径
            @Field("attachUrl") String attachUrl,//false attachUrl	附件路径
            @Field("approvalUserId") String approvalUserId,//审批人Id
            @Field("copyUserId") String copyUserId,//抄送人Id
            @Field("editStatus") String editStatus //	编辑状态 //是   编辑状态   0-保存；1-草稿；2提交审核
    );

    /**
     * 时间轴
     */
    @POST("api/schoolNews/page")
    @FormUrlEncoded
    Observable<HttpResult<AllListBean>> AllList(
            @Field("pageNo") String pageNo,//	第几页
            @Field("pageSize") String pageSize,//	每页数量
            @Field("newsStyleTypes") String newsStyleTypes,//	新闻类型
            @Field("newsTypes") String newsTypes//	资讯类型  校园资讯-guestType	活动风采-activityType
    );

    /**
     * 作业发布列表
     */
    @POST("api/userPublish/publishList")
    @FormUrlEncoded
    Observable<HttpResult<MyWorkBean>> mysendWorkManage(
            @Field("publishType") String publishType,//	protocol:学生请假;temporary:临时外出;notice:通知;classType:班级通知;expType:课程通报;scoreType:家长签单;verifyType:请假审批;scoreList:成绩签单
            @Field("pageNo") String pageNo,//	第几页
            @Field("pageSize") String pageSize//每页数量

    );

    /**
     * 作业草稿列表
     */
    @POST("api/userPublish/draftHomeworkList")
    @FormUrlEncoded
    Observable<HttpResult<MyWorkBean>> draftHomeworkList(
            @Field("pageNo") String pageNo,//	第几页
            @Field("pageSize") String pageSize//每页数量
    );

    /**
     * 删除作业
     */
    @POST("api/userPublish/deleteHomework")
    @FormUrlEncoded
    Observable<HttpResult<String>> DeleteHomework(@Field("id") String id);

    /**
     * 通知草稿列表
     */
    @POST("api/userPublish/draftSchoolNoticeList")
    @FormUrlEncoded
    Observable<HttpResult<XiaoYuanBean>> draftSchoolNoticeList(
            @Field("pageNo") String pageNo,//	第几页
            @Field("pageSize") String pageSize//每页数量
    );

    /**
     * 我的发文
     */
    @POST("api/userCenter/myRlease")
    @FormUrlEncoded
    Observable<HttpResult<MySendBean>> mysend(
            @Field("publishType") String publishType//publishType	文件类型	是	string  notice/newsType
    );

    /**
     * 发文管理
     */
    @POST("api/userPublish/publishList")
    @FormUrlEncoded
    Observable<HttpResult<XiaoYuanBean>> mysendManage(
            @Field("publishType") String publishType,//	protocol:学生请假;temporary:临时外出;notice:通知;classType:班级通知;expType:课程通报;scoreType:家长签单;verifyType:请假审批;scoreList:成绩签单
            @Field("pageNo") String pageNo,//	第几页
            @Field("pageSize") String pageSize//每页数量

    );

    /**
     * 新闻草稿列表
     */
    @POST("api/userPublish/draftSchoolNewsList")
    @FormUrlEncoded
    Observable<HttpResult<XiaoYuanBean>> draftSchoolNewsList(
            @Field("publishType") String publishType,//	protocol:学生请假;temporary:临时外出;notice:通知;classType:班级通知;expType:课程通报;scoreType:家长签单;verifyType:请假审批;scoreList:成绩签单
            @Field("pageNo") String pageNo,//	第几页
            @Field("pageSize") String pageSize//每页数量

    );

    /**
     * 通知详情
     */
    @POST("api/schoolNews/info")
    @FormUrlEncoded
    Observable<HttpResult<NewsDteailBean>> newsDetail(@Field("id") String id);

    /**
     * 未读消息数量
     */
    @POST("api/schoolNews/noReadCount")
    @FormUrlEncoded
    Observable<HttpResult<MessageNoReadBean>> noReadCount(@Field("studentId") String studentId //学生id
    );

    /**
     * 发布作业
     */
    @POST("api/homework/save")
    @FormUrlEncoded
    Observable<HttpResult<SendWorkBean>> SendHomeWork(
            @Field("id") String id, //id,record id
            @Field("title") String title,//标题
            @Field("subjectId") String subjectId,//学科id
            @Field("classIds") String classIds,//	classIds	班级ids
            @Field("gradeIds") String gradeIds,//	gradeIds	年级ids
            @Field("finishTime") String finishTime,//	finishTime	完成时间	格式：yyyy-MM-dd HH
            @Field("content") String content,//	content	内容
            @Field("attachPaths") String attachPaths,//	attachPaths	附件地址集合 多个地址用逗号隔开
            @Field("attachNames") String attachNames,//	attachNames	附件名称集合 多个地址用逗号隔开
            @Field("editStatus") String editStatus //编辑状态	编辑状态   0-保存；1-草稿；2提交审核  string
    );

    /**
     * 获取科目
     */
    @POST("api/userCenter/subjects")
    @FormUrlEncoded
    Observable<HttpResult<List<KemuBean>>> getKemu(@Field("userId") String userId);

    /**
     * 获取通知
     */
    @POST("api/schoolNews/noticPage")
    @FormUrlEncoded
    Observable<HttpResult<AllListBean>> NoticeList(
            @Field("userId") String userId,
            @Field("pageNo") String pageNo,//第几页
            @Field("pageSize") String pageSize,//每页数量
            @Field("newsStyleType") String newsStyleType,
            @Field("newsTypes") String newsTypes,
            @Field("studentId") String studentId
    );

    /**
     * 获取通知详情
     */
    @GET("api/schoolNews/infoJsp")
    Observable<HttpResult<String>> infoJsp(
            @Query("id") String id,
            @Query("studentId") String studentId,
            @Query("userId") String userId,
            @Query("random") String random
    );

    /**
     * 作业阅读记录
     */
    @FormUrlEncoded
    @POST("api/homework/homeworkReadLog")
    Observable<HttpResult<ReadWorkBean>> homeworkRead(
            @Field("id") String id,//id,record id
            @Field("classId") String classId
    );

    /**
     * 签阅提交数据
     */
    @FormUrlEncoded
    @POST("api/schoolNews/sendBatchParentSignNotice")
    Observable<HttpResult<String>> NoticeSign(
            @Field("infoId") String infoId
    );

    /**
     * 作业列表
     */
    @FormUrlEncoded
    @POST("api/homework/homeworkList")
    Observable<HttpResult<XiaoYuan_WorkBean>> HomeworkList(
            @Field("studentId") String studentId,
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize
    );

    /**
     * 通知阅读记录
     */
    @FormUrlEncoded
    @POST("api/schoolNews/notifyReadLog")
    Observable<HttpResult<ReadWorkBean>> noticeRead(
            @Field("id") String id

    );

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/about/saveFeedback")
    Observable<HttpResult<String>> Feedback(@Field("textarea") String textarea//请求参数

    );

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("api/adminNotify/systemInfo")
    Observable<HttpResult<SystemNoticeBean>> systemInfo(@Field("pageNo") String pageNo,//请求参数
                                                        @Field("pageSize") String pageSize//请求参数

    );

    /**
     * 获取班级圈列表
     */
    @POST("api/community/list")
    Observable<HttpResult<List<BanJiQuanBean>>> AddBanjiList();

    /**
     * 添加班级权限时班级成员
     */
    @FormUrlEncoded
    @POST("api/community/communityUserList")
    Observable<HttpResult<List<ClassParentBean>>> ShareClass(
            @Field("classId") String classId,//请求参数
            @Field("studentId") String studentId//请求参数
    );

    /**
     * 发送班级权限
     */
    @FormUrlEncoded
    @POST("api/community/addCommuinty")
    Observable<HttpResult<AddBanjiquanBean>> AddBanji(@Field("classId") String classId//请求参数

    );

    /**
     * 班级相册列表
     */
    @FormUrlEncoded
    @POST("api/community/communityAttach")
    Observable<HttpResult<List<ClassPhotoBean>>> ClassPhotoList(@Field("communityId") String communityId//请求参数

    );

    /**
     * 上传班级相册图片
     */
    @FormUrlEncoded
    @POST("api/community/uploadPhoto")
    Observable<HttpResult<String>> upClassPhoto(
            @Field("communityId") String communityId,//请求参数
            @Field("imgs") String imgs,//请求参数
            @Field("imgsName") String imgsName//请求参数
    );

    /**
     * 删除班级相册图片
     */
    @FormUrlEncoded
    @POST("api/community/deletePhoto")
    Observable<HttpResult<String>> deletePhoto(@Field("pathName") String pathName//请求参数

    );

    /**
     * 班级圈动态列表
     */
    @FormUrlEncoded
    @POST("api/communityPost/page")
    Observable<HttpResult<BanJiQuanHomeBean>> BanjiqList(
            @Field("communityId") String communityId,//请求参数
            @Field("pageNo") String pageNo,//请求参数
            @Field("pageSize") String pageSize//请求参数
    );

    /**
     * 发布班级圈
     */
    @FormUrlEncoded
    @POST("api/communityPost/save")
    Observable<HttpResult<SendBJQbean>> sendBanjiQuan(
            @Field("communityId") String communityId,//请求参数
            @Field("title") String title,//请求参数
            @Field("content") String content,//请求参数
            @Field("imgs") String imgs,//请求参数
            @Field("imgsName") String imgsName,//请求参数
            @Field("shareLink") String shareLink,//请求参数
            @Field("linkTitle") String linkTitle,
            @Field("linkImg") String linkImg,
            @Field("qiniuImg") String qiniuImg,
            @Field("qiniuUrl") String qiniuUrl
    );

    /**
     * 获取七牛上传凭证
     */
    @FormUrlEncoded
    @POST("api/upload/qiNiuToken")
    Observable<HttpResult<String>> qiNiuToken(@Field("bucket") String bucket);

    /**
     * 取消关注班级圈
     */
    @FormUrlEncoded
    @POST("api/community/removeCommunity")
    Observable<HttpResult<RemoveClassBean>> removeCommunity(
            @Field("classId") String classId//请求参数
    );

    /**
     * 我的关注班级圈列表
     */
    @FormUrlEncoded
    @POST("api/communityUser/circlePage")
    Observable<HttpResult<MyAttentionBean>> attentionList(
            @Field("pageNo") String pageNo,//请求参数
            @Field("pageSize") String pageSize//请求参数
    );

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("api/schoolNews/commentPage")
    Observable<HttpResult<PingLunBean>> MyarticlesComment(
            @Field("pageNo") String pageNo,//请求参数
            @Field("pageSize") String pageSize//请求参数
    );

    /**
     * @得到老师班级
     */
    @POST("api/homework/classTeacher")
    Observable<HttpResult<List<TeacherClassBean>>> getTeacherClass();

    /**
     * 班级圈评论
     */
    @FormUrlEncoded
    @POST("api/comment/save")
    Observable<HttpResult<BJQCommentBean>> banjiquanComment(
            @Field("infoId") String infoId,//请求参数
            @Field("commentText") String commentText,//请求参数
            @Field("infoType") String infoType,//请求参数
            @Field("parentId") String parentId
    );

    /**
     * 删除班级圈动态
     */
    @FormUrlEncoded
    @POST("api/communityPost/deletePost")
    Observable<HttpResult<String>> DeletePost(
            @Field("communityPostId") String communityPostId
    );

    /**
     * 删除班级圈评论
     */
    @FormUrlEncoded
    @POST("api/communityPost/deleteComment")
    Observable<HttpResult<String>> deleteComment(
            @Field("communityPostId") String communityPostId,//请求参数
            @Field("commentId") String commentId
    );

    /**
     * 清除评论
     */

    @POST("api/comment/deleteComment")
    Observable<HttpResult<String>> clearDiscuss();

    /**
     * 清除赞
     */

    @POST("api/markgood/deleteMarkGood")
    Observable<HttpResult<String>> clearSupport();

    /**
     * 创建圈组
     */
    @FormUrlEncoded
    @POST("api/circle/createCircle")
    Observable<HttpResult<CircleEntity>> createCircle(
            @Field("classId") String classId,//请求参数
            @Field("circleName") String circleName,//请求参数
            @Field("userList") String userList
    );

    /**
     * 添加圈组成员
     */
    @FormUrlEncoded
    @POST("api/circle/addUsertoCircle")
    Observable<HttpResult<AddUserBean>> addUsertoCircle(
            @Field("classId") String classId,//请求参数
            @Field("hxId") String hxId,//请求参数
            @Field("userList") String userList
    );

    /**
     * 根据班级ID查询圈组列
     */
    @FormUrlEncoded
    @POST("api/circle/circleList")
    Observable<HttpResult<List<CircleEntity>>> getGroupList(
            @Field("classId") String classId,//请求参数
            @Field("studentId") String studentId//请求参数
    );

    /**
     * 圈组成员信息
     */
    @FormUrlEncoded
    @POST("api/circle/groupUserInfo")
    Observable<HttpResult<List<GroupPerpleBean>>> groupPeople(
            @Field("hxId") String hxId//请求参数
    );

    /**
     * 圈组获取用户信息
     */
    @FormUrlEncoded
    @POST("api/user/getImgUserName")
    Observable<HttpResult<NameAvatarEntity>> getImgUserName(
            @Field("loginName") String loginName//请求参数
    );

    /**
     * 好友信息
     */
    @FormUrlEncoded
    @POST("api/communityUser/userInfo")
    Observable<HttpResult<FriendInfoBean>> friendInfo(
            @Field("userId") String userId,
            @Field("loginName") String loginName
    );

    /**
     * 退出圈组
     */
    @FormUrlEncoded
    @POST("api/circle/delCircleUser")
    Observable<HttpResult<String>> delCircleUser(
            @Field("hxId") String hxId,//请求参数
            @Field("userList") String userList
    );

    /**
     * 修改圈组名称
     */
    @FormUrlEncoded
    @POST("api/circle/updateCircleName")
    Observable<HttpResult<String>> changeGroupName(
            @Field("hxId") String hxId,//请求参数
            @Field("circleName") String circleName
    );

    /**
     * 老师端激活
     */
    @FormUrlEncoded
    @POST("/api/user/userActive")
    Observable<HttpResult<String>> jihuo(@Field("mobile") String mobile,
                                         @Field("mobileCode") String mobileCode,
                                         @Field("plainPassword") String plainPassword,
                                         @Field("userType") String userType);

    /**
     * 激活短信
     */
    @FormUrlEncoded
    @POST("api/sms/sendNoTokenSms")
    Observable<HttpResult<String>> jihuosms(@Field("mobile") String mobile,
                                            @Field("captchaCode") String captchaCode,
                                            @Field("smsType") String smsType,
                                            @Field("userType") String userType);

    /**
     * 老师端激活第一步
     */
    @FormUrlEncoded
    @POST("/api/user/userActiveVerify")
    Observable<HttpResult<String>> jihuoFir(@Field("mobile") String mobile,
                                            @Field("mobileCode") String mobileCode);

    /**
     * 设置用户密码
     */
    @FormUrlEncoded
    @POST("/api/user/setUserPassword")
    Observable<HttpResult<String>> setUserPassword(@Field("id") String id,
                                                   @Field("password") String password);

    /**
     * 点赞列表
     */
    @POST("api/schoolNews/markgoodPage")
    @FormUrlEncoded
    Observable<HttpResult<PingLunBean>> getTeacherSupport(@Field("pageNo") String pageNo,//	true	第几页
                                                          @Field("pageSize") String pageSize //	true	每页数量
    );

    /**
     * 亲属关系列表
     */
    @POST("api/parent/kinshipIds")
    @FormUrlEncoded
    Observable<HttpResult<List<QInQiListBean>>> relativeList(@Field("studentId") String studentId//	true	student_id
    );

    /**
     * 家长列表
     */
    @POST("api/parent/parentList")
    @FormUrlEncoded
    Observable<HttpResult<List<ParentListBean>>> parentList(@Field("studentId") String studentId//	true	student_id
    );

    /**
     * 添加家长
     */
    @POST("api/parent/save")
    @FormUrlEncoded
    Observable<HttpResult<ParentBean>> addParent(@Field("studentIdStr") String id,//	true	studentIdStr	student_id
                                                 @Field("parentName") String parentName,    //	true		真实姓名
                                                 @Field("mobile") String mobile,    //	true		手机号
                                                 @Field("sex") String sex,    //	true		性别 0-未知，1-男，2-女
                                                 @Field("kinshipId") String kinshipId
                                                 //	true		关系字典ID
    );

    /**
     * 根据手机号注册并且添加家长账号
     */
    @POST("api/parent/addParent")
    @FormUrlEncoded
    Observable<HttpResult<AddParentBean>> RegistaddParent(@Field("studentName") String studentName,//	学生姓名
                                                          @Field("idCard") String idCard,    //	身份证号
                                                          @Field("realName") String realName,    //	真实姓名
                                                          @Field("kinshipId") String kinshipId,    //	关系id
                                                          @Field("mobileCode") String mobileCode,//验证码
                                                          @Field("mobile") String mobile//手机号
    );

    /**
     * 学生打卡详情
     */
    @POST("api/rfidMachine/studentRfidClockInfo")
    @FormUrlEncoded
    Observable<HttpResult<List<AttendanceBean>>> attendanceDetail(@Field("studentId") String studentId,
                                                                  @Field("dateTime") String dateTime
    );

    /**
     * 点赞
     */
    @POST("api/markgood/save")
    @FormUrlEncoded
    Observable<HttpResult<String>> DianZan(@Field("infoId") String infoId,
                                           @Field("infoType") String infoType
    );

    /**
     * 点赞取消
     */
    @POST("api/markgood/cancelMarkGood")
    @FormUrlEncoded
    Observable<HttpResult<String>> cancelDianZan(@Field("infoId") String infoId,
                                                 @Field("infoType") String infoType
    );

    /**
     * 更改主联系人
     */
    @POST("api/parent/changePrimary")
    @FormUrlEncoded
    Observable<HttpResult<String>> changePrimary(@Field("studentId") String studentId,
                                                 @Field("parentId") String parentId
    );

    /**
     * 获取个人圈子动态
     */
    @POST("api/communityPost/myPostPage")
    @FormUrlEncoded
    Observable<HttpResult<DongTaiBean>> getDongTai(@Field("pageNo") String pageNo,
                                                   @Field("pageSize") String pageSize,
                                                   @Field("createUserId") String createUserId
    );


    /**
     * 删除家长
     */
    @POST("api/parent/deleteParent")
    @FormUrlEncoded
    Observable<HttpResult<String>> deleteParent(@Field("studentId") String studentId,
                                                @Field("parentId") String parentId
    );

    /**
     * 修改并编辑家长信息
     */
    @POST("api/parent/updateParent")
    @FormUrlEncoded
    Observable<HttpResult<String>> updateParent(@Field("studentId") String studentId,
                                                @Field("parentId") String parentId,//	是	string	parentId
                                                @Field("userId") String userId,//	是	string	记录id
                                                @Field("parentName") String parentName,//	是	string	真实姓名
                                                @Field("newMobile") String newMobile,//	是	string	手机号码
                                                @Field("sex") String sex,//	是	string	性别 0-未知，1-男，2-女
                                                @Field("kinshipId") String kinshipId,//	是	string	关系id
                                                @Field("newMobileCode") String newMobileCode,//	是	string	验证码
                                                @Field("mobile") String mobile//	是	string	原手机号
    );

    /**
     * 修改学生信息
     */
    @POST("api/student/updateStudent")
    @FormUrlEncoded
    Observable<HttpResult<UpDateStudentBean>> updateStudent(@Field("id") String id,
                                                            @Field("studentImg") String studentImg,
                                                            @Field("idCard") String idCard
    );


    /**
     * 设置读取的状态
     */
    @POST("api/approval/setReadStatus")
    Observable<HttpResult<String>> setReadStatus();

    /**
     * @是否有未读审批
     */
    @POST("api/userCenter/noReadApprover")
    Observable<HttpResult<Boolean>> noReadApprover();

    /**
     * @主管手动撤销审核通过
     */
    @FormUrlEncoded
    @POST("api/approval/annulStatus")
    Observable<HttpResult<String>> annulStatus(@Field("id") String id);

    /**
     * 班级签到
     */
    @FormUrlEncoded
    @POST("api/attendance/studentDetailsList")
    Observable<HttpResult<List<NoCheckAttendanceListBean>>> studentDetailsList(@Field("classId") String classId,
                                                                               @Field("checkDate") String checkDate,
                                                                               @Field("attendanceTimeType") String attendanceTimeType
    );

    /**
     * 班级签到
     */
    @FormUrlEncoded
    @POST("api/attendance/save")
    Observable<HttpResult<String>> saveCheck(@Field("classId") String classId,
                                             @Field("checkDate") String checkDate,
                                             @Field("attendanceTimeType") String attendanceTimeType
    );

    /**
     * 班级签到
     */

    @FormUrlEncoded
    @POST("api/attendance/updateBatch")
    Observable<HttpResult<String>> updateBatch(@Field("studentAttendanceLogList") String studentAttendanceLogList,

                                               @Field("checkStatus") String checkStatus,
                                               @Field("remark") String remark
    );

    /**
     * 签到列表
     */

    @POST("api/attendance/list")
    Observable<HttpResult<TeacherAttenClassBean>> attendanceList();

    /**
     * 得到所有考勤状态
     */
    @FormUrlEncoded
    @POST("api/attendance/getClassCheckStatus")
    Observable<HttpResult<ClassCheckStatusBean>> getClassCheckStatus(@Field("classId") String classId,//	是	classId	班级id
                                                                     @Field("checkDate") String checkDate, //	是	checkDate	查询日期
                                                                     @Field("attendanceTimeType") String attendanceTimeType);


    /**
     * 获取打卡月份信息
     */
    @FormUrlEncoded
    @POST("api/rfidMachine/monthRfidClock")
    Observable<HttpResult<List<AttendanceMonthBean>>> attendanceForMonth(@Field("studentId") String studentId, //	是	String	studentId
                                                                         @Field("month") String month); //	是	string	month	查询日期

    /**
     * 班级圈通讯录
     */
    @FormUrlEncoded
    @POST("api/community/contactList")
    Observable<HttpResult<List<ContactListBean>>> contactList(@Field("communityId") String communityId//	是	communityId	班级圈子id
    );

    /**
     * 按日查询打卡信息
     * 班级
     */
    @FormUrlEncoded
    @POST("api/studentClock/classClockInfo")
    Observable<HttpResult<List<ClassDayBean>>> classClockInfo(@Field("classId") String classId,      //	是	classId			班级id
                                                              @Field("dateTime") String dateTime);        //	是	dateTime			2018-01-01

    /**
     * 按日查询打卡信息
     * 班级学生
     */
    @FormUrlEncoded
    @POST("api/studentClock/classStudentClockInfo")
    Observable<HttpResult<List<ConfirmedCheckBean>>> classStudentClockInfo(@Field("classId") String classId,      //	是	classId			班级id
                                                                           @Field("dateTime") String dateTime);

    /**
     * 按日查询打卡信息
     * 学生
     */

    @FormUrlEncoded
    @POST("api/studentClock/studentClockInfo")
    Observable<HttpResult<StudentDayClockBean>> studentClockInfo(@Field("studentId") String studentId,      //	是	studentId			学生id
                                                                 @Field("dateTime") String dateTime);        //	是	dateTime			2018-01-01
    /**
     * 按月查询打卡信息
     * 班级
     */

    @FormUrlEncoded
    @POST("api/studentClock/classMonthClock")
    Observable<HttpResult<List<ClassMonthBean>>> classMonthClock(@Field("classId") String classId,      //	是	classId			班级id
                                                                 @Field("dateTime") String dateTime);        //	是	dateTime			2018-01-01

    /**
     * 按月查询打卡信息
     * 学生
     */

    @FormUrlEncoded
    @POST("api/studentClock/studentMonthClock")
    Observable<HttpResult<List<StudentMonthClockBean>>> studentMonthClock(@Field("studentId") String studentId,      //	是	studentId			学生id
                                                                          @Field("dateTime") String dateTime);        //	是	dateTime			2018-01-01

    /**
     * 获取学生打卡记录列表
     */
    @FormUrlEncoded
    @POST("api/rfidMachine/rfidClockPage")
    Observable<HttpResult<AttendanceListBean>> attendanceList(@Field("studentId") String studentId,      //	是	studentId			学生id
                                                              @Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize);

    /**
     * 切换家长
     */
    @FormUrlEncoded
    @POST("api/userCenter/studentsParent")
    Observable<HttpResult<QieHuanBean>> qiehuanChild(@Field("parentId") String parentId,
                                                     @Field("studentId") String studentId,
                                                     @Field("machimeType") String machimeType,
                                                     @Field("systemVersion") String systemVersion,
                                                     @Field("serialNumber") String serialNumber,
                                                     @Field("softVersion") String softVersion);

    /**
     * 签阅信息(交费通知)
     */
    @FormUrlEncoded
    @POST("/api/paymentRecord/paymentRecordDetail")
    Observable<HttpResult<RecordDetailEntity>> paymentRecordDetail(@Field("infoId") String infoId,
                                                                   @Field("notifyUserId") String notifyUserId,
                                                                   @Field("studentId") String studentId);

    /**
     * 版本更新
     */

    @FormUrlEncoded
    @POST("api/version/upgrade")
    Observable<HttpResult<GetVersionDTO>> appUpdate(@Field("appId") String appId);

    /**
     * 广告
     */

    @POST("api/ad/getPopupAd")
    Observable<HttpResult<AdInfo>> getPopupAd();

    /**
     * 获取抄送人列表
     */
    @FormUrlEncoded
    @POST("api/approval/copyList")
    Observable<HttpResult<ChaoSongBean>> copyList(@Field("userId") String userId,//请求参数
                                                  @Field("pageNo") String pageNo,//请求参数
                                                  @Field("pageSize") String pageSize);

    /**
     * 清空圈子通知
     */

    @POST("api/circleNotifyLog/deleteAll")
    Observable<HttpResult<String>> circleDeleteAll();


    /**
     * 圈子通知列表
     */

    @FormUrlEncoded
    @POST("api/circleNotifyLog/page")
    Observable<HttpResult<circleNotifyEntity>> circleNotify(@Field("communityId") String communityId,
                                                            @Field("readStatus") String readStatus,
                                                            @Field("pageNo") int pageNo,
                                                            @Field("pageSize") int pageSize);

    /**
     * 获取班级圈详情
     */
    @FormUrlEncoded
    @POST("api/communityPost/info")
    Observable<HttpResult<BanJiQuanHomeBean.DataBean>> getCommunityDetail(@Field("communityPostId") String communityPostId);


}
