package schoolserver;

/** Data and state of the "me" pages: attendance, activation, feedback and account changes (seed.json key "me"). */
final class MeData {
}
