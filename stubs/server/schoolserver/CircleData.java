package schoolserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import schoolserver.Store.SchoolClass;
import schoolserver.Store.Student;
import schoolserver.Store.User;

/**
 * Data and state of class circles: posts, photos, group chats, kinships and parents (seed.json key
 * "circle"), and the notices of comments and likes on posts. A class circle is a class
 * (SchoolClass.communityId); its members are the teachers who follow it and the parents of its
 * students. Comments and likes of posts are in Store.interactions under infoType "4".
 */
final class CircleData {

    static final String POST = "4";

    static final class Post {
        String id = "";
        String communityId = "";
        String createUserId = "";
        String title = "";
        String content = "";
        long createTime;
        /** Image paths, in order. */
        List<String> imgs = new ArrayList<>();
        String shareLink = "";
        String linkTitle = "";
        String linkImg = "";
        /** Cover and address of a small video. */
        String qiniuImg = "";
        String qiniuUrl = "";
    }

    /** A picture of a class album. */
    static final class Photo {
        String communityId = "";
        String pathName = "";
        String fileName = "";
        String userId = "";
        long createTime;
    }

    /** An entry of the kinship dictionary. */
    static final class Kinship {
        String dictCode = "";
        String dictName = "";
    }

    /** A parent of a student: the parent account (userId) with its kinship to the student. */
    static final class Parent {
        String id = "";
        String studentId = "";
        String userId = "";
        String parentName = "";
        String mobile = "";
        /** "1" woman, "0" man. */
        String sex = "";
        String kinshipId = "";
        /** The main guardian of the student. */
        boolean primary;
    }

    /** A group chat of a class; hxId is the IM group id the app chats in. */
    static final class Group {
        String hxId = "";
        String classId = "";
        String circleName = "";
        String ownerId = "";
        /** IM names of the members, the owner first. */
        List<String> members = new ArrayList<>();
    }

    /** Tells a post's author of a comment or like by someone else. */
    static final class Notice {
        String key = "";
        String userId = "";
        String communityId = "";
        String postId = "";
        /** "comment" or "like". */
        String msgType = "";
        String commentId = "";
        String commentText = "";
        String nickName = "";
        String avatarImg = "";
        long createTime;
        boolean read;
        boolean cleared;
    }

    /** A circle member as the app addresses them: the account and its IM name in that class. */
    static final class Member {
        final User user;
        final String imName;

        Member(User user, String imName) {
            this.user = user;
            this.imName = imName;
        }
    }

    /** Teacher id -> communityIds of the circles the teacher follows. */
    Map<String, List<String>> follows = new HashMap<>();
    List<Post> posts = new ArrayList<>();
    List<Photo> photos = new ArrayList<>();
    List<Kinship> kinships = new ArrayList<>();
    List<Parent> parents = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    transient List<Notice> notices = new ArrayList<>();
    private transient long lastId;

    /** A new id, above every seeded one. */
    String newId() {
        if (lastId == 0) {
            List<String> ids = new ArrayList<>();
            posts.forEach(p -> ids.add(p.id));
            parents.forEach(p -> ids.add(p.id));
            groups.forEach(g -> ids.add(g.hxId));
            for (String id : ids) {
                lastId = Math.max(lastId, id.matches("\\d{1,15}") ? Long.parseLong(id) : 0);
            }
        }
        return String.valueOf(++lastId);
    }

    static SchoolClass circle(Store store, String communityId) {
        for (SchoolClass k : store.classes) {
            if (!communityId.isEmpty() && k.communityId.equals(communityId)) {
                return k;
            }
        }
        return null;
    }

    Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    List<String> followed(User teacher) {
        return follows.computeIfAbsent(teacher.id, k -> new ArrayList<>());
    }

    /** Followers first, then the parents of each student of the class. */
    List<Member> members(Store store, SchoolClass k) {
        List<Member> members = new ArrayList<>();
        for (User u : store.users) {
            if (u.teacher() && followed(u).contains(k.communityId)) {
                members.add(new Member(u, u.loginName));
            }
        }
        for (Student s : store.students) {
            for (User u : store.users) {
                if (s.classId.equals(k.classId) && !u.teacher() && u.studentIds.contains(s.id)) {
                    members.add(new Member(u, u.loginName + s.id));
                }
            }
        }
        return members;
    }

    /** The user's IM name in the circle, or null when the user is not a member. */
    String imName(Store store, User u, SchoolClass k) {
        for (Member m : members(store, k)) {
            if (m.user == u) {
                return m.imName;
            }
        }
        return null;
    }

    /** The head teacher of the class among the circle's teachers, "" if none. */
    String adminId(Store store, SchoolClass k) {
        for (Member m : members(store, k)) {
            if (m.user.teacher() && "1".equals(m.user.isHeadTeacher) && m.user.classIds.contains(k.classId)) {
                return m.user.id;
            }
        }
        return "";
    }

    /**
     * Brings the notices up to date with the comments and likes on posts: a new comment or like
     * by someone other than the author becomes a notice to the author; a like that was taken back
     * loses its notice. Comment notices stay when the comment or post goes (the app shows them as
     * deleted). Likes carry no time, so a like notice is dated when the server first sees it.
     */
    void syncNotices(Store store) {
        Map<String, Notice> byKey = new HashMap<>();
        for (Notice n : notices) {
            byKey.put(n.key, n);
        }
        for (Post p : posts) {
            for (Interactions.Comment c : store.interactions.comments(POST, p.id)) {
                if (!c.userId.equals(p.createUserId) && !byKey.containsKey("c" + c.id)) {
                    Notice n = notice(p, "c" + c.id, "comment", c.createTime);
                    n.commentId = c.id;
                    n.commentText = c.commentText;
                    n.nickName = c.createUser;
                    n.avatarImg = c.avatarImg;
                }
            }
            for (String userId : store.interactions.likes(POST, p.id)) {
                User liker = store.user(userId);
                if (liker != null && !userId.equals(p.createUserId) && !byKey.containsKey("l" + p.id + "/" + userId)) {
                    Notice n = notice(p, "l" + p.id + "/" + userId, "like", System.currentTimeMillis());
                    n.nickName = nickName(liker);
                    n.avatarImg = liker.avatarImg;
                }
            }
        }
        notices.removeIf(n -> n.msgType.equals("like") && post(n.postId) != null
                && !store.interactions.likes(POST, n.postId).contains(n.key.substring(n.key.indexOf('/') + 1)));
    }

    private Notice notice(Post p, String key, String msgType, long time) {
        Notice n = new Notice();
        n.key = key;
        n.userId = p.createUserId;
        n.communityId = p.communityId;
        n.postId = p.id;
        n.msgType = msgType;
        n.createTime = time;
        notices.add(n);
        return n;
    }

    /** The name the app shows for a user in posts, comments and likes (as Interactions does). */
    static String nickName(User u) {
        return u.nickName.isEmpty() ? u.displayName() : u.nickName;
    }
}
