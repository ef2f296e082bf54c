/*
 * Drives the assessed-car list, opened from the home tile as admin, through Robolectric and reads
 * row texts by inflating adapter views rather than by looking at laid-out children. The first test
 * pages the list, searches by a number and filters by a popup choice. The second walks the filter
 * screen, where a site must be chosen before an appraiser, picks a shop through a nested search
 * and sets an end date, then checks every returned row. column and pick are static so other tests
 * can reuse them, and pick relies on column's '|' separators to match whole cell texts.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AssessManagerActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The assessed-car list of the home tile 评估管理, its search, its detected filter and its filter screen. */
@RunWith(RobolectricTestRunner.class)
public class AssessListTest {
    /** The texts of one view id over all rows of a list. */
    static String column(ListView list, int id) {
        // Each cell's text is followed by '|', so two rows "A" and "B" give "A|B|" and callers can
        // test a whole cell with contains(text + "|"). The loop condition rechecks the adapter for
        // null, so a list with no adapter yields an empty string.
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            b.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append('|');
        return b.toString();
    }

    /** Taps the row whose text view id shows text, once the list's rows have that view (a list reloaded with another
     *  level swaps its row layout when the reply comes), a while after any earlier tap, as double taps are ignored. */
    static void pick(ListView list, int id, String text) {
        // The row-0 check waits out a row layout left from a previous level, where
        // findViewById(id) would be null and column would fail on it.
        TestSupport.await(() -> list.getAdapter() != null && !list.getAdapter().isEmpty()
                && list.getAdapter().getView(0, null, list).findViewById(id) != null && column(list, id).contains(text + "|"));
        // Advances the paused main looper's clock by two seconds and runs the tasks that fall due,
        // so the tap below lands well after any earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // contentEquals demands an exact match, since the wait above only proved that some cell
        // ends with the text; the first exact row wins.
        for (int i = 0; ; i++)
            if (text.contentEquals(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText())) {
                // Passes no view and id 0, so the item listener acts on the position alone.
                list.performItemClick(null, i, 0);
                return;
            }
    }

    @Test
    public void listsSearchesAndFiltersByInspection() throws Exception {
        AssessManagerActivity screen = TestSupport.tile("admin", "评估管理");
        ListView rows = screen.findViewById(R.id.assess_manager_list);
        TestSupport.await(() -> rows.getAdapter().getCount() == 10); // a page of 10 of the 14 cars
        // The call returns true when a further page is requested, and that second page brings the
        // count from 10 to 14.
        assertTrue(screen.onBGARefreshLayoutBeginLoadingMore(null));
        TestSupport.await(() -> rows.getAdapter().getCount() == 14);
        // A third request finds nothing left, which shows only as the 没有更多数据了！ toast, so its
        // return value is not asserted.
        screen.onBGARefreshLayoutBeginLoadingMore(null);
        TestSupport.await(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.title_search_edit)).setText("000004");
        // The title's right text acts as the search button for whatever the search field holds.
        screen.findViewById(R.id.title_right_text).performClick();
        TestSupport.await(() -> rows.getAdapter().getCount() == 1);
        // Exactly one row, shown with its trailing separator.
        assertEquals("大众 帕萨特 2017款 2.0T 自动尊荣版|", column(rows, R.id.auction_car_name));
        ((EditText) screen.findViewById(R.id.title_search_edit)).setText("");
        screen.findViewById(R.id.title_right_text).performClick(); // a new search pages again
        TestSupport.await(() -> rows.getAdapter().getCount() == 10);
        assertTrue(screen.onBGARefreshLayoutBeginLoadingMore(null));
        TestSupport.await(() -> rows.getAdapter().getCount() == 14);
        // Opens the condition popup and taps one of its items; the effect is checked through the
        // rows that come back rather than through the popup.
        screen.findViewById(R.id.car_condition_type_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_assess_manager_not_test_text).performClick();
        TestSupport.await(() -> rows.getAdapter().getCount() > 0);
        assertTrue(column(rows, R.id.auction_car_name).contains("别克 英朗 2016款 15N 自动精英型|"));
        // After this filter no row may show 已检测 in its test-status column.
        assertFalse(column(rows, R.id.auction_car_test_status).contains("已检测"));
    }

    @Test
    public void filterScreenPicksShopSiteAppraiserAndDates() throws Exception {
        AssessManagerActivity list = TestSupport.tile("admin", "评估管理");
        ListView rows = list.findViewById(R.id.assess_manager_list);
        TestSupport.await(() -> rows.getAdapter().getCount() > 2);
        list.findViewById(R.id.car_condition_screen_text).performClick();
        Activity screen = TestSupport.start(shadowOf(list).getNextStartedActivity());
        screen.findViewById(R.id.screen_car_assess_text).performClick();
        // The appraiser picker is refused with a toast until a site has been chosen.
        assertEquals("请先选择归属站点", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.screen_car_source_text).performClick();
        Activity sites = TestSupport.start(shadowOf(screen).getNextStartedActivity());
        pick(sites.findViewById(R.id.simply_list), R.id.simply_text, "常州");
        TestSupport.back(screen, sites);
        screen.findViewById(R.id.screen_car_assess_text).performClick();
        Activity staff = TestSupport.start(shadowOf(screen).getNextStartedActivity());
        pick(staff.findViewById(R.id.simply_list), R.id.simply_text, "李评估");
        TestSupport.back(screen, staff);

        screen.findViewById(R.id.screen_car_from_text).performClick();
        Activity shops = TestSupport.start(shadowOf(screen).getNextStartedActivity());
        ListView shopList = shops.findViewById(R.id.list);
        // The shop picker first lists two shops; its title button opens a separate search screen
        // whose choice is carried back through both screens.
        TestSupport.await(() -> shopList.getAdapter() != null && shopList.getAdapter().getCount() == 2);
        shops.findViewById(R.id.title_right_text).performClick();
        Activity search = TestSupport.start(shadowOf(shops).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.title_search_edit)).setText("二手");
        search.findViewById(R.id.title_right_text).performClick();
        ListView found = search.findViewById(R.id.choose_car_type_list);
        TestSupport.await(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        TestSupport.back(shops, search);
        TestSupport.back(screen, shops);
        assertEquals("常州二手车行", ((TextView) screen.findViewById(R.id.screen_car_from_text)).getText().toString());

        screen.findViewById(R.id.create_end_time_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick();
        String today = ((TextView) screen.findViewById(R.id.create_end_time_edit)).getText().toString();
        // Confirming the date dialog without moving it keeps today, written in the same yyyy-MM-dd
        // form as LocalDate.toString.
        assertEquals(java.time.LocalDate.now().toString(), today);
        screen.findViewById(R.id.screen_sure_btn).performClick();
        TestSupport.back(list, screen);
        TestSupport.await(() -> rows.getAdapter().getCount() > 2);
        // Removing every exact occurrence of the expected cell leaves "" only if each row shows
        // it: for two rows "评估师：李评估|评估师：李评估|" becomes "", while a row with any other appraiser
        // would be left over.
        assertEquals("", column(rows, R.id.auction_car_manager_text).replace("评估师：李评估|", ""));
        assertEquals("", column(rows, R.id.auction_car_from_text).replace("车辆来源：常州二手车行|", ""));
    }
}
