package rt.sngschool.bean.wode;

/**
 * A student of a roll call not yet confirmed (api/attendance/studentDetailsList); the app reads no member of it.
 */
public class NoCheckAttendanceListBean {
}
