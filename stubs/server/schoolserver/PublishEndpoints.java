package schoolserver;

/** Endpoints of publishing: news, notices and homework editing, approvals, read logs, news details. */
final class PublishEndpoints {

    private PublishEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
