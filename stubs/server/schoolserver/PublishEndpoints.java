package schoolserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import schoolserver.PublishData.Record;
import schoolserver.PublishData.Step;
import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Refused;
import schoolserver.Store.Homework;
import schoolserver.Store.News;
import schoolserver.Store.SchoolClass;
import schoolserver.Store.Student;
import schoolserver.Store.User;

/**
 * Endpoints of publishing: news, notices and homework editing, approvals, read logs, news details.
 * News and notices live in Store.news (home lists show them once auditStatus is "2"), homework in
 * Store.homework; drafts and the approval state are kept in PublishData. auditStatus: "1" waiting
 * for approval, "2" approved (published), "3" rejected, "4" recalled by the author.
 */
final class PublishEndpoints {

    /** Where the H5 detail links to the receivers list (NewsInfoActivity opens it natively). */
    private static final String RECEIVERS_LINK = "http://www.schoolapp.example/version/download.html";

    private PublishEndpoints() {
    }

    static void register(SchoolServer s) {
        // what the composers offer
        s.post("api/commonDict/list", PublishEndpoints::dictionary);
        s.post("api/grade/classGradeTree", PublishEndpoints::classTree);
        s.post("api/department/gradeClassTeacherToTree", c -> departments(c, c.store.currentSchoolId(c.user), ""));
        s.post("api/homework/classTeacher", PublishEndpoints::teacherClasses);
        s.post("api/userCenter/subjects", PublishEndpoints::subjects);
        // news, showcase and notices
        s.post("api/schoolNews/save", PublishEndpoints::saveNews);
        s.post("api/schoolNews/saveNotice", PublishEndpoints::saveNotice);
        s.post("api/userPublish/deleteSchoolNews", PublishEndpoints::deleteNews);
        s.post("api/userPublish/draftSchoolNewsList", c -> newsDrafts(c, "1", c.p("publishType")));
        s.post("api/userPublish/draftSchoolNoticeList", c -> newsDrafts(c, "2", ""));
        // homework
        s.post("api/homework/save", PublishEndpoints::saveHomework);
        s.post("api/userPublish/deleteHomework", PublishEndpoints::deleteHomework);
        s.post("api/userPublish/draftHomeworkList", PublishEndpoints::homeworkDrafts);
        // approvals
        s.post("api/approval/getApprovalCopy", PublishEndpoints::approvalCopy);
        s.post("api/approval/list", PublishEndpoints::approvalList);
        s.post("api/approval/approvalPage", PublishEndpoints::approvalPage);
        s.post("api/approval/auditStatus", PublishEndpoints::decide);
        s.post("api/approval/annulStatus", PublishEndpoints::recall);
        s.post("api/approval/copyList", PublishEndpoints::copyList);
        s.post("api/approval/setReadStatus", PublishEndpoints::setReadStatus);
        s.post("api/userCenter/noReadApprover", PublishEndpoints::noReadApprover);
        // details, read logs, my posts
        s.post("api/schoolNews/info", PublishEndpoints::info);
        s.post("api/schoolNews/notifyReadLog", PublishEndpoints::noticeReadLog);
        s.post("api/schoolNews/sendBatchParentSignNotice", PublishEndpoints::remindToSign);
        s.post("api/homework/homeworkReadLog", PublishEndpoints::homeworkReadLog);
        s.post("api/schoolNews/commentPage", PublishEndpoints::commentPage);
        s.post("api/schoolNews/markgoodPage", PublishEndpoints::likePage);
        s.post("api/userCenter/myRlease", PublishEndpoints::myPostCounts);
        s.post("api/adminNotify/systemInfo", PublishEndpoints::systemInfo);
        // H5 detail pages
        s.page("api/schoolNews/infoJsp", PublishEndpoints::newsPage);
        s.page("api/homework/infoJsp", PublishEndpoints::homeworkPage);
    }

    // ---- what the composers offer ----

    private static Object dictionary(Call c) {
        List<Object> list = new ArrayList<>();
        for (PublishData.Dict d : c.store.publish.dicts.getOrDefault(c.p("dataTypeCode"), new ArrayList<>())) {
            list.add(obj("dictCode", d.dictCode, "dictName", d.dictName));
        }
        return list;
    }

    /** Grades of the school, each with its classes (NoticeClassTreeBean; a grade has classId ""). */
    private static Object classTree(Call c) {
        String schoolId = c.store.currentSchoolId(c.user);
        List<Object> tree = new ArrayList<>();
        for (Store.Grade g : c.store.grades) {
            List<Object> classes = new ArrayList<>();
            for (SchoolClass k : c.store.classes) {
                if (k.gradeId.equals(g.gradeId) && k.schoolId.equals(schoolId)) {
                    classes.add(obj("gradeId", g.gradeId, "gradeName", g.gradeName, "classId", k.classId,
                            "className", k.className, "childTreeList", new ArrayList<>()));
                }
            }
            if (!classes.isEmpty()) {
                tree.add(obj("gradeId", g.gradeId, "gradeName", g.gradeName, "classId", "", "className", "",
                        "childTreeList", classes));
            }
        }
        return tree;
    }

    /** Departments under parentId with their sub-departments and teachers (NoticeTeacherTreeBean; a department has userId ""). */
    private static List<Object> departments(Call c, String schoolId, String parentId) {
        List<Object> nodes = new ArrayList<>();
        for (PublishData.Department d : c.store.publish.departments) {
            if (d.schoolId.equals(schoolId) && d.parentId.equals(parentId)) {
                List<Object> children = departments(c, schoolId, d.id);
                for (String id : d.teacherIds) {
                    User t = c.store.user(id);
                    if (t != null) {
                        children.add(obj("id", d.id + "-" + t.id, "parentId", d.id, "departmentName", "",
                                "userId", t.id, "teacherName", t.displayName(), "avatarImg", t.avatarImg,
                                "loginName", t.loginName, "childTreeList", new ArrayList<>()));
                    }
                }
                nodes.add(obj("id", d.id, "parentId", d.parentId, "departmentName", d.departmentName, "userId", "",
                        "teacherName", "", "avatarImg", "", "loginName", "", "childTreeList", children));
            }
        }
        return nodes;
    }

    /** The teacher's classes in the current school (TeacherClassBean; pinyin = initial letter, "#" otherwise). */
    private static Object teacherClasses(Call c) throws Refused {
        String schoolId = c.store.currentSchoolId(teacher(c));
        List<Object> list = new ArrayList<>();
        for (String id : c.user.classIds) {
            SchoolClass k = c.store.schoolClass(id);
            if (k != null && k.schoolId.equals(schoolId)) {
                String name = gradeName(c, k) + k.className;
                String initial = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
                list.add(obj("classId", k.classId, "gradeId", k.gradeId, "gradeName", gradeName(c, k),
                        "className", k.className, "pinyin", initial.matches("[A-Z]") ? initial : "#"));
            }
        }
        return list;
    }

    /** The subjects the teacher teaches (named in the profile), or all of them when none is named. */
    private static Object subjects(Call c) throws Refused {
        List<String> taught = Arrays.asList(teacher(c).subjects.split("\\s*,\\s*"));
        List<Object> mine = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (PublishData.Subject s : c.store.publish.subjects) {
            Object row = obj("id", s.id, "subjectName", s.subjectName);
            all.add(row);
            if (taught.contains(s.subjectName)) {
                mine.add(row);
            }
        }
        return mine.isEmpty() ? all : mine;
    }

    // ---- news, showcase and notices ----

    /** Whether notices of the type (newsStyleType) ask their readers to sign back by a date. */
    static boolean signsBack(String newsStyleType) {
        return newsStyleType.equals("9") || newsStyleType.equals("12");
    }

    /** News (newsStyleType "2"), showcase ("1") or recommended ("6"); editStatus "2" submits, anything else keeps a draft. */
    private static Object saveNews(Call c) throws Refused {
        teacher(c);
        String style = c.p("newsStyleType");
        if (!style.equals("1") && !style.equals("2") && !style.equals("6")) {
            throw refused("Unknown news type: " + style);
        }
        String title = title(c);
        if (c.p("content").trim().isEmpty() && c.p("attachUrl").trim().isEmpty()) {
            throw refused("The content is empty");
        }
        List<String> approvers = approvers(c);
        List<String> copyUsers = copyUsers(c);
        News n = editable(c, "1");
        n.newsStyleType = style;
        n.newsStyleTypeStr = style.equals("1") ? "Showcase" : style.equals("6") ? "Recommended" : "News";
        n.title = title;
        n.content = c.p("content");
        n.titleImgUrl = c.p("titleImgUrl");
        Record r = c.store.publish.record(n);
        r.attachUrl = c.p("attachUrl").trim();
        r.copyUserIds = copyUsers;
        return submit(c, n, approvers, style.equals("1") ? "Showcase post" : "News");
    }

    /** A notice of a notify_type to classes and/or teachers; types 9 and 12 need a sign-back date. */
    private static Object saveNotice(Call c) throws Refused {
        teacher(c);
        PublishData.Dict type = c.store.publish.dict("notify_type", c.p("newsStyleType"));
        if (type == null) {
            throw refused("Please choose the notice type");
        }
        String title = title(c);
        if (c.p("content").trim().isEmpty()) {
            throw refused("The content is empty");
        }
        String schoolId = c.store.currentSchoolId(c.user);
        List<String> classIds = split(c.p("classIds"));
        for (String id : classIds) {
            SchoolClass k = c.store.schoolClass(id);
            if (k == null || !k.schoolId.equals(schoolId)) {
                throw refused("Unknown class: " + id);
            }
        }
        List<String> userIds = split(c.p("userIds"));
        for (String id : userIds) {
            colleague(c, id);
        }
        if (classIds.isEmpty() && userIds.isEmpty()) {
            throw refused("Please choose who to notify");
        }
        long signExp = 0;
        if (signsBack(type.dictCode)) {
            signExp = parse("yyyy-MM-dd", c.p("signExp"), "Please choose the sign-back date");
            if (signExp < startOfToday()) {
                throw refused("The sign-back date has passed");
            }
        }
        List<String> approvers = approvers(c);
        List<String> copyUsers = copyUsers(c);
        News n = editable(c, "2");
        n.newsStyleType = type.dictCode;
        n.newsStyleTypeStr = type.dictName;
        n.title = title;
        n.content = c.p("content");
        n.classIds = classIds;
        Record r = c.store.publish.record(n);
        r.userIds = userIds;
        r.signExp = signExp;
        r.attachPaths = split(c.p("attachPaths"));
        r.attachNames = split(c.p("attachNames"));
        r.copyUserIds = copyUsers;
        return submit(c, n, approvers, "Notice");
    }

    /**
     * The item a save writes: a new one, or the author's draft, rejected or recalled item of that
     * newsType (called after every check, so a refused save leaves nothing behind).
     */
    private static News editable(Call c, String newsType) throws Refused {
        PublishData p = c.store.publish;
        if (c.p("id").isEmpty()) {
            News n = new News();
            n.id = p.nextId();
            n.schoolId = c.store.currentSchoolId(c.user);
            n.createUserId = c.user.id;
            n.newsType = newsType;
            return n;
        }
        News n = find(p.newsDrafts, c.p("id"));
        if (n == null) {
            n = find(c.store.news, c.p("id"));
            if (n != null && !n.auditStatus.equals("3") && !n.auditStatus.equals("4")) {
                throw refused("Only a draft, a rejected or a recalled item can be changed");
            }
        }
        if (n == null || !n.createUserId.equals(c.user.id) || !n.newsType.equals(newsType)) {
            throw refused("You have no such item");
        }
        return n;
    }

    /** Keeps the item as a draft, or submits it: to the approvers in order, or published at once. */
    private static Object submit(Call c, News n, List<String> approvers, String what) {
        PublishData p = c.store.publish;
        Record r = p.record(n);
        p.newsDrafts.remove(n);
        c.store.news.remove(n);
        n.createTime = System.currentTimeMillis();
        r.steps.clear();
        r.seenBy.clear();
        r.auditTime = 0;
        if (!c.p("editStatus").equals("2")) {
            n.auditStatus = "";
            p.newsDrafts.add(n);
            c.message = "Saved as a draft";
        } else {
            for (String id : approvers) {
                Step step = new Step();
                step.userId = id;
                r.steps.add(step);
            }
            n.auditStatus = approvers.isEmpty() ? "2" : "1";
            c.store.news.add(n);
            c.message = approvers.isEmpty() ? what + " published" : what + " submitted for approval";
        }
        return obj("receiveBonusPoint", "");
    }

    /**
     * Approvers of a submitted item when the school has approval on: those chosen, then the
     * school's preset ones, without the author (an approver's own item needs no one else).
     */
    private static List<String> approvers(Call c) throws Refused {
        List<String> ids = new ArrayList<>();
        PublishData.Approval approval = c.store.publish.approval(c.store.currentSchoolId(c.user));
        if (approval == null || !c.p("editStatus").equals("2")) {
            return ids;
        }
        for (String id : split(c.p("approvalUserId"))) {
            addOnce(ids, id);
        }
        for (String id : approval.approverIds) {
            addOnce(ids, id);
        }
        if (ids.isEmpty()) {
            throw refused("Please choose an approver");
        }
        for (String id : ids) {
            colleague(c, id);
        }
        ids.remove(c.user.id);
        return ids;
    }

    /** Copy users chosen, then the school's preset ones. */
    private static List<String> copyUsers(Call c) throws Refused {
        List<String> ids = split(c.p("copyUserId"));
        PublishData.Approval approval = c.store.publish.approval(c.store.currentSchoolId(c.user));
        if (approval != null) {
            for (String id : approval.copyUserIds) {
                addOnce(ids, id);
            }
        }
        for (String id : ids) {
            colleague(c, id);
        }
        return ids;
    }

    private static Object deleteNews(Call c) throws Refused {
        News n = find(c.store.news, c.p("id"));
        if (n == null) {
            n = find(c.store.publish.newsDrafts, c.p("id"));
        }
        if (n == null || !n.createUserId.equals(c.user.id)) {
            throw refused("You have no such item");
        }
        c.store.news.remove(n);
        c.store.publish.newsDrafts.remove(n);
        c.store.publish.records.remove(n.id);
        c.message = "Deleted";
        return null;
    }

    /** The user's drafts of a newsType ("1" with publishType = newsStyleType, "2" notices) as XiaoYuanBean. */
    private static Object newsDrafts(Call c, String newsType, String style) {
        List<Object> rows = new ArrayList<>();
        for (News n : newestFirst(c.store.publish.newsDrafts)) {
            if (n.createUserId.equals(c.user.id) && n.newsType.equals(newsType)
                    && (style.isEmpty() || n.newsStyleType.equals(style))) {
                rows.add(obj("id", n.id, "title", n.title, "createUserName", c.user.displayName(),
                        "createTime", n.createTime, "titleImgUrl", n.titleImgUrl, "newsStyleType", n.newsStyleType,
                        "newsStyleTypeStr", n.newsStyleTypeStr, "auditStatus", n.auditStatus));
            }
        }
        return Endpoints.page(c, rows);
    }

    // ---- homework ----

    /** Homework for some of the teacher's classes; editStatus "2" sends it (one per class), else a draft. */
    private static Object saveHomework(Call c) throws Refused {
        User u = teacher(c);
        String title = title(c);
        PublishData.Subject subject = c.store.publish.subject(c.p("subjectId"));
        if (subject == null) {
            throw refused("Please choose the subject");
        }
        List<String> classIds = split(c.p("classIds"));
        if (classIds.isEmpty()) {
            throw refused("Please choose the classes");
        }
        for (String id : classIds) {
            if (!u.classIds.contains(id) || c.store.schoolClass(id) == null) {
                throw refused("You do not teach class " + id);
            }
        }
        long finishTime = c.p("finishTime").isEmpty() ? 0
                : parse("yyyy-MM-dd HH", c.p("finishTime"), "Wrong deadline: " + c.p("finishTime"));
        if (finishTime != 0 && finishTime < System.currentTimeMillis()) {
            throw refused("The deadline has passed");
        }
        List<String> paths = split(c.p("attachPaths"));
        if (c.p("content").trim().isEmpty() && paths.isEmpty()) {
            throw refused("The content is empty");
        }
        PublishData p = c.store.publish;
        PublishData.HomeworkDraft d = null;
        if (!c.p("id").isEmpty()) {
            for (PublishData.HomeworkDraft draft : p.homeworkDrafts) {
                if (draft.id.equals(c.p("id")) && draft.createUserId.equals(u.id)) {
                    d = draft;
                }
            }
            if (d == null) {
                throw refused("Only a homework draft can be changed");
            }
        } else {
            d = new PublishData.HomeworkDraft();
            d.id = p.nextId();
            d.createUserId = u.id;
            p.homeworkDrafts.add(d);
        }
        d.title = title;
        d.subjectId = subject.id;
        d.classIds = classIds;
        d.content = c.p("content");
        d.finishTime = finishTime;
        d.attachPaths = paths;
        d.attachNames = split(c.p("attachNames"));
        d.createTime = System.currentTimeMillis();
        if (!c.p("editStatus").equals("2")) {
            c.message = "Saved as a draft";
            return obj("receiveBonusPoint", "");
        }
        p.homeworkDrafts.remove(d);
        for (String classId : classIds) {
            Homework h = new Homework();
            h.id = classId.equals(classIds.get(0)) ? d.id : p.nextId();
            h.classId = classId;
            h.subjectName = subject.subjectName;
            h.title = d.title;
            h.content = d.content;
            h.createUserId = u.id;
            h.createTime = d.createTime;
            h.finishTime = d.finishTime;
            h.attachs = new ArrayList<>(d.attachPaths);
            p.homeworkAttachNames.put(h.id, d.attachNames);
            c.store.homework.add(h);
        }
        c.message = "Homework published";
        return obj("receiveBonusPoint", "");
    }

    private static Object deleteHomework(Call c) throws Refused {
        PublishData p = c.store.publish;
        boolean removed = c.store.homework.removeIf(h -> h.id.equals(c.p("id")) && h.createUserId.equals(c.user.id))
                | p.homeworkDrafts.removeIf(d -> d.id.equals(c.p("id")) && d.createUserId.equals(c.user.id));
        if (!removed) {
            throw refused("You have no such homework");
        }
        p.homeworkAttachNames.remove(c.p("id"));
        c.message = "Deleted";
        return null;
    }

    /** The teacher's sent homework, newest first (MyWorkBean; api/userPublish/publishList publishType "4"). */
    static Object myHomework(Call c) {
        List<Homework> mine = new ArrayList<>();
        for (Homework h : c.store.homework) {
            if (h.createUserId.equals(c.user.id)) {
                mine.add(h);
            }
        }
        mine.sort(Comparator.comparingLong((Homework h) -> h.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Homework h : mine) {
            rows.add(workRow(c, h.id, h.title, h.content, h.subjectName, Arrays.asList(h.classId), h.createTime,
                    h.finishTime, unread(c, h), h.attachs));
        }
        return Endpoints.page(c, rows);
    }

    private static Object homeworkDrafts(Call c) {
        List<Object> rows = new ArrayList<>();
        for (PublishData.HomeworkDraft d : c.store.publish.homeworkDrafts) {
            if (d.createUserId.equals(c.user.id)) {
                PublishData.Subject s = c.store.publish.subject(d.subjectId);
                rows.add(0, workRow(c, d.id, d.title, d.content, s == null ? "" : s.subjectName, d.classIds,
                        d.createTime, d.finishTime, 0, d.attachPaths));
            }
        }
        return Endpoints.page(c, rows);
    }

    private static Map<String, Object> workRow(Call c, String id, String title, String content, String subjectName,
                                               List<String> classIds, long createTime, long finishTime,
                                               int noReadCount, List<String> paths) {
        List<String> grades = new ArrayList<>();
        List<String> classes = new ArrayList<>();
        for (String classId : classIds) {
            SchoolClass k = c.store.schoolClass(classId);
            if (k != null) {
                addOnce(grades, gradeName(c, k));
                classes.add(k.className);
            }
        }
        List<Object> attachs = new ArrayList<>();
        for (String path : paths) {
            attachs.add(obj("pathName", path));
        }
        return obj("id", id, "title", title, "content", content, "subjectName", subjectName,
                "gradeName", String.join(", ", grades), "className", String.join(", ", classes),
                "teacherName", c.user.displayName(), "createTime", String.valueOf(createTime),
                "finishTime", finishTime == 0 ? "" : String.valueOf(finishTime), "noReadCount", noReadCount,
                "commAttachList", attachs);
    }

    // ---- approvals ----

    /** Whether the school has approval on (isValid), with its preset approvers (fixed: flag "1") and copy users. */
    private static Object approvalCopy(Call c) throws Refused {
        PublishData.Approval approval = c.store.publish.approval(c.store.currentSchoolId(teacher(c)));
        List<Object> approvers = new ArrayList<>();
        List<Object> copyUsers = new ArrayList<>();
        if (approval != null) {
            for (String id : approval.approverIds) {
                User t = c.store.user(id);
                if (t != null && !t.id.equals(c.user.id)) {
                    approvers.add(obj("userId", t.id, "teacherName", t.displayName(), "avatarImg", t.avatarImg,
                            "flag", "1"));
                }
            }
            for (String id : approval.copyUserIds) {
                User t = c.store.user(id);
                if (t != null) {
                    copyUsers.add(obj("userId", t.id, "teacherName", t.displayName()));
                }
            }
        }
        return obj("isValid", String.valueOf(approval != null), "approvalUserList", approvers,
                "copyUserList", copyUsers);
    }

    /** auditStatusType "0" waiting for me, "1" decided by me, "2" started by me (ShenPiBean). */
    private static Object approvalList(Call c) throws Refused {
        teacher(c);
        String type = c.p("auditStatusType");
        List<Object> rows = new ArrayList<>();
        for (News n : newestFirst(c.store.news)) {
            Record r = c.store.publish.records.get(n.id);
            if (r == null || r.steps.isEmpty()) {
                continue;
            }
            boolean listed;
            if (type.equals("0")) {
                listed = waitingFor(n, r, c.user.id);
            } else if (type.equals("1")) {
                listed = r.steps.stream().anyMatch(s -> s.userId.equals(c.user.id)
                        && (s.status.equals("2") || s.status.equals("3")));
            } else {
                listed = n.createUserId.equals(c.user.id);
            }
            if (listed) {
                rows.add(approvalRow(c, n));
            }
        }
        return Endpoints.page(c, rows);
    }

    /** Items copied to me (same rows as the approval list). */
    private static Object copyList(Call c) {
        List<Object> rows = new ArrayList<>();
        for (News n : newestFirst(c.store.news)) {
            Record r = c.store.publish.records.get(n.id);
            if (r != null && r.copyUserIds.contains(c.user.id)) {
                rows.add(approvalRow(c, n));
            }
        }
        return Endpoints.page(c, rows);
    }

    private static Map<String, Object> approvalRow(Call c, News n) {
        User author = c.store.user(n.createUserId);
        return obj("id", n.id, "createUserName", author == null ? "" : author.displayName(),
                "createTime", String.valueOf(n.createTime), "createUserImg", author == null ? "" : author.avatarImg,
                "newsStyleTypeStr", n.newsStyleTypeStr, "title", n.title, "titleImgUrl", n.titleImgUrl,
                "auditStatus", n.auditStatus);
    }

    /** One item for its author, approvers and copy users (shenpiDetaiBean); marks it seen. */
    private static Object approvalPage(Call c) throws Refused {
        News n = find(c.store.news, c.p("id"));
        if (n == null) {
            n = find(c.store.publish.newsDrafts, c.p("id"));
        }
        Record r = n == null ? null : c.store.publish.records.get(n.id);
        if (n == null || !involved(n, r, c.user.id)) {
            throw refused("You cannot see this approval");
        }
        if (r == null) {
            r = new Record();
        }
        r.seenBy.add(c.user.id);
        Step waiting = n.auditStatus.equals("1") ? r.waiting() : null;
        User approver = waiting == null ? null : c.store.user(waiting.userId);
        User author = c.store.user(n.createUserId);
        List<Object> approvalUsers = new ArrayList<>();
        for (Step step : r.steps) {
            User t = c.store.user(step.userId);
            approvalUsers.add(obj("approvalUser", t == null ? "" : t.displayName(), "avatarImg", t == null ? "" : t.avatarImg,
                    "approvalTime", step.time == 0 ? "" : String.valueOf(step.time), "approvalStatus", step.status,
                    "approvalContent", step.remark));
        }
        List<Object> copyUsers = new ArrayList<>();
        for (String id : r.copyUserIds) {
            User t = c.store.user(id);
            if (t != null) {
                copyUsers.add(obj("id", t.id, "loginName", t.loginName, "nickName", t.displayName()));
            }
        }
        List<Object> classes = new ArrayList<>();
        for (String id : n.classIds) {
            SchoolClass k = c.store.schoolClass(id);
            if (k != null) {
                classes.add(obj("gradeId", k.gradeId, "classId", k.classId, "gradeName", gradeName(c, k),
                        "className", k.className));
            }
        }
        List<Object> teachers = new ArrayList<>();
        for (String id : r.userIds) {
            User t = c.store.user(id);
            if (t != null) {
                teachers.add(obj("userId", t.id, "parentId", departmentOf(c, t.id), "teacherName", t.displayName(),
                        "avatarImg", t.avatarImg, "loginName", t.loginName));
            }
        }
        return obj("id", n.id, "newsStyleType", n.newsStyleType, "newsStyleTypeStr", n.newsStyleTypeStr,
                "createUserName", author == null ? "" : author.displayName(),
                "createTime", String.valueOf(n.createTime), "titleImgUrl", n.titleImgUrl,
                "approver", approver == null ? "" : approver.displayName(),
                "approvalUserId", approver == null ? "" : approver.id,
                "auditTime", r.auditTime == 0 ? "" : String.valueOf(r.auditTime),
                "approverLoginName", approver == null ? "" : approver.loginName,
                "createLoginName", author == null ? "" : author.loginName,
                "approverUserType", approver == null ? "" : approver.userType,
                "createUserType", author == null ? "" : author.userType,
                "auditStatus", n.auditStatus, "createUserId", n.createUserId, "attachUrl", r.attachUrl,
                "createUserImg", author == null ? "" : author.avatarImg, "title", n.title, "content", n.content,
                "signExp", r.signExp == 0 ? "" : String.valueOf(r.signExp), "approvalUsers", approvalUsers,
                "copyUsers", copyUsers, "notifyDetails", classes, "treeDepartmentList", teachers);
    }

    /**
     * The waiting approver's decision: "2" approves (the next approver's turn, or published after
     * the last), "3" rejects with a reason and ends the approval.
     */
    private static Object decide(Call c) throws Refused {
        News n = find(c.store.news, c.p("id"));
        Record r = n == null ? null : c.store.publish.records.get(n.id);
        if (n == null || r == null || !waitingFor(n, r, c.user.id)) {
            throw refused("This item is not waiting for your approval");
        }
        String decision = c.p("auditStatus");
        String remark = c.p("remark").trim();
        if (!decision.equals("2") && !decision.equals("3")) {
            throw refused("Unknown decision: " + decision);
        }
        if (decision.equals("3") && remark.isEmpty()) {
            throw refused("Please give the reason for the rejection");
        }
        Step step = r.waiting();
        step.status = decision;
        step.time = System.currentTimeMillis();
        step.remark = remark;
        if (decision.equals("3")) {
            r.steps.removeIf(s -> s.status.equals("1"));
            n.auditStatus = "3";
            r.auditTime = step.time;
            c.message = "Rejected";
        } else if (r.waiting() == null) {
            n.auditStatus = "2";
            r.auditTime = step.time;
            c.message = "Approved and published";
        } else {
            c.message = "Approved, passed on to the next approver";
        }
        return obj("id", n.id, "auditStatus", n.auditStatus);
    }

    /** The author takes back an item that is still waiting for approval. */
    private static Object recall(Call c) throws Refused {
        News n = find(c.store.news, c.p("id"));
        Record r = n == null ? null : c.store.publish.records.get(n.id);
        if (n == null || r == null || !n.createUserId.equals(c.user.id)) {
            throw refused("You have no such item");
        }
        if (!n.auditStatus.equals("1")) {
            throw refused("Only an item waiting for approval can be recalled");
        }
        Step step = r.waiting();
        step.status = "4";
        step.time = System.currentTimeMillis();
        r.steps.removeIf(s -> s.status.equals("1"));
        n.auditStatus = "4";
        c.message = "Recalled";
        return null;
    }

    /** Marks everything waiting for me or copied to me as seen. */
    private static Object setReadStatus(Call c) {
        for (News n : c.store.news) {
            Record r = c.store.publish.records.get(n.id);
            if (r != null && (waitingFor(n, r, c.user.id) || r.copyUserIds.contains(c.user.id))) {
                r.seenBy.add(c.user.id);
            }
        }
        c.message = "Marked as read";
        return null;
    }

    /** True when something waits for my approval that I have not looked at yet. */
    private static Object noReadApprover(Call c) {
        for (News n : c.store.news) {
            Record r = c.store.publish.records.get(n.id);
            if (r != null && waitingFor(n, r, c.user.id) && !r.seenBy.contains(c.user.id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean waitingFor(News n, Record r, String userId) {
        Step waiting = r.waiting();
        return n.auditStatus.equals("1") && waiting != null && waiting.userId.equals(userId);
    }

    /** Author, approver or copy user of the item. */
    private static boolean involved(News n, Record r, String userId) {
        return n.createUserId.equals(userId) || r != null && (r.copyUserIds.contains(userId)
                || r.steps.stream().anyMatch(s -> s.userId.equals(userId)));
    }

    // ---- details, read logs, my posts ----

    /** NewsDteailBean: the item with its likes and comments (Interactions, infoType "1"). */
    private static Object info(Call c) throws Refused {
        News n = readable(c, c.p("id"), null);
        Set<String> likes = c.store.interactions.likes("1", n.id);
        return obj("title", n.title, "content", n.content, "titleImgUrl", n.titleImgUrl, "goodCount", likes.size(),
                "commentCount", c.store.interactions.comments("1", n.id).size(),
                "boMarkGood", likes.contains(c.user.id));
    }

    /**
     * A published item that reaches the user (the parent's child given by studentId, else the
     * current one), or any item the user is involved in.
     */
    private static News readable(Call c, String id, String studentId) throws Refused {
        News n = find(c.store.news, id);
        if (n == null) {
            throw refused("This item no longer exists");
        }
        Student s = studentId == null ? null : c.store.child(c.user, studentId);
        if (!(n.auditStatus.equals("2") && reaches(c, n, s != null ? s : c.store.currentStudent(c.user)))
                && !involved(n, c.store.publish.records.get(n.id), c.user.id)) {
            throw refused("You cannot see this item");
        }
        return n;
    }

    /** Whether the item is for the reader: a child's class, or the teacher's classes or person. */
    private static boolean reaches(Call c, News n, Student student) {
        List<String> classIds = student != null ? Arrays.asList(student.classId) : c.user.classIds;
        String schoolId = student != null ? student.schoolId : c.store.currentSchoolId(c.user);
        return n.schoolId.equals(schoolId) && (c.store.publish.wholeSchool(n)
                || n.classIds.stream().anyMatch(classIds::contains) || c.store.publish.sentTo(n, c.user.id));
    }

    /** Who has read a notice and who has not (ReadWorkBean), for the teachers who can see it. */
    private static Object noticeReadLog(Call c) throws Refused {
        teacher(c);
        News n = readable(c, c.p("id"), null);
        if (!n.newsType.equals("2")) {
            throw refused("This is not a notice");
        }
        List<Object> read = new ArrayList<>();
        List<Object> unread = new ArrayList<>();
        for (Map.Entry<User, Boolean> e : noticeReceivers(c, n).entrySet()) {
            boolean seen = n.readBy.contains(e.getKey().id);
            (seen ? read : unread).add(receiver(e.getKey(), e.getValue(), seen));
        }
        return obj("readUserList", read, "noReadUserList", unread);
    }

    /** Parents of the notice's classes (the whole school's when it has no recipients) and its teachers; value = main guardian. */
    private static Map<User, Boolean> noticeReceivers(Call c, News n) {
        Map<User, Boolean> receivers = new LinkedHashMap<>();
        for (Student s : c.store.students) {
            if (s.schoolId.equals(n.schoolId) && (c.store.publish.wholeSchool(n) || n.classIds.contains(s.classId))) {
                addParents(c, s, receivers);
            }
        }
        Record r = c.store.publish.records.get(n.id);
        for (String id : r == null ? new ArrayList<String>() : r.userIds) {
            User t = c.store.user(id);
            if (t != null) {
                receivers.putIfAbsent(t, false);
            }
        }
        return receivers;
    }

    /** The parents of a student; the first one linked is the main guardian. */
    private static void addParents(Call c, Student s, Map<User, Boolean> into) {
        boolean first = true;
        for (User u : c.store.users) {
            if (u.studentIds.contains(s.id)) {
                into.merge(u, first, Boolean::logicalOr);
                first = false;
            }
        }
    }

    private static Object receiver(User u, boolean mainGuardian, boolean read) {
        return obj("avatarImg", u.avatarImg, "nickName", u.nickName.isEmpty() ? u.displayName() : u.nickName,
                "isSign", read ? "1" : "0", "primaryStatus", mainGuardian ? "1" : "0",
                "participateStatus", "", "reasonsDetail", "");
    }

    /** Reminds the parents who have not read a published sign-off notice yet; answers how many. */
    private static Object remindToSign(Call c) throws Refused {
        News n = find(c.store.news, c.p("infoId"));
        if (n == null || !n.createUserId.equals(c.user.id) || !n.newsType.equals("2")) {
            throw refused("You have no such notice");
        }
        if (!n.auditStatus.equals("2")) {
            throw refused("The notice is not published yet");
        }
        int unsigned = 0;
        for (User u : noticeReceivers(c, n).keySet()) {
            if (!u.teacher() && !n.readBy.contains(u.id)) {
                unsigned++;
            }
        }
        if (unsigned == 0) {
            throw refused("Every parent has signed already");
        }
        c.message = "Reminded " + unsigned + " parents to sign";
        return String.valueOf(unsigned);
    }

    /** Parents of the homework's class, read when their child has opened it (ReadWorkBean). */
    private static Object homeworkReadLog(Call c) throws Refused {
        Homework h = homework(c, c.p("id"));
        if (!h.createUserId.equals(c.user.id) && !c.user.classIds.contains(h.classId)) {
            throw refused("You cannot see who read this homework");
        }
        List<Object> read = new ArrayList<>();
        List<Object> unread = new ArrayList<>();
        for (Student s : c.store.students) {
            if (s.classId.equals(h.classId)) {
                Map<User, Boolean> parents = new LinkedHashMap<>();
                addParents(c, s, parents);
                boolean seen = h.readBy.contains(s.id);
                for (Map.Entry<User, Boolean> e : parents.entrySet()) {
                    (seen ? read : unread).add(receiver(e.getKey(), e.getValue(), seen));
                }
            }
        }
        return obj("readUserList", read, "noReadUserList", unread);
    }

    /** Comments on my news, newest first. */
    private static Object commentPage(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (News n : c.store.news) {
            if (n.createUserId.equals(c.user.id)) {
                for (Interactions.Comment comment : c.store.interactions.comments("1", n.id)) {
                    rows.add(obj("id", comment.id, "infoId", n.id, "title", n.title, "commentText", comment.commentText,
                            "createUser", comment.createUser, "avatarImg", comment.avatarImg,
                            "createTime", comment.createTime));
                }
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("createTime")).reversed());
        return Endpoints.page(c, new ArrayList<Object>(rows));
    }

    /** Who liked my news. */
    private static Object likePage(Call c) {
        List<Object> rows = new ArrayList<>();
        for (News n : newestFirst(c.store.news)) {
            if (n.createUserId.equals(c.user.id)) {
                for (String id : c.store.interactions.likes("1", n.id)) {
                    User u = c.store.user(id);
                    if (u != null) {
                        rows.add(obj("infoId", n.id, "title", n.title, "userId", u.id,
                                "userName", u.nickName.isEmpty() ? u.displayName() : u.nickName, "avatarImg", u.avatarImg));
                    }
                }
            }
        }
        return Endpoints.page(c, rows);
    }

    /** How many items the user has sent, by kind (MySendBean). */
    private static Object myPostCounts(Call c) {
        int homework = 0;
        for (Homework h : c.store.homework) {
            if (h.createUserId.equals(c.user.id)) {
                homework++;
            }
        }
        int news = 0;
        int showcase = 0;
        int notices = 0;
        for (News n : c.store.news) {
            if (n.createUserId.equals(c.user.id)) {
                if (n.newsType.equals("2")) {
                    notices++;
                } else if (n.newsStyleType.equals("1")) {
                    showcase++;
                } else {
                    news++;
                }
            }
        }
        return obj("id", c.user.id, "numberCount", homework + news + showcase + notices, "numberHomework", homework,
                "numberNews", news, "numberStyle", showcase, "numberNotics", notices);
    }

    private static Object systemInfo(Call c) {
        List<PublishData.SystemNotice> notices = new ArrayList<>(c.store.publish.systemNotices);
        notices.sort(Comparator.comparingLong((PublishData.SystemNotice s) -> s.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (PublishData.SystemNotice s : notices) {
            rows.add(obj("title", s.title, "createTime", String.valueOf(s.createTime)));
        }
        return Endpoints.page(c, rows);
    }

    // ---- H5 detail pages ----

    /**
     * A news item or notice for the WebView: title, author and time, content, attachments; the
     * receivers link for teachers on notices; comments on news. Reading a published item marks it read.
     */
    /** The detail pages are the reader's: the WebView sends the token. */
    private static void signedIn(Call c) throws Refused {
        if (c.user == null) {
            throw new Refused(401, SchoolServer.LOGGED_OUT);
        }
    }

    private static String newsPage(Call c) throws Refused {
        signedIn(c);
        News n = readable(c, c.p("id"), c.p("studentId"));
        Record r = c.store.publish.records.get(n.id);
        if (n.auditStatus.equals("2") && !n.readBy.contains(c.user.id)) {
            n.readBy.add(c.user.id);
        }
        User author = c.store.user(n.createUserId);
        boolean news = n.newsType.equals("1");
        StringBuilder b = new StringBuilder();
        b.append("<p class=\"info\">").append(esc(author == null ? "" : author.displayName())).append(" · ")
                .append(time(n.createTime)).append(" · ").append(esc(n.newsStyleTypeStr)).append("</p>\n");
        if (r != null && r.signExp != 0) {
            b.append("<p class=\"sign\">Sign back by ").append(day(r.signExp)).append("</p>\n");
        }
        b.append("<section id=\"section\">").append(n.content).append("</section>\n");
        if (r != null && !r.attachUrl.isEmpty()) {
            b.append("<p><a href=\"").append(esc(r.attachUrl)).append("\">").append(esc(r.attachUrl)).append("</a></p>\n");
        }
        if (r != null) {
            attachments(b, r.attachPaths, r.attachNames);
        }
        if (!news && c.user.teacher()) {
            int read = 0;
            Map<User, Boolean> receivers = noticeReceivers(c, n);
            for (User u : receivers.keySet()) {
                read += n.readBy.contains(u.id) ? 1 : 0;
            }
            b.append("<p><a href=\"" + RECEIVERS_LINK + "\">Read ").append(read).append(" · Unread ")
                    .append(receivers.size() - read).append("</a></p>\n");
        }
        if (news) {
            b.append("<div id=\"comments\">\n");
            for (Interactions.Comment comment : c.store.interactions.comments("1", n.id)) {
                b.append("<p class=\"comment\">").append(esc(comment.createUser)).append(": ")
                        .append(esc(comment.commentText)).append("</p>\n");
            }
            b.append("</div>\n");
        }
        // client.call(displayStatus, isAllowComment) shows the app's comment bar (news) or hides it;
        // the app adds a comment it has just sent through addtext(...).
        String script = (news ? "function addtext(avatar, text, time, user, userType) {\n"
                + "  var p = document.createElement('p'); p.className = 'comment';\n"
                + "  p.textContent = user + ': ' + text; document.getElementById('comments').appendChild(p);\n"
                + "}\n" : "")
                + "window.onload = function () { if (window.client) { window.client.call(1, " + (news ? 1 : 0) + "); } };\n";
        return html(n.title, b.toString(), script);
    }

    /**
     * A homework for the WebView, for its teachers and the parents of its class; a parent opening
     * it marks it read for their child.
     */
    private static String homeworkPage(Call c) throws Refused {
        signedIn(c);
        Homework h = homework(c, c.p("id"));
        SchoolClass k = c.store.schoolClass(h.classId);
        Student child = null;
        for (String id : c.user.studentIds) {
            Student s = c.store.student(id);
            if (s != null && s.classId.equals(h.classId)) {
                child = s;
            }
        }
        boolean teacher = h.createUserId.equals(c.user.id) || c.user.teacher() && c.user.classIds.contains(h.classId);
        if (!teacher && child == null) {
            throw refused("You cannot see this homework");
        }
        if (child != null && !h.readBy.contains(child.id)) {
            h.readBy.add(child.id);
        }
        User author = c.store.user(h.createUserId);
        StringBuilder b = new StringBuilder();
        b.append("<p class=\"info\">").append(esc(h.subjectName)).append(" · ")
                .append(esc(k == null ? "" : gradeName(c, k) + " " + k.className)).append(" · ")
                .append(esc(author == null ? "" : author.displayName())).append(" · ").append(time(h.createTime))
                .append("</p>\n");
        if (h.finishTime != 0) {
            b.append("<p class=\"sign\">Finish by ").append(time(h.finishTime)).append("</p>\n");
        }
        b.append("<section id=\"section\">").append(h.content).append("</section>\n");
        attachments(b, h.attachs, c.store.publish.homeworkAttachNames.getOrDefault(h.id, new ArrayList<>()));
        if (teacher) {
            int unread = unread(c, h);
            b.append("<p><a href=\"" + RECEIVERS_LINK + "\">Read ").append(classSize(c, h) - unread)
                    .append(" · Unread ").append(unread).append("</a></p>\n");
        }
        return html(h.title, b.toString(), "");
    }

    private static void attachments(StringBuilder b, List<String> paths, List<String> names) {
        if (paths.isEmpty()) {
            return;
        }
        b.append("<ul class=\"attach\">\n");
        for (int i = 0; i < paths.size(); i++) {
            String name = i < names.size() ? names.get(i) : paths.get(i).replaceFirst(".*/\\d+_", "");
            b.append("<li><a href=\"").append(esc(paths.get(i))).append("\">").append(esc(name)).append("</a></li>\n");
        }
        b.append("</ul>\n");
    }

    private static String html(String title, String body, String script) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body>\n<p class=\"title\">" + esc(title) + "</p>\n"
                + body + (script.isEmpty() ? "" : "<script>\n" + script + "</script>\n") + "</body></html>\n";
    }

    // ---- helpers ----

    private static User teacher(Call c) throws Refused {
        if (!c.user.teacher()) {
            throw refused("Only teachers can do this");
        }
        return c.user;
    }

    /** A teacher of the user's current school. */
    private static void colleague(Call c, String id) throws Refused {
        User t = c.store.user(id);
        if (t == null || !t.teacher() || !t.schoolIds.contains(c.store.currentSchoolId(c.user))) {
            throw refused("Unknown teacher: " + id);
        }
    }

    private static String title(Call c) throws Refused {
        String title = c.p("title").trim();
        if (title.isEmpty()) {
            throw refused("The title is empty");
        }
        if (title.length() > 40) {
            throw refused("The title is longer than 40 characters");
        }
        return title;
    }

    private static Homework homework(Call c, String id) throws Refused {
        for (Homework h : c.store.homework) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        throw refused("This homework no longer exists");
    }

    /** Students of the homework's class who have not opened it. */
    private static int unread(Call c, Homework h) {
        int unread = 0;
        for (Student s : c.store.students) {
            if (s.classId.equals(h.classId) && !h.readBy.contains(s.id)) {
                unread++;
            }
        }
        return unread;
    }

    private static int classSize(Call c, Homework h) {
        return (int) c.store.students.stream().filter(s -> s.classId.equals(h.classId)).count();
    }

    private static String departmentOf(Call c, String teacherId) {
        for (PublishData.Department d : c.store.publish.departments) {
            if (d.teacherIds.contains(teacherId)) {
                return d.id;
            }
        }
        return "";
    }

    private static String gradeName(Call c, SchoolClass k) {
        Store.Grade g = c.store.grade(k.gradeId);
        return g == null ? "" : g.gradeName;
    }

    private static News find(List<News> list, String id) {
        for (News n : list) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    private static List<News> newestFirst(List<News> news) {
        List<News> copy = new ArrayList<>(news);
        copy.sort(Comparator.comparingLong((News n) -> n.createTime).reversed());
        return copy;
    }

    /** The non-empty parts of a comma list. */
    private static List<String> split(String commaList) {
        List<String> parts = new ArrayList<>();
        for (String part : commaList.split(",")) {
            addOnce(parts, part.trim());
        }
        return parts;
    }

    private static void addOnce(List<String> list, String value) {
        if (!value.isEmpty() && !list.contains(value)) {
            list.add(value);
        }
    }

    private static long parse(String pattern, String text, String error) throws Refused {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw refused(error);
        }
    }

    private static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(ms));
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        return Endpoints.obj(keysAndValues);
    }

    private static Refused refused(String message) {
        return new Refused(500, message);
    }
}
