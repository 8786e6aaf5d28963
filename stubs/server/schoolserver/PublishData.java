package schoolserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Data and state of publishing: news, notices and homework editing, approvals, read logs, news details (seed.json key "publish"). */
final class PublishData {

    /** An entry of a dictionary (api/commonDict/list), e.g. a notice type. */
    static final class Dict {
        String dictCode = "";
        String dictName = "";
    }

    /** A department of a school; its teachers are the leaves of the teacher tree. */
    static final class Department {
        String id = "";
        /** "" for a top department. */
        String parentId = "";
        String schoolId = "";
        String departmentName = "";
        List<String> teacherIds = new ArrayList<>();
    }

    /** A school whose news, showcase posts and notices need approval, with its preset approvers and copy users. */
    static final class Approval {
        String schoolId = "";
        List<String> approverIds = new ArrayList<>();
        List<String> copyUserIds = new ArrayList<>();
    }

    static final class Subject {
        String id = "";
        String subjectName = "";
    }

    /** A message of the platform to every user (api/adminNotify/systemInfo). */
    static final class SystemNotice {
        String title = "";
        long createTime;
    }

    /** One approver's part in an item's approval: "1" waiting, "2" approved, "3" rejected, "4" recalled. */
    static final class Step {
        String userId = "";
        String status = "1";
        long time;
        String remark = "";
    }

    /** What publishing keeps about a news item or notice besides Store.News. */
    static final class Record {
        /** The approvers in order; empty when the item needed no approval. */
        List<Step> steps = new ArrayList<>();
        List<String> copyUserIds = new ArrayList<>();
        /** Teachers a notice goes to, besides its classes. */
        List<String> userIds = new ArrayList<>();
        String attachUrl = "";
        List<String> attachPaths = new ArrayList<>();
        List<String> attachNames = new ArrayList<>();
        /** Sign-back deadline of a notice (epoch ms), 0 when none. */
        long signExp;
        long auditTime;
        /** Approvers and copy users who have looked at the item since it last reached them. */
        Set<String> seenBy = new HashSet<>();

        /** The step waiting for a decision, or null. */
        Step waiting() {
            for (Step step : steps) {
                if (step.status.equals("1")) {
                    return step;
                }
            }
            return null;
        }
    }

    /** Homework kept as a draft; it may go to several classes (one Store.Homework each once sent). */
    static final class HomeworkDraft {
        String id = "";
        String title = "";
        String subjectId = "";
        List<String> classIds = new ArrayList<>();
        String content = "";
        long finishTime;
        List<String> attachPaths = new ArrayList<>();
        List<String> attachNames = new ArrayList<>();
        String createUserId = "";
        long createTime;
    }

    // Seed data
    /** Teachers who take part in publishing only (e.g. the approver); they join Store.users. */
    List<Store.User> users = new ArrayList<>();
    /** Dictionaries by dataTypeCode. */
    Map<String, List<Dict>> dicts = new HashMap<>();
    List<Department> departments = new ArrayList<>();
    List<Approval> approvals = new ArrayList<>();
    List<Subject> subjects = new ArrayList<>();
    List<SystemNotice> systemNotices = new ArrayList<>();

    // Live state
    /** By news id; seeded news has none (published without approval). */
    transient Map<String, Record> records = new HashMap<>();
    /** News and notices saved but not submitted (auditStatus ""). */
    transient List<Store.News> newsDrafts = new ArrayList<>();
    transient List<HomeworkDraft> homeworkDrafts = new ArrayList<>();
    /** Attachment names of sent homework by homework id (Store.Homework keeps the paths). */
    transient Map<String, List<String>> homeworkAttachNames = new HashMap<>();
    private transient int nextId = 7001;

    String nextId() {
        return String.valueOf(nextId++);
    }

    Record record(Store.News n) {
        return records.computeIfAbsent(n.id, k -> new Record());
    }

    /** A notice without classes and without teachers goes to the whole school, as school news does. */
    boolean wholeSchool(Store.News n) {
        Record r = records.get(n.id);
        return n.classIds.isEmpty() && (r == null || r.userIds.isEmpty());
    }

    /** Whether the user is one of the teachers the notice was sent to. */
    boolean sentTo(Store.News n, String userId) {
        Record r = records.get(n.id);
        return r != null && r.userIds.contains(userId);
    }

    Approval approval(String schoolId) {
        for (Approval a : approvals) {
            if (a.schoolId.equals(schoolId)) {
                return a;
            }
        }
        return null;
    }

    Dict dict(String dataTypeCode, String dictCode) {
        for (Dict d : dicts.getOrDefault(dataTypeCode, new ArrayList<>())) {
            if (d.dictCode.equals(dictCode)) {
                return d;
            }
        }
        return null;
    }

    Subject subject(String id) {
        for (Subject s : subjects) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }
}
