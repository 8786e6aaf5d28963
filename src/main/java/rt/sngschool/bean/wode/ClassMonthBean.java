package rt.sngschool.bean.wode;

/**
 * Monthly attendance of a class (api/studentClock/classMonthClock); the app reads no member of it.
 */
public class ClassMonthBean {
}
