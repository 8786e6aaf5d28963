/*
 * Wraps remote calls in static methods. Each method takes the request values and an
 * HttpResultObserver, gets a proxy for ApiManagerService or ApiStoreService through
 * ServiceFactory, and calls the matching endpoint method. It then applies the shared
 * TransformUtils.main_io() transformer and subscribes the observer, so the caller gets the
 * response or error only through that observer, never as a return value. A few methods shape their
 * input first: login and switching calls add four device values read from SharePreferenceUtil,
 * several SMS and password calls put a stored or fixed prefix in front of the mobile number, and
 * two upload methods turn local file paths into multipart parts. The class keeps no fields, so
 * calls share no state here beyond the preference stores they read, and the code imposes no call
 * order.
 */
package rt.sngschool.service.serviceutil;

import com.ms.android.update.dto.GetVersionDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rt.sngschool.MyApplication;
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
import rt.sngschool.bean.huodong.AddressBean;
import rt.sngschool.bean.huodong.CouponInfoBean;
import rt.sngschool.bean.huodong.CouponSearchBean;
import rt.sngschool.bean.huodong.HuodongBean;
import rt.sngschool.bean.huodong.JiGouBean;
import rt.sngschool.bean.huodong.ShopAllBean;
import rt.sngschool.bean.huodong.ShopComment;
import rt.sngschool.bean.huodong.ShopCouponBean;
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
import rt.sngschool.bean.wode.AppraiseDetailBean;
import rt.sngschool.bean.wode.AttendanceBean;
import rt.sngschool.bean.wode.AttendanceListBean;
import rt.sngschool.bean.wode.AttendanceMonthBean;
import rt.sngschool.bean.wode.ClassDayBean;
import rt.sngschool.bean.wode.ClassMonthBean;
import rt.sngschool.bean.wode.ConfirmedCheckBean;
import rt.sngschool.bean.wode.NoCheckAttendanceListBean;
import rt.sngschool.bean.wode.OrderAllBean;
import rt.sngschool.bean.wode.OrderDetailBean;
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
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.ServiceFactory;
import rt.sngschool.service.ServiceInterface.ApiManagerService;
import rt.sngschool.service.ServiceInterface.ApiStoreService;
import rt.sngschool.service.TransformUtils;
import rt.sngschool.ui.banjiquan.entity.CircleEntity;
import rt.sngschool.ui.xiaoxi.entity.NameAvatarEntity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.SharePreferenceUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.ad.bean.AdInfo;

/**
 * Every member is static and the class declares no fields, so there is nothing to set up before
 * use; callers write HttpsService.method(..., observer). The observer's type parameter must match
 * the response type declared by the service interface method, and the compiler checks this at each
 * call site.
 */
public class HttpsService {

    /**
     * 登录接口
     */
    public static void getUserInfo(String uid,String page, String type,
                                   HttpResultObserver<UserInfoBean> httpResultSubscriber) {

        // All four reads run on every call, so the value stored most recently under each key is
        // the one sent. Each result is cast to String; if a key holds a value of another type, the
        // cast throws ClassCastException before any request is built. The empty string is passed
        // as the fallback argument.
        String phoneName = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "PhoneName", "");
        String apiCode = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "ApiCode", "");
        String deviceIdIMEI = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "DeviceIdIMEI", "");
        String softVersion = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "softVersion", "");

        // uid, page and type go first, then the four device values in this exact order, matching
        // userLogin's positional parameters. Because every argument is a String, swapping two of
        // them still compiles and sends each value under the wrong name.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .userLogin(uid,page, type,phoneName, apiCode, deviceIdIMEI,softVersion)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     * 获取首页数据
     */
    public static void getHomeData(String studentId,
                                   HttpResultObserver<HomeBean> httpResultSubscriber) {

        // Only studentId is sent, forwarded as given; this method does no null or empty check, and
        // the HomeBean result reaches the observer.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .homeData(studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 获取我的文章评论列表(type为1)或点赞列表(教师)
     */
    public static void geTeacherComment(int  type,String pageNo,String pageSize,
                                   HttpResultObserver<PingLunBean> httpResultSubscriber) {

        // Only the exact value 1 selects the comment list. Any other int, such as 0, 2 or -1,
        // falls to the else branch and fetches the support list. pageNo and pageSize reach either
        // endpoint unchanged, so both endpoints must yield PingLunBean, the single observer type.
        if (type==1){
            ServiceFactory.getInstance().createService(ApiManagerService.class)
                    .MyarticlesComment(pageNo,pageSize)
                    .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
        }else{
            // The else branch covers every type other than 1, so an unexpected value silently
            // fetches the support list rather than failing.
            ServiceFactory.getInstance().createService(ApiManagerService.class)
                    .getTeacherSupport(pageNo,pageSize)
                    .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
        }

    }


    /**
     * 清除我的文章评论(type为1)或者点赞(教师)
     */
    public static void clearDiscussOrSupport(int  type,
                                   HttpResultObserver<String> httpResultSubscriber) {

        // Branches the same way as geTeacherComment: type 1 calls clearDiscuss, and every other
        // value calls clearSupport. Neither endpoint takes arguments, so type is the only input
        // that changes what is cleared.
        if (type==1){
            ServiceFactory.getInstance().createService(ApiManagerService.class)
                    .clearDiscuss()
                    .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
        }else{
            // Reached for any type other than 1, with no argument sent.
            ServiceFactory.getInstance().createService(ApiManagerService.class)
                    .clearSupport()
                    .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
        }

    }


    /**
     * 家长关联列表
     */
    public static void getParentChild(String uid,
                                      HttpResultObserver<List<ParentChildBean>> httpResultSubscriber) {
        // The observer is typed List<ParentChildBean>, so the payload for this uid is parsed
        // directly into a list rather than into a wrapper bean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .ParentChild(uid)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 审批列表
     */
    public static void getApprovalList(String auditStatus,String pageNo,String pageSize,
                                       HttpResultObserver<ShenPiBean> httpResultSubscriber) {
        // auditStatus goes first, then the paging values. All three are Strings, so the caller
        // formats page numbers as text, for example "1" and "20", before calling.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .approvalList(auditStatus,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 抄送列表
     */
    public static void getcopyList(String uid,String pageNo,String pageSize,
                                   HttpResultObserver<ChaoSongBean> httpResultSubscriber) {
        // Paged like getApprovalList, but the first value is uid instead of an audit status, and
        // the result is parsed into ChaoSongBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .copyList(uid,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 我的文章
     */
    public static void getAllList(String pageNo,String pageSize,String newsStyleTypes,String newsTypes,
                                  HttpResultObserver<AllListBean> httpResultSubscriber) {
        // The four filter values are forwarded in this order without any joining or checking here,
        // so any list formatting inside newsStyleTypes or newsTypes is done by the caller.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .AllList(pageNo,pageSize,newsStyleTypes,newsTypes)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 通知列表
     */
    public static void getNoticeList(String uid,String pageNo,String pageSize,String newsStyleType,String newsTypes,String studentId,
                                  HttpResultObserver<AllListBean> httpResultSubscriber) {
        // Shares the AllListBean result type with getAllList but also sends uid and studentId; the
        // six positional Strings must stay aligned with NoticeList's parameter order.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .NoticeList(uid,pageNo,pageSize,newsStyleType,newsTypes,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 我的作业
     */
    public static void getHomeworkList(String studentid,String pageNo,String pageSize,
                                       HttpResultObserver<XiaoYuan_WorkBean> httpResultSubscriber) {
        // Sends the student id, page number and page size in that order and parses the reply into
        // XiaoYuan_WorkBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .HomeworkList(studentid,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 可添加的班级圈列表
     */
    public static void getAddBanjiList(HttpResultObserver<List<BanJiQuanBean>> httpResultSubscriber) {
        // Takes only the observer, so no identifier is sent from here; the reply is parsed into a
        // List<BanJiQuanBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .AddBanjiList()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 添加班级
     */
    public static void AddBanji(String classId,HttpResultObserver<AddBanjiquanBean> httpResultSubscriber) {
        // Sends only classId; the AddBanjiquanBean result is delivered to the observer when the
        // call completes.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .AddBanji(classId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 我的关注
     */
    public static void getAttentionList(String pageNo,String pageSize,
                                        HttpResultObserver<MyAttentionBean> httpResultSubscriber) {
        // Only the paging values are sent; no user id is passed from this method, and the reply
        // becomes MyAttentionBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .attentionList(pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 上传图片
     */
    public static void upFiles(ArrayList<String> path,
                               HttpResultObserver<List<UpdataFile>> httpResultSubscriber) {
        // Builds one multipart form with a part for each path, all under the same field name
        // "files", so they travel as a repeated field in list order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null list throws NullPointerException at size(). An empty list adds no parts, which
        // makes build() below fail.
        for (int i = 0;i<path.size();i++) {
            // Creating the File only wraps the path; nothing is read or checked here, so a missing
            // file is not noticed at this point.
            File file = new File(path.get(i));
            // Every part is labelled image/jpg, whatever its real extension or content. OkHttp's
            // file body reads the bytes when the request is written, not here, so a path that does
            // not exist fails during sending and shows up as an error in the subscription.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // Commas in the file name become underscores before the name is used as the part's
            // filename; "a,b,c.jpg" is sent as "a_b_c.jpg", and the file on disk is not renamed.
            // replaceAll treats the pattern as a regex, but "," matches only a literal comma.
            String text = file.getName().replaceAll(",", "_");
            // The sanitised name is only the filename label; the form field name stays "files" for
            // every part.
            builder.addFormDataPart("files", text, photoRequestBody);
        }
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
        // added, which happens for an empty path list. Otherwise parts() returns the parts in the
        // order the paths were given.
        List<MultipartBody.Part> parts = builder.build().parts();
        // Only the part list is passed on; the FORM body built above is discarded after parts() is
        // read.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .upFile(parts)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 班级圈动态列表
     */
    public static void getBanjiDongtai(String communityId,String pageNo,String pageSize,
                                       HttpResultObserver<BanJiQuanHomeBean> httpResultSubscriber) {
        // Pages through the posts of the circle identified by communityId. Its result type,
        // BanJiQuanHomeBean, also supplies the nested DataBean class that getCommunityDetail uses.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .BanjiqList(communityId,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 班级圈-班级联系人接口
     */
    public static void getcontactList(String communityId,
                                      HttpResultObserver<List<ContactListBean>> httpResultSubscriber) {
        // Only communityId is sent, and the contacts come back as a List<ContactListBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .contactList(communityId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     * 发布班级圈
     */
    public static void sendBJQ(String communityId,String title,String content,String img,String imgsName,
                               String shareLink,String linkTitle,String linkImg,String qiniu_urlImg,String qiniuUrl,
                                      HttpResultObserver<SendBJQbean> httpResultSubscriber) {
        // The ten String fields are forwarded in exactly the order received. Since every parameter
        // is a String, a transposed argument, for example img and imgsName swapped, compiles and
        // is sent under the wrong field.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .sendBanjiQuan(communityId,title,content,img,imgsName,shareLink,linkTitle,linkImg,qiniu_urlImg,qiniuUrl)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 教师所教班级的所有科目
     */
    public static void getKemuList(String userid,
                                      HttpResultObserver<List<KemuBean>> httpResultSubscriber) {
        // Sends userid and parses the subjects into a List<KemuBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getKemu(userid)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 教师所教班级
     */
    public static void getTeacherClassList(
                                      HttpResultObserver<List<TeacherClassBean>> httpResultSubscriber) {
        // Sends nothing but the observer; the classes come back as a List<TeacherClassBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getTeacherClass()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 上传班级相册
     */
    public static void getupClassPhoto(String communityId,String imgs,String imgsName,
                               HttpResultObserver<String> httpResultSubscriber) {
        // imgs and imgsName are plain Strings, so this method sends no file content, only the text
        // values the caller supplies.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .upClassPhoto(communityId,imgs,imgsName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 班级相册列表
     */
    public static void getupClassPhotoList(String communityId,
                                       HttpResultObserver<List<ClassPhotoBean>> httpResultSubscriber) {
        // Sends communityId and receives the album entries as a List<ClassPhotoBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .ClassPhotoList(communityId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 上传文件
     */
    public static void upFiles2(ArrayList<String> path,
                               HttpResultObserver<List<UpdataFile>> httpResultSubscriber) {
        // Assembles the multipart form like upFiles, with two differences in the loop: each part
        // is typed application/octet-stream, and the file name is sent exactly as on disk, commas
        // included.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // As in upFiles, a null list throws NullPointerException here and an empty list makes
        // build() throw IllegalStateException.
        for (int i = 0;i<path.size();i++) {
            File file = new File(path.get(i));
            // application/octet-stream declares no specific content type; the bytes are still read
            // only when the request is written, so a bad path fails at send time.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Unlike upFiles, getName() is used as is, so a name such as "a,b.pdf" keeps its
            // comma.
            builder.addFormDataPart("files", file.getName(), photoRequestBody);
        }
        // Both upload methods end at the same upFile endpoint with the same List<UpdataFile>
        // result type; only the part labelling differs.
        List<MultipartBody.Part> parts = builder.build().parts();
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .upFile(parts)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 发布新闻/草稿接口
     */
    public static void getSendNews(String id,String title,String content,String newsStyleTypes,String titleImgUrl,String attachUrl,String approvalUserId,
                               String copyUserId,String editStatus,HttpResultObserver<SendNewsBean> httpResultSubscriber) {
        // Logs the draft id under the tag 草稿id before sending. The value is only logged, not
        // checked, and is then forwarded unchanged as the first argument.
        ApLogUtil.e("草稿id",id);
        // There is no draft-versus-publish branch in this method; one SendNews call carries id and
        // editStatus alongside the content, so any difference rests on those values alone.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .SendNews(id,title,content,newsStyleTypes,titleImgUrl,attachUrl,approvalUserId,copyUserId,editStatus)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 发布作业/草稿接口
     */
    public static void getSendHomeWork(String id,String title,String subjectId,String classIds,String gradeIds,String finishTime,String content,String attachPaths,
                                   String attachNames,String editStatus, HttpResultObserver<SendWorkBean> httpResultSubscriber) {
        // Ten Strings go to SendHomeWork in this order. classIds, gradeIds, attachPaths and
        // attachNames are strings the caller builds, and nothing here joins or checks them.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .SendHomeWork(id,title,subjectId,classIds,gradeIds,finishTime,content,attachPaths,attachNames,editStatus)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 发布通知/草稿接口
     */
    public static void getSendNotice(String id,String title,String content,String newsStyleType,String classIds,String userIds,String attachPaths,
                                       String attachNames,String signExp,String approvalUserId,String copyUserId,String editStatus,String teacherClassIds,  HttpResultObserver<SendTongZhiBean> httpResultSubscriber) {
        // Thirteen String parameters go to SendNotice in declaration order, with teacherClassIds
        // last, apart from classIds and userIds. Any new field must keep this positional
        // alignment, because a wrong order still compiles.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .SendNotice(id,title,content,newsStyleType,classIds,userIds,attachPaths,attachNames,signExp,approvalUserId,copyUserId,editStatus,teacherClassIds)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 点赞
     */
    public static void getDianZan(String infoId, String infoType,
                                  HttpResultObserver<String> httpResultSubscriber) {

        // infoId and infoType are forwarded unchanged, in that order, and the observer receives a
        // String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .DianZan(infoId,infoType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 取消班级圈点赞
     */
    public static void getCancelDianZan(String id,String infoId,
                                        HttpResultObserver<String> httpResultSubscriber) {

        // Cancelling takes id and infoId, whereas getDianZan takes infoId and infoType; here the
        // two ids are passed in that order.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .cancelDianZan(id,infoId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 评论班级圈
     */
    public static void SendComment(String infoId,String commentText,String infoType,String parentId,
                                      HttpResultObserver<BJQCommentBean> httpResultSubscriber) {

        // infoId, commentText, infoType and parentId are forwarded in this order. This method does
        // not treat parentId in any special way, whatever the caller passes for a top-level
        // comment or a reply.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .banjiquanComment(infoId,commentText,infoType,parentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 我发布的列表
     */
    public static void getMySend(String publishType,String pageNo,String pageSize,
                                   HttpResultObserver<XiaoYuanBean> httpResultSubscriber) {
        // Sends publishType followed by the paging values and parses into XiaoYuanBean, the same
        // type returned by the notice and news draft lists further down.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .mysendManage(publishType,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 我发布的列表-作业
     */
    public static void getMySendWork(String publishType,String pageNo,String pageSize,
                                 HttpResultObserver<MyWorkBean> httpResultSubscriber) {
        // Takes the same three arguments as getMySend but calls mysendWorkManage and parses into
        // MyWorkBean, the type getDraftHomeworkList also uses.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .mysendWorkManage(publishType,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     * 我发布的
     */
    public static void getMySendHome(String publishType,
                               HttpResultObserver<MySendBean> httpResultSubscriber) {
        // Not paged: only publishType is sent, and the result is a single MySendBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .mysend(publishType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 获取班级群组列表
     */
    public static void getGroupList(String classId,String studentId,
                                 HttpResultObserver<List<CircleEntity>> httpResultSubscriber) {
        // Sends both classId and studentId; the reply is a list of CircleEntity, the same class
        // createCircle returns for one group.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getGroupList(classId,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     * 获取用户信息
     */
    public static void getUserData(String userId,
                                    HttpResultObserver<UserDataBean> httpResultSubscriber) {
        // Sends userId and parses the reply into UserDataBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .userinfo(userId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 修改用户信息
     */
    public static void getchanggeUserData(String nickName,String avatarImg,String sex,String cardNo,
                                   HttpResultObserver<ModifyInfoBean> httpResultSubscriber) {
        // The four profile values go out in the order nickName, avatarImg, sex, cardNo. avatarImg
        // is a String, so no image bytes are sent by this call.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .changgeuserinfo(nickName,avatarImg,sex,cardNo)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 创建群组
     */
    public static void createCircle(String classId,String circleName,String userList,
                                          HttpResultObserver<CircleEntity> httpResultSubscriber) {
        // userList is a single String, so whatever member encoding the caller builds is sent
        // verbatim; the new group comes back as one CircleEntity.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .createCircle(classId,circleName,userList)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 聊天用户信息
     */
    public static void getfriendInfo(String userid,String loginName,
                                    HttpResultObserver<FriendInfoBean> httpResultSubscriber) {
        // Looks up a chat partner by both userid and loginName, in that order, and parses the
        // reply into FriendInfoBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .friendInfo(userid,loginName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 审批详情
     */
    public static void getshenpindetail(String id,
                                     HttpResultObserver<shenpiDetaiBean> httpResultSubscriber) {
        // Sends the single id and delivers the parsed detail to the observer.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .shenpindetail(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 审批同意不同意
     */
    public static void getshenpi(String id,String auditStatus,String remark,
                                        HttpResultObserver<AgreeShenpiBean> httpResultSubscriber) {
        // id, auditStatus and remark go out together in one call, and the outcome is parsed into
        // AgreeShenpiBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .shenpi(id,auditStatus,remark)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 班级圈详情
     */
    public static void getCommunityDetail(String communityPostId,
                                               HttpResultObserver<BanJiQuanHomeBean.DataBean> httpResultSubscriber) {
        // The observer is typed with BanJiQuanHomeBean.DataBean, a class nested in the page type
        // that getBanjiDongtai returns, so one post is parsed into that nested class.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getCommunityDetail(communityPostId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 个人中心的动态
     */
    public static void getDongTai(String pageNo,String pageSize,String createUserId,
                                          HttpResultObserver<DongTaiBean> httpResultSubscriber) {
        // Here the paging values come first and createUserId last, the reverse of most paged
        // methods in this class, which put the filter value before the page values.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getDongTai(pageNo,pageSize,createUserId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 个人中心 - 我的亲属
     */
    public static void getRelativeList(String studentId,
                                  HttpResultObserver<List<QInQiListBean>> httpResultSubscriber) {
        // Relatives are looked up by studentId and returned as a List<QInQiListBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .relativeList(studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 个人中心 - 添加家长
     */
    public static void getaddParent(String studentId,String parentName,String mobile,String sex,String kinshipId,
                                       HttpResultObserver<ParentBean> httpResultSubscriber) {
        // Five values are forwarded in order. mobile is sent as given, with no stored prefix
        // added, unlike sendsms.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .addParent(studentId,parentName,mobile,sex,kinshipId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 个人中心 - 修改家长
     */
    public static void updateParent(String studentId,String parentId,String userId,String parentName,String newmobile,String sex,String kinshipId,String newMobileCode,String mobile,
                                       HttpResultObserver<String> httpResultSubscriber) {
        // Nine Strings go out in this order, including newmobile as the fifth argument and the
        // current mobile as the last. Both are Strings, so swapping them compiles and sends the
        // numbers in reversed roles.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .updateParent(studentId,parentId,userId,parentName,newmobile,sex,kinshipId,newMobileCode,mobile)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 个人中心 - 修改密码
     */
    public static void setNewPassword(String loginName,String password,String newPassword,
                                    HttpResultObserver<String> httpResultSubscriber) {
        // loginName, the current password and the new password are forwarded unchanged; this
        // method does not compare or transform them.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .setNewpass(loginName,password,newPassword)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 发送手机验证码
     */
    public static void sendsms(String mobile ,String smsType,
                                      HttpResultObserver<String> httpResultSubscriber) {
        // Reads the prefix stored under PHONE_SET, with "86" as the fallback argument, and joins
        // it directly to mobile with no separator: a prefix "44" and mobile "7700" give "447700".
        // A null mobile would be joined as the text null.
        String s = PreferenceUtil.getPreference_String("PHONE_SET", "86");
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .sendSms(s+mobile,smsType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 获取用户名、头像
     */
    public static void getImgUserName(String loginName,
                                   HttpResultObserver<NameAvatarEntity> httpResultSubscriber) {
        // Sends loginName and parses the reply into NameAvatarEntity.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getImgUserName(loginName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 激活-验证手机验证码
     */
    public static void getJihuofFir(String mobile ,String mobileCode,
                                       HttpResultObserver<String> httpResultSubscriber) {
        // mobile is sent without the stored prefix that sendsms adds, so the number here is
        // exactly what the caller supplies.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .jihuoFir(mobile,mobileCode)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 激活账号
     */
    public static void jihuo(String mobile ,String mobileCode,String plainPassword,String userType,
                                       HttpResultObserver<String> httpResultSubscriber) {
        // mobile, mobileCode, plainPassword and userType are forwarded unchanged and unprefixed,
        // in that order.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .jihuo(mobile,mobileCode,plainPassword,userType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 激活-发送手机验证码
     */
    public static void jihuosms(String mobile ,String captchaCode,String smsType,String userType,
                                HttpResultObserver<String> httpResultSubscriber) {
        // Always puts the literal "86" in front of mobile instead of reading PHONE_SET as sendsms
        // does, so the stored prefix has no effect on this call; mobile "5551234" is sent as
        // "865551234".
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .jihuosms("86"+mobile,captchaCode,smsType,userType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 忘记密码-输入密码
     */
    public static void getforgetpass(String mobile ,String mobileCode,String plainPassword,String userType,
                                HttpResultObserver<String> httpResultSubscriber) {
        // mobile is forwarded without a prefix here, unlike getyzCode and getforgetSetNewpass,
        // which add the PHONE_SET prefix.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .forgetPass(mobile,mobileCode,plainPassword,userType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 忘记密码-验证手机验证码
     */
    public static void getyzCode(String mobileCode ,String mobile,
                                     HttpResultObserver<String> httpResultSubscriber) {
        // Adds the prefix the same way as sendsms: PHONE_SET with "86" as fallback, joined with no
        // separator. mobileCode is the first parameter and the prefixed mobile the second, the
        // reverse of most methods here.
        String content = PreferenceUtil.getPreference_String("PHONE_SET","86");
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .yzCode(mobileCode,content+mobile)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 忘记密码-重新设置密码
     */
    public static void getforgetSetNewpass(String mobileCode ,String mobile,String newPassword,
                                 HttpResultObserver<String> httpResultSubscriber) {
        // Same prefixing and the same code-then-mobile order as getyzCode, with newPassword as the
        // third argument.
        String content = PreferenceUtil.getPreference_String("PHONE_SET","86");
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .forgetSetNewpass(mobileCode,content+mobile,newPassword)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 检测更新
     */
    public static void appUpdate(String appId,
                               HttpResultObserver<GetVersionDTO> httpResultSubscriber) {
        // appId is the only request value; the reply is parsed into GetVersionDTO, a class from
        // the imported update package rather than one of this app's beans.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .appUpdate(appId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 换绑手机号码
     */
    public static void changePhone(String newMobile,String newMobileCode,
                                 HttpResultObserver<String> httpResultSubscriber) {
        // newMobile and newMobileCode are forwarded without any prefix being added.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .changePhone(newMobile,newMobileCode)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 新闻详情
     */
    public static void getNewDetail(String newid,
                                   HttpResultObserver<NewsDteailBean> httpResultSubscriber) {
        // Sends newid and parses the reply into NewsDteailBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .newsDetail(newid)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 家长切换亲属
     */
    public static void getqiehuanChild(String parentId,String studentId,
                                       HttpResultObserver<QieHuanBean> httpResultSubscriber) {
        // Switching child sends the same four device values as login, read again on each call; the
        // casts and fallback behave as in getUserInfo.
        String phoneName = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "PhoneName", "");
        String apiCode = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "ApiCode", "");
        String deviceIdIMEI = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "DeviceIdIMEI", "");
        String softVersion = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "softVersion", "");
        // parentId and studentId come before the four device values, and this order must stay
        // aligned with qiehuanChild's positional parameters.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .qiehuanChild(parentId,studentId,phoneName, apiCode, deviceIdIMEI,softVersion)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     * 获取群组成员
     */
    public static void getGroupPeople(String hxId,
                                        HttpResultObserver<List<GroupPerpleBean>> httpResultSubscriber) {
        // Sends hxId and receives the members as a List<GroupPerpleBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .groupPeople(hxId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 添加群组用户
     */
    public static void getaddUsertoCircle(String classId,String circleId,String userList,
                                      HttpResultObserver<AddUserBean> httpResultSubscriber) {
        // classId, circleId and userList are sent in that order; userList is one String in the
        // caller's encoding.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .addUsertoCircle(classId,circleId,userList)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 获取我的作业已读列表
     */
    public static void gethomeworkRead(String id,String classId,
                                          HttpResultObserver<ReadWorkBean> httpResultSubscriber) {
        // Sends id and classId; the reply uses ReadWorkBean, the same class as getnoticeRead.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .homeworkRead(id,classId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 获取我的已签收列表
     */
    public static void getnoticeRead(String id,
                                       HttpResultObserver<ReadWorkBean> httpResultSubscriber) {
        // Sends only id and parses into the same ReadWorkBean that gethomeworkRead uses.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .noticeRead(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 获取欢迎页广告
     */
    public static void getWelcomeAdd(
                                     HttpResultObserver<List<WelAddBean>> httpResultSubscriber) {
        // Passes a fixed string literal as the only argument, so the request never depends on
        // caller input; changing what is fetched means changing that literal.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .WelcomeAdd("com.mseenet.app.school")
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 班级群组改名
     */
    public static void getChangeName(String hxId, String circleName,
                                          HttpResultObserver<String> httpResultSubscriber) {
        // hxId and circleName are forwarded in that order, and the observer receives a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .changeGroupName(hxId,circleName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 考勤详细列表
     */
    public static void getAttendanceDetail(String studentId, String dateTime,
                                     HttpResultObserver<List<AttendanceBean>> httpResultSubscriber) {
        // dateTime is a String passed through untouched, so its format is whatever the caller
        // builds.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .attendanceDetail(studentId,dateTime)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 考勤月数据
     */
    public static void getAttendanceMonth(String studentId, String month,
                                           HttpResultObserver<List<AttendanceMonthBean>> httpResultSubscriber) {
        // month is a String in the caller's format, sent after studentId.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .attendanceForMonth(studentId,month)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 班级圈列表（通知动态展示）
     */
    public static void circleNotify(String communityId, String readStatus,int pageNo,int pageSize,
                                           HttpResultObserver<circleNotifyEntity> httpResultSubscriber) {
        // Unlike the other paged methods here, pageNo and pageSize are ints and reach circleNotify
        // as ints, for example circleNotify(id, status, 1, 20), so callers holding String page
        // values must parse them first.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .circleNotify(communityId,readStatus,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 清空班级圈消息
     */
    public static void circleDeleteAll(HttpResultObserver<String> httpResultSubscriber) {
        // No identifier is sent from this method; only the observer is passed, and it receives a
        // String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .circleDeleteAll()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 考勤列表(学校考勤)
     */
    public static void getAttendanceList(String studentId, String pageNo,String pageSize,
                                          HttpResultObserver<AttendanceListBean> httpResultSubscriber) {
        // This overload takes studentId and paging values and yields AttendanceListBean. The
        // no-argument overload further down yields TeacherAttenClassBean, and Java chooses between
        // them by the argument list.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .attendanceList(studentId,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 未读消息数
     */
    public static void getNoReadCout(String studentId,
                                         HttpResultObserver<MessageNoReadBean> httpResultSubscriber) {
        // Sends studentId and parses the reply into MessageNoReadBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .noReadCount(studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 班级通知里的老师列表
     */
    public static void NoticeTeacherList(
                                     HttpResultObserver<List<NoticeTeacherTreeBean>> httpResultSubscriber) {
        // Sends no arguments and receives the tree as a List<NoticeTeacherTreeBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .NoticeTeacherList()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     *班级通知下的班级列表
     */
    public static void NoticeClassList(
                                     HttpResultObserver<List<NoticeClassTreeBean>> httpResultSubscriber) {
        // Also sent with no arguments, and returns the class tree as a List<NoticeClassTreeBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .NoticeClassList()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *老师班级分享
     */
    public static void getClassParentList(String classId,String studentId,
                                     HttpResultObserver<List<ClassParentBean>> httpResultSubscriber) {
        // Forwards to the ShareClass endpoint with classId and studentId and receives a
        // List<ClassParentBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .ShareClass(classId,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *我发布的 -删除班级圈
     */
    public static void getDeletePost(String communityPostId,
                                          HttpResultObserver<String> httpResultSubscriber) {
        // Sends communityPostId to DeletePost; the observer receives a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .DeletePost(communityPostId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *我发布的 -删除新闻通知
     */
    public static void getDeleteNews(String id,
                                      HttpResultObserver<String> httpResultSubscriber) {
        // Sends id to DeleteNews, a different endpoint from the homework deletion below.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .DeleteNews(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 删除作业接口
     */
    public static void getDeleteHomework(String id,
                                     HttpResultObserver<String> httpResultSubscriber) {
        // Sends id to DeleteHomework; the observer receives a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .DeleteHomework(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 反馈
     */
    public static void getFeedback(String textarea,
                                         HttpResultObserver<String> httpResultSubscriber) {
        // The feedback text is sent unchanged as the single textarea argument.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .Feedback(textarea)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 删除班级圈评论
     */
    public static void getdeleteComment(String communityPostId,String commentId,
                                   HttpResultObserver<String> httpResultSubscriber) {
        // deleteComment takes both the post id and the comment id, in that order.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .deleteComment(communityPostId,commentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 变更学生数据
     */
    public static void getupdateStudent(String id,String studentImg,String idCard,
                                        HttpResultObserver<UpDateStudentBean> httpResultSubscriber) {
        // id, studentImg and idCard are forwarded in that order, and the reply is parsed into
        // UpDateStudentBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .updateStudent(id,studentImg,idCard)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 班级通知形式列表
     */
    public static void getNoticeType(String dataTypeCode,
                                        HttpResultObserver<List<NoticeTypeBean>> httpResultSubscriber) {
        // dataTypeCode is the only request value; the reply is a List<NoticeTypeBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .NoticeType(dataTypeCode)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *老师删除服务器图片
     */
    public static void getDeletePhoto(String pathName,
                                      HttpResultObserver<String> httpResultSubscriber) {
        // Sends pathName to deletePhoto. No local file is touched by this method.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .deletePhoto(pathName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *老师班级考勤列表
     */
    public static void getAttendanceList(
                                      HttpResultObserver<TeacherAttenClassBean> httpResultSubscriber) {
        // This overload sends nothing but the observer and yields TeacherAttenClassBean, unlike
        // the overload above that takes studentId and paging values.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .attendanceList()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     *老师未签到列表
     */
    public static void getClassStudentClockInfo(String classId,String checkDate,String attendanceTimeType,
                                          HttpResultObserver<List<NoCheckAttendanceListBean>> httpResultSubscriber) {
        // Calls studentDetailsList with classId, checkDate and attendanceTimeType in that order.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .studentDetailsList(classId,checkDate,attendanceTimeType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *老师已签到列表
     */
    public static void getConfirmedClockInfo(String classId,String checkDate,
                                                HttpResultObserver<List<ConfirmedCheckBean>> httpResultSubscriber) {
        // getConfirmedClockInfo calls classStudentClockInfo, while getClassStudentClockInfo above
        // calls studentDetailsList, so check the endpoint called rather than the wrapper's name
        // before changing either.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .classStudentClockInfo(classId,checkDate)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 老师签到/补签
     */
    public static void getupdateBatch(String studentAttendanceLogList,String checkStatus,String remark,
                                             HttpResultObserver<String> httpResultSubscriber) {
        // studentAttendanceLogList is one String, so the caller serialises the records;
        // checkStatus and remark are sent once alongside it in a single call.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .updateBatch(studentAttendanceLogList,checkStatus,remark)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     *老师列表上已签到
     */
    public static void getsaveCheck(String classId,String checkDate,String attendanceTimeType,
                                             HttpResultObserver<String> httpResultSubscriber) {
        // Sends the same three values as getClassStudentClockInfo and getClassCheckStatus, namely
        // classId, checkDate and attendanceTimeType, to saveCheck.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .saveCheck(classId,checkDate,attendanceTimeType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *班级月考勤
     */
    public static void getClassMonthClock(String classId,String checkDate,
                                        HttpResultObserver<List<ClassMonthBean>> httpResultSubscriber) {
        // classId and checkDate are sent; the reply is a List<ClassMonthBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .classMonthClock(classId,checkDate)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *班级日考勤
     */
    public static void getClassClockInfo(String classId,String checkDate,
                                        HttpResultObserver<List<ClassDayBean>> httpResultSubscriber) {
        // Same two inputs as getClassMonthClock but calls classClockInfo and returns a
        // List<ClassDayBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .classClockInfo(classId,checkDate)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     *学生月考勤
     */
    public static void getStudentMonth(String studentId,String dateTime,
                                         HttpResultObserver<List<StudentMonthClockBean>> httpResultSubscriber) {
        // Returns a list for the month, whereas getStudentDay returns a single
        // StudentDayClockBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .studentMonthClock(studentId,dateTime)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *学生日考勤
     */
    public static void getStudentDay(String studentId,String dateTime,
                                         HttpResultObserver<StudentDayClockBean> httpResultSubscriber) {
        // Sends studentId and dateTime and receives one StudentDayClockBean rather than a list.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .studentClockInfo(studentId,dateTime)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *移除班级圈
     */
    public static void removeCommunity(String classId,
                                     HttpResultObserver<RemoveClassBean> httpResultSubscriber) {
        // Sends classId and parses the reply into RemoveClassBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .removeCommunity(classId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *获取代激活的学生
     */
    public static void getActivateList(
                                       HttpResultObserver<List<ActivateListBean>> httpResultSubscriber) {
        // Sends no arguments and receives a List<ActivateListBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .ActivateList()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *获取代激活的家长
     */
    public static void getActivateStudentList(String classId,
                                       HttpResultObserver<ActivateParentListBean> httpResultSubscriber) {
        // Sends classId to ActivateStuendtList; the observer takes one ActivateParentListBean, not
        // a list.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .ActivateStuendtList(classId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     *提醒家长激活
     */
    public static void getNotifyActivate(String classId,String type,String userId,
                                              HttpResultObserver<String> httpResultSubscriber) {
        // classId, type and userId go out in that order; type is a String and is not interpreted
        // here.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .notifyActivate(classId,type,userId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *删除群组用户
     */
    public static void getDelCircleUser(String hxId,String userList,
                                         HttpResultObserver<String> httpResultSubscriber) {
        // hxId and userList are forwarded in that order to delCircleUser.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .delCircleUser(hxId,userList)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *老师列表上查询已签到总人数
     */
    public static void getClassCheckStatus(String classId,String checkDate,String attendanceTimeType,
                                        HttpResultObserver<ClassCheckStatusBean> httpResultSubscriber) {
        // Shares the classId, checkDate and attendanceTimeType triple with saveCheck and reads the
        // reply as ClassCheckStatusBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getClassCheckStatus(classId,checkDate,attendanceTimeType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *家长关联下的家长列表
     */
    public static void getParentList(String studentId,
                                           HttpResultObserver<List<ParentListBean>> httpResultSubscriber) {
        // Sends studentId and receives a List<ParentListBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .parentList(studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     *家长关联下的家长转移发布权限
     */
    public static void getchangePrimary(String studentId,String parentId,
                                        HttpResultObserver<String> httpResultSubscriber) {
        // Sends studentId and parentId, in that order, to changePrimary.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .changePrimary(studentId,parentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     *家长关联下的家长删除家长
     */
    public static void getdeleteParent(String studentId,String parentId,
                                        HttpResultObserver<String> httpResultSubscriber) {
        // Same two identifiers as getchangePrimary, sent to deleteParent instead.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .deleteParent(studentId,parentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *老师获取抄送信息
     */
    public static void getApprovalCopy(String newsStyleType,
                                       HttpResultObserver<ApprovalCopyBean> httpResultSubscriber) {
        // newsStyleType is the only request value; the reply is one ApprovalCopyBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getApprovalCopy(newsStyleType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }






    /**
     * 撤销审批的通知
     */
    public static void getAnnulStatus(String id,
                                            HttpResultObserver<String> httpResultSubscriber) {
        // Sends the single id to annulStatus; the observer receives a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .annulStatus(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 判断是否有未读的审批的通知
     */
    public static void getnoReadApprover(
                                     HttpResultObserver<Boolean> httpResultSubscriber) {
        // The observer is typed Boolean, so the payload is parsed as a single true or false value
        // rather than a bean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .noReadApprover()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 设置已读状态
     */
    public static void setReadStatus(
                                        HttpResultObserver<String> httpResultSubscriber) {
        // Sends no arguments and receives a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .setReadStatus()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     * 验证用户激活状态
     */
    public static void getIsStatus(String userType,String mobile,
                                    HttpResultObserver<IsStatusBean> httpResultSubscriber) {
        // The order is userType then mobile, the reverse of most calls that carry a mobile number;
        // mobile is sent without a prefix.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .isStatus(userType,mobile)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 账号激活报名信息
     */
    public static void getAddParent(String studentName,String idCard,String realName,String kinshipId,String mobileCode,String mobile,
                                    HttpResultObserver<AddParentBean> httpResultSubscriber) {
        // Six Strings are forwarded in order to RegistaddParent. This method is separate from
        // getaddParent above: Java names are case sensitive, and the two call different endpoints.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .RegistaddParent(studentName,idCard,realName,kinshipId,mobileCode,mobile)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     * 激活账号密码
     */
    public static void getsetUserPassword(String id,String password,
                                   HttpResultObserver<String> httpResultSubscriber) {
        // id and password are forwarded unchanged to setUserPassword.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .setUserPassword(id,password)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     *获取系统消息
     */
    public static void getSystemInfo(String pageNo, String pageSize,
                                          HttpResultObserver<SystemNoticeBean> httpResultSubscriber) {
        // Sends only the paging values and parses into SystemNoticeBean.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .systemInfo(pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     *作业草稿列表
     */
    public static void getDraftHomeworkList(String pageNo, String pageSize,
                                     HttpResultObserver<MyWorkBean> httpResultSubscriber) {
        // Paged homework drafts, parsed into the same MyWorkBean used by getMySendWork.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .draftHomeworkList(pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *通知草稿列表
     */
    public static void getDraftSchoolNoticeList(String pageNo, String pageSize,
                                            HttpResultObserver<XiaoYuanBean> httpResultSubscriber) {
        // Paged notice drafts, parsed into XiaoYuanBean like getMySend.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .draftSchoolNoticeList(pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     *班级新闻草稿列表
     */
    public static void getDraftSchoolNewsList(String publishType, String pageNo, String pageSize,
                                  HttpResultObserver<XiaoYuanBean> httpResultSubscriber) {
        // Unlike the notice draft list, this one also takes publishType, sent before the paging
        // values.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .draftSchoolNewsList(publishType,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 通知签名
     */
    public static void getNoticeSign(String infoId,
                                  HttpResultObserver<String> httpResultSubscriber) {
        // Sends only infoId to NoticeSign; the observer receives a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .NoticeSign(infoId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     * 所有学校列表
     */
    public static void getSchoolList(String userType,String studentId,
                                      HttpResultObserver<List<SchoolBean>> httpResultSubscriber) {
        // userType and studentId are sent in that order, and the reply is a List<SchoolBean>.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .schoolList(userType,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 切换学校
     */
    public static void switchSchool(String schoolId,String userType,String studentId,String parentId,
                                     HttpResultObserver<switchSchoolBean> httpResultSubscriber) {
        // As in getUserInfo, the four device values are read again before each switch, with the
        // same casts and fallback.
        String phoneName = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "PhoneName", "");
        String apiCode = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "ApiCode", "");
        String deviceIdIMEI = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "DeviceIdIMEI", "");
        String softVersion = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "softVersion", "");
        // Eight positional Strings: the four switch values, then the four device values, matching
        // switchSchool's parameter order.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .switchSchool(schoolId,userType,studentId,parentId,phoneName, apiCode, deviceIdIMEI,softVersion)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 切换学校
     */
    public static void switchSchoolT(String schoolId,String userType,
                                    HttpResultObserver<switchSchoolTBean> httpResultSubscriber) {
        // Reads the same device values as switchSchool; this variant sends only schoolId and
        // userType before them.
        String phoneName = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "PhoneName", "");
        String apiCode = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "ApiCode", "");
        String deviceIdIMEI = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "DeviceIdIMEI", "");
        String softVersion = (String) SharePreferenceUtil.getPreference(MyApplication.getContext(), "softVersion", "");
        // Calls switchSchoolT and parses into switchSchoolTBean, keeping the device values after
        // the two switch values.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .switchSchoolT(schoolId,userType,phoneName, apiCode, deviceIdIMEI,softVersion)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }




    /**
     * 弹窗广告
     */
    public static void getPopupAd(
            HttpResultObserver<AdInfo> httpResultSubscriber) {
        // Sends no arguments and receives one AdInfo.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .getPopupAd()
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /*******************惠领校园接口****************************/
    /**
     * 惠领校园首页轮播显示
     */
    public static void getHomeBanner(String pageNo,String pageSize,String parentUserId,String schoolId, String studentId,
                                       HttpResultObserver<HuodongBean> httpResultSubscriber) {
        // From here through getReview the calls go to ApiStoreService instead of
        // ApiManagerService, with the same transformer and subscription. This one sends the paging
        // values first, then parentUserId, schoolId and studentId.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .HomeBanner(pageNo,pageSize,parentUserId,schoolId,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 商家评价信息
     */
    public static void getReviewList(String pageNo,String pageSize,String storeId, String isImg,
                                     HttpResultObserver<ShopComment> httpResultSubscriber) {
        // storeId and isImg follow the paging values; isImg is a String forwarded without
        // interpretation.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .ReviewList(pageNo,pageSize,storeId,isImg)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 惠领校园首页优惠券列表
     */
    public static void getTicketList(String pageNo, String pageSize, String schoolId, String parentUserId,String studentId,
                                     HttpResultObserver<ShopCouponBean> httpResultSubscriber) {
        // Sends schoolId before parentUserId, whereas getHomeBanner sends parentUserId first; each
        // order must match its own interface method.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .TicketList(pageNo,pageSize,schoolId,parentUserId,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 惠领校园首页优惠券搜索
     */
    public static void getTicketSearch(String pageNo, String pageSize, String schoolId, String parentUserId,String studentId, String goodName,
                                     HttpResultObserver<CouponSearchBean> httpResultSubscriber) {
        // Same five leading values as getTicketList plus goodName last, parsed into
        // CouponSearchBean.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .TicketSearch(pageNo,pageSize,schoolId,parentUserId,studentId,goodName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 机构中心详情
     */
    public static void getStoreInfo(String storeId, String studentId, String parentUserId,String schoolId,
                                       HttpResultObserver<ShopAllBean> httpResultSubscriber) {
        // storeId first, then studentId, parentUserId and schoolId, yet another order of the same
        // identifiers, so reorder nothing when copying from a neighbouring method.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .StoreInfo(storeId,studentId,parentUserId,schoolId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     * 优惠卷详情
     */
    public static void getTicketInfo(String id,
                                   HttpResultObserver<CouponInfoBean> httpResultSubscriber) {
        // Sends id and parses into CouponInfoBean.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .getTicketInfo(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 领取优惠卷
     */
    public static void getTicket(String expTicketId,String parentUserid,String studentId,String schoolId,
                                     HttpResultObserver<String> httpResultSubscriber) {
        // expTicketId comes first, followed by the parent, student and school ids; the observer
        // receives a String.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .getTicket(expTicketId,parentUserid,studentId,schoolId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     * 已领优惠卷列表(全部)
     */
    public static void getselectMyTicket(String schoolId,String parentUserId,String studentId,String pageNo,String pageSize,
                                 HttpResultObserver<OrderAllBean> httpResultSubscriber) {
        // Sends schoolId, parentUserId and studentId, then the paging values. The two list
        // variants below share this signature and the OrderAllBean result and differ only in the
        // endpoint called.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .selectMyTicket(schoolId,parentUserId,studentId,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 已领优惠卷列表（未使用）
     */
    public static void getselectTicketUnUsed(String schoolId,String parentUserId,String studentId,String pageNo,String pageSize,
                                         HttpResultObserver<OrderAllBean> httpResultSubscriber) {
        // Same arguments and OrderAllBean result as getselectMyTicket, sent to selectTicketUnUsed.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .selectTicketUnUsed(schoolId,parentUserId,studentId,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 已领优惠卷列表（已评论）
     */
    public static void getselectTicketByReview(String schoolId,String parentUserId,String studentId,String pageNo,String pageSize,
                                             HttpResultObserver<OrderAllBean> httpResultSubscriber) {

        // Same arguments and result again, sent to selectTicketByReview.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .selectTicketByReview(schoolId,parentUserId,studentId,pageNo,pageSize)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     * 删除优惠券
     */
    public static void getdeleteById(String ticketUseId,
                                           HttpResultObserver<String> httpResultSubscriber) {
        // Deletes by ticketUseId, the same kind of id that getTicketDetail takes as its last
        // argument.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .deleteById(ticketUseId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 机构列表
     */
    public static void getselectStoreList(String parentUserId,String studentId,String goodType,String dis,String countyId,String qtype,
                                          String lat,String lng,String pageNo,String pageSize,String storeName,
                                           HttpResultObserver<JiGouBean> httpResultSubscriber) {
        // Eleven String filters, including lat and lng as text, are forwarded to selectStoreList
        // in this order; none is checked here.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .selectStoreList(parentUserId,studentId,goodType,dis,countyId,qtype,lat,lng,pageNo,pageSize,storeName)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 学区选择（获取地址名称）
     */
    public static void getAddress(String storeLng,String studstoreLatentId,String levelType,
                                    HttpResultObserver<List<AddressBean>> httpResultSubscriber) {
        // The second parameter, studstoreLatentId, is forwarded as Address's second argument,
        // between storeLng and levelType.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .Address(storeLng,studstoreLatentId,levelType)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 已领优惠卷详情
     */
    public static void getTicketDetail(String parentUserId,String schoolId,String studentId,String ticketUseId,
                                      HttpResultObserver<OrderDetailBean> httpResultSubscriber) {
        // ticketUseId goes last, after parentUserId, schoolId and studentId, and the reply is
        // parsed into OrderDetailBean.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .ticketDetail(parentUserId,schoolId,studentId,ticketUseId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     * 发布评价
     */
    public static void getPublishReview(String reviewContent,String score,String fileName,String pathName,String storeId,String goodId,String expTicketId,
                                        String reviewName,String loginName,String reviewAvatarImg,String studentId,
                                       HttpResultObserver<String> httpResultSubscriber) {
        // Eleven Strings are forwarded in order to publishReview; fileName and pathName are text
        // values, so no file content is sent by this call.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .publishReview(reviewContent,score,fileName,pathName,storeId,goodId,expTicketId,reviewName,loginName,reviewAvatarImg,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }
    /**
     * 获取评价详情
     */
    public static void getReview(String id,
                                        HttpResultObserver<AppraiseDetailBean> httpResultSubscriber) {
        // Sends id and parses into AppraiseDetailBean; this is the last call routed to
        // ApiStoreService.
        ServiceFactory.getInstance().createService(ApiStoreService.class)
                .getReview(id)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


    /**
     *获取七牛统一token
     */
    public static void qiNiuToken(
                                 HttpResultObserver<String> httpResultSubscriber) {
        // Back on ApiManagerService. Passes a fixed string literal as the only argument and
        // receives the token as a String.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .qiNiuToken("mseenet")
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     *回执详情
     */
    public static void paymentRecordDetail(String infoId, String notifyUserId, String studentId,
                                  HttpResultObserver<RecordDetailEntity> httpResultSubscriber) {
        // infoId, notifyUserId and studentId go to paymentRecordDetail in that order, and the
        // reply is parsed into RecordDetailEntity.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .paymentRecordDetail(infoId,notifyUserId,studentId)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }



    /**
     *富文本
     */
    public static void getInfoJsp(String id, String studentId,String userId,String random,
                                           HttpResultObserver<String> httpResultSubscriber) {
        // The observer is typed String, so the content arrives as one string; random is a
        // caller-supplied String forwarded unchanged as the last argument.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .infoJsp(id,studentId,userId,random)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }

    /**
     *软件启动记录
     */
    public static void loginLog(String machimeType,String systemVersion,String serialNumber,String softVersion,
                                           HttpResultObserver<String> httpResultSubscriber) {
        // Sends four caller-supplied values; unlike getUserInfo, this method does not read device
        // values from preferences itself.
        ServiceFactory.getInstance().createService(ApiManagerService.class)
                .loginLog(machimeType,systemVersion,serialNumber,softVersion)
                .compose(TransformUtils.main_io()).subscribe(httpResultSubscriber);
    }


}
