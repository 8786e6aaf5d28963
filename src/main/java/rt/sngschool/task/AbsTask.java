package rt.sngschool.task;

/**
 * A cancelable unit of work that yields a ResultType; TaskController runs these.
 */
public abstract class AbsTask<ResultType> implements Cancelable {
}
