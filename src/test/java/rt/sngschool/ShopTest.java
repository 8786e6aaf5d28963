/*
 * Covers the parent's activities tab under Robolectric: finding stores by category, claiming an
 * experience coupon and seeing it in My orders, search history, the filter menu, one store's
 * courses, and rating a used lesson. locateAndGrant runs before each test. It fixes the device
 * position through system properties and grants location permissions, so store distances such as
 * 324m stay the same from run to run. huodongTab logs the parent in and waits for the activities
 * feed to fill. danceStores opens the dance category and waits for a known store, and claim taps
 * the claim button and returns the message of the result dialog.
 */
package rt.sngschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Arrays;

import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.huodong.CheckReceiveActivity;
import rt.sngschool.ui.huodong.CourseReceiveActivity;
import rt.sngschool.ui.huodong.JiGouListActivity;
import rt.sngschool.ui.huodong.ShopActivity;
import rt.sngschool.ui.huodong.StoreWebActivity;
import rt.sngschool.ui.wode.AppraiseActivity;
import rt.sngschool.ui.wode.MyOrderActivity;
import rt.sngschool.ui.wode.MyOrderDetailActivity;
import rt.sngschool.widget.DownMenu.DropDownMenu;

/** The activities tab: stores near the parent, claiming a coupon, and the coupon in "my orders". */
public class ShopTest extends AppTest {

    @Before
    public void locateAndGrant() {
        // 324 m from the dance studio, in Futian.
        System.setProperty("baidu.location.latitude", "22.5431");
        // The 324m text asserted later follows from these two coordinates; change them and that
        // expected distance changes.
        System.setProperty("baidu.location.longitude", "114.0579");
        // Both location permissions are granted before any activity starts, so no test has to
        // answer a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void parentFindsADanceStoreClaimsItsCouponAndSeesItInMyOrders() throws IOException {
        MainActivity main = huodongTab();
        RecyclerView feed = main.findViewById(R.id.rcv_huodong);
        // Scrolling to position 2 makes the list bind that row, so its text can be found. The feed
        // then goes back to the top before the dance category is opened.
        feed.scrollToPosition(2);
        Ui.waitUntil(() -> Ui.texts(main).contains("Ballet for beginners"));
        feed.scrollToPosition(0);
        JiGouListActivity stores = danceStores(main);
        // The language centre is not a dance store, so its absence shows that the category filter
        // was applied.
        assertFalse(Ui.texts(stores).contains("Bright Minds Language Centre"));
        // The distance text is computed from the location fixed in locateAndGrant.
        assertTrue(Ui.texts(stores).contains("324m"));

        Ui.row(stores, "Little Stars Dance Studio").performClick();
        ShopActivity shop = Ui.follow(stores, ShopActivity.class);
        Ui.waitUntil(() -> Ui.texts(shop).contains("Ballet for beginners"));
        assertTrue(Ui.texts(shop).contains("Patient teacher, my daughter loves the class."));
        // The claim button inside the course row opens the claim screen. Tapping the row itself,
        // as done below, opens the store's web page instead.
        Ui.row(shop, "Ballet for beginners").findViewById(R.id.tv_receive).performClick();
        CheckReceiveActivity claim = Ui.follow(shop, CheckReceiveActivity.class);
        Ui.waitUntil(() -> Ui.texts(claim).contains("Ballet for beginners"));
        assertEquals("Claimed, see it in My orders", claim(claim));
        Ui.row(shop, "Ballet for beginners").performClick();
        WebView page = Ui.follow(shop, StoreWebActivity.class).findViewById(R.id.web);
        // The web page reflects the claim, so the server has recorded it before My orders is
        // checked.
        assertTrue(Ui.page(page).contains("Experience coupon: claimed"));

        main.findViewById(R.id.tab_wode).performClick();
        // rl_order exists only once the Me tab's content is built, hence the null check before the
        // click.
        Ui.waitUntil(() -> main.findViewById(R.id.rl_order) != null);
        main.findViewById(R.id.rl_order).performClick();
        MyOrderActivity orders = Ui.follow(main, MyOrderActivity.class);
        Ui.waitUntil(() -> Ui.texts(orders).contains("Ballet for beginners"));
        TextView status = Ui.row(orders, "Ballet for beginners").findViewById(R.id.tv_type);
        // A coupon that has just been claimed shows the to-be-used status string from resources.
        assertEquals(orders.getString(R.string.to_be_use), status.getText().toString());
    }

    @Test
    public void aCouponIsClaimedOncePerStudent() {
        MainActivity main = huodongTab();
        main.findViewById(R.id.iv_coupon).performClick();
        CourseReceiveActivity coupons = Ui.follow(main, CourseReceiveActivity.class);
        Ui.waitUntil(() -> Ui.texts(coupons).contains("English conversation"));
        // Two claim screens opened before claiming: the second one's claim reaches the server.
        View give = Ui.row(coupons, "English conversation").findViewById(R.id.tv_give);
        // The same row button is tapped twice, so both claim screens exist before either has
        // claimed.
        give.performClick();
        CheckReceiveActivity first = Ui.follow(coupons, CheckReceiveActivity.class);
        give.performClick();
        CheckReceiveActivity second = Ui.follow(coupons, CheckReceiveActivity.class);

        assertEquals("Claimed, see it in My orders", claim(first));
        // The second claim of the same coupon for the same student is refused with this message
        // instead of creating a second order.
        assertEquals("You have already claimed this coupon", claim(second));
    }

    @Test
    public void storeSearchesAreKeptInTheHistoryUntilCleared() {
        MainActivity main = huodongTab();
        JiGouListActivity stores = danceStores(main);
        // Each round opens the search box, types a term and submits it. Two rounds should leave
        // two history rows.
        for (String text : new String[]{"ballet", "jazz"}) {
            Ui.click(stores.findViewById(R.id.etjigou));
            Ui.type(stores, R.id.et_search, text);
            Ui.click(stores.findViewById(R.id.tv_search));
        }

        Ui.click(stores.findViewById(R.id.etjigou));
        RecyclerView history = stores.findViewById(R.id.recycleview);
        // The history lists the searches in the order typed: ballet first, then jazz.
        Ui.waitUntil(() -> history.getChildCount() == 2);
        assertEquals("ballet", ((TextView) history.getChildAt(0).findViewById(R.id.tv_search_content)).getText().toString());
        assertEquals("jazz", ((TextView) history.getChildAt(1).findViewById(R.id.tv_search_content)).getText().toString());
        Ui.click(stores.findViewById(R.id.tv_deleteall));
        Ui.waitUntil(() -> history.getChildCount() == 0);
        // With the history empty, the clear-all control is hidden instead of staying on screen
        // with nothing to clear.
        assertEquals(View.GONE, stores.findViewById(R.id.tv_deleteall).getVisibility());
    }

    @Test
    public void backClosesAnOpenFilterMenuAndKeepsTheStoreList() {
        MainActivity main = huodongTab();
        JiGouListActivity stores = danceStores(main);
        DropDownMenu filters = stores.findViewById(R.id.dropDownMenu);
        // The sorting tab is found by its string, not by an id, and tapping it opens the drop-down
        // menu.
        Ui.click(Ui.find(stores, stores.getString(R.string.intelligent_sorting)));
        assertTrue(filters.isShowing());

        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // A back press is a down event followed by an up event. Both go through the activity,
            // so the open menu gets a chance to take the press.
            stores.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertFalse(filters.isShowing());
        // The activity must not finish: the back press closed the menu only.
        assertFalse(stores.isFinishing());
    }

    @Test
    public void aStorePageListsAllItsCourses() {
        MainActivity main = huodongTab();
        // The sports category is used here, not dance; its known store is waited for before the
        // tap.
        Ui.click(main, R.id.ll_tiyu);
        JiGouListActivity stores = Ui.follow(main, JiGouListActivity.class);
        Ui.waitUntil(() -> Ui.texts(stores).contains("Riverside Swim and Sport"));
        Ui.row(stores, "Riverside Swim and Sport").performClick();
        ShopActivity shop = Ui.follow(stores, ShopActivity.class);
        Ui.waitUntil(() -> Ui.texts(shop).contains("Swimming trial lesson"));
        // containsAll checks that the other courses appear on the same store page with no further
        // taps.
        assertTrue(Ui.texts(shop).containsAll(Arrays.asList("Junior football", "Table tennis")));
    }

    @Test
    public void aParentRatesTheUsedSwimmingLessonWithAStarTapAndTheReviewIsSent() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.tab_wode);
        Ui.click(main, R.id.rl_order);
        MyOrderActivity orders = Ui.follow(main, MyOrderActivity.class);
        // The to-be-evaluated filter is found by its string. The used swimming lesson is listed
        // under it.
        Ui.click(Ui.find(orders, orders.getString(R.string.to_be_evaluated)));
        Ui.waitUntil(() -> Ui.texts(orders).contains("Swimming trial lesson"));
        Ui.row(orders, "Swimming trial lesson").performClick();
        MyOrderDetailActivity detail = Ui.follow(orders, MyOrderDetailActivity.class);
        Ui.waitUntil(() -> Ui.texts(detail).contains("Swimming trial lesson"));
        Ui.click(detail, R.id.to_appraise);
        AppraiseActivity review = Ui.follow(detail, AppraiseActivity.class);

        Ui.type(review, R.id.et_pingjia, "Kind coach, my son swims now.");
        View stars = review.findViewById(R.id.lowerRatingBar);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at 70% of the bar's width and half its height chooses the rating by
            // where the tap lands, not by a plain click.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.getWidth() * 0.7f, stars.getHeight() / 2f, 0));
        }
        Ui.click(review, R.id.more);
        // The toast confirms that the review reached the server after the text and the star rating
        // were both set.
        Ui.waitForToast("Review published");
    }

    /** Logs in as the parent from the start screen and opens the activities tab once its feed is in. */
    /** The dance category's store list, opened from the activities tab. */
    private static JiGouListActivity danceStores(MainActivity main) {
        // ll_wudao may not exist until the tab's content is built, so the wait comes before the
        // click.
        Ui.waitUntil(() -> main.findViewById(R.id.ll_wudao) != null);
        Ui.click(main, R.id.ll_wudao);
        JiGouListActivity stores = Ui.follow(main, JiGouListActivity.class);
        Ui.waitUntil(() -> Ui.texts(stores).contains("Little Stars Dance Studio"));
        return stores;
    }

    private static MainActivity huodongTab() {
        MainActivity main = Ui.logIn(R.id.tv_choose_parent, "13800000002", "parent123");
        Ui.click(main, R.id.tab_huodong);
        // More than one item is required, so a list with no adapter or a single entry does not
        // count as loaded.
        Ui.waitUntil(() -> {
            RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_huodong);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return main;
    }

    /** Taps "claim" and returns the message of the result dialog. */
    private static String claim(CheckReceiveActivity screen) {
        // Resetting first means the latest dialog belongs to this claim. Otherwise, in the
        // once-per-student test, the second call could return the first screen's dialog.
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.btn_receive).performClick();
        Ui.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
