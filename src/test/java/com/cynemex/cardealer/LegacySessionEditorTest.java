/*
 * Drives the auction session editor. Each test starts from a session built by session(days) and
 * handed over as a serialized AuctionTime. Actions are reached through the title popup (menu) or
 * through row buttons (tapRowButton, which also accepts the confirmation dialog), and edits go
 * through EditAuctionActivity, filled and saved by fill. After each server change the tests await
 * the toast and the reloaded list, and use TestSupport.back to bring the list screen to the front
 * before reading its rows. The first test merges, reorders, revokes and cancels; the second opens
 * an empty session; the third views, edits and re-auctions a car.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AddCarActivity;
import com.cynemex.cardealer.activity.AuctionCarDetailsActivity;
import com.cynemex.cardealer.activity.AuctionTimesCarActivity;
import com.cynemex.cardealer.activity.CarDetailsActivity;
import com.cynemex.cardealer.activity.EditAuctionActivity;
import com.cynemex.cardealer.result.AuctionTime;
import com.cynemex.cardealer.view.GradeDialog;
import com.cynemex.cardealer.ycwcardealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The old editor of one auction session (its session list screen is absent: started with the "auction_time" it reads). */
@RunWith(RobolectricTestRunner.class)
public class LegacySessionEditorTest {
    /**
     * Plates of the three cars the session two days ahead is expected to hold.
     */
    private static final String CZ101 = "苏D45678", CZ102 = "苏D56789", CZ103 = "苏D67890";

    /**
     * Opens the session two days ahead and waits until its three cars are listed.
     */
    private static AuctionTimesCarActivity session() throws Exception {
        AuctionTimesCarActivity times = session(2);
        TestSupport.await(() -> swipe(times).getAdapter().getCount() >= 3);
        return times;
    }

    /** The editor of the 常州 session in that many days. */
    private static AuctionTimesCarActivity session(int days) throws Exception {
        TestSupport.login("admin", "123456");
        Bundle b = new Bundle();
        // LocalDate prints in ISO yyyy-MM-dd form, so the session date follows the clock the test
        // runs on. Gson turns the JSON into a real AuctionTime for the serializable extra.
        b.putSerializable("auction_time", new Gson().fromJson("{\"auctionDate\":\"" + LocalDate.now().plusDays(days)
                + "\",\"source\":\"常州\",\"sourceId\":\"1\",\"total\":3}", AuctionTime.class));
        return TestSupport.open(AuctionTimesCarActivity.class, 0, b);
    }

    private static ListView swipe(Activity a) {
        return a.findViewById(R.id.swipe_list_view);
    }

    /** Taps an entry of the title's popup menu. */
    private static void menu(Activity a, int entry) {
        // The title image tap must open the popup first, because the entry is then found in the
        // latest popup's content.
        a.findViewById(R.id.title_classify_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static void fill(Activity a, String num, String start, String reserve) {
        // Each pair links a field id to an index into the values, so the number, start and reserve
        // prices come from the arguments, while the commission and service price are always 800
        // and 500. For example, fill(a, "CZ101", "250000", "280000") fills the five fields in that
        // order and then taps save.
        for (int[] f : new int[][]{{R.id.auction_num_edit, 0}, {R.id.auction_start_price_edit, 1}, {R.id.auction_save_price_edit, 2},
                {R.id.auction_commission_edit, 3}, {R.id.auction_service_price_edit, 4}})
            ((EditText) a.findViewById(f[0])).setText(new String[]{num, start, reserve, "800", "500"}[f[1]]);
        a.findViewById(R.id.edit_auction_save).performClick();
    }

    private static void tapRowButton(AuctionTimesCarActivity times, String plate, int button) {
        ListView list = swipe(times);
        // The row view comes from the adapter so its button has the row's listener; the
        // confirmation dialog that follows is accepted.
        list.getAdapter().getView(TestSupport.row(list, plate), null, list).findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
    }

    @Test
    public void carsArePickedForAJointLotReorderedRevokedAndCancelled() throws Exception {
        AuctionTimesCarActivity times = session();
        // The first popup entry turns on picking cars for a joint lot.
        menu(times, R.id.pop_layout1);
        ListView select = times.findViewById(R.id.list_view);
        TestSupport.pick(select, CZ101);
        // Lets 600 ms of clock time pass between the two picks, so they are taken as separate
        // taps.
        SystemClock.sleep(600);
        TestSupport.pick(select, CZ102);
        times.findViewById(R.id.auction_together_sure).performClick();
        // Confirming the pair starts the editor; the await covers the delay before that start.
        TestSupport.await(() -> shadowOf(times).peekNextStartedActivity() != null);
        EditAuctionActivity joint = TestSupport.next(times);
        // The joint lot editor is opened with intent flags 6, and the re-auction editor later with
        // 2.
        assertEquals(6, joint.getIntent().getFlags());
        fill(joint, "CZ101", "250000", "280000");
        TestSupport.await(joint::isFinishing);
        assertEquals("车辆合拍成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(times, joint);
        // The merged lot shows as one row carrying CZ101's start price, and CZ102 no longer has a
        // row of its own.
        TestSupport.await(() -> TestSupport.row(swipe(times), "车辆合拍/未开始拍卖") >= 0);
        assertTrue(TestSupport.text(swipe(times), TestSupport.row(swipe(times), CZ101)).contains("起拍价：250000元"));
        assertEquals(-1, TestSupport.row(swipe(times), CZ102));
        menu(times, R.id.pop_layout1); // the joint lot's picks are gone
        times.findViewById(R.id.auction_together_sure).performClick();
        // With nothing picked, confirming is refused with the two-item minimum toast.
        assertEquals("请选择至少2条数据 ！", ShadowToast.getTextOfLatestToast());
        times.findViewById(R.id.auction_together_cancel).performClick();

        // The third entry shows the reorderable list, and confirming sends the current order.
        menu(times, R.id.pop_layout3);
        assertEquals(View.VISIBLE, times.findViewById(R.id.dynamic_list_view).getVisibility());
        times.findViewById(R.id.auction_together_sure).performClick();
        TestSupport.await(() -> "修改车辆序号成功".equals(ShadowToast.getTextOfLatestToast()) && swipe(times).getAdapter().getCount() > 0);

        // Revoking keeps the car listed but marked as revoked; cancelling then removes its row.
        tapRowButton(times, CZ103, R.id.item_revoke_auction_layout);
        TestSupport.await(() -> "撤消拍卖成功".equals(ShadowToast.getTextOfLatestToast()) && TestSupport.row(swipe(times), CZ103) >= 0);
        assertTrue(TestSupport.text(swipe(times), TestSupport.row(swipe(times), CZ103)).contains("已撤销拍卖"));
        tapRowButton(times, CZ103, R.id.item_cancel_auction_layout);
        TestSupport.await(() -> "取消拍卖成功".equals(ShadowToast.getTextOfLatestToast()) && swipe(times).getAdapter().getCount() > 0);
        assertEquals(-1, TestSupport.row(swipe(times), CZ103));
    }

    @Test
    public void anEmptySessionSendsNoOrder() throws Exception {
        // A session 40 days ahead is expected to have no cars.
        AuctionTimesCarActivity times = session(40);
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // no cars came
        menu(times, R.id.pop_layout3);
        times.findViewById(R.id.auction_together_sure).performClick();
        // With no cars, confirming sends no order, so the reorder list stays visible.
        assertEquals(View.VISIBLE, times.findViewById(R.id.dynamic_list_view).getVisibility());
    }

    @Test
    public void aCarIsViewedEditedAndAPastCarAdded() throws Exception {
        AuctionTimesCarActivity times = session();
        TestSupport.pick(swipe(times), CZ102);
        AuctionCarDetailsActivity details = TestSupport.next(times);
        assertEquals("拍卖编号：CZ102", ((TextView) details.findViewById(R.id.auction_car_test_status)).getText().toString());
        menu(details, R.id.pop_layout4);
        CarDetailsActivity car = TestSupport.next(details);
        // The banner's second child is its page counter; one photo gives 1/1.
        assertEquals("1/1", ((TextView) ((android.view.ViewGroup) car.findViewById(R.id.banner)).getChildAt(1)).getText().toString());
        ((android.view.ViewGroup) car.findViewById(R.id.car_details_layout)).getChildAt(3).findViewById(R.id.item_gray_text_red).performClick();
        // The red text in the fourth detail row opens a GradeDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GradeDialog && ShadowDialog.getLatestDialog().isShowing());
        // The edit entry is taken from the details screen's popup, not from the car screen.
        menu(details, R.id.pop_layout3);
        EditAuctionActivity edit = TestSupport.next(details);
        // The editor comes prefilled with the car's auction number.
        assertEquals("CZ102", ((EditText) edit.findViewById(R.id.auction_num_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.auction_start_price_edit)).setText("148000");
        edit.findViewById(R.id.edit_auction_save).performClick();
        TestSupport.await(edit::isFinishing);
        assertEquals("修改拍卖信息成功", ShadowToast.getTextOfLatestToast());
        // Two backs bring the list screen to the front again, and the new start price is then
        // awaited in its rows.
        TestSupport.back(details, edit);
        TestSupport.back(times, details);
        TestSupport.await(() -> TestSupport.row(swipe(times), "起拍价：148000元") >= 0);

        // The second entry opens the list of past cars that can be auctioned again.
        menu(times, R.id.pop_layout2);
        AddCarActivity add = TestSupport.next(times);
        ListView past = add.findViewById(R.id.list_view);
        TestSupport.await(() -> past.getAdapter().getCount() >= 2);
        TestSupport.pick(past, "苏D23456");
        EditAuctionActivity again = TestSupport.next(add);
        assertEquals(2, again.getIntent().getFlags());
        fill(again, "CZ106", "38000", "42000");
        TestSupport.await(again::isFinishing);
        assertEquals("车辆重拍成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(add, again);
        TestSupport.back(times, add);
        TestSupport.await(() -> TestSupport.row(swipe(times), "苏D23456") >= 0);

        // A merge can also be started directly, with mode 7 and a comma-joined list of auction
        // ids. The number field is then hidden, so only the prices are typed.
        Bundle lot = new Bundle();
        lot.putString("auction_id", "A4,A5");
        EditAuctionActivity merge = TestSupport.open(EditAuctionActivity.class, 7, lot);
        assertEquals(View.GONE, merge.findViewById(R.id.auction_num_layout).getVisibility());
        ((EditText) merge.findViewById(R.id.auction_start_price_edit)).setText("260000");
        ((EditText) merge.findViewById(R.id.auction_save_price_edit)).setText("290000");
        merge.findViewById(R.id.edit_auction_save).performClick();
        TestSupport.await(merge::isFinishing);
        assertEquals("车辆合拍成功", ShadowToast.getTextOfLatestToast());
    }
}
