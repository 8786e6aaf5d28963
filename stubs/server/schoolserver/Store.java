package schoolserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The school's data and the server's live state, all in memory. The entity lists are filled by
 * Gson from seed.json (field names = seed keys); the maps below them are state built at run
 * time. Not synchronized itself: SchoolServer holds the store's lock around every handler.
 */
final class Store {

    static final class School {
        String schoolId = "";
        String schoolName = "";
    }

    static final class Grade {
        String gradeId = "";
        String gradeName = "";
    }

    static final class SchoolClass {
        String classId = "";
        String gradeId = "";
        String schoolId = "";
        String className = "";
        String communityId = "";
        String communityName = "";
    }

    /** A teacher (userType "1") or parent (userType "2") account. */
    static final class User {
        String id = "";
        String userType = "";
        String mobile = "";
        String loginName = "";
        String password = "";
        boolean active;
        String userName = "";
        String nickName = "";
        String realName = "";
        String avatarImg = "";
        String sex = "";
        String jobTitle = "";
        String subjects = "";
        String cerCode = "";
        String isHeadTeacher = "";
        String isFull = "";
        List<String> schoolIds = new ArrayList<>();
        List<String> classIds = new ArrayList<>();
        List<String> studentIds = new ArrayList<>();
        /** Current school of a teacher / current child of a parent, changed by the switch calls. */
        transient String schoolId = "";
        transient String studentId = "";

        boolean teacher() {
            return "1".equals(userType);
        }

        String displayName() {
            return realName.isEmpty() ? userName : realName;
        }
    }

    static final class Student {
        String id = "";
        String studentName = "";
        String studentNameEn = "";
        String studentNameCn = "";
        String classId = "";
        String schoolId = "";
        String studentImg = "";
        String idCard = "";
        String isFull = "";
    }

    /** Splash ad (appId), home banner (schoolId) or the popup ad. */
    static final class Ad {
        String appId = "";
        String schoolId = "";
        String imgUrl = "";
        String url = "";
    }

    /** School news / showcase (newsType "1") or notice (newsType "2"). */
    static final class News {
        String id = "";
        String schoolId = "";
        String newsType = "";
        String newsStyleType = "";
        String newsStyleTypeStr = "";
        String title = "";
        String content = "";
        String titleImgUrl = "";
        String createUserId = "";
        String auditStatus = "";
        long createTime;
        /** Classes a notice goes to; empty = the whole school. */
        List<String> classIds = new ArrayList<>();
        List<String> readBy = new ArrayList<>();
    }

    static final class Homework {
        String id = "";
        String classId = "";
        String subjectName = "";
        String title = "";
        String content = "";
        String createUserId = "";
        long createTime;
        /** 0 = no deadline. */
        long finishTime;
        List<String> attachs = new ArrayList<>();
        List<String> readBy = new ArrayList<>();
    }

    /** A generated seed picture. */
    static final class Image {
        String path = "";
        String colour = "";
        int width;
        int height;
    }

    /** A small web page of the seed, the target of a banner or ad link. */
    static final class Page {
        String path = "";
        String title = "";
        String body = "";
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // Seed data
    List<School> schools = new ArrayList<>();
    List<Grade> grades = new ArrayList<>();
    List<SchoolClass> classes = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    List<Ad> splashAds = new ArrayList<>();
    List<Ad> banners = new ArrayList<>();
    Ad popupAd;
    List<News> news = new ArrayList<>();
    List<Homework> homework = new ArrayList<>();
    /** Version answers for api/version/upgrade, each with its "appId"; passed on as they are. */
    List<JsonObject> versions = new ArrayList<>();

    /** Comments and likes on news and class-circle posts. */
    transient Interactions interactions = new Interactions();

    /** Publishing: news / notices / homework editing, approvals, read logs (PublishEndpoints). */
    PublishData publish = new PublishData();

    /** Class circles: posts, comments, likes, photos, group chats, parents (CircleEndpoints). */
    CircleData circle = new CircleData();

    /** Stores, goods, coupons and reviews under /store/ (StoreEndpoints). */
    ShopData shop = new ShopData();

    /** The "me" pages: attendance, activation, feedback, account changes (MeEndpoints). */
    MeData me = new MeData();

    List<Image> images = new ArrayList<>();
    List<Page> pages = new ArrayList<>();

    // Live state
    transient Map<String, String> tokens = new HashMap<>();
    transient Map<String, String> captchas = new HashMap<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Map<String, String> lastSms = new HashMap<>();
    transient Map<String, StoredFile> files = new HashMap<>();
    /** The Qiniu upload replacement: its signing key, unfinished uploads; files go to files. */
    transient Qiniu qiniu = new Qiniu();
    transient List<Map<String, String>> loginLogs = new ArrayList<>();
    private transient SecureRandom random = new SecureRandom();
    private transient int nextFileId = 1;

    /** Strips a "+" and a leading "86" country code in front of a full 11-digit mobile number. */
    static String phone(String raw) {
        String p = raw == null ? "" : raw.trim().replaceFirst("^\\+", "");
        return p.length() == 13 && p.startsWith("861") ? p.substring(2) : p;
    }

    User account(String mobile, String userType) {
        String p = phone(mobile);
        for (User u : users) {
            if (u.userType.equals(userType) && (u.mobile.equals(p) || u.loginName.equals(mobile))) {
                return u;
            }
        }
        return null;
    }

    List<User> accounts(String mobile) {
        List<User> found = new ArrayList<>();
        for (User u : users) {
            if (u.mobile.equals(phone(mobile))) {
                found.add(u);
            }
        }
        return found;
    }

    User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    Student student(String id) {
        for (Student s : students) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The parent's child with that id, or null. */
    Student child(User parent, String studentId) {
        return parent.studentIds.contains(studentId) ? student(studentId) : null;
    }

    School school(String id) {
        for (School s : schools) {
            if (s.schoolId.equals(id)) {
                return s;
            }
        }
        return null;
    }

    SchoolClass schoolClass(String id) {
        for (SchoolClass c : classes) {
            if (c.classId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Grade grade(String id) {
        for (Grade g : grades) {
            if (g.gradeId.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** Picks the current school / child when the user has none yet. */
    void settle(User u) {
        if (u.teacher() && !u.schoolIds.contains(u.schoolId) && !u.schoolIds.isEmpty()) {
            u.schoolId = u.schoolIds.get(0);
        }
        if (!u.teacher() && !u.studentIds.contains(u.studentId) && !u.studentIds.isEmpty()) {
            u.studentId = u.studentIds.get(0);
        }
    }

    Student currentStudent(User u) {
        return u.teacher() ? null : child(u, u.studentId);
    }

    String currentSchoolId(User u) {
        Student s = currentStudent(u);
        return u.teacher() ? u.schoolId : s == null ? "" : s.schoolId;
    }

    /** A teacher's schools; a parent's are those of the current child. */
    List<School> schoolsOf(User u) {
        Set<String> ids = new LinkedHashSet<>(u.schoolIds);
        if (!u.teacher()) {
            Student s = currentStudent(u);
            ids.clear();
            if (s != null) {
                ids.add(s.schoolId);
            }
        }
        List<School> found = new ArrayList<>();
        for (String id : ids) {
            if (school(id) != null) {
                found.add(school(id));
            }
        }
        return found;
    }

    /** A new token for the user; older ones stay valid (the app keeps sending them after a switch). */
    String issueToken(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        return token;
    }

    User userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** A new captcha session with a 4-digit code; returns the session id. */
    String newCaptcha() {
        String session = randomHex(12);
        captchas.put(session, digits(4));
        return session;
    }

    /** Issues the SMS code for phone + type; there is no gateway, so it is logged. */
    void sendSms(String mobile, String smsType) {
        String p = phone(mobile);
        String code = digits(6);
        smsCodes.put(p + "/" + smsType, code);
        lastSms.put(p, code);
        System.out.println("SMS to " + p + ": " + code + " (" + smsType + ")");
    }

    boolean smsMatches(String mobile, String smsType, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone(mobile) + "/" + smsType));
    }

    void useSms(String mobile, String smsType) {
        smsCodes.remove(phone(mobile) + "/" + smsType);
    }

    /** Keeps an uploaded file; returns its "/file/<id>_<name>" path. */
    String saveFile(String name, byte[] bytes) {
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/file/" + (nextFileId++) + "_" + safe;
        files.put(path, new StoredFile(contentType(safe), bytes));
        return path;
    }

    StoredFile file(String path) {
        return files.get(path);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    private String randomHex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            b.append(String.format("%02x", random.nextInt(256)));
        }
        return b.toString();
    }
}
