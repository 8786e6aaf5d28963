package schoolserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data and state of the "me" pages: attendance, activation, feedback and account changes (seed.json
 * key "me"). Attendance days are counted from the day the server started (0 = that day, -1 = the
 * day before), so the seeded records are always recent.
 */
final class MeData {

    /** The times of an attendance period of a class: type "1" all day, "2" morning, "3" afternoon, "4" night. */
    static final class Period {
        String classId = "";
        String attendanceTimeType = "";
        /** "HH:mm". */
        String start = "";
        String end = "";
    }

    /** A swipe of a student's card at the school gate: clockStatus "1" in, "2" out; time "HH:mm". */
    static final class Clock {
        String id = "";
        String studentId = "";
        String rfidMachineId = "";
        String clockStatus = "";
        int day;
        String time = "";
    }

    /**
     * The roll call of one class period on a day. A student's status is computed from the card
     * swipes unless the teacher set it: "0" normal, "1" leave, "2" late, "3" early leave, "4" absent.
     */
    static final class RollCall {
        String id = "";
        String classId = "";
        String attendanceTimeType = "";
        int day;
        /** Confirmed by the head teacher. */
        boolean checked;
        long checkTime;
        /** Statuses and remarks set by the teacher, by student id. */
        Map<String, String> statuses = new HashMap<>();
        Map<String, String> remarks = new HashMap<>();
    }

    /** An IM message the server holds for an IM user until the user's IM client takes it (api/im/messages). */
    static final class ImMessage {
        String msgId = "";
        String from = "";
        String to = "";
        String text = "";
        long time;
    }

    static final class Feedback {
        final String userId;
        final String text;
        final long time;

        Feedback(String userId, String text, long time) {
            this.userId = userId;
            this.text = text;
            this.time = time;
        }
    }

    List<Period> periods = new ArrayList<>();
    List<Clock> clocks = new ArrayList<>();
    List<RollCall> rollCalls = new ArrayList<>();

    transient List<Feedback> feedback = new ArrayList<>();
    transient List<ImMessage> inbox = new ArrayList<>();
    /** Day 0 of the records. */
    transient LocalDate startDay = LocalDate.now();

    LocalDate date(int day) {
        return startDay.plusDays(day);
    }

    int day(LocalDate date) {
        return (int) (date.toEpochDay() - startDay.toEpochDay());
    }

    /** Epoch milliseconds of a time ("HH:mm") on a day. */
    long millis(int day, String time) {
        return date(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    Period period(RollCall r) {
        for (Period p : periods) {
            if (p.classId.equals(r.classId) && p.attendanceTimeType.equals(r.attendanceTimeType)) {
                return p;
            }
        }
        return null;
    }

    /** The class's roll calls on a day, by period type. */
    List<RollCall> rollCalls(String classId, int day) {
        List<RollCall> found = new ArrayList<>();
        for (RollCall r : rollCalls) {
            if (r.classId.equals(classId) && r.day == day) {
                found.add(r);
            }
        }
        found.sort((a, b) -> a.attendanceTimeType.compareTo(b.attendanceTimeType));
        return found;
    }

    RollCall rollCall(String classId, int day, String attendanceTimeType) {
        for (RollCall r : rollCalls(classId, day)) {
            if (r.attendanceTimeType.equals(attendanceTimeType)) {
                return r;
            }
        }
        return null;
    }

    RollCall rollCall(String id) {
        for (RollCall r : rollCalls) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Records a swipe of the student's card at the gate today (time "HH:mm"), as the card reader reports it. */
    void record(Store store, String studentId, String clockStatus, String time) {
        Clock k = new Clock();
        k.id = String.valueOf(clocks.stream().mapToLong(c -> Long.parseLong(c.id)).max().orElse(0) + 1);
        k.studentId = studentId;
        k.rfidMachineId = "1";
        k.clockStatus = clockStatus;
        k.day = day(LocalDate.now());
        k.time = time;
        clocks.add(k);
        notifyParents(store, k);
    }

    /** Sends the student's parents (IM names: login name + student id) a notice of the swipe from "admin". */
    void notifyParents(Store store, Clock k) {
        Store.Student s = store.student(k.studentId);
        for (Store.User u : store.users) {
            if (s != null && !u.teacher() && u.studentIds.contains(s.id)) {
                ImMessage m = new ImMessage();
                m.msgId = "clock" + k.id;
                m.from = "admin";
                m.to = u.loginName + s.id;
                m.text = s.studentName + (k.clockStatus.equals("1") ? " arrived at school at " : " left school at ")
                        + k.time;
                m.time = millis(k.day, k.time);
                inbox.add(m);
            }
        }
    }

    /** The student's swipes, oldest first. */
    List<Clock> clocks(String studentId) {
        List<Clock> found = new ArrayList<>();
        for (Clock k : clocks) {
            if (k.studentId.equals(studentId)) {
                found.add(k);
            }
        }
        found.sort((a, b) -> Long.compare(millis(a.day, a.time), millis(b.day, b.time)));
        return found;
    }

    /** The student's swipes of a roll call: those of its day that are nearest to its period. */
    List<Clock> clocks(String studentId, RollCall r) {
        List<RollCall> day = rollCalls(r.classId, r.day);
        List<Clock> found = new ArrayList<>();
        for (Clock k : clocks(studentId)) {
            if (k.day != r.day) {
                continue;
            }
            RollCall nearest = r;
            for (RollCall other : day) {
                if (distance(k, other) < distance(k, nearest)) {
                    nearest = other;
                }
            }
            if (nearest == r) {
                found.add(k);
            }
        }
        return found;
    }

    /** Minutes from a swipe to a period's times, 0 inside it. */
    private long distance(Clock k, RollCall r) {
        Period p = period(r);
        if (p == null) {
            return 0;
        }
        long t = millis(k.day, k.time);
        long start = millis(r.day, p.start);
        long end = millis(r.day, p.end);
        return t < start ? start - t : t > end ? t - end : 0;
    }

    /** First swipe in ("1") or last swipe out ("2") of a student for a roll call, or null. */
    Clock swipe(String studentId, RollCall r, String clockStatus) {
        Clock found = null;
        for (Clock k : clocks(studentId, r)) {
            if (k.clockStatus.equals(clockStatus) && (found == null || clockStatus.equals("2"))) {
                found = k;
            }
        }
        return found;
    }

    /** The teacher's status, else from the swipes: no swipe in = absent, in after the start = late, out before the end = early leave. */
    String status(String studentId, RollCall r) {
        String set = r.statuses.get(studentId);
        if (set != null) {
            return set;
        }
        Clock in = swipe(studentId, r, "1");
        Clock out = swipe(studentId, r, "2");
        Period p = period(r);
        if (in == null) {
            return "4";
        }
        if (p != null && millis(in.day, in.time) > millis(r.day, p.start)) {
            return "2";
        }
        if (p != null && out != null && millis(out.day, out.time) < millis(r.day, p.end)) {
            return "3";
        }
        return "0";
    }
}
