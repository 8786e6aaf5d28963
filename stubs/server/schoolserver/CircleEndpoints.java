/*
 * Serves the class-circle part of the school server: register maps each API path to a handler, all
 * through s.post except api/im/group, which goes through s.open. Handlers read form values with
 * c.p and check the caller: teacher role, circle membership (recomputed from CircleData.members on
 * each call) or a linked child. A failed check throws Refused with status 500 and a message.
 * Passing handlers change the shared CircleData in c.store.circle, the store's users or its
 * interactions, and return maps and lists built with obj, some paged by Endpoints.page. noticePage
 * and clearNotices call syncNotices first, and postPage does so on its first page.
 */
package schoolserver;

import static schoolserver.Endpoints.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import schoolserver.CircleData.Group;
import schoolserver.CircleData.Member;
import schoolserver.CircleData.Notice;
import schoolserver.CircleData.Parent;
import schoolserver.CircleData.Photo;
import schoolserver.CircleData.Post;
import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Refused;
import schoolserver.Store.SchoolClass;
import schoolserver.Store.Student;
import schoolserver.Store.User;

/**
 * Endpoints of class circles: circles, posts, photos, notices, group chats, contacts and parents.
 * Only members of a circle (its followers and the parents of its students) see and use it.
 *
 * Group chats: the app's IM is an in-process stand-in this server cannot reach, so the server
 * hands out the IM group id itself: hxId is a numeric id of the server's, the same in
 * createCircle, addUsertoCircle and circleList, and the app chats under it as the group id.
 * The server keeps the group's name and members (IM names: a teacher's login name, a parent's
 * login name followed by the id of their child in that class); the IM stand-in asks api/im/group.
 */
final class CircleEndpoints {

    private CircleEndpoints() {
    }

    static void register(SchoolServer s) {
        // circles
        s.post("api/community/list", CircleEndpoints::classList);
        s.post("api/community/addCommuinty", c -> follow(c, true));
        s.post("api/community/removeCommunity", c -> follow(c, false));
        s.post("api/communityUser/circlePage", CircleEndpoints::circlePage);
        s.post("api/community/contactList", CircleEndpoints::contactList);
        s.post("api/community/communityUserList", CircleEndpoints::communityUserList);
        // posts
        s.post("api/communityPost/page", CircleEndpoints::postPage);
        s.post("api/communityPost/info", CircleEndpoints::postInfo);
        s.post("api/communityPost/save", CircleEndpoints::savePost);
        s.post("api/communityPost/deletePost", CircleEndpoints::deletePost);
        s.post("api/communityPost/deleteComment", CircleEndpoints::deleteComment);
        s.post("api/communityPost/myPostPage", CircleEndpoints::myPostPage);
        s.post("api/upload/qiNiuToken", CircleEndpoints::qiNiuToken);
        // class photos
        s.post("api/community/communityAttach", CircleEndpoints::photos);
        s.post("api/community/uploadPhoto", CircleEndpoints::uploadPhoto);
        s.post("api/community/deletePhoto", CircleEndpoints::deletePhoto);
        // notices of comments and likes on my posts
        s.post("api/circleNotifyLog/page", CircleEndpoints::noticePage);
        s.post("api/circleNotifyLog/deleteAll", CircleEndpoints::clearNotices);
        // group chats
        s.post("api/circle/createCircle", CircleEndpoints::createGroup);
        s.post("api/circle/addUsertoCircle", CircleEndpoints::addToGroup);
        s.post("api/circle/circleList", CircleEndpoints::groupList);
        s.open("api/im/group", CircleEndpoints::imGroup);
        // parents of a student
        s.post("api/parent/kinshipIds", CircleEndpoints::kinships);
        s.post("api/parent/parentList", CircleEndpoints::parentList);
        s.post("api/parent/save", CircleEndpoints::addParent);
        s.post("api/parent/updateParent", CircleEndpoints::updateParent);
        s.post("api/parent/changePrimary", CircleEndpoints::changePrimary);
        s.post("api/parent/deleteParent", CircleEndpoints::deleteParent);
    }

    // ---- circles ----

    /** The classes of the teacher's school; join = the teacher follows the class circle. */
    private static Object classList(Call c) throws Refused {
        teacher(c);
        List<Object> list = new ArrayList<>();
        for (SchoolClass k : c.store.classes) {
            if (k.schoolId.equals(c.store.currentSchoolId(c.user))) {
                list.add(obj("classId", k.classId, "gradeName", gradeName(c, k), "className", k.className,
                        "join", data(c).followed(c.user).contains(k.communityId)));
            }
        }
        return list;
    }

    private static Object follow(Call c, boolean follow) throws Refused {
        teacher(c);
        SchoolClass k = c.store.schoolClass(c.p("classId"));
        if (k == null || !k.schoolId.equals(c.store.currentSchoolId(c.user))) {
            throw refused("This class is not in your school");
        }
        List<String> followed = data(c).followed(c.user);
        followed.remove(k.communityId);
        if (follow) {
            followed.add(k.communityId);
        }
        c.message = follow ? "Class circle added" : "Class circle removed";
        return obj("classId", k.classId, "communityId", k.communityId);
    }

    /** A teacher's followed circles, a parent's those of their children's classes (MyAttentionBean). */
    private static Object circlePage(Call c) {
        List<Object> rows = new ArrayList<>();
        for (SchoolClass k : c.store.classes) {
            if (data(c).imName(c.store, c.user, k) == null) {
                continue;
            }
            List<Post> posts = posts(c, k.communityId);
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            int todayPosts = 0;
            int todayComments = 0;
            for (Post p : posts) {
                todayPosts += p.createTime >= today ? 1 : 0;
                for (Interactions.Comment comment : c.store.interactions.comments(CircleData.POST, p.id)) {
                    todayComments += comment.createTime >= today ? 1 : 0;
                }
            }
            List<Member> members = data(c).members(c.store, k);
            List<String> avatars = new ArrayList<>();
            for (Member m : members.subList(0, Math.min(5, members.size()))) {
                avatars.add(m.user.avatarImg);
            }
            Post newest = posts.isEmpty() ? null : posts.get(0);
            rows.add(obj("id", k.communityId, "classId", k.classId, "adminId", data(c).adminId(c.store, k),
                    "communityName", k.communityName, "communityUserCount", String.valueOf(members.size()),
                    "todayCommentCount", String.valueOf(todayComments), "todayPostCount", String.valueOf(todayPosts),
                    "newestPostContent", newest == null ? "" : newest.content,
                    "newestPostTime", newest == null ? "" : String.valueOf(newest.createTime),
                    "newestUseaAvatarImgs", avatars));
        }
        return Endpoints.page(c, rows);
    }

    /** The circle's members (ContactListBean), the caller included; loginName is the IM name. */
    private static Object contactList(Call c) throws Refused {
        SchoolClass k = memberOf(c, c.p("communityId"));
        List<Object> list = new ArrayList<>();
        for (Member m : data(c).members(c.store, k)) {
            list.add(obj("id", m.user.id, "loginName", m.imName, "nickName", CircleData.nickName(m.user),
                    "avatarImg", m.user.avatarImg));
        }
        return list;
    }

    /**
     * The people a news item can be shared to (ClassParentBean): per circle of the caller — a
     * teacher's followed circles, a parent's child's class — its other members by IM name.
     */
    private static Object communityUserList(Call c) throws Refused {
        List<SchoolClass> circles = new ArrayList<>();
        if (c.user.teacher()) {
            for (SchoolClass k : c.store.classes) {
                if (data(c).followed(c.user).contains(k.communityId)) {
                    circles.add(k);
                }
            }
        } else {
            Student s = c.store.child(c.user, c.p("studentId"));
            if (s == null) {
                throw refused("This student is not linked to your account");
            }
            circles.add(c.store.schoolClass(s.classId));
        }
        List<Object> list = new ArrayList<>();
        for (SchoolClass k : circles) {
            List<Object> people = new ArrayList<>();
            for (Member m : data(c).members(c.store, k)) {
                if (m.user != c.user) {
                    people.add(obj("loginName", m.imName, "parentId", k.classId,
                            "name", CircleData.nickName(m.user), "avatarImg", m.user.avatarImg));
                }
            }
            list.add(obj("id", k.classId, "name", k.communityName, "childTreeList", people));
        }
        return list;
    }

    // ---- posts ----

    /** The circle's posts, newest first (BanJiQuanHomeBean); page 1 carries the unread notices on its first post. */
    @SuppressWarnings("unchecked")
    private static Object postPage(Call c) throws Refused {
        SchoolClass k = memberOf(c, c.p("communityId"));
        List<Object> rows = new ArrayList<>();
        for (Post p : posts(c, k.communityId)) {
            rows.add(post(c, p));
        }
        Map<String, Object> page = (Map<String, Object>) Endpoints.page(c, rows);
        List<?> data = (List<?>) page.get("data");
        if (Endpoints.number(c.p("pageNo"), 1) <= 1 && !data.isEmpty()) {
            data(c).syncNotices(c.store);
            int unread = 0;
            for (Notice n : data(c).notices) {
                unread += n.userId.equals(c.user.id) && n.communityId.equals(k.communityId) && !n.read && !n.cleared ? 1 : 0;
            }
            ((Map<String, Object>) data.get(0)).put("noReadCount", unread);
        }
        return page;
    }

    private static Object postInfo(Call c) throws Refused {
        Post p = data(c).post(c.p("communityPostId"));
        if (p == null) {
            throw refused("This post has been deleted");
        }
        memberOf(c, p.communityId);
        return post(c, p);
    }

    private static Object savePost(Call c) throws Refused {
        SchoolClass k = memberOf(c, c.p("communityId"));
        Post p = new Post();
        p.content = c.p("content").trim();
        p.imgs = csv(c.p("imgs"));
        p.shareLink = c.p("shareLink");
        p.qiniuUrl = c.p("qiniuUrl");
        if (p.content.isEmpty() && p.imgs.isEmpty() && p.shareLink.isEmpty() && p.qiniuUrl.isEmpty()) {
            throw refused("The post is empty");
        }
        p.id = data(c).newId();
        p.communityId = k.communityId;
        p.createUserId = c.user.id;
        p.title = c.p("title");
        p.createTime = System.currentTimeMillis();
        p.linkTitle = c.p("linkTitle");
        p.linkImg = c.p("linkImg");
        p.qiniuImg = c.p("qiniuImg");
        data(c).posts.add(p);
        c.message = "Published";
        return obj("id", p.id);
    }

    private static Object deletePost(Call c) throws Refused {
        Post p = data(c).post(c.p("communityPostId"));
        if (p == null || !p.createUserId.equals(c.user.id)) {
            throw refused(p == null ? "This post has been deleted" : "Only the author can delete a post");
        }
        data(c).posts.remove(p);
        c.message = "Deleted";
        return null;
    }

    /** The comment's author or the post's author may delete a comment. */
    private static Object deleteComment(Call c) throws Refused {
        Post p = data(c).post(c.p("communityPostId"));
        if (p == null) {
            throw refused("This post has been deleted");
        }
        for (Interactions.Comment comment : c.store.interactions.comments(CircleData.POST, p.id)) {
            if (comment.id.equals(c.p("commentId"))) {
                if (!comment.userId.equals(c.user.id) && !p.createUserId.equals(c.user.id)) {
                    throw refused("You can only delete your own comments");
                }
                c.store.interactions.removeComment(CircleData.POST, p.id, comment.id);
                c.message = "Deleted";
                return null;
            }
        }
        throw refused("This comment has been deleted");
    }

    /** A user's posts in all circles, newest first (DongTaiBean). */
    private static Object myPostPage(Call c) {
        List<Post> mine = new ArrayList<>();
        for (Post p : data(c).posts) {
            if (p.createUserId.equals(c.p("createUserId"))) {
                mine.add(p);
            }
        }
        mine.sort(Comparator.comparingLong((Post p) -> p.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Post p : mine) {
            SchoolClass k = CircleData.circle(c.store, p.communityId);
            rows.add(obj("shareLink", p.shareLink, "linkImg", p.linkImg, "linkTitle", p.linkTitle,
                    "content", p.content, "createTime", p.createTime,
                    "communityName", k == null ? "" : k.communityName, "attachs", attachs(p)));
        }
        return Endpoints.page(c, rows);
    }

    /** An upload token for the bucket (small videos go to Qiniu), checked by the Qiniu replacement. */
    private static Object qiNiuToken(Call c) {
        return c.store.qiniu.token(c.p("bucket"));
    }

    // ---- class photos ----

    private static Object photos(Call c) throws Refused {
        SchoolClass k = memberOf(c, c.p("communityId"));
        List<Photo> photos = new ArrayList<>();
        for (Photo photo : data(c).photos) {
            if (photo.communityId.equals(k.communityId)) {
                photos.add(photo);
            }
        }
        photos.sort(Comparator.comparingLong((Photo photo) -> photo.createTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Photo photo : photos) {
            list.add(obj("pathName", photo.pathName));
        }
        return list;
    }

    private static Object uploadPhoto(Call c) throws Refused {
        SchoolClass k = memberOf(c, c.p("communityId"));
        teacher(c);
        List<String> paths = csv(c.p("imgs"));
        List<String> names = csv(c.p("imgsName"));
        if (paths.isEmpty()) {
            throw refused("No photo was chosen");
        }
        for (int i = 0; i < paths.size(); i++) {
            Photo photo = new Photo();
            photo.communityId = k.communityId;
            photo.pathName = paths.get(i);
            photo.fileName = i < names.size() ? names.get(i) : "";
            photo.userId = c.user.id;
            photo.createTime = System.currentTimeMillis();
            data(c).photos.add(photo);
        }
        c.message = "Uploaded";
        return null;
    }

    /** Only the head teacher of the class deletes its photos. */
    private static Object deletePhoto(Call c) throws Refused {
        List<Photo> chosen = new ArrayList<>();
        for (String path : csv(c.p("pathName"))) {
            for (Photo photo : data(c).photos) {
                if (photo.pathName.equals(path) && !chosen.contains(photo)) {
                    SchoolClass k = CircleData.circle(c.store, photo.communityId);
                    if (k == null || !data(c).adminId(c.store, k).equals(c.user.id)) {
                        throw refused("Only the head teacher can delete class photos");
                    }
                    chosen.add(photo);
                }
            }
        }
        if (chosen.isEmpty()) {
            throw refused("No such photo");
        }
        data(c).photos.removeAll(chosen);
        c.message = "Deleted";
        return null;
    }

    // ---- notices ----

    /** Notices to the caller, newest first; by circle and unread ones when asked. Listed notices become read. */
    private static Object noticePage(Call c) {
        data(c).syncNotices(c.store);
        List<Notice> found = new ArrayList<>();
        for (Notice n : data(c).notices) {
            if (n.userId.equals(c.user.id) && !n.cleared
                    && (c.p("communityId").isEmpty() || n.communityId.equals(c.p("communityId")))
                    && (!c.p("readStatus").equals("0") || !n.read)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparingLong((Notice n) -> n.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Notice n : found) {
            Post p = data(c).post(n.postId);
            boolean commentGone = n.msgType.equals("comment") && c.store.interactions.comments(CircleData.POST, n.postId)
                    .stream().noneMatch(comment -> comment.id.equals(n.commentId));
            rows.add(obj("createTime", n.createTime, "msgType", n.msgType,
                    "displayStatus", p == null ? "0" : commentGone ? "2" : "1", "commentText", n.commentText,
                    "avatarImg", n.avatarImg, "nickName", n.nickName, "infoId", n.postId));
        }
        Object page = Endpoints.page(c, rows);
        for (Notice n : found) {
            n.read = true;
        }
        return page;
    }

    private static Object clearNotices(Call c) {
        data(c).syncNotices(c.store);
        for (Notice n : data(c).notices) {
            if (n.userId.equals(c.user.id)) {
                n.cleared = true;
            }
        }
        c.message = "Cleared";
        return null;
    }

    // ---- group chats ----

    /** A teacher makes a group of circle members (userList: the chosen ContactListBeans as JSON). */
    private static Object createGroup(Call c) throws Refused {
        teacher(c);
        SchoolClass k = c.store.schoolClass(c.p("classId"));
        String me = k == null ? null : data(c).imName(c.store, c.user, k);
        if (me == null) {
            throw refused("You are not a member of this class circle");
        }
        if (c.p("circleName").trim().isEmpty()) {
            throw refused("The group needs a name");
        }
        Group g = new Group();
        g.hxId = data(c).newId();
        g.classId = k.classId;
        g.circleName = c.p("circleName").trim();
        g.ownerId = c.user.id;
        g.members.add(me);
        addMembers(c, g, k);
        data(c).groups.add(g);
        c.message = "Group created";
        return obj("hxId", g.hxId, "circleName", g.circleName);
    }

    private static Object addToGroup(Call c) throws Refused {
        Group g = null;
        for (Group each : data(c).groups) {
            g = each.hxId.equals(c.p("hxId")) ? each : g;
        }
        SchoolClass k = g == null ? null : c.store.schoolClass(g.classId);
        if (k == null || !g.members.contains(data(c).imName(c.store, c.user, k))) {
            throw refused("You are not in this group");
        }
        addMembers(c, g, k);
        c.message = "Members added";
        return obj("hxId", g.hxId);
    }

    /** Adds the members of userList; each must be a member of the class circle. */
    private static void addMembers(Call c, Group g, SchoolClass k) throws Refused {
        List<String> names = new ArrayList<>();
        for (Member m : data(c).members(c.store, k)) {
            names.add(m.imName);
        }
        List<String> chosen = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(c.p("userList")).getAsJsonArray()) {
                chosen.add(e.getAsJsonObject().get("loginName").getAsString());
            }
        } catch (RuntimeException e) {
            throw refused("Please choose the group members");
        }
        if (chosen.isEmpty()) {
            throw refused("Please choose the group members");
        }
        for (String name : chosen) {
            if (!names.contains(name)) {
                throw refused("Not a member of the class circle: " + name);
            }
            if (!g.members.contains(name)) {
                g.members.add(name);
            }
        }
    }

    /** The caller's groups (CircleEntity), of one class when classId is given. */
    private static Object groupList(Call c) {
        List<Object> list = new ArrayList<>();
        for (Group g : data(c).groups) {
            SchoolClass k = c.store.schoolClass(g.classId);
            if ((c.p("classId").isEmpty() || g.classId.equals(c.p("classId")))
                    && k != null && g.members.contains(data(c).imName(c.store, c.user, k))) {
                list.add(obj("hxId", g.hxId, "circleName", g.circleName));
            }
        }
        return list;
    }

    /**
     * A group as the IM stand-in learns it for one of its members (the IM name "user"): name,
     * members and, as its extension, its class and circle (JSON).
     */
    private static Object imGroup(Call c) throws Refused {
        for (Group g : data(c).groups) {
            SchoolClass k = c.store.schoolClass(g.classId);
            if (g.hxId.equals(c.p("groupId")) && k != null && g.members.contains(c.p("user"))) {
                return obj("groupName", g.circleName, "members", g.members,
                        "extension", new Gson().toJson(obj("classId", k.classId, "communityId", k.communityId)));
            }
        }
        throw refused("No such group");
    }

    // ---- parents of a student ----

    /** The kinship dictionary; addKins = one of the students already has a parent of that kinship. */
    private static Object kinships(Call c) throws Refused {
        List<String> studentIds = children(c, c.p("studentId"));
        List<Object> list = new ArrayList<>();
        for (CircleData.Kinship kin : data(c).kinships) {
            boolean taken = data(c).parents.stream()
                    .anyMatch(p -> studentIds.contains(p.studentId) && p.kinshipId.equals(kin.dictCode));
            list.add(obj("dictCode", kin.dictCode, "dictName", kin.dictName, "addKins", taken));
        }
        return list;
    }

    private static Object parentList(Call c) throws Refused {
        String studentId = children(c, c.p("studentId")).get(0);
        List<Object> list = new ArrayList<>();
        for (Parent p : data(c).parents) {
            if (p.studentId.equals(studentId)) {
                list.add(obj("id", p.id, "userId", p.userId, "parentName", p.parentName, "mobile", p.mobile,
                        "sex", p.sex, "kinshipId", p.kinshipId, "kinshipName", kinshipName(c, p.kinshipId),
                        "primaryStatus", p.primary ? "1" : "0"));
            }
        }
        return list;
    }

    /** Adds a parent to each chosen student; a new number gets a parent account to activate. */
    private static Object addParent(Call c) throws Refused {
        List<String> studentIds = children(c, c.p("studentIdStr"));
        String mobile = checkParent(c, c.p("mobile"));
        for (String studentId : studentIds) {
            for (Parent p : data(c).parents) {
                if (p.studentId.equals(studentId) && (p.kinshipId.equals(c.p("kinshipId")) || p.mobile.equals(mobile))) {
                    throw refused(p.mobile.equals(mobile) ? "This number is already a parent of "
                            + c.store.student(studentId).studentName : "This relationship has already been added");
                }
            }
        }
        User account = parentAccount(c, mobile);
        for (String studentId : studentIds) {
            Parent p = new Parent();
            p.id = data(c).newId();
            p.studentId = studentId;
            p.userId = account.id;
            p.parentName = c.p("parentName").trim();
            p.mobile = mobile;
            p.sex = c.p("sex");
            p.kinshipId = c.p("kinshipId");
            data(c).parents.add(p);
            account.studentIds.add(studentId);
        }
        c.message = "Parent added";
        return obj("userId", account.id);
    }

    /**
     * Edits a parent of the student. A parent who changes their own number proves the new one
     * with the SMS code (smsType deleteParent); another parent's record moves to the account of
     * the new number.
     */
    private static Object updateParent(Call c) throws Refused {
        String studentId = children(c, c.p("studentId")).get(0);
        Parent p = parentOf(c, studentId, c.p("parentId"));
        String mobile = checkParent(c, c.p("newMobile"));
        for (Parent other : data(c).parents) {
            if (other != p && other.studentId.equals(studentId)
                    && (other.kinshipId.equals(c.p("kinshipId")) || other.mobile.equals(mobile))) {
                throw refused(other.mobile.equals(mobile) ? "This number is already a parent of this student"
                        : "This relationship has already been added");
            }
        }
        if (!mobile.equals(p.mobile)) {
            User owner = c.store.user(p.userId);
            if (owner == c.user) {
                if (c.store.account(mobile, "2") != null) {
                    throw refused("This number is already used by another parent account");
                }
                if (!c.store.smsMatches(mobile, "deleteParent", c.p("newMobileCode"))) {
                    throw refused("Wrong or expired verification code");
                }
                c.store.useSms(mobile, "deleteParent");
                owner.mobile = mobile;
                data(c).parents.stream().filter(q -> q.userId.equals(owner.id)).forEach(q -> q.mobile = mobile);
            } else {
                if (owner != null) {
                    owner.studentIds.remove(studentId);
                }
                User account = parentAccount(c, mobile);
                account.studentIds.add(studentId);
                p.userId = account.id;
            }
        }
        p.parentName = c.p("parentName").trim();
        p.mobile = mobile;
        p.sex = c.p("sex");
        p.kinshipId = c.p("kinshipId");
        c.message = "Saved";
        return null;
    }

    private static Object changePrimary(Call c) throws Refused {
        String studentId = children(c, c.p("studentId")).get(0);
        Parent chosen = parentOf(c, studentId, c.p("parentId"));
        for (Parent p : data(c).parents) {
            if (p.studentId.equals(studentId)) {
                p.primary = p == chosen;
            }
        }
        c.message = "Main guardian changed";
        return null;
    }

    /** The main guardian stays until another parent is made main guardian. */
    private static Object deleteParent(Call c) throws Refused {
        String studentId = children(c, c.p("studentId")).get(0);
        Parent p = parentOf(c, studentId, c.p("parentId"));
        if (p.primary) {
            throw refused("The main guardian cannot be removed; make another parent the main guardian first");
        }
        data(c).parents.remove(p);
        User owner = c.store.user(p.userId);
        if (owner != null) {
            owner.studentIds.remove(studentId);
        }
        c.message = "Deleted";
        return null;
    }

    /** The comma list of student ids, each a child of the caller. */
    private static List<String> children(Call c, String studentIds) throws Refused {
        List<String> ids = csv(studentIds);
        if (ids.isEmpty()) {
            throw refused("Please choose a student");
        }
        for (String id : ids) {
            if (c.store.child(c.user, id) == null) {
                throw refused("This student is not linked to your account");
            }
        }
        return ids;
    }

    private static Parent parentOf(Call c, String studentId, String parentId) throws Refused {
        for (Parent p : data(c).parents) {
            if (p.id.equals(parentId) && p.studentId.equals(studentId)) {
                return p;
            }
        }
        throw refused("This parent is not linked to the student");
    }

    /** Checks name, number, sex and kinship of a parent form; returns the number. */
    private static String checkParent(Call c, String rawMobile) throws Refused {
        String mobile = Store.phone(rawMobile);
        if (c.p("parentName").trim().isEmpty()) {
            throw refused("Please enter the parent's name");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw refused("Please enter a correct mobile number");
        }
        if (!c.p("sex").equals("0") && !c.p("sex").equals("1")) {
            throw refused("Please choose the sex");
        }
        if (kinshipName(c, c.p("kinshipId")).isEmpty()) {
            throw refused("Please choose the relationship");
        }
        return mobile;
    }

    /** The parent account of the number; a new one, to be activated by its owner, if there is none. */
    private static User parentAccount(Call c, String mobile) {
        User account = c.store.account(mobile, "2");
        if (account == null) {
            account = new User();
            account.id = String.valueOf(c.store.users.stream().mapToLong(u -> Long.parseLong(u.id)).max().orElse(0) + 1);
            account.userType = "2";
            account.mobile = mobile;
            account.loginName = mobile;
            account.userName = c.p("parentName").trim();
            account.realName = account.userName;
            account.sex = c.p("sex");
            c.store.users.add(account);
        }
        return account;
    }

    private static String kinshipName(Call c, String dictCode) {
        for (CircleData.Kinship kin : data(c).kinships) {
            if (kin.dictCode.equals(dictCode)) {
                return kin.dictName;
            }
        }
        return "";
    }

    // ---- shapes and helpers ----

    private static CircleData data(Call c) {
        return c.store.circle;
    }

    /** The circle with that communityId, if the caller is a member of it. */
    private static SchoolClass memberOf(Call c, String communityId) throws Refused {
        SchoolClass k = CircleData.circle(c.store, communityId);
        if (k == null) {
            throw refused("No such class circle");
        }
        if (data(c).imName(c.store, c.user, k) == null) {
            throw refused("You are not a member of this class circle");
        }
        return k;
    }

    private static void teacher(Call c) throws Refused {
        if (!c.user.teacher()) {
            throw refused("Only teachers can do this");
        }
    }

    private static List<Post> posts(Call c, String communityId) {
        List<Post> found = new ArrayList<>();
        for (Post p : data(c).posts) {
            if (p.communityId.equals(communityId)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingLong((Post p) -> p.createTime).reversed());
        return found;
    }

    /** A post as BanJiQuanHomeBean.DataBean, with its comments and likes; names are IM names. */
    private static Map<String, Object> post(Call c, Post p) {
        SchoolClass k = CircleData.circle(c.store, p.communityId);
        User author = c.store.user(p.createUserId);
        List<Object> comments = new ArrayList<>();
        for (Interactions.Comment comment : c.store.interactions.comments(CircleData.POST, p.id)) {
            comments.add(obj("id", comment.id, "userId", comment.userId, "createUser", comment.createUser,
                    "commentText", comment.commentText));
        }
        List<Object> likes = new ArrayList<>();
        for (String userId : c.store.interactions.likes(CircleData.POST, p.id)) {
            User u = c.store.user(userId);
            if (u != null) {
                likes.add(obj("nickName", CircleData.nickName(u), "loginName", imName(c, u, k)));
            }
        }
        return obj("id", p.id, "createUserId", p.createUserId,
                "createUserName", author == null ? "" : CircleData.nickName(author),
                "loginName", author == null ? "" : imName(c, author, k),
                "userType", author == null ? "" : author.userType, "avatarImg", author == null ? "" : author.avatarImg,
                "content", p.content, "createTime", p.createTime, "shareLink", p.shareLink,
                "linkTitle", p.linkTitle, "linkImg", p.linkImg, "qiniuImg", p.qiniuImg, "qiniuUrl", p.qiniuUrl,
                "boMarkGood", c.store.interactions.likes(CircleData.POST, p.id).contains(c.user.id),
                "noReadCount", 0, "attachs", attachs(p), "comments", comments, "markgoods", likes);
    }

    /** The IM name in the circle; the login name of one who has left it. */
    private static String imName(Call c, User u, SchoolClass k) {
        String name = k == null ? null : data(c).imName(c.store, u, k);
        return name == null ? u.loginName : name;
    }

    private static List<Object> attachs(Post p) {
        List<Object> attachs = new ArrayList<>();
        for (String path : p.imgs) {
            attachs.add(obj("pathName", path));
        }
        return attachs;
    }

    private static String gradeName(Call c, SchoolClass k) {
        Store.Grade g = c.store.grade(k.gradeId);
        return g == null ? "" : g.gradeName;
    }

    private static List<String> csv(String text) {
        List<String> list = new ArrayList<>();
        for (String s : Arrays.asList(text.split(","))) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static Refused refused(String message) {
        return new Refused(500, message);
    }
}
