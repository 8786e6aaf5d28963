package schoolserver;

/** Endpoints of class circles: posts, comments, likes, photos, group chats, contacts and parents. */
final class CircleEndpoints {

    private CircleEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
