package schoolserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Refused;
import schoolserver.Store.Homework;
import schoolserver.Store.News;
import schoolserver.Store.School;
import schoolserver.Store.SchoolClass;
import schoolserver.Store.Student;
import schoolserver.Store.User;

/**
 * The endpoints, by path (as in ApiManagerService, repeated slashes collapsed, no leading "/").
 * Answers are maps whose keys are the app's bean field names. Handlers run under the store's lock.
 */
final class Endpoints {

    private Endpoints() {
    }

    static void register(SchoolServer s) {
        // start
        s.open("api/ad/adList", Endpoints::splashAds);
        s.open("api/loginLog", Endpoints::loginLog);
        s.open("api/version/upgrade", Endpoints::upgrade);
        // sign-in
        s.open("api/isStatus", Endpoints::isStatus);
        s.open("api/login", Endpoints::login);
        s.open("api/sms/sendNoTokenSms", Endpoints::sendNoTokenSms);
        s.open("api/user/userActiveVerify", Endpoints::userActiveVerify);
        s.open("api/user/userActive", Endpoints::userActive);
        s.open("api/user/forgetPwd", Endpoints::forgetPwd);
        s.open("api/user/modifyPasswordOnLogin", Endpoints::modifyPasswordOnLogin);
        s.post("api/userCenter/students", c -> children(c, c.user));
        s.post("api/userCenter/studentsParent", Endpoints::switchChild);
        s.post("api/userCenter/schoolList", Endpoints::schoolList);
        s.post("api/userCenter/switchSchool", Endpoints::switchSchool);
        s.post("api/storage/uploadFiles", Endpoints::uploadFiles);
        s.post("api/student/updateStudent", Endpoints::updateStudent);
        s.post("api/user/modifyUserInfo", Endpoints::modifyUserInfo);
        s.post("api/userCenter/userCenter", Endpoints::userCenter);
        s.post("api/communityUser/userInfo", Endpoints::personInfo);
        // home
        s.post("api/index/content", Endpoints::homeContent);
        s.post("api/ad/getPopupAd", Endpoints::popupAd);
        s.post("api/schoolNews/page", Endpoints::newsPage);
        s.post("api/schoolNews/noticPage", Endpoints::noticePage);
        s.post("api/homework/homeworkList", Endpoints::homeworkList);
        s.post("api/userPublish/publishList", Endpoints::publishList);
        s.post("api/schoolNews/noReadCount", Endpoints::noReadCount);
        // comments and likes (school news "1", class-circle posts "4")
        s.post("api/comment/save", Endpoints::comment);
        s.post("api/markgood/save", c -> like(c, true));
        s.post("api/markgood/cancelMarkGood", c -> like(c, false));
    }

    private static Object comment(Call c) throws Refused {
        if (c.p("commentText").trim().isEmpty()) {
            throw refused("The comment is empty");
        }
        Interactions.Comment comment = c.store.interactions.addComment(c.p("infoType"), c.p("infoId"), c.user,
                c.p("commentText").trim(), c.p("parentId"));
        c.message = "Comment published";
        return obj("id", comment.id, "avatarImg", comment.avatarImg, "createTime", comment.createTime,
                "commentText", comment.commentText, "createUser", comment.createUser);
    }

    private static Object like(Call c, boolean like) {
        Set<String> likes = c.store.interactions.likes(c.p("infoType"), c.p("infoId"));
        if (like) {
            likes.add(c.user.id);
        } else {
            likes.remove(c.user.id);
        }
        c.message = like ? "Liked" : "Like cancelled";
        return String.valueOf(likes.size());
    }

    // ---- start ----

    private static Object splashAds(Call c) {
        List<Object> ads = new ArrayList<>();
        for (Store.Ad ad : c.store.splashAds) {
            if (ad.appId.equals(c.p("appId"))) {
                ads.add(obj("imgUrl", ad.imgUrl, "url", link(c, ad.url)));
            }
        }
        return ads;
    }

    private static Object loginLog(Call c) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("userId", c.user == null ? "" : c.user.id);
        for (String field : new String[]{"machimeType", "systemVersion", "serialNumber", "softVersion"}) {
            entry.put(field, c.p(field));
        }
        entry.put("time", String.valueOf(System.currentTimeMillis()));
        c.store.loginLogs.add(entry);
        return null;
    }

    private static Object upgrade(Call c) {
        for (JsonObject version : c.store.versions) {
            if (version.has("appId") && version.get("appId").getAsString().equals(c.p("appId"))) {
                return version;
            }
        }
        c.message = "This is the latest version";
        return null;
    }

    // ---- sign-in ----

    private static Object isStatus(Call c) {
        User u = c.store.account(c.p("mobile"), c.p("userType"));
        String islogin = u == null ? "0" : u.active ? "1" : "2";
        c.message = u == null ? "This number has not been added by the school"
                : u.active ? "Please enter your password" : "Please activate your account";
        return obj("islogin", islogin, "userType", c.p("userType"));
    }

    private static Object login(Call c) throws Refused {
        User u = c.store.account(c.p("loginName"), c.p("userType"));
        if (u == null) {
            throw refused("This account does not exist");
        }
        if (!u.active) {
            throw refused("This account is not activated yet");
        }
        if (!u.password.equals(c.p("password"))) {
            throw refused("Wrong phone number or password");
        }
        c.user = u;
        c.store.settle(u);
        loginLog(c);
        School school = c.store.school(c.store.currentSchoolId(u));
        Map<String, Object> m = person(c, u, c.store.issueToken(u));
        m.put("schoolName", school == null ? "" : school.schoolName);
        m.put("realName", u.realName);
        m.put("cerCode", u.cerCode);
        m.put("isHeadTeacher", u.isHeadTeacher);
        m.put("isFull", u.isFull);
        m.put("userType", Integer.parseInt(u.userType));
        m.put("students", children(c, u));
        return m;
    }

    private static Object sendNoTokenSms(Call c) throws Refused {
        String captcha = c.store.captchas.get(c.sessionId);
        if (captcha == null) {
            throw refused("The picture code has expired, please refresh it");
        }
        if (!captcha.equalsIgnoreCase(c.p("captchaCode"))) {
            throw refused("Wrong picture code");
        }
        String type = c.p("smsType");
        User u = c.store.account(c.p("mobile"), c.p("userType"));
        if (!type.equals("activeUser") && !type.equals("forgetPwd")) {
            throw refused("Unknown SMS type: " + type);
        }
        if (u == null) {
            throw refused("This number has not been added by the school");
        }
        if (type.equals("activeUser") && u.active) {
            throw refused("This account is already activated, please log in");
        }
        if (type.equals("forgetPwd") && !u.active) {
            throw refused("This account is not activated yet");
        }
        c.store.sendSms(c.p("mobile"), type);
        c.message = "The verification code has been sent";
        return null;
    }

    private static Object userActiveVerify(Call c) throws Refused {
        checkSms(c, c.p("mobile"), "activeUser");
        return null;
    }

    private static Object userActive(Call c) throws Refused {
        User u = c.store.account(c.p("mobile"), c.p("userType"));
        if (u == null || u.active) {
            throw refused(u == null ? "This number has not been added by the school" : "This account is already activated");
        }
        checkSms(c, c.p("mobile"), "activeUser");
        u.password = password(c.p("plainPassword"));
        u.active = true;
        c.store.useSms(c.p("mobile"), "activeUser");
        c.message = "Account activated";
        return null;
    }

    private static Object forgetPwd(Call c) throws Refused {
        User u = c.store.account(c.p("mobile"), c.p("userType"));
        if (u == null || !u.active) {
            throw refused(u == null ? "This number has not been added by the school" : "This account is not activated yet");
        }
        checkSms(c, c.p("mobile"), "forgetPwd");
        u.password = password(c.p("plainPassword"));
        c.store.useSms(c.p("mobile"), "forgetPwd");
        c.message = "Password reset, please log in";
        return null;
    }

    private static Object modifyPasswordOnLogin(Call c) throws Refused {
        checkSms(c, c.p("mobile"), "forgetPwd");
        String password = password(c.p("newPassword"));
        boolean changed = false;
        for (User u : c.store.accounts(c.p("mobile"))) {
            if (u.active) {
                u.password = password;
                changed = true;
            }
        }
        if (!changed) {
            throw refused("No activated account uses this number");
        }
        c.store.useSms(c.p("mobile"), "forgetPwd");
        c.message = "Password changed, please log in again";
        return null;
    }

    /** The parent's children (ParentChildBean / UserInfoBean.StudentsBean). */
    private static List<Object> children(Call c, User parent) {
        List<Object> list = new ArrayList<>();
        for (String id : parent.studentIds) {
            Student s = c.store.student(id);
            if (s != null) {
                list.add(student(c, s, parent));
            }
        }
        return list;
    }

    private static Object switchChild(Call c) throws Refused {
        Student s = c.store.child(c.user, c.p("studentId"));
        if (s == null) {
            throw refused("This student is not linked to your account");
        }
        c.user.studentId = s.id;
        return person(c, c.user, c.store.issueToken(c.user));
    }

    private static Object schoolList(Call c) throws Refused {
        if (c.user.teacher()) {
            return schools(c.store.schoolsOf(c.user));
        }
        Student s = c.p("studentId").isEmpty() ? c.store.currentStudent(c.user) : c.store.child(c.user, c.p("studentId"));
        if (s == null) {
            throw refused("This student is not linked to your account");
        }
        return schools(Arrays.asList(c.store.school(s.schoolId)));
    }

    private static Object switchSchool(Call c) throws Refused {
        String schoolId = c.p("schoolId");
        User u = c.user;
        if (u.teacher()) {
            if (!u.schoolIds.contains(schoolId) || c.store.school(schoolId) == null) {
                throw refused("You do not belong to this school");
            }
            u.schoolId = schoolId;
            Map<String, Object> m = person(c, u, c.store.issueToken(u));
            m.put("cerCode", u.cerCode);
            m.put("isHeadTeacher", u.isHeadTeacher);
            m.put("isFull", u.isFull);
            return m;
        }
        Student s = c.store.child(u, c.p("studentId"));
        if (s == null || !s.schoolId.equals(schoolId)) {
            throw refused("This student is not in that school");
        }
        u.studentId = s.id;
        Map<String, Object> m = person(c, u, c.store.issueToken(u));
        m.put("userType", u.userType);
        m.put("studentId", s.id);
        m.put("student", student(c, s, u));
        return m;
    }

    private static Object uploadFiles(Call c) throws Refused {
        List<Object> list = new ArrayList<>();
        for (SchoolServer.Upload upload : c.uploads) {
            if (upload.field.equals("files")) {
                list.add(obj("url", c.store.saveFile(upload.fileName, upload.bytes), "sourceFileName", upload.fileName));
            }
        }
        if (list.isEmpty()) {
            throw refused("No file was received");
        }
        return list;
    }

    private static Object updateStudent(Call c) throws Refused {
        Student s = c.store.child(c.user, c.p("id"));
        if (s == null) {
            throw refused("This student is not linked to your account");
        }
        s.studentImg = or(c.p("studentImg"), s.studentImg);
        s.idCard = or(c.p("idCard"), s.idCard);
        s.isFull = "1";
        c.message = "Saved";
        return obj("id", s.id, "idCard", s.idCard, "studentImg", s.studentImg);
    }

    /** "" leaves a field unchanged (each caller fills exactly one). */
    private static Object modifyUserInfo(Call c) {
        User u = c.user;
        u.realName = or(c.p("realName"), u.realName);
        u.avatarImg = or(c.p("avatarImg"), u.avatarImg);
        u.sex = or(c.p("sex"), u.sex);
        u.cerCode = or(c.p("cerCode"), u.cerCode);
        if (!u.cerCode.isEmpty()) {
            u.isFull = "1";
        }
        School school = c.store.school(c.store.currentSchoolId(u));
        c.message = "Saved";
        return obj("id", u.id, "userId", u.id, "schoolId", c.store.currentSchoolId(u),
                "schoolName", school == null ? "" : school.schoolName,
                "cerCode", u.cerCode, "cardNo", u.cerCode, "teacherImg", u.avatarImg);
    }

    private static Object userCenter(Call c) {
        User u = c.user;
        return obj("avatarImg", u.avatarImg, "nickName", u.nickName, "userName", u.userName,
                "realName", u.realName, "sex", u.sex, "jobTitle", u.jobTitle, "subjects", u.subjects);
    }

    /** FriendInfoBean by user id, or by IM name (login name, + student id for parents), answered as loginName. */
    private static Object personInfo(Call c) throws Refused {
        User found = c.store.user(c.p("userId"));
        String name = c.p("loginName");
        for (User u : c.store.users) {
            if (found == null && !name.isEmpty() && (name.equals(u.loginName)
                    || name.startsWith(u.loginName) && u.studentIds.contains(name.substring(u.loginName.length())))) {
                found = u;
            }
        }
        if (found == null) {
            throw refused("No such user");
        }
        List<String> classes = new ArrayList<>(found.classIds);
        for (String id : found.studentIds) {
            Student s = c.store.student(id);
            if (s != null) {
                classes.add(s.classId);
            }
        }
        List<String> names = new ArrayList<>();
        for (String id : classes) {
            names.add(className(c, id));
        }
        String clazz = String.join(", ", names);
        return obj("id", found.id, "loginName", name.isEmpty() ? found.loginName : name, "avatarImg", found.avatarImg,
                "mobile", found.mobile, "userType", found.userType, "clazz", clazz, "class", clazz,
                "commAttachList", new ArrayList<>());
    }

    // ---- home ----

    private static Object homeContent(Call c) {
        Student s = c.store.child(c.user, c.p("studentId"));
        if (s == null) {
            s = c.store.currentStudent(c.user);
        }
        String schoolId = s != null ? s.schoolId : c.store.currentSchoolId(c.user);
        List<Object> banners = new ArrayList<>();
        for (Store.Ad ad : c.store.banners) {
            if (ad.schoolId.equals(schoolId)) {
                banners.add(obj("imgUrl", ad.imgUrl, "url", link(c, ad.url)));
            }
        }
        List<Object> notices = new ArrayList<>();
        for (News n : news(c, schoolId, s, "2")) {
            notices.add(obj("id", n.id, "title", n.title, "newsStyleType", n.newsStyleType,
                    "newsStyleTypeStr", n.newsStyleTypeStr));
        }
        return obj("bannerList", banners, "noticsList", notices.subList(0, Math.min(10, notices.size())));
    }

    private static Object popupAd(Call c) {
        Store.Ad ad = c.store.popupAd;
        return ad == null ? null : obj("imgUrl", ad.imgUrl, "url", link(c, ad.url));
    }

    /** A link the seed gives relative to this server, made absolute with the server's address. */
    private static String link(Call c, String url) {
        return url.startsWith("/") ? c.imageService() + url : url;
    }

    /** School news (AllListBean), filtered by comma lists of newsStyleTypes and newsTypes. */
    private static Object newsPage(Call c) {
        return allList(c, news(c, c.store.currentSchoolId(c.user), c.store.currentStudent(c.user),
                or(c.p("newsTypes"), "1")), c.p("newsStyleTypes"));
    }

    /** Notices reaching the student (or the teacher), as AllListBean. */
    private static Object noticePage(Call c) {
        Student s = c.store.child(c.user, c.p("studentId"));
        String schoolId = s != null ? s.schoolId : c.store.currentSchoolId(c.user);
        return allList(c, news(c, schoolId, s != null ? s : c.store.currentStudent(c.user),
                or(c.p("newsTypes"), "2")), c.p("newsStyleType"));
    }

    /** MessageNoReadBean: the notices reaching the student (or the teacher) that the user has not read. */
    private static Object noReadCount(Call c) {
        Student s = c.store.child(c.user, c.p("studentId"));
        String schoolId = s != null ? s.schoolId : c.store.currentSchoolId(c.user);
        int count = 0;
        for (News n : news(c, schoolId, s != null ? s : c.store.currentStudent(c.user), "2")) {
            if (!n.readBy.contains(c.user.id) && !n.createUserId.equals(c.user.id)) {
                count++;
            }
        }
        return obj("noReadCount", count);
    }

    private static Object allList(Call c, List<News> items, String styles) {
        List<Object> rows = new ArrayList<>();
        for (News n : items) {
            if (in(styles, n.newsStyleType)) {
                User author = c.store.user(n.createUserId);
                rows.add(obj("id", n.id, "title", n.title, "createTime", String.valueOf(n.createTime),
                        "createUserName", author == null ? "" : author.displayName(),
                        "newsStyleType", n.newsStyleType, "newsStyleTypeStr", n.newsStyleTypeStr,
                        "titleImgUrl", n.titleImgUrl, "markRead", n.readBy.contains(c.user.id),
                        "primaryStatus", n.newsType.equals("2") && PublishEndpoints.signsBack(n.newsStyleType) ? "1" : "0",
                        "goodCount", c.store.interactions.likes("1", n.id).size(),
                        "commentCount", c.store.interactions.comments("1", n.id).size()));
            }
        }
        return page(c, rows);
    }

    /** Homework of the student's class, or of the teacher's classes (XiaoYuan_WorkBean). */
    private static Object homeworkList(Call c) {
        Student s = c.store.child(c.user, c.p("studentId"));
        if (s == null) {
            s = c.store.currentStudent(c.user);
        }
        List<String> classIds = s != null ? Arrays.asList(s.classId) : c.user.classIds;
        List<Homework> items = new ArrayList<>();
        for (Homework h : c.store.homework) {
            if (classIds.contains(h.classId)) {
                items.add(h);
            }
        }
        items.sort(Comparator.comparingLong((Homework h) -> h.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Homework h : items) {
            SchoolClass k = c.store.schoolClass(h.classId);
            User author = c.store.user(h.createUserId);
            List<Object> attachs = new ArrayList<>();
            for (String path : h.attachs) {
                attachs.add(obj("pathName", path));
            }
            rows.add(obj("id", h.id, "title", h.title, "content", h.content, "subjectName", h.subjectName,
                    "gradeName", gradeName(c, k), "className", k == null ? "" : k.className,
                    "teacherName", author == null ? "" : author.displayName(),
                    "createTime", String.valueOf(h.createTime),
                    "finishTime", h.finishTime == 0 ? "" : String.valueOf(h.finishTime),
                    "noReadCount", unread(c, h), "commAttachList", attachs));
        }
        return page(c, rows);
    }

    /** The user's own items (XiaoYuanBean): publishType "1" showcase, "2" news, "3" notices; "4" homework (MyWorkBean). */
    private static Object publishList(Call c) {
        String type = c.p("publishType");
        if (type.equals("4")) {
            return PublishEndpoints.myHomework(c);
        }
        List<Object> rows = new ArrayList<>();
        for (News n : sorted(c.store.news)) {
            boolean kind = type.equals("3") ? n.newsType.equals("2")
                    : n.newsType.equals("1") && n.newsStyleType.equals(type);
            if (kind && n.createUserId.equals(c.user.id)) {
                rows.add(obj("id", n.id, "title", n.title, "createUserName", c.user.displayName(),
                        "createTime", n.createTime, "titleImgUrl", n.titleImgUrl,
                        "newsStyleType", n.newsStyleType, "newsStyleTypeStr", n.newsStyleTypeStr,
                        "auditStatus", n.auditStatus));
            }
        }
        return page(c, rows);
    }

    // ---- shapes and helpers ----

    /** The user fields shared by the login, child-switch and school-switch answers. */
    private static Map<String, Object> person(Call c, User u, String token) {
        School school = c.store.school(c.store.currentSchoolId(u));
        return obj("id", u.id, "loginName", u.loginName, "userName", u.userName, "nickName", u.nickName,
                "mobile", u.mobile, "avatarImg", u.avatarImg, "imageService", c.imageService(),
                "schoolName", school == null ? "" : school.schoolName, "token", token,
                "schoolInfoOutDtos", schools(c.store.schoolsOf(u)));
    }

    /** A child with its class and school; "comnunityId" is the spelling ParentChildBean reads. */
    private static Map<String, Object> student(Call c, Student s, User parent) {
        SchoolClass k = c.store.schoolClass(s.classId);
        School school = c.store.school(s.schoolId);
        String community = k == null ? "" : k.communityId;
        return obj("id", s.id, "studentId", s.id, "studentName", s.studentName,
                "studentNameEn", s.studentNameEn, "studentNameCn", s.studentNameCn,
                "classId", s.classId, "className", k == null ? "" : k.className, "gradeName", gradeName(c, k),
                "communityId", community, "comnunityId", community,
                "communityName", k == null ? "" : k.communityName, "parentId", parent.id,
                "schoolId", s.schoolId, "schoolName", school == null ? "" : school.schoolName,
                "studentImg", s.studentImg, "idCard", s.idCard, "isFull", s.isFull);
    }

    private static List<Object> schools(List<School> schools) {
        List<Object> list = new ArrayList<>();
        for (School s : schools) {
            if (s != null) {
                list.add(obj("schoolId", s.schoolId, "schoolName", s.schoolName));
            }
        }
        return list;
    }

    /** Approved items of a school whose newsType is in the list and that reach the reader, newest first. */
    private static List<News> news(Call c, String schoolId, Student student, String newsTypes) {
        List<String> classIds = student != null ? Arrays.asList(student.classId) : c.user.classIds;
        List<News> found = new ArrayList<>();
        for (News n : sorted(c.store.news)) {
            boolean reaches = c.store.publish.wholeSchool(n) || n.classIds.stream().anyMatch(classIds::contains)
                    || n.createUserId.equals(c.user.id) || c.store.publish.sentTo(n, c.user.id);
            if (n.schoolId.equals(schoolId) && n.auditStatus.equals("2") && in(newsTypes, n.newsType) && reaches) {
                found.add(n);
            }
        }
        return found;
    }

    private static List<News> sorted(List<News> news) {
        List<News> copy = new ArrayList<>(news);
        copy.sort(Comparator.comparingLong((News n) -> n.createTime).reversed());
        return copy;
    }

    /** Students of the homework's class who have not read it. */
    private static int unread(Call c, Homework h) {
        int count = 0;
        for (Student s : c.store.students) {
            if (s.classId.equals(h.classId) && !h.readBy.contains(s.id)) {
                count++;
            }
        }
        return count;
    }

    private static String className(Call c, String classId) {
        SchoolClass k = c.store.schoolClass(classId);
        return k == null ? "" : gradeName(c, k) + " " + k.className;
    }

    private static String gradeName(Call c, SchoolClass k) {
        Store.Grade g = k == null ? null : c.store.grade(k.gradeId);
        return g == null ? "" : g.gradeName;
    }

    /** One page by pageNo (from 1) and pageSize: {data, pageNo, pageSize, totalCount}. */
    static Object page(Call c, List<Object> rows) {
        int pageNo = Math.max(1, number(c.p("pageNo"), 1));
        int pageSize = Math.max(1, number(c.p("pageSize"), 10));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return obj("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))),
                "pageNo", pageNo, "pageSize", pageSize, "totalCount", rows.size());
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** True when the comma list is empty or holds the value. */
    private static boolean in(String commaList, String value) {
        return commaList.trim().isEmpty() || Arrays.asList(commaList.split("\\s*,\\s*")).contains(value);
    }

    private static void checkSms(Call c, String mobile, String smsType) throws Refused {
        if (!c.store.smsMatches(mobile, smsType, c.p("mobileCode"))) {
            throw refused("Wrong or expired verification code");
        }
    }

    private static String password(String password) throws Refused {
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            throw refused("The password must be 6 to 16 letters or digits");
        }
        return password;
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    private static Refused refused(String message) {
        return new Refused(500, message);
    }

    /** A JSON object from key, value pairs; null values become "" (the app compares strings). */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            m.put((String) keysAndValues[i], v == null ? "" : v);
        }
        return m;
    }
}
