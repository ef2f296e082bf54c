/*
 * Exercises the auction management screen, opened from the home tile as admin: choosing a session,
 * putting waiting cars up, cancelling, revoking and restoring through swipe actions, reordering by
 * a drag and merging two cars into a joint lot. Each test starts from open(), which waits for the
 * default session's car rows, then reads results through column, which inflates every adapter row
 * and collects one view's text per row. Actions that need confirmation go through swipe, which
 * presses the positive button of the newest alert dialog. Outcomes shown only as toasts are
 * awaited with toast, which matches any toast shown so far rather than only the latest.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AuctionCarListActivity;
import com.cynemex.cardealer.activity.NewAssessActivity;
import com.cynemex.cardealer.activity.NewAuctionCarListActivity;
import com.cynemex.cardealer.ycwcardealer.R;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Auction management (home tile 拍卖管理, menu 84): sessions and their cars, listing, swipe actions, order, joint lots. */
@RunWith(RobolectricTestRunner.class)
public class AuctionManageTest {
    /**
     * Car names as the list rows show them; tests compare whole lists of these, so the order
     * inside an Arrays.asList is the expected row order.
     */
    private static final String PASSAT = "大众 帕萨特 2017款 2.0T 自动尊荣版", CAMRY = "丰田 凯美瑞 2018款 2.5G 豪华版",
            LAVIDA19 = "大众 朗逸 2019款 1.4T 自动豪华版", LAVIDA18 = "大众 朗逸 2018款 1.5L 自动舒适版", COROLLA = "丰田 卡罗拉 2017款 1.2T 自动GL-i";

    private static NewAuctionCarListActivity open() throws Exception {
        NewAuctionCarListActivity a = TestSupport.tile("admin", "拍卖管理");
        // Waiting for at least one row means the first session's cars have arrived before a test
        // reads or taps them.
        await(() -> cars(a).getAdapter().getCount() > 0);
        return a;
    }

    /** Opens the joint-lot picker from the car list, once it lists that many cars. */
    private static Activity together(NewAuctionCarListActivity a, int rows) throws Exception {
        a.findViewById(R.id.auction_choose_together_auction).performClick();
        Activity t = TestSupport.next(a);
        ListView list = t.findViewById(R.id.list_view);
        // An exact count, not just a non-empty list, ties the picker to the session currently
        // selected on the car list: 3 cars for the default session, 2 after switching to session
        // 2.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return t;
    }

    private static ListView cars(Activity a) { return a.findViewById(R.id.swipe_list_view); }

    private static List<String> column(ListView l, int id) {
        List<String> out = new ArrayList<>();
        // Each row is inflated fresh with a null convert view, so the result has one entry per
        // adapter item even when the ListView has not laid them all out.
        for (int i = 0; i < l.getAdapter().getCount(); i++) out.add(text(l.getAdapter().getView(i, null, l), id));
        return out;
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Taps a row after the double-tap guard's interval. */
    private static void tap(ListView l, int i) {
        // The one-second idle moves the main looper clock on and runs due tasks before
        // TestSupport.pick is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.pick(l, i);
    }

    /** Picks session i (coming sessions, soonest first) in the session dialog. */
    private static void session(NewAuctionCarListActivity a, int i) {
        a.findViewById(R.id.auction_time_img).performClick();
        // The index counts into the dialog's list as it is ordered; in these tests the default
        // session is two days ahead in 常州 and index 1 is the one three days ahead in 南京.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.car_auction_list), i);
    }

    /** Taps a row's swipe-revealed action (cancel or revoke/restore) and confirms. */
    private static void swipe(ListView l, int row, int action) {
        // The action view is clicked on a freshly inflated row, so no swipe gesture is played out;
        // the click alone brings up the confirmation.
        l.getAdapter().getView(row, null, l).findViewById(action).performClick();
        // Only valid when the click opened an alert dialog; refusals that toast at once, as in
        // tenderSessionListsAndCancelsThroughTenderCalls, are clicked directly instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * showedToast looks at every toast since the test began, so a text shown earlier in the same
     * test would satisfy it too; checks that need the latest toast use getTextOfLatestToast.
     */
    private static void toast(String text) { await(() -> ShadowToast.showedToast(text)); }

    /**
     * Returns the next activity started for a result and takes it off the shadow's queue, so each
     * call sees a newer start.
     */
    private static ShadowActivity.IntentForResult started(Activity a) { return shadowOf(a).getNextStartedActivityForResult(); }

    @Test
    public void browsesSessionsAndOpensACar() throws Exception {
        NewAuctionCarListActivity a = open();
        // The header shows the session's date and site on two lines.
        assertEquals(LocalDate.now().plusDays(2) + "\n常州", text(a, R.id.auction_time_text));
        assertEquals(Arrays.asList(PASSAT, CAMRY, LAVIDA19), column(cars(a), R.id.auction_car_name));
        // Auction numbers are the 1-based running order within the session.
        assertEquals(Arrays.asList("1", "2", "3"), column(cars(a), R.id.auction_num));
        session(a, 1);
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(COROLLA)));
        assertEquals(LocalDate.now().plusDays(3) + "\n南京", text(a, R.id.auction_time_text));
        assertEquals("正在拍卖", column(cars(a), R.id.auction_status).get(0));
        assertEquals(View.GONE, a.findViewById(R.id.auction_bottom_layout).getVisibility());
        tap(cars(a), 0);
        // Tapping a car starts the assessment screen for a result; the extras carry the car id and
        // an origin type, and the 0 default in getIntExtra keeps a missing extra from passing.
        ShadowActivity.IntentForResult car = started(a);
        assertEquals(NewAssessActivity.class.getName(), car.intent.getComponent().getClassName());
        assertEquals(18, car.intent.getFlags());
        assertEquals("C0007", car.intent.getStringExtra("baseCarId"));
        assertEquals(1, car.intent.getIntExtra("assess_from_type", 0));
    }

    @Test
    public void putsChosenWaitingCarsUpForAuction() throws Exception {
        NewAuctionCarListActivity a = open();
        a.findViewById(R.id.auction_wait_auction).performClick();
        ListView wait = a.findViewById(R.id.list_view);
        // More than three rows means the cars to be chosen are loaded; before keeps the count for
        // the later check that both leave the list.
        await(() -> wait.getAdapter().getCount() > 3);
        int before = wait.getAdapter().getCount();
        List<String> names = column(wait, R.id.auction_car_name);
        for (String name : Arrays.asList(LAVIDA18, COROLLA))
            wait.getAdapter().getView(names.indexOf(name), null, wait).findViewById(R.id.auction_car_status_img).performClick();
        // The selection counter reads the number of chosen cars followed by 辆.
        assertEquals("2辆", text(a, R.id.auction_check_car_text));
        a.findViewById(R.id.up_auction_car_btn).performClick();
        toast("上拍成功");
        await(() -> wait.getAdapter().getCount() == before - 2);
        // Tapping the session header leaves the waiting list and reloads the session's cars, where
        // the two new cars follow the three already in it.
        a.findViewById(R.id.auction_time_text).performClick();
        await(() -> cars(a).getAdapter().getCount() == 5);
        assertEquals(Arrays.asList(PASSAT, CAMRY, LAVIDA19, LAVIDA18, COROLLA), column(cars(a), R.id.auction_car_name));
    }

    @Test
    public void refusesCarsWithoutAppraiserOrInspection() throws Exception {
        NewAuctionCarListActivity a = open();
        a.findViewById(R.id.auction_wait_auction).performClick();
        ListView wait = a.findViewById(R.id.list_view);
        await(() -> wait.getAdapter().getCount() > 3);
        a.findViewById(R.id.up_auction_car_btn).performClick();
        // With nothing selected the upload button only toasts.
        assertEquals("请选择要上拍的车辆", ShadowToast.getTextOfLatestToast());
        List<String> names = column(wait, R.id.auction_car_name), who = column(wait, R.id.auction_appraiser);
        // who.indexOf("评估师：") finds the first row whose appraiser cell holds only the label with
        // no name; that car cannot be selected.
        wait.getAdapter().getView(who.indexOf("评估师："), null, wait).findViewById(R.id.auction_car_status_img).performClick();
        assertEquals("该车没有评估师，不能上拍~", ShadowToast.getTextOfLatestToast());
        // The refused selection leaves the counter at 0辆.
        assertEquals("0辆", text(a, R.id.auction_check_car_text));
        wait.getAdapter().getView(names.indexOf("别克 英朗 2016款 15N 自动精英型"), null, wait).findViewById(R.id.auction_car_status_img).performClick();
        // Choosing this car brings up a dialog instead, whose positive button opens assessment
        // record C0008 for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        ShadowActivity.IntentForResult car = started(a);
        assertEquals(NewAssessActivity.class.getName(), car.intent.getComponent().getClassName());
        assertEquals("C0008", car.intent.getStringExtra("baseCarId"));
    }

    @Test
    public void revokesRestoresAndCancelsBySwipe() throws Exception {
        NewAuctionCarListActivity a = open();
        // The same revoke action toggles: on a live car it revokes and relabels itself 恢复拍卖, and
        // on a revoked car it restores it to 未拍卖.
        swipe(cars(a), 0, R.id.item_revoke_auction_layout);
        toast("撤消拍卖成功");
        await(() -> column(cars(a), R.id.auction_status).get(0).equals("撤销拍卖"));
        assertEquals("恢复拍卖", column(cars(a), R.id.item_revoke_auction_text).get(0));
        swipe(cars(a), 0, R.id.item_revoke_auction_layout);
        toast("恢复拍卖成功");
        await(() -> column(cars(a), R.id.auction_status).get(0).equals("未拍卖"));
        // Cancelling removes the row altogether, so the third car, LAVIDA19, drops out and two
        // remain.
        swipe(cars(a), 2, R.id.item_cancel_auction_layout);
        toast("取消拍卖成功");
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(PASSAT, CAMRY)));
    }

    @Test
    public void tenderSessionListsAndCancelsThroughTenderCalls() throws Exception {
        NewAuctionCarListActivity a = open();
        // Session 1 lists only COROLLA; its waiting list then holds one car, and once that is
        // uploaded the session lists COROLLA followed by LAVIDA19.
        session(a, 1);
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(COROLLA)));
        a.findViewById(R.id.auction_wait_auction).performClick();
        ListView wait = a.findViewById(R.id.list_view);
        await(() -> wait.getAdapter().getCount() == 1);
        wait.getAdapter().getView(0, null, wait).findViewById(R.id.auction_car_status_img).performClick();
        a.findViewById(R.id.up_auction_car_btn).performClick();
        toast("上拍成功");
        a.findViewById(R.id.auction_time_text).performClick();
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(COROLLA, LAVIDA19)));
        // No confirmation follows this click: the refusal toast is already the latest one right
        // after it, so it is asserted at once.
        cars(a).getAdapter().getView(0, null, cars(a)).findViewById(R.id.item_cancel_auction_layout).performClick();
        assertEquals("该车无法取消拍卖", ShadowToast.getTextOfLatestToast());
        cars(a).getAdapter().getView(1, null, cars(a)).findViewById(R.id.item_revoke_auction_layout).performClick();
        assertEquals("该车无法撤销拍卖", ShadowToast.getTextOfLatestToast());
        // Row 1 refuses revoking but can still be cancelled with the usual confirmation, which
        // drops it from the session.
        swipe(cars(a), 1, R.id.item_cancel_auction_layout);
        toast("取消拍卖成功");
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(COROLLA)));
    }

    @Test
    public void carBeingAuctionedRefusesCancelAndRevoke() throws Exception {
        NewAuctionCarListActivity a = open();
        // In session 2 the running car is found by its status rather than by a fixed position.
        session(a, 2);
        await(() -> column(cars(a), R.id.auction_status).contains("正在拍卖"));
        int running = column(cars(a), R.id.auction_status).indexOf("正在拍卖");
        // Both actions are confirmed as usual and the refusal only shows as a toast afterward; the
        // texts are matched exactly as the screen words them.
        swipe(cars(a), running, R.id.item_cancel_auction_layout);
        toast("拍卖中的车辆不允许取取消拍卖操作");
        swipe(cars(a), running, R.id.item_revoke_auction_layout);
        toast("拍卖中的车辆不允许取撤销拍卖操作");
        // Neither refused action changed the row or the session's count of two cars.
        assertEquals("正在拍卖", column(cars(a), R.id.auction_status).get(running));
        assertEquals(2, cars(a).getAdapter().getCount());
    }

    @Test
    public void reordersASessionByDragging() throws Exception {
        NewAuctionCarListActivity a = open();
        a.findViewById(R.id.auction_change_auction_num).performClick();
        Activity s = TestSupport.next(a);
        DynamicListView list = s.findViewById(R.id.dynamic_list_view);
        // getChildCount() > 1 makes sure rows exist as laid-out children, since the drag below
        // needs their on-screen positions and heights.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && list.getChildCount() > 1);
        View handle = list.getChildAt(0).findViewById(R.id.auction_car_status_img);
        int[] at = new int[2], base = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(base);
        // MotionEvents given to dispatchTouchEvent use the list's own coordinates, so the handle's
        // window position is offset by the list's; x is the handle's horizontal centre and y lies
        // 2 pixels below its top.
        float x = at[0] - base[0] + handle.getWidth() / 2f, y = at[1] - base[1] + 2;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Touch the first row's handle near its top, move past the slop inside it, then on down past the other rows.
        float row = list.getChildAt(0).getHeight();
        // The step is 6 until d reaches 18 and 20 after that, so for a 100-pixel row the moves go
        // to 6, 12, 18, 38, 58, 78, 98, 118 and 138, the last within 1.5 rows; the looper is idled
        // after each move so the list handles it before the next.
        for (float d = 6; d <= 1.5f * row; d += d < 18 ? 6 : 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, (long) d, MotionEvent.ACTION_MOVE, x, y + d, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The release comes 1.5 rows down, which moves the first car to the end, as the last
        // checks of the test expect.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, x, y + 1.5f * row, 0));
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.auction_together_sure).performClick();
        toast("修改车辆序号成功");
        // The order screen finishes itself after the success toast, and only then is control
        // handed back to the car list.
        await(s::isFinishing);
        TestSupport.back(a, s);
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(CAMRY, LAVIDA19, PASSAT)));
        // After the move the numbers run 1 to 3 again in the new order.
        assertEquals(Arrays.asList("1", "2", "3"), column(cars(a), R.id.auction_num));
    }

    @Test
    public void combinesTwoCarsIntoAJointLot() throws Exception {
        NewAuctionCarListActivity a = open();
        // The joint-lot picker lists the three cars of the default session, and rows 0 and 1 are
        // chosen.
        Activity t = together(a, 3);
        ListView list = t.findViewById(R.id.list_view);
        tap(list, 0);
        tap(list, 1);
        t.findViewById(R.id.auction_together_btn).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Merging asks for a starting price and a reserve price in an alert dialog.
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) price.findViewById(R.id.item_start_price_edit)).setText("260000");
        ((EditText) price.findViewById(R.id.item_save_price_edit)).setText("290000");
        price.findViewById(R.id.item_auction_sure_text).performClick();
        toast("车辆合拍成功");
        await(t::isFinishing);
        TestSupport.back(a, t);
        // The two merged cars become a single lot row, so three rows become two, and that row
        // shows the joint-lot icon.
        await(() -> cars(a).getAdapter().getCount() == 2);
        View lot = cars(a).getAdapter().getView(0, null, cars(a));
        assertEquals(View.VISIBLE, lot.findViewById(R.id.ic_together_auction_img).getVisibility());
        // Tapping the lot opens its member list rather than an assessment screen; the members are
        // told apart by their update times, yesterday at 10:00 and 11:00.
        tap(cars(a), 0);
        AuctionCarListActivity members = TestSupport.next(a);
        assertEquals(Arrays.asList("更新时间：" + LocalDate.now().minusDays(1) + " 10:00:00", "更新时间：" + LocalDate.now().minusDays(1) + " 11:00:00"),
                column(members.findViewById(R.id.auction_car_list), R.id.auction_car_up_data_time));
    }

    @Test
    public void jointLotRefusesMismatchedCars() throws Exception {
        NewAuctionCarListActivity a = open();
        Activity t = together(a, 3);
        ListView list = t.findViewById(R.id.list_view);
        assertEquals(Arrays.asList(PASSAT, CAMRY, LAVIDA19), column(list, R.id.auction_car_name));
        tap(list, 0);
        t.findViewById(R.id.auction_together_btn).performClick();
        // A single chosen car is refused before anything else is checked.
        assertEquals("请选择至少2条数据！", ShadowToast.getTextOfLatestToast());
        tap(list, 2);
        t.findViewById(R.id.auction_together_btn).performClick();
        // Rows 0 and 2 are refused for coming from different appraisers, and adding row 1 then
        // breaks the limit of two cars.
        toast("请选择同一个评估师上传的车辆！");
        tap(list, 1);
        t.findViewById(R.id.auction_together_btn).performClick();
        toast("只能选择二台车进行合拍！");
        t.findViewById(R.id.auction_check_all_layout).performClick(); // all three were picked one by one: the header clears them
        assertEquals("0辆", text(t, R.id.auction_check_car_text));
        session(a, 2);
        // Session 2 holds two cars, which the picker lists but which come from different sources.
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(CAMRY, "别克 英朗 2016款 15N 自动精英型")));
        Activity t2 = together(a, 2);
        ListView list2 = t2.findViewById(R.id.list_view);
        tap(list2, 0);
        tap(list2, 1);
        t2.findViewById(R.id.auction_together_btn).performClick();
        toast("请选择同一个车源方的车辆！");
        // No alert dialog was shown in this test, so the price dialog never opened after the
        // refusal.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }

    @Test
    public void managesAJointLot() throws Exception {
        NewAuctionCarListActivity a = open();
        // The lot is created by posting straight to the HTTP endpoint on localhost rather than
        // through the screens, merging auction ids A4 and A5 with their prices and source id as a
        // form body.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://localhost:8086/stage/api/android/mergeauctioncarbysourceid").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("auctionids=A4,A5&startPrice=260000&reservePrice=290000&sourceId=1".getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole reply as one token, and an errorcode of
        // "0" in it means the merge was accepted.
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"errorcode\":\"0\""));
        // Reselecting the first session reloads its cars so the new lot shows, leaving two rows.
        session(a, 0);
        await(() -> cars(a).getAdapter().getCount() == 2);
        tap(cars(a), 0);
        AuctionCarListActivity lot = TestSupport.next(a);
        TextView prices = lot.findViewById(R.id.price_text);
        // The lot screen shows both prices on one line, separated by four spaces.
        await(() -> prices.getText().toString().equals("起拍价：260000    保留价：290000"));
        lot.findViewById(R.id.auction_car_change_price_text).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.item_start_price_edit)).setText("250000");
        ((EditText) edit.findViewById(R.id.item_save_price_edit)).setText("280000");
        edit.findViewById(R.id.item_auction_sure_text).performClick();
        toast("修改合拍价格成功");
        // After the edit the same line shows the new prices.
        await(() -> prices.getText().toString().equals("起拍价：250000    保留价：280000"));
        // Row 1 of the member list opens the assessment screen of car C0005.
        tap(lot.findViewById(R.id.auction_car_list), 1);
        ShadowActivity.IntentForResult car = started(lot);
        assertEquals(NewAssessActivity.class.getName(), car.intent.getComponent().getClassName());
        assertEquals("C0005", car.intent.getStringExtra("baseCarId"));
        lot.findViewById(R.id.auction_car_cancel_auction_text).performClick();
        // Cancelling the joint lot needs a confirmation, after which the lot screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        toast("取消合拍成功");
        await(lot::isFinishing);
        TestSupport.back(a, lot);
        // The cars come back as separate rows, in the order PASSAT, LAVIDA19, CAMRY.
        await(() -> column(cars(a), R.id.auction_car_name).equals(Arrays.asList(PASSAT, LAVIDA19, CAMRY)));
    }
}
