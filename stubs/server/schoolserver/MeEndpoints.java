package schoolserver;

/** Endpoints of the "me" pages: attendance, activation, feedback and account changes. */
final class MeEndpoints {

    private MeEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
