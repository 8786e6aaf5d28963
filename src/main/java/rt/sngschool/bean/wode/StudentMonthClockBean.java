package rt.sngschool.bean.wode;

/**
 * Monthly attendance of a student (api/studentClock/studentMonthClock); the app reads no member of it.
 */
public class StudentMonthClockBean {
}
