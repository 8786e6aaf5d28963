/*
 * Drives the teacher's address book through the UI. A freshly logged-in teacher finds a seeded
 * parent listed there; from that parent's profile the teacher sends a chat message, which the
 * parent then sees after logging in on the same device.
 */
package rt.sngschool;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import rt.sngschool.hyphenate.ui.ChatActivity;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.TongXuLuActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.user.PersonDetailActivity;

public class AddressBookTest extends AppTest {

    /** A teacher just logged in: messages tab → address book. */
    private static TongXuLuActivity addressBook(MainActivity teacher) {
        // The button that opens the address book belongs to the messages tab, so that tab is
        // selected first.
        Ui.click(teacher, R.id.tab_message);
        Ui.click(teacher, R.id.more2);
        return Ui.follow(teacher, TongXuLuActivity.class);
    }

    @Test
    public void aTeacherWhoJustLoggedInSeesTheCirclesPeople() {
        MainActivity teacher = Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        TongXuLuActivity book = addressBook(teacher);
        Ui.waitUntil(() -> Ui.texts(book).contains("Li Ming's father"));
    }

    @Test
    public void aMessageFromAParentsProfileReachesTheParent() {
        MainActivity teacher = Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        TongXuLuActivity book = addressBook(teacher);
        Ui.waitUntil(() -> Ui.texts(book).contains("Li Ming's father"));
        RecyclerView list = book.findViewById(R.id.rcv_list);
        // Ui.find returns the text view showing the name; findContainingItemView climbs to its
        // list row so that the tap lands on the row's own click handling.
        Ui.click(list.findContainingItemView(Ui.find(book, "Li Ming's father")));
        PersonDetailActivity profile = Ui.follow(book, PersonDetailActivity.class);
        Ui.waitUntil(() -> Ui.texts(profile).contains("13800000002"));
        Ui.click(profile, R.id.send_message);
        ChatActivity chat = Ui.follow(profile, ChatActivity.class);
        Ui.type(chat, R.id.et_chat_content, "Li Ming did well in the relay.");
        Ui.click(chat, R.id.btn_chat_send);

        // The app's own logout has to reach the role chooser before the parent's login can start
        // from it.
        teacher.logout(teacher);
        Ui.started(teacher, ChooseTypeActivity.class);
        MainActivity parent = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(parent, R.id.tab_message);
        Ui.waitUntil(() -> Ui.shows(parent, "Li Ming did well in the relay."));
    }
}
