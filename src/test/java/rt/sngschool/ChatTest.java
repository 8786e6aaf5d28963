/*
 * Exercises chats across several accounts on one device. A teacher builds a group from a class
 * circle and writes to it, then other accounts log in to read and reply. A second test adds a
 * member from inside the group chat, and a third checks that a swipe recorded on TestServer
 * reaches the parent's check-in notices. The helpers drive the UI through Ui, and the local logIn
 * ends the previous IM session before each switch of account.
 */
package rt.sngschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.AddBanJiQuanActivity;
import rt.sngschool.ui.banjiquan.BanJiQuanFragment;
import rt.sngschool.ui.banjiquan.BanJiQuanHomeActivity;
import rt.sngschool.ui.banjiquan.CreateGroupActivity;
import rt.sngschool.ui.banjiquan.GroupChatListActivity;
import rt.sngschool.ui.banjiquan.SelectNameActivity;
import rt.sngschool.ui.xiaoxi.AttendanceOpenActivity;
import schoolserver.TestServer;

public class ChatTest extends AppTest {

    /** Taps the list row that shows the words. */
    private static void tap(Activity activity, String words) {
        // Searches every TextView in the window, not one list, and takes the first shown one
        // containing the words; get() fails the test if none is shown.
        View view = Ui.views(activity.getWindow().getDecorView(), TextView.class).stream()
                .filter(text -> text.isShown() && text.getText().toString().contains(words)).findFirst().get();
        // Climbs from the text to the nearest ancestor with a click listener, since list rows
        // often listen on a container rather than on the text itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Ui.click(view);
    }

    private static void say(ChatActivity chat, String words) {
        Ui.type(chat, R.id.et_chat_content, words);
        Ui.click(chat, R.id.btn_chat_send);
    }

    /** Logs in on a device where the last user has gone. */
    private static MainActivity logIn(int role, String phone, String password) {
        // Ends the previous account's IM session without going through the app's logout screens,
        // so the next login starts its own session.
        EMClient.getInstance().logout(true, null);
        return Ui.logIn(role, phone, password);
    }

    private static View circleTab(MainActivity main) {
        Ui.click(main, R.id.tab_banjiquan);
        // The tab's fragment is looked up only after the click that shows it; the test fails if no
        // BanJiQuanFragment is found.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BanJiQuanFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no circle tab");
    }

    /** A teacher's circle tab → the circle → group chats → a new group with the member → its chat. */
    private static ChatActivity newGroup(MainActivity main, String member) {
        RecyclerView circles = circleTab(main).findViewById(R.id.rcv_banjiquan);
        // Circles load asynchronously; once at least one row is bound, the first circle is the one
        // used.
        Ui.waitUntil(() -> circles.getChildCount() > 0);
        Ui.click(circles.getChildAt(0));
        BanJiQuanHomeActivity circle = Ui.follow(main, BanJiQuanHomeActivity.class);
        Ui.click(circle, R.id.rl_quanliao);
        GroupChatListActivity groups = Ui.follow(circle, GroupChatListActivity.class);
        Ui.click(groups, R.id.more);
        CreateGroupActivity create = Ui.follow(groups, CreateGroupActivity.class);
        // The member list loads asynchronously, so the name must show before it is tapped. The tap
        // selects the member and more then creates the group and opens its chat.
        Ui.waitUntil(() -> Ui.shows(create, member));
        tap(create, member);
        Ui.click(create, R.id.more);
        return Ui.follow(create, ChatActivity.class);
    }

    @Test
    public void theMembersOfAGroupTheTeacherMadeWriteToEachOther() {
        MainActivity main = Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        ChatActivity teacher = newGroup(main, "Li Ming's father");
        say(teacher, "Bring sports kit tomorrow.");

        // Each later login goes through the local logIn, so the previous account's IM session is
        // ended first.
        MainActivity parent = logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(parent, R.id.tab_message);
        Ui.waitUntil(() -> Ui.shows(parent, "Bring sports kit tomorrow."));
        // The conversation row shows the last message, so tapping that text opens the group chat
        // to reply in.
        tap(parent, "Bring sports kit tomorrow.");
        ChatActivity chat = Ui.follow(parent, ChatActivity.class);
        say(chat, "We will, thank you.");

        MainActivity again = logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        Ui.click(again, R.id.tab_message);
        Ui.waitUntil(() -> Ui.shows(again, "We will, thank you."));
    }

    @Test
    public void aMemberAddedInTheGroupChatGetsItsMessages() {
        MainActivity head = Ui.logIn(R.id.tv_choose_teacher, "13800000008", "head123");
        Ui.click(circleTab(head).findViewById(R.id.more));
        // Ui.started yields the intent the main screen fired. The activity is built by hand from
        // that intent, and its result is later passed back with receiveResult as if it had
        // returned.
        Intent request = Ui.started(head, AddBanJiQuanActivity.class);
        AddBanJiQuanActivity classes = Robolectric.buildActivity(AddBanJiQuanActivity.class, request).setup().get();
        RecyclerView list = classes.findViewById(R.id.rcv_list);
        // Exactly one class is expected to be offered for adding.
        Ui.waitUntil(() -> list.getChildCount() == 1);
        Ui.click(list.getChildAt(0).findViewById(R.id.btn_add));
        Ui.waitForToast("Class circle added");
        // Handing RESULT_OK back lets the main screen handle the return before newGroup looks for
        // the circle.
        shadowOf(head).receiveResult(request, Activity.RESULT_OK, null);

        ChatActivity chat = newGroup(head, "Li Ming's father");
        Ui.click(chat, R.id.more);
        SelectNameActivity select = Ui.follow(chat, SelectNameActivity.class);
        Ui.waitUntil(() -> Ui.shows(select, "Ms Wang"));
        tap(select, "Ms Wang");
        Ui.click(select, R.id.more);
        Ui.waitForToast("Members added");
        say(chat, "Ms Wang joins us for the trip.");

        MainActivity added = logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        Ui.click(added, R.id.tab_message);
        Ui.waitUntil(() -> Ui.shows(added, "Ms Wang joins us for the trip."));
    }

    @Test
    public void aSwipeTheServerRecordsReachesTheParentsCheckInNotices() {
        // The swipe is recorded before the parent logs in, so it is already on the server when the
        // messages tab first loads. Its time must show both in the notice preview and in the
        // attendance list.
        TestServer.get().recordSwipe("3001", "1", "13:25");
        MainActivity parent = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(parent, R.id.tab_message);
        Ui.waitUntil(() -> Ui.shows(parent, "Li Ming arrived at school at 13:25"));
        tap(parent, "Student check-in notices");
        AttendanceOpenActivity swipes = Ui.follow(parent, AttendanceOpenActivity.class);
        Ui.waitUntil(() -> Ui.shows(swipes, "13:25"));
    }
}
