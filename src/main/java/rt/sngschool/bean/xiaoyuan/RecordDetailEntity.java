package rt.sngschool.bean.xiaoyuan;

/**
 * A payment record (api/paymentRecord/paymentRecordDetail); the app reads no member of it.
 */
public class RecordDetailEntity {
}
