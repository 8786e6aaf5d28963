package schoolserver;

/** Data and state of publishing: news, notices and homework editing, approvals, read logs, news details (seed.json key "publish"). */
final class PublishData {
}
