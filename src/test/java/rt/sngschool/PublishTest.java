/*
 * Drives news publishing end to end under Robolectric. A teacher writes news from My posts and
 * submits it for approval, an approver agrees, and the news then shows on the author's home tab.
 * submitNews is the shared path from the Me tab through composer and preview back to the news
 * list. switchTo chains logout, the role screen and a new login, so one test can act as several
 * accounts in turn. The last test skips the screens and calls HttpsService directly, recording
 * each answer in Answer, to check who may decide on an item and what a recall ends.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import rt.sngschool.bean.fabu.AgreeShenpiBean;
import rt.sngschool.bean.fabu.SendNewsBean;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.fabu.news.SendNewsActivity;
import rt.sngschool.ui.fabu.news.SendNewsFirActivity;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.ui.fabu.shenpi.DaiShenDetailActivity;
import rt.sngschool.ui.fabu.shenpi.ShenPiActivity;
import rt.sngschool.ui.user.ChooseTypeActivity;
import rt.sngschool.ui.wode.Manage_NewsActivity;
import rt.sngschool.ui.wode.MySendActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;

public class PublishTest extends AppTest {

    /** Signs out (back to the account-type screen) and in again as another teacher. */
    static MainActivity switchTo(MainActivity main, String phone, String password) {
        // The check that logout lands on ChooseTypeActivity comes before the new login, because
        // the login helper starts from that role screen.
        main.logout(main);
        Ui.started(main, ChooseTypeActivity.class);
        return Ui.logIn(R.id.tv_choose_teacher, phone, password);
    }

    /** The teacher's news, written from My posts and submitted for approval: My posts' news list. */
    private static Manage_NewsActivity submitNews(MainActivity teacher, String title, String text) {
        Ui.click(teacher, R.id.tab_wode);
        Ui.click(teacher, R.id.rl_my_fabu);
        // Each Ui.follow builds the activity that the previous screen started, so this chain
        // repeats the taps from the Me tab to My posts, the news list and the composer.
        MySendActivity mySend = Ui.follow(teacher, MySendActivity.class);
        Ui.click(mySend, R.id.ll_news);
        Manage_NewsActivity myNews = Ui.follow(mySend, Manage_NewsActivity.class);
        Ui.click(myNews, R.id.more);
        SendNewsActivity composer = Ui.follow(myNews, SendNewsActivity.class);
        // The school has approval on: its approver is preset in the composer.
        Ui.waitUntil(() -> Ui.texts(composer).contains("Chen Jing"));
        Ui.type(composer, R.id.et_title, title);
        // The rich editor has no id for its text field, so the first EditText inside it is filled
        // directly.
        Ui.views(composer.findViewById(R.id.richEditor), EditText.class).get(0).setText(text);
        Ui.click(composer, R.id.more);
        YuLanActivity preview = Ui.follow(composer, YuLanActivity.class);
        assertTrue(Ui.texts(preview).contains(title));
        Ui.click(preview, R.id.btn_finish);
        // The toast is read only after the preview has finished; reading it earlier could pick up
        // an older toast.
        Ui.waitUntil(preview::isFinishing);
        assertEquals("News submitted for approval", ShadowToast.getTextOfLatestToast());
        // Robolectric does not hand a finished activity's result to its caller by itself, so the
        // preview's result code and intent are passed to the composer by hand. The next line
        // checks that the composer reacts by finishing.
        shadowOf(composer).receiveResult(new Intent(composer, YuLanActivity.class),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(composer.isFinishing());
        // The list is expected to refresh with the new title once the composer closes. This screen
        // is returned so the recall test can open the row.
        Ui.waitUntil(() -> Ui.texts(myNews).contains(title));
        return myNews;
    }

    @Test
    public void newsFromMyPostsGoesOnTheHomeTabOnceTheApproverAgrees() throws IOException {
        String title = "Science fair on Friday";
        MainActivity teacher = Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123");
        submitNews(teacher, title, "Every class shows its projects in the hall.");

        MainActivity approver = switchTo(teacher, "13800000008", "head123");
        // The home feed is loaded before the negative check, so a missing title means the news is
        // not published, not that the feed is still loading.
        HomeTest.loaded(approver);
        assertFalse(Ui.shows(approver, title));
        Ui.click(approver, R.id.tab_wode);
        Ui.click(approver, R.id.rl_shenhe);
        ShenPiActivity approvals = Ui.follow(approver, ShenPiActivity.class);
        Ui.waitUntil(() -> Ui.texts(approvals).contains(title));
        // The test taps the first row of the approvals list, so it relies on the new item being at
        // position 0.
        Ui.click(((RecyclerView) approvals.findViewById(R.id.rcv)).getChildAt(0));
        DaiShenDetailActivity detail = Ui.follow(approvals, DaiShenDetailActivity.class);
        // The agree button is shown only after the detail has loaded; clicking it earlier would
        // hit a hidden view.
        Ui.waitUntil(() -> detail.findViewById(R.id.tongyi).isShown());
        Ui.click(detail, R.id.tongyi);
        Ui.waitUntil(detail::isFinishing);
        assertEquals("Approved and published", ShadowToast.getTextOfLatestToast());

        // Back on the author's phone, the home tab lists it.
        MainActivity author = switchTo(approver, "13800000001", "teach123");
        // The author's home list is polled until the title appears. The first row is then taken as
        // the new item.
        Ui.waitUntil(() -> Ui.shows(author, title));
        Ui.click(((RecyclerView) author.findViewById(R.id.rcv)).getChildAt(0));
        NewsInfoActivity page = Ui.follow(author, NewsInfoActivity.class);
        // Ui.page returns the HTML loaded in the detail WebView. The title tag and the body both
        // have to come from the submitted news.
        String html = Ui.page(page.findViewById(R.id.detail_web));
        assertTrue(html.contains("<title>" + title + "</title>"));
        assertTrue(html.contains("Every class shows its projects in the hall."));
    }

    @Test
    public void textWithAngleBracketsComesBackWhenARecalledNewsIsEditedAgain() {
        String title = "Art club on Tuesday";
        // Markup characters and an ampersand make an escaped round trip easy to tell apart from
        // raw HTML.
        String text = "Bring <b>paper</b> & pens";
        Manage_NewsActivity myNews = submitNews(Ui.logIn(R.id.tv_choose_teacher, "13800000001", "teach123"), title, text);

        // Recalled and opened again, the text reads as typed, and goes back to the server escaped.
        Ui.click(Ui.row(myNews, title));
        DaiShenDetailActivity detail = Ui.follow(myNews, DaiShenDetailActivity.class);
        Ui.waitUntil(() -> detail.findViewById(R.id.more).isShown());
        Ui.click(detail, R.id.more);
        // Tapping more opens a confirmation dialog, and its positive button goes ahead. The test
        // then waits for tv_recall to show before it taps it.
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitUntil(() -> detail.findViewById(R.id.tv_recall).isShown());
        Ui.click(detail, R.id.tv_recall);
        SendNewsFirActivity again = Ui.follow(detail, SendNewsFirActivity.class);
        // The editor must show the characters as typed, not their escaped forms.
        assertEquals(text, Ui.views(again.findViewById(R.id.richEditor), EditText.class).get(0).getText().toString());
        Ui.click(again, R.id.more);
        // Worked example: each < becomes &lt;, each > becomes &gt;, & becomes &amp;, and the
        // result is wrapped in one paragraph. This is the newString extra passed to the preview.
        assertEquals("<p>Bring &lt;b&gt;paper&lt;/b&gt; &amp; pens</p>",
                Ui.started(again, YuLanActivity.class).getStringExtra("newString"));
    }

    /** Keeps the answer's message as well as the callback it reached. */
    static class Answer<T> extends HttpResultObserverTest.Recorder<T> {
        @Override
        public void onSuccess(T t, String message) {
            super.onSuccess(t, message);
            // Replaces the outcome set by the recorder, so that a success also carries the
            // server's message and one string such as "success: Recalled" can be compared.
            outcome = "success: " + message;
        }
    }

    @Test
    public void onlyTheWaitingApproverDecidesAndARecallEndsTheApproval() {
        // The calls that follow run as this teacher, with no screen involved.
        HttpResultObserverTest.signIn("13800000001", "teach123", "1");
        Answer<SendNewsBean> sent = new Answer<>();
        HttpsService.getSendNews("", "Library closed on Monday", "<p>Stocktaking.</p>", "2", "", "", "", "", "2", sent);
        // The success message shows that the item went to approval, not straight to publication.
        assertEquals("success: News submitted for approval", sent.await().outcome);
        Answer<XiaoYuanBean> mine = new Answer<>();
        HttpsService.getMySend("2", "1", "20", mine);
        // The first entry of the teacher's posts is taken to be the item just sent. Its audit
        // status "1" is the state the later decisions are checked against.
        XiaoYuanBean.DataBean item = mine.await().data.getData().get(0);
        assertEquals("1", item.getAuditStatus());

        Answer<AgreeShenpiBean> byAuthor = new Answer<>();
        HttpsService.getshenpi(item.getId(), "2", "", byAuthor);
        // The author cannot decide on their own item. The refusal comes back as the local 500
        // outcome with the server's text.
        assertEquals("local 500: This item is not waiting for your approval", byAuthor.await().outcome);
        Answer<String> recall = new Answer<>();
        HttpsService.getAnnulStatus(item.getId(), recall);
        assertEquals("success: Recalled", recall.await().outcome);

        HttpResultObserverTest.signIn("13800000008", "head123", "1");
        Answer<AgreeShenpiBean> byApprover = new Answer<>();
        HttpsService.getshenpi(item.getId(), "2", "", byApprover);
        // After the recall the approver is refused too, so the recall ended the waiting approval
        // rather than only hiding the item from its author.
        assertEquals("local 500: This item is not waiting for your approval", byApprover.await().outcome);
    }
}
