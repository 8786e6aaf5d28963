package schoolserver;

/** Data and state of class circles: posts, comments, likes, photos, group chats, contacts and parents (seed.json key "circle"). */
final class CircleData {
}
