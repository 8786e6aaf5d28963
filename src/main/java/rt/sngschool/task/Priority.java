/*
 * Seven task priority levels, with UI levels declared before DEFAULT and background levels after
 * it.
 */
package rt.sngschool.task;

public enum Priority {
    UI_TOP,     //最高级别，UI优先级最高
    UI_NORMAL,
    UI_LOW,
    DEFAULT,     //默认级别
    BG_TOP,
    BG_NORMAL,
    BG_LOW
}
