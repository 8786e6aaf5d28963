package schoolserver;

import static schoolserver.Endpoints.obj;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import schoolserver.MeData.Clock;
import schoolserver.MeData.Period;
import schoolserver.MeData.RollCall;
import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Refused;
import schoolserver.Store.SchoolClass;
import schoolserver.Store.Student;
import schoolserver.Store.User;

/** Endpoints of the "me" pages: attendance, activation, feedback and account changes. */
final class MeEndpoints {

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private MeEndpoints() {
    }

    static void register(SchoolServer s) {
        // account
        s.post("api/sms/sendSms", MeEndpoints::sendSms);
        s.open("api/user/checkMobilCode", MeEndpoints::checkMobilCode);
        s.post("api/user/modifyMobile", MeEndpoints::modifyMobile);
        s.post("api/user/modifyPassword", MeEndpoints::modifyPassword);
        s.post("api/about/saveFeedback", MeEndpoints::saveFeedback);
        // card swipes
        s.post("api/rfidMachine/rfidClockPage", MeEndpoints::rfidClockPage);
        s.post("api/rfidMachine/studentRfidClockInfo", MeEndpoints::studentRfidClockInfo);
        s.post("api/rfidMachine/monthRfidClock", MeEndpoints::monthRfidClock);
        s.open("api/im/messages", MeEndpoints::imMessages);
        // attendance by period
        s.post("api/studentClock/studentClockInfo", c -> studentDay(c, pupil(c, c.p("studentId")), day(c, "dateTime")));
        s.post("api/studentClock/studentMonthClock", MeEndpoints::studentMonthClock);
        s.post("api/studentClock/classClockInfo", c -> classDay(c, teaching(c, c.p("classId")), day(c, "dateTime")));
        s.post("api/studentClock/classMonthClock", MeEndpoints::classMonthClock);
        s.post("api/studentClock/classStudentClockInfo", MeEndpoints::signedIn);
        // roll calls of the head teacher
        s.post("api/attendance/list", MeEndpoints::rollCallList);
        s.post("api/attendance/getClassCheckStatus", MeEndpoints::checkStatus);
        s.post("api/attendance/studentDetailsList", MeEndpoints::rollCallStudents);
        s.post("api/attendance/updateBatch", MeEndpoints::updateBatch);
        s.post("api/attendance/save", MeEndpoints::saveRollCall);
        // account activation in the head teacher's classes
        s.post("api/userStatus/list", MeEndpoints::activateList);
        s.post("api/userStatus/classList", MeEndpoints::notActivated);
        s.post("api/userStatus/notifyActivate", MeEndpoints::notifyActivate);
    }

    // ---- account ----

    /** A code for a logged-in user: "modifyMobile" to the new number, "deleteParent" to a parent's new number. */
    private static Object sendSms(Call c) throws Refused {
        String mobile = mobile(c.p("mobile"));
        String type = c.p("smsType");
        if (type.equals("modifyMobile")) {
            if (mobile.equals(c.user.mobile)) {
                throw refused("This is already your phone number");
            }
            if (c.store.account(mobile, c.user.userType) != null) {
                throw refused("This phone number is already used by another account");
            }
        } else if (!type.equals("deleteParent")) {
            throw refused("Unknown SMS type: " + type);
        }
        c.store.sendSms(mobile, type);
        c.message = "The verification code has been sent";
        return null;
    }

    /** Whether the code is the last one sent to the number (any type); it stays usable. */
    private static Object checkMobilCode(Call c) throws Refused {
        String code = c.p("mobileCode");
        if (code.isEmpty() || !code.equals(c.store.lastSms.get(Store.phone(c.p("mobile"))))) {
            throw refused("Wrong or expired verification code");
        }
        c.message = "The verification code is correct";
        return null;
    }

    /** Moves the account to the new number once its code matches; the user logs in again. */
    private static Object modifyMobile(Call c) throws Refused {
        String mobile = mobile(c.p("newMobile"));
        if (!c.store.smsMatches(mobile, "modifyMobile", c.p("newMobileCode"))) {
            throw refused("Wrong or expired verification code");
        }
        if (c.store.account(mobile, c.user.userType) != null) {
            throw refused("This phone number is already used by another account");
        }
        User u = c.user;
        if (u.loginName.equals(u.mobile)) {
            u.loginName = mobile;
        }
        u.mobile = mobile;
        c.store.useSms(mobile, "modifyMobile");
        c.store.tokens.values().removeIf(u.id::equals);
        c.message = "Phone number changed, please log in again";
        return null;
    }

    /** The account is the token's (loginName is the app's chat name for parents); the old password must match. */
    private static Object modifyPassword(Call c) throws Refused {
        if (!c.user.password.equals(c.p("password"))) {
            throw refused("The old password is wrong");
        }
        if (!c.p("newPassword").matches("[A-Za-z0-9]{6,16}")) {
            throw refused("The password must be 6 to 16 letters or digits");
        }
        c.user.password = c.p("newPassword");
        c.store.tokens.values().removeIf(c.user.id::equals);
        c.message = "Password changed, please log in again";
        return null;
    }

    private static Object saveFeedback(Call c) throws Refused {
        String text = c.p("textarea").trim();
        if (text.isEmpty() || text.length() > 200) {
            throw refused("Feedback must be 1 to 200 characters");
        }
        c.store.me.feedback.add(new MeData.Feedback(c.user.id, text, System.currentTimeMillis()));
        c.message = "Thank you for your feedback";
        return null;
    }

    // ---- card swipes ----

    /** The student's swipes, newest first (AttendanceListBean). */
    private static Object rfidClockPage(Call c) throws Refused {
        Student s = pupil(c, c.p("studentId"));
        Store.School school = c.store.school(s.schoolId);
        List<Object> rows = new ArrayList<>();
        for (Clock k : c.store.me.clocks(s.id)) {
            String time = String.valueOf(c.store.me.millis(k.day, k.time));
            rows.add(0, obj("clockStatus", k.clockStatus, "clockTime", time, "createTime", time,
                    "schoolName", school == null ? "" : school.schoolName));
        }
        int pageNo = Math.max(1, Endpoints.number(c.p("pageNo"), 1));
        int pageSize = Math.max(1, Endpoints.number(c.p("pageSize"), 20));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return obj("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))),
                "pageNo", pageNo, "pageSize", pageSize, "totalCount", rows.size());
    }

    /** The student's swipes of one day (AttendanceBean). */
    private static Object studentRfidClockInfo(Call c) throws Refused {
        Student s = pupil(c, c.p("studentId"));
        int day = day(c, "dateTime");
        List<Object> list = new ArrayList<>();
        for (Clock k : c.store.me.clocks(s.id)) {
            if (k.day == day) {
                list.add(swipe(c, s, k));
            }
        }
        return list;
    }

    /** The first swipe of each day of the month that has one (AttendanceMonthBean). */
    private static Object monthRfidClock(Call c) throws Refused {
        Student s = pupil(c, c.p("studentId"));
        LocalDate month = date(c, "month");
        List<Object> list = new ArrayList<>();
        int lastDay = Integer.MIN_VALUE;
        for (Clock k : c.store.me.clocks(s.id)) {
            LocalDate date = c.store.me.date(k.day);
            if (k.day != lastDay && date.getYear() == month.getYear() && date.getMonth() == month.getMonth()) {
                list.add(swipe(c, s, k));
                lastDay = k.day;
            }
        }
        return list;
    }

    /** The IM messages held for the IM user "user" (check-in notices), oldest first; each is handed out once. */
    private static Object imMessages(Call c) {
        List<Object> list = new ArrayList<>();
        for (MeData.ImMessage m : c.store.me.inbox) {
            if (m.to.equals(c.p("user"))) {
                list.add(obj("msgId", m.msgId, "from", m.from, "text", m.text, "time", m.time));
            }
        }
        c.store.me.inbox.removeIf(m -> m.to.equals(c.p("user")));
        return list;
    }

    private static Object swipe(Call c, Student s, Clock k) {
        String time = String.valueOf(c.store.me.millis(k.day, k.time));
        return obj("id", k.id, "ecardId", k.id, "studentId", s.id, "rfidMachineId", k.rfidMachineId,
                "clockStatus", k.clockStatus, "createTime", time, "clockTime", time, "studentName", s.studentName);
    }

    // ---- attendance by period ----

    /** The student's periods of a day (StudentDayClockBean). */
    private static Object studentDay(Call c, Student s, int day) {
        return obj("studentAttendanceLogList", studentLogs(c, s, day, false));
    }

    private static List<Object> studentLogs(Call c, Student s, int day, boolean withDate) {
        MeData me = c.store.me;
        List<Object> logs = new ArrayList<>();
        for (RollCall r : me.rollCalls(s.classId, day)) {
            Clock in = me.swipe(s.id, r, "1");
            Clock out = me.swipe(s.id, r, "2");
            Map<String, Object> log = obj("attendanceTimeType", r.attendanceTimeType,
                    "checkinTime", in == null ? "" : String.valueOf(me.millis(in.day, in.time)),
                    "checkoutTime", out == null ? "" : String.valueOf(me.millis(out.day, out.time)),
                    "checkStatus", me.status(s.id, r), "remark", r.remarks.get(s.id));
            if (withDate) {
                log.put("checkDate", me.date(day).toString());
            }
            logs.add(log);
        }
        return logs;
    }

    /** The student's periods of each day of the month ("dateTime" any day of it). */
    private static Object studentMonthClock(Call c) throws Refused {
        Student s = pupil(c, c.p("studentId"));
        List<Object> list = new ArrayList<>();
        for (int day : monthDays(c, s.classId)) {
            list.addAll(studentLogs(c, s, day, true));
        }
        return list;
    }

    /** The class's totals of each period of a day (ClassDayBean). */
    private static Object classDay(Call c, SchoolClass k, int day) {
        List<Object> list = new ArrayList<>();
        for (RollCall r : c.store.me.rollCalls(k.classId, day)) {
            list.add(periodTotals(c, r, false));
        }
        return list;
    }

    private static Object classMonthClock(Call c) throws Refused {
        SchoolClass k = teaching(c, c.p("classId"));
        List<Object> list = new ArrayList<>();
        for (int day : monthDays(c, k.classId)) {
            for (RollCall r : c.store.me.rollCalls(k.classId, day)) {
                list.add(periodTotals(c, r, true));
            }
        }
        return list;
    }

    private static Map<String, Object> periodTotals(Call c, RollCall r, boolean withDate) {
        MeData me = c.store.me;
        Period p = me.period(r);
        int[] counts = counts(c, r);
        Map<String, Object> m = obj("attendanceTimeType", r.attendanceTimeType,
                "clockInStartTime", p == null ? "" : String.valueOf(me.millis(r.day, p.start)),
                "clockOutEndTime", p == null ? "" : String.valueOf(me.millis(r.day, p.end)),
                "remark", "");
        totals(m, c, r, counts);
        if (withDate) {
            m.put("checkDate", me.date(r.day).toString());
        }
        return m;
    }

    /** Students of the class who swiped in that day (ConfirmedCheckBean). */
    private static Object signedIn(Call c) throws Refused {
        SchoolClass k = teaching(c, c.p("classId"));
        int day = day(c, "dateTime");
        List<Object> list = new ArrayList<>();
        for (Student s : students(c, k.classId)) {
            for (Clock clock : c.store.me.clocks(s.id)) {
                if (clock.day == day && clock.clockStatus.equals("1")) {
                    list.add(obj("studentName", s.studentName, "studentImg", s.studentImg));
                    break;
                }
            }
        }
        return list;
    }

    // ---- roll calls ----

    /** The head teacher's roll calls: to take (attendanceScheduleList) and taken (attendanceCheckList), newest first. */
    private static Object rollCallList(Call c) {
        List<Object> toTake = new ArrayList<>();
        List<Object> taken = new ArrayList<>();
        List<RollCall> all = new ArrayList<>(c.store.me.rollCalls);
        all.sort((a, b) -> a.day != b.day ? b.day - a.day : a.attendanceTimeType.compareTo(b.attendanceTimeType));
        for (RollCall r : all) {
            if (headTeacherOf(c.user, r.classId)) {
                (r.checked ? taken : toTake).add(rollCallRow(c, r));
            }
        }
        return obj("attendanceScheduleList", toTake, "attendanceCheckList", taken);
    }

    private static Object rollCallRow(Call c, RollCall r) {
        SchoolClass k = c.store.schoolClass(r.classId);
        LocalDate date = c.store.me.date(r.day);
        Map<String, Object> m = obj("id", r.id, "classId", r.classId, "gradeName", gradeName(c, k),
                "fullClassName", k == null ? "" : k.className, "checkDate", date.toString(),
                "checkDateName", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "attendanceTimeType", r.attendanceTimeType, "isCheck", r.checked ? "1" : "0",
                "schoolId", k == null ? "" : k.schoolId, "createTime", String.valueOf(c.store.me.millis(r.day, "00:00")),
                "checkTime", r.checkTime == 0 ? "" : String.valueOf(r.checkTime));
        totals(m, c, r, counts(c, r));
        return m;
    }

    private static Object checkStatus(Call c) throws Refused {
        RollCall r = rollCall(c);
        SchoolClass k = c.store.schoolClass(r.classId);
        return obj("isCheck", r.checked, "classId", r.classId, "checkDate", c.store.me.date(r.day).toString(),
                "attendanceTimeType", r.attendanceTimeType, "fullClassName", k.className, "gradeName", gradeName(c, k));
    }

    /** The students of a roll call with their status (NoCheckAttendanceListBean); id = roll call id + "_" + student id. */
    private static Object rollCallStudents(Call c) throws Refused {
        RollCall r = rollCall(c);
        List<Object> list = new ArrayList<>();
        for (Student s : students(c, r.classId)) {
            list.add(obj("id", r.id + "_" + s.id, "studentName", s.studentName, "studentImg", s.studentImg,
                    "checkStatus", c.store.me.status(s.id, r)));
        }
        return list;
    }

    /** Sets the status (and remark) of the comma-separated attendance logs. */
    private static Object updateBatch(Call c) throws Refused {
        String status = c.p("checkStatus");
        if (!status.matches("[0-4]")) {
            throw refused("Unknown attendance status: " + status);
        }
        List<String[]> logs = new ArrayList<>();
        for (String id : c.p("studentAttendanceLogList").split("\\s*,\\s*")) {
            String[] parts = id.split("_", 2);
            RollCall r = c.store.me.rollCall(parts[0]);
            Student s = parts.length < 2 ? null : c.store.student(parts[1]);
            if (r == null || s == null || !s.classId.equals(r.classId)) {
                throw refused("No such attendance record: " + id);
            }
            headClass(c, r.classId);
            logs.add(parts);
        }
        for (String[] log : logs) {
            RollCall r = c.store.me.rollCall(log[0]);
            r.statuses.put(log[1], status);
            r.remarks.put(log[1], c.p("remark"));
        }
        c.message = "Saved";
        return null;
    }

    private static Object saveRollCall(Call c) throws Refused {
        RollCall r = rollCall(c);
        if (r.checked) {
            throw refused("This roll call has already been confirmed");
        }
        r.checked = true;
        r.checkTime = System.currentTimeMillis();
        c.message = "Roll call confirmed";
        return null;
    }

    /** The roll call of classId, checkDate, attendanceTimeType, of a class the user is head teacher of. */
    private static RollCall rollCall(Call c) throws Refused {
        headClass(c, c.p("classId"));
        RollCall r = c.store.me.rollCall(c.p("classId"), day(c, "checkDate"), c.p("attendanceTimeType"));
        if (r == null) {
            throw refused("There is no roll call for this class period");
        }
        return r;
    }

    // ---- activation ----

    /** Activated members of each class of the head teacher (ActivateListBean). */
    private static Object activateList(Call c) {
        List<Object> list = new ArrayList<>();
        for (String classId : c.user.classIds) {
            SchoolClass k = c.store.schoolClass(classId);
            if (k != null && headTeacherOf(c.user, classId)) {
                int active = 0;
                Map<User, String> members = members(c, classId);
                for (User u : members.keySet()) {
                    active += u.active ? 1 : 0;
                }
                list.add(obj("classId", classId, "gradeName", gradeName(c, k), "fullClassName", k.className,
                        "activateTotal", String.valueOf(active), "classTotal", String.valueOf(members.size())));
            }
        }
        return list;
    }

    /** The members of the class not activated yet (ActivateParentListBean). */
    private static Object notActivated(Call c) throws Refused {
        headClass(c, c.p("classId"));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<User, String> m : members(c, c.p("classId")).entrySet()) {
            if (!m.getKey().active) {
                list.add(obj("userId", m.getKey().id, "userName", m.getKey().displayName(), "userType", m.getValue()));
            }
        }
        return obj("noActivateList", list);
    }

    /** Reminds a member by SMS to activate the account (there is no gateway: it is logged). */
    private static Object notifyActivate(Call c) throws Refused {
        headClass(c, c.p("classId"));
        for (Map.Entry<User, String> m : members(c, c.p("classId")).entrySet()) {
            User u = m.getKey();
            if (u.id.equals(c.p("userId")) && m.getValue().equals(c.p("type"))) {
                if (u.active) {
                    throw refused("This account is already activated");
                }
                System.out.println("SMS to " + u.mobile + ": please activate your school account (reminded by "
                        + c.user.displayName() + ")");
                c.message = "Reminder sent";
                return null;
            }
        }
        throw refused("This person is not a member of the class");
    }

    /** Teachers ("teacher") of the class and parents ("parent") of its students, with their type. */
    private static Map<User, String> members(Call c, String classId) {
        Map<User, String> members = new LinkedHashMap<>();
        for (User u : c.store.users) {
            boolean parent = false;
            for (String id : u.studentIds) {
                Student s = c.store.student(id);
                parent |= s != null && s.classId.equals(classId);
            }
            if (u.teacher() && u.classIds.contains(classId)) {
                members.put(u, "teacher");
            } else if (!u.teacher() && parent) {
                members.put(u, "parent");
            }
        }
        return members;
    }

    // ---- helpers ----

    /** The student, if the user is its parent or teaches its class. */
    private static Student pupil(Call c, String studentId) throws Refused {
        Student s = c.store.student(studentId);
        if (s == null || !(c.user.teacher() ? c.user.classIds.contains(s.classId) : c.user.studentIds.contains(s.id))) {
            throw refused("This student is not linked to your account");
        }
        return s;
    }

    /** A class the user teaches. */
    private static SchoolClass teaching(Call c, String classId) throws Refused {
        SchoolClass k = c.store.schoolClass(classId);
        if (k == null || !c.user.teacher() || !c.user.classIds.contains(classId)) {
            throw refused("You do not teach this class");
        }
        return k;
    }

    private static boolean headTeacherOf(User u, String classId) {
        return u.teacher() && "1".equals(u.isHeadTeacher) && u.classIds.contains(classId);
    }

    private static void headClass(Call c, String classId) throws Refused {
        if (c.store.schoolClass(classId) == null || !headTeacherOf(c.user, classId)) {
            throw refused("You are not the head teacher of this class");
        }
    }

    private static List<Student> students(Call c, String classId) {
        List<Student> found = new ArrayList<>();
        for (Student s : c.store.students) {
            if (s.classId.equals(classId)) {
                found.add(s);
            }
        }
        return found;
    }

    /** Counts of the statuses "0".."4" of the class's students in a roll call. */
    private static int[] counts(Call c, RollCall r) {
        int[] counts = new int[5];
        for (Student s : students(c, r.classId)) {
            counts[Integer.parseInt(c.store.me.status(s.id, r))]++;
        }
        return counts;
    }

    /** The total fields shared by ClassDayBean and the roll-call rows. */
    private static void totals(Map<String, Object> m, Call c, RollCall r, int[] counts) {
        m.put("classTotal", String.valueOf(students(c, r.classId).size()));
        m.put("normalTotal", String.valueOf(counts[0]));
        m.put("askTotal", String.valueOf(counts[1]));
        m.put("delayTotal", String.valueOf(counts[2]));
        m.put("leaveTotal", String.valueOf(counts[3]));
        m.put("truancyTotal", String.valueOf(counts[4]));
    }

    /** Days of the month of "dateTime" that have roll calls of the class. */
    private static List<Integer> monthDays(Call c, String classId) throws Refused {
        LocalDate month = date(c, "dateTime");
        List<Integer> days = new ArrayList<>();
        for (RollCall r : c.store.me.rollCalls) {
            LocalDate date = c.store.me.date(r.day);
            if (r.classId.equals(classId) && date.getYear() == month.getYear()
                    && date.getMonth() == month.getMonth() && !days.contains(r.day)) {
                days.add(r.day);
            }
        }
        days.sort(null);
        return days;
    }

    private static int day(Call c, String field) throws Refused {
        return c.store.me.day(date(c, field));
    }

    /** A date sent as epoch milliseconds or as text ("2024-03-05", "2024-3", ...; the day defaults to 1). */
    private static LocalDate date(Call c, String field) throws Refused {
        String text = c.p(field).trim();
        try {
            if (text.matches("\\d{9,}")) {
                return Instant.ofEpochMilli(Long.parseLong(text)).atZone(ZoneId.systemDefault()).toLocalDate();
            }
            List<Integer> parts = new ArrayList<>();
            Matcher m = NUMBER.matcher(text);
            while (m.find() && parts.size() < 3) {
                parts.add(Integer.valueOf(m.group()));
            }
            if (parts.size() >= 2) {
                return LocalDate.of(parts.get(0), parts.get(1), parts.size() > 2 ? parts.get(2) : 1);
            }
        } catch (RuntimeException e) {
            // unreadable below
        }
        throw refused("Unreadable date: " + text);
    }

    /** An 11-digit mobile number, without the "86" the app puts in front of it. */
    private static String mobile(String raw) throws Refused {
        String mobile = Store.phone(raw);
        if (!mobile.matches("1\\d{10}")) {
            throw refused("Please enter a correct phone number");
        }
        return mobile;
    }

    private static String gradeName(Call c, SchoolClass k) {
        Store.Grade g = k == null ? null : c.store.grade(k.gradeId);
        return g == null ? "" : g.gradeName;
    }

    private static Refused refused(String message) {
        return new Refused(500, message);
    }
}
