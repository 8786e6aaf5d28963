package rt.sngschool.bean.wode;

/**
 * EventBus event posted after one of my sent items was deleted, recalled or decided; the "my sent"
 * lists reload from page 1 and the detail screen closes.
 */
public class DeleteMysendEvent {
    private boolean isDelete;

    public DeleteMysendEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }
}
