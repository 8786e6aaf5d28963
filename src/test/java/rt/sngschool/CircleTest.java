package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.banjiquan.AddFriendActivity;
import rt.sngschool.ui.banjiquan.ParentBanjiQuanFragment;
import rt.sngschool.ui.banjiquan.SeeAddParentActivity;
import rt.sngschool.ui.banjiquan.SendBanJiQuanActivity;
import rt.sngschool.ui.wode.SettingActivity;

public class CircleTest extends AppTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void parentReadsTheClassCircleLikesCommentsAndPublishes() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.tab_banjiquan);
        View circle = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ParentBanjiQuanFragment).findFirst().get().getView();
        Ui.waitUntil(() -> Ui.texts(main).contains("Photos from sports day: well done, Class 2!"));
        assertTrue(Ui.texts(main).contains("Thank you for organising the relay."));

        // The teacher's post is the older one, second in the feed: like it, then comment on it.
        View teacherPost = ((RecyclerView) circle.findViewById(R.id.rcv)).getChildAt(1);
        Ui.click(teacherPost.findViewById(R.id.rt_class_menu));
        Ui.click(popup().getContentView().findViewById(R.id.tv_sns_zan));
        TextView likes = teacherPost.findViewById(R.id.praiseListView);
        Ui.waitUntil(() -> likes.getText().toString().contains("Li Ming's father"));

        Ui.click(teacherPost.findViewById(R.id.rt_class_menu));
        Ui.click(popup().getContentView().findViewById(R.id.tv_sns_comment));
        PopupWindow input = popup();
        ((EditText) input.getContentView().findViewById(R.id.comment_et)).setText("What a race!");
        Ui.click(input.getContentView().findViewById(R.id.comment_send));
        Ui.waitUntil(() -> !input.isShowing());
        Ui.waitUntil(() -> Ui.shows(main, "What a race!"));

        Ui.click(circle.findViewById(R.id.more));
        Intent request = Ui.started(main, SendBanJiQuanActivity.class);
        SendBanJiQuanActivity send = Robolectric.buildActivity(SendBanJiQuanActivity.class, request).setup().get();
        Ui.type(send, R.id.send_content, "Reading club starts on Monday.");
        Ui.click(send, R.id.more);
        Ui.waitUntil(send::isFinishing);
        assertEquals("Published", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(request, shadowOf(send).getResultCode(), null);
        Ui.waitUntil(() -> Ui.texts(main).contains("Reading club starts on Monday."));
    }

    @Test
    public void aParentChangingTheirOwnNumberMustGiveTheCodeSentToIt() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.tab_wode);
        Ui.click(main, R.id.rl_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        Ui.click(setting, R.id.ll_add);
        AddFriendActivity add = Ui.follow(setting, AddFriendActivity.class);
        Ui.click(add, R.id.ll_see_hadadd);
        SeeAddParentActivity parents = Ui.follow(add, SeeAddParentActivity.class);
        RecyclerView list = parents.findViewById(R.id.rcv_list);
        Ui.waitUntil(() -> list.getChildCount() == 1);
        Ui.click(list.getChildAt(0));
        AddFriendActivity edit = Ui.follow(parents, AddFriendActivity.class);

        Ui.type(edit, R.id.et_phone, "13800000009");
        Ui.click(edit, R.id.sure);
        Ui.type(edit, R.id.et_verify, "000000");
        Ui.click(Ui.find(edit, "OK"));
        Ui.waitForToast("Wrong or expired verification code");
        assertFalse(edit.isFinishing());
    }
}
