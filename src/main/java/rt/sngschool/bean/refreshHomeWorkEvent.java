package rt.sngschool.bean;

/**
 * EventBus event announcing new homework (posted when a homework push arrives); the campus home
 * counts it on the homework tab badge and reloads. It carries no data.
 */
public class refreshHomeWorkEvent {
}
