package schoolserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Comments and likes, on school news (infoType "1") and class-circle posts (infoType "4"), keyed
 * by infoType and infoId.
 */
final class Interactions {

    static final class Comment {
        String id = "";
        String userId = "";
        String createUser = "";
        String avatarImg = "";
        String commentText = "";
        String parentId = "";
        long createTime;
    }

    private final Map<String, List<Comment>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private int nextCommentId = 1;

    private static String key(String infoType, String infoId) {
        return infoType + ":" + infoId;
    }

    Comment addComment(String infoType, String infoId, Store.User user, String text, String parentId) {
        Comment comment = new Comment();
        comment.id = String.valueOf(nextCommentId++);
        comment.userId = user.id;
        comment.createUser = user.nickName.isEmpty() ? user.displayName() : user.nickName;
        comment.avatarImg = user.avatarImg;
        comment.commentText = text;
        comment.parentId = parentId;
        comment.createTime = System.currentTimeMillis();
        comments.computeIfAbsent(key(infoType, infoId), k -> new ArrayList<>()).add(comment);
        return comment;
    }

    List<Comment> comments(String infoType, String infoId) {
        return comments.getOrDefault(key(infoType, infoId), new ArrayList<>());
    }

    boolean removeComment(String infoType, String infoId, String commentId) {
        return comments(infoType, infoId).removeIf(c -> c.id.equals(commentId));
    }

    /** Users who liked the item, in the order they did. */
    Set<String> likes(String infoType, String infoId) {
        return likes.computeIfAbsent(key(infoType, infoId), k -> new LinkedHashSet<>());
    }
}
