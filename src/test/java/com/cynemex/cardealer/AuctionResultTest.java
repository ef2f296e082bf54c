/*
 * Checks the auction result screens opened from the home tile as admin: the result list with its
 * session, shop, deal and VIN filters; one result's details, bid history and status history; and
 * the continue-trading screen where a later outcome is recorded. Rows are identified by the texts
 * they show, with has and details matching a row on all the given strings, so a VIN shared by two
 * rows needs its status as well. Helpers wait on screen contents before acting, and submit and
 * undo clear the recorded toasts before each action so that the awaited text can only come from
 * it.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static com.cynemex.cardealer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AuctionResultManagerActivity;
import com.cynemex.cardealer.activity.ContinueTradingActivity;
import com.cynemex.cardealer.activity.NewAuctionDetailsActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** Auction results from the tile 拍卖结果, one outcome with its bids, its status history, trading on after it. */
@RunWith(RobolectricTestRunner.class)
public class AuctionResultTest {
    /**
     * VINs of the results used; RESOLD appears twice, once as 流拍 and once as 已成交.
     */
    private static final String SOLD = "LSVAA4182J2000001", FLOWED = "LFMAP22C7H0000002", RESOLD = "LSGKB54H1GS000003", BIDDING = "LFMAP22C5H0000007";

    @Test
    public void listFilterBySessionShopAndDealAndSearchByVin() throws Exception {
        AuctionResultManagerActivity s = TestSupport.tile("admin", "拍卖结果");
        ListView rows = s.findViewById(R.id.auction_result_list);
        await(() -> rows.getAdapter().getCount() >= 5);
        // Each has call needs a single row that shows both the VIN and its outcome.
        assertTrue(has(rows, SOLD, "已成交") && has(rows, FLOWED, "流拍") && has(rows, BIDDING, "正在拍卖"));

        s.findViewById(R.id.auction_result_text_layout).performClick();
        // The session popup lists sessions by date and site; the one a week ago in 常州 holds three
        // results.
        pick(popupList(R.id.auction_result_list), LocalDate.now().minusDays(7) + " 常州");
        await(() -> rows.getAdapter().getCount() == 3);
        assertTrue(has(rows, SOLD) && has(rows, FLOWED) && has(rows, RESOLD));

        s.findViewById(R.id.auction_result_car_source).performClick();
        Activity site = next(s);
        ListView shops = site.findViewById(R.id.list);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
        pick(shops, "常州大众4S店");
        back(s, site);
        s.findViewById(R.id.auction_result_deal).performClick();
        // After the shop filter, the deal filter with its complete button narrows the rows to the
        // two marked 已成交.
        s.findViewById(R.id.transfer_screen_complete_text).performClick();
        await(() -> rows.getAdapter().getCount() == 2);
        assertTrue(has(rows, SOLD, "已成交") && has(rows, RESOLD, "已成交"));

        EditText search = s.findViewById(R.id.title_search_edit);
        // The field takes focus before the text is set, and a VIN suggestion popup appears;
        // popupList gives null until it is showing, which the await tolerates.
        search.requestFocus();
        search.setText("LSGKB");
        await(() -> popupList(R.id.item_vin_list) != null && popupList(R.id.item_vin_list).getAdapter().getCount() == 1);
        pick(popupList(R.id.item_vin_list), RESOLD);
        // Choosing the suggestion leaves exactly the two RESOLD rows, one 流拍 and one 已成交.
        await(() -> rows.getAdapter().getCount() == 2 && has(rows, RESOLD, "流拍") && has(rows, RESOLD, "已成交"));
    }

    @Test
    public void outcomeAndBidHistoryHideBiddersWhileAuctioning() throws Exception {
        AuctionResultManagerActivity s = TestSupport.tile("admin", "拍卖结果");
        NewAuctionDetailsActivity d = details(s, SOLD);
        assertEquals("已成交", shown(d, R.id.new_auction_result));
        // A finished deal names its high bidder, with counts of bids and of bidding merchants.
        assertEquals("刘恒", shown(d, R.id.new_auction_high_bid));
        assertEquals("2", shown(d, R.id.new_auction_bid_number));
        assertEquals("2", shown(d, R.id.new_auction_bid_merchant_number));
        assertEquals("常州大众4S店", shown(d, R.id.new_auction_service_site));
        assertEquals("大众 朗逸 2018款 1.5L 自动舒适版", shown(d, R.id.new_auction_car_detail));
        ListView bids = bids(d, 2);
        // Bids are listed highest first, each row with the bidder, a phone number and the amount.
        assertTrue(text(bids, 0).contains("刘恒|") && text(bids, 0).contains("13900000001") && text(bids, 0).contains("80000"));
        assertTrue(text(bids, 1).contains("陈顺|") && text(bids, 1).contains("78000"));

        d = details(s, BIDDING);
        assertEquals("正在拍卖", shown(d, R.id.new_auction_result));
        // While bidding is still going on no high bidder is named, and the bid row shows *** in
        // place of the bidder.
        assertEquals("无", shown(d, R.id.new_auction_high_bid));
        bids = bids(d, 1);
        assertTrue(text(bids, 0).contains("***|") && text(bids, 0).contains("42000") && !text(bids, 0).contains("刘恒"));
    }

    @Test
    public void statusHistoryShowsChangesAndUndoesTheLatest() throws Exception {
        NewAuctionDetailsActivity d = details(TestSupport.tile("admin", "拍卖结果"), SOLD);
        d.findViewById(R.id.new_auction_trading_status_history).performClick();
        Activity h = next(d);
        ListView mods = h.findViewById(R.id.send_car_history_list);
        // A sold result starts with one history entry, the online deal, and undoing it is refused.
        await(() -> mods.getAdapter().getCount() == 1);
        assertTrue(text(mods, 0).contains("已成交") && text(mods, 0).contains("线上成交"));
        undo(h, "无法撤销");

        // From the history screen the continue-trading screen opens with offline dealing disabled,
        // so a buyer default is recorded with a remark.
        h.findViewById(R.id.trading_status_history).performClick();
        ContinueTradingActivity c = trading(h);
        assertFalse(c.findViewById(R.id.continue_trading_offline).isEnabled());
        c.findViewById(R.id.continue_trading_buyer).performClick();
        ((TextView) c.findViewById(R.id.continue_trading_remark)).setText("买家未付款");
        submit(c, "继续交易成功");
        back(h, c);
        // The new entry comes first in the history.
        await(() -> mods.getAdapter().getCount() == 2);
        assertTrue(text(mods, 0).contains("买家违约") && text(mods, 0).contains("买家未付款"));

        undo(h, "撤销当前状态成功");
        // A successful undo finishes the history screen; reopening it shows one entry again, and
        // the status is back to 已成交.
        assertTrue(h.isFinishing());
        back(d, h);
        d.findViewById(R.id.new_auction_trading_status_history).performClick();
        ListView after = next(d).findViewById(R.id.send_car_history_list);
        await(() -> after.getAdapter().getCount() == 1);
        assertEquals("已成交", shown(d, R.id.new_auction_status));
    }

    @Test
    public void offlineDealAfterAFlowedAuctionThenNoDefaultWithoutConfirmations() throws Exception {
        NewAuctionDetailsActivity d = details(TestSupport.tile("admin", "拍卖结果"), FLOWED);
        d.findViewById(R.id.new_auction_continue_trading).performClick();
        ContinueTradingActivity c = trading(d);
        // After a flowed auction only an offline deal is open, with the buyer and seller options
        // disabled.
        assertFalse(c.findViewById(R.id.continue_trading_buyer).isEnabled() || c.findViewById(R.id.continue_trading_seller).isEnabled());
        // The submit checks run in order: a status, then an offline price, then a merchant, and
        // each refusal keeps the screen open.
        submit(c, "请选择交易状态");
        c.findViewById(R.id.continue_trading_offline).performClick();
        submit(c, "请填写线下成交价");
        ((TextView) c.findViewById(R.id.continue_trading_offline_price)).setText("50000");
        submit(c, "请选择成交商户");
        merchant(c, "刘恒");
        submit(c, "继续交易成功");
        back(d, c);
        // The status becomes 线下成交 while the auction result itself stays 流拍.
        await(() -> "线下成交".equals(shown(d, R.id.new_auction_status)));
        assertEquals("流拍", shown(d, R.id.new_auction_result));

        d.findViewById(R.id.new_auction_trading_status_history).performClick();
        ListView mods = next(d).findViewById(R.id.send_car_history_list);
        await(() -> mods.getAdapter().getCount() == 2);
        // The newest history entry carries the offline status, the price and the merchant.
        assertTrue(text(mods, 0).contains("线下成交|") && text(mods, 0).contains("50000|") && text(mods, 0).contains("刘恒|"));

        d.findViewById(R.id.new_auction_continue_trading).performClick();
        c = trading(d);
        // On the next visit offline dealing is disabled, and a seller default is refused without
        // the three-party confirmations the toast names.
        assertFalse(c.findViewById(R.id.continue_trading_offline).isEnabled());
        c.findViewById(R.id.continue_trading_seller).performClick();
        submit(c, "没有三方确认，不可违约");
    }

    @Test
    public void offlineDealRefusedForACarSoldSinceAndForABuyerWithoutDeposit() throws Exception {
        AuctionResultManagerActivity s = TestSupport.tile("admin", "拍卖结果");
        // The 流拍 text selects the flowed row of the two that share RESOLD.
        NewAuctionDetailsActivity d = details(s, RESOLD, "流拍");
        d.findViewById(R.id.new_auction_continue_trading).performClick();
        ContinueTradingActivity c = offline(d, "刘恒");
        // An offline deal is refused for a car that has a later deal in its history.
        submit(c, "该车辆已被历史成交！");

        d = details(s, FLOWED);
        d.findViewById(R.id.new_auction_continue_trading).performClick();
        c = offline(d, "陈顺");
        // For the other car the merchant 陈顺 is refused for lacking enough deposit.
        submit(c, "保证金不足");
    }

    /**
     * A row matches only if it contains every given string; with no strings the first row matches,
     * and an empty list never does.
     */
    private static boolean has(ListView rows, String... shown) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            boolean all = true;
            for (String t : shown) all &= text(rows, i).contains(t);
            if (all) return true;
        }
        return false;
    }

    private static String shown(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static ListView popupList(int id) {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet or the latest one is closed, so callers can keep
        // polling it.
        return p == null || !p.isShowing() ? null : (ListView) p.getContentView().findViewById(id);
    }

    /** Taps the result row that shows all the texts and waits for the details it opens. */
    private static NewAuctionDetailsActivity details(AuctionResultManagerActivity s, String... shown) throws Exception {
        ListView rows = s.findViewById(R.id.auction_result_list);
        // The await proves that a matching row exists, which is what lets the unbounded loop below
        // end.
        await(() -> has(rows, shown));
        // One second of looper time passes first, as with the other taps in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; ; i++) {
            boolean all = true;
            for (String t : shown) all &= text(rows, i).contains(t);
            if (all) { pick(rows, i); break; }
        }
        NewAuctionDetailsActivity d = next(s);
        // A non-empty result field means the details have been filled in.
        await(() -> !shown(d, R.id.new_auction_result).isEmpty());
        return d;
    }

    private static ListView bids(NewAuctionDetailsActivity d, int count) throws Exception {
        d.findViewById(R.id.new_auction_bid_history).performClick();
        ListView bids = next(d).findViewById(R.id.car_offer_history_list);
        // The exact count confirms the bid history loaded all the expected rows.
        await(() -> bids.getAdapter().getCount() == count);
        return bids;
    }

    /** The continue-trading screen, once the server said which outcomes are open. */
    private static ContinueTradingActivity trading(Activity from) throws Exception {
        ContinueTradingActivity c = next(from);
        // The condition holds once at least one of the offline and buyer options is disabled;
        // which one depends on the result, and callers assert that themselves.
        await(() -> !c.findViewById(R.id.continue_trading_offline).isEnabled() || !c.findViewById(R.id.continue_trading_buyer).isEnabled());
        return c;
    }

    private static ContinueTradingActivity offline(Activity from, String merchant) throws Exception {
        ContinueTradingActivity c = trading(from);
        // Choosing offline and filling in a price and a merchant passes the field checks, so the
        // toast on submit comes from a check beyond them.
        c.findViewById(R.id.continue_trading_offline).performClick();
        ((TextView) c.findViewById(R.id.continue_trading_offline_price)).setText("52000");
        merchant(c, merchant);
        return c;
    }

    private static void merchant(ContinueTradingActivity c, String name) throws Exception {
        c.findViewById(R.id.continue_trading_merchant).performClick();
        Activity group = next(c);
        ListView list = group.findViewById(R.id.list);
        // More than one merchant must be listed before picking by name; back returns to the
        // trading screen, which must then show the chosen name.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        pick(list, name);
        back(c, group);
        assertEquals(name, shown(c, R.id.continue_trading_merchant));
    }

    private static void submit(ContinueTradingActivity c, String toast) {
        // Clearing the recorded toasts first means an earlier identical text cannot satisfy the
        // wait.
        ShadowToast.reset();
        c.findViewById(R.id.continue_trading_complete).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes on the success toast and stays open on every refusal.
        assertEquals(toast.equals("继续交易成功"), c.isFinishing());
    }

    private static void undo(Activity h, String toast) {
        ShadowToast.reset();
        // The title's right text starts the undo, which then goes through a confirmation dialog.
        h.findViewById(R.id.title_right_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
