package rt.sngschool.bean.fabu;

/**
 * Answer of api/approval/auditStatus; the app reads no member of it.
 */
public class AgreeShenpiBean {
}
