package rt.sngschool.ui.banjiquan.entity;

/**
 * A class-circle notice that arrives over IM; EventBus delivers a List of them to the circle screens.
 */
public class MessageEntity {
    private ActionBean action;

    public ActionBean getAction() {
        return action;
    }

    public static class ActionBean {
        /** Id of the class circle the notice belongs to. */
        private int comnunityId;

        public int getComnunityId() {
            return comnunityId;
        }
    }
}
