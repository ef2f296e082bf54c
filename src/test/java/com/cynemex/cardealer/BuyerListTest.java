/*
 * Covers the buyer list screen opened from the home tile as admin: default and follow-time order,
 * paging, keyword suggestions and search, the filter drawer, and reassigning buyers to a staff
 * member. Three buyers are seeded, and buyers, rows, names, named and popup are the helpers that
 * the other buyer tests import. Rows are read by building each adapter view afresh, so checks do
 * not depend on what is laid out on screen.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynemex.cardealer.activity.CarDealerManagerActivity;
import com.cynemex.cardealer.activity.NewBuyerDetailsActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Buyer list (home tile 买家开拓与管理): list, sort, page, search, filter, open one, reassign. */
@RunWith(RobolectricTestRunner.class)
public class BuyerListTest {
    /**
     * Returns only once all three seeded buyers are listed, so callers can tap rows at once.
     */
    static CarDealerManagerActivity buyers() throws Exception {
        CarDealerManagerActivity list = TestSupport.tile("admin", "买家开拓与管理");
        await(() -> rows(list).getAdapter().getCount() == 3);
        return list;
    }

    static ListView rows(Activity list) { return list.findViewById(R.id.transfer_list); }

    /**
     * Builds each row view from the adapter with no recycled view and reads its name text, so
     * every row is read and not only those on screen; each name keeps the row's label.
     */
    static List<String> names(Activity list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows(list).getAdapter().getCount(); i++)
            l.add(((TextView) rows(list).getAdapter().getView(i, null, rows(list)).findViewById(R.id.car_source_name)).getText().toString());
        return l;
    }

    /**
     * Puts the label the rows show before each name, so named("A") is a one-element list of the
     * label followed by A, matching what names returns.
     */
    static List<String> named(String... names) {
        List<String> l = new ArrayList<>();
        for (String n : names) l.add("买家名称：" + n);
        return l;
    }

    /**
     * The latest popup the app showed, or null before any; used for the sort menu, search
     * suggestions and photo source menus.
     */
    static PopupWindow popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); }

    @Test
    public void listsSortsPagesAndOpensBuyers() throws Exception {
        CarDealerManagerActivity list = buyers();
        assertEquals(named("苏州鑫鑫二手车", "常州恒通汽贸", "南京顺达车行"), names(list)); // last updated first
        // The follow-time sort opens a popup, and its down option orders rows by last follow-up.
        list.findViewById(R.id.car_source_follow_time_layout).performClick();
        popup().getContentView().findViewById(R.id.follow_time_down_layout).performClick();
        await(() -> names(list).equals(named("南京顺达车行", "常州恒通汽贸", "苏州鑫鑫二手车"))); // last followed first
        BGARefreshLayout more = list.findViewById(R.id.fresh_layout);
        // true means a request for the next page went out.
        assertTrue(list.onBGARefreshLayoutBeginLoadingMore(more)); // asks for page 2 of 10 rows
        // The closing progress dialog marks the end of the page reply.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows(list).getAdapter().getCount()); // page 2 is empty: the list stays and paging stops
        // Once a page has come back empty, the list refuses to load more.
        assertFalse(list.onBGARefreshLayoutBeginLoadingMore(more));
        pick(rows(list), "常州恒通汽贸");
        // The row tap starts the details activity with the buyer's id as basecarId.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewBuyerDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("B0001", open.getStringExtra("basecarId"));
    }

    @Test
    public void keywordSuggestsAndFinds() throws Exception {
        CarDealerManagerActivity list = buyers();
        EditText search = list.findViewById(R.id.title_search_edit);
        // Focus comes first, since suggestions are offered for the focused field.
        search.requestFocus();
        search.setText("陈");
        await(() -> popup() != null && popup().isShowing());
        ListView suggestions = popup().getContentView().findViewById(R.id.item_vin_list);
        // Row 0 of the suggestions is the contact whose name holds the typed character, with an
        // empty second field.
        assertEquals("陈顺|", TestSupport.text(suggestions, 0));
        // Picking a suggestion searches by it at once and leaves the one buyer with that contact.
        pick(suggestions, 0);
        await(() -> names(list).equals(named("南京顺达车行")));
        search.setText("苏州车市");
        // A typed keyword is sent only with the keyboard's search action; this one matches one
        // buyer's market.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> names(list).equals(named("苏州鑫鑫二手车")));
        // Clearing the box brings back the full list.
        list.findViewById(R.id.title_clean_edit_img).performClick();
        await(() -> names(list).size() == 3);
    }

    @Test
    public void filterDrawerNarrowsTheList() throws Exception {
        CarDealerManagerActivity list = buyers();
        // Opens the filter drawer; choices stay in it until complete is tapped.
        list.findViewById(R.id.transfer_screen_text_layout).performClick();
        list.findViewById(R.id.car_dealer_city_text).performClick();
        Activity city = next(list);
        ListView provinces = city.findViewById(R.id.choose_city_province_list), cities = city.findViewById(R.id.choose_city_city_list);
        await(() -> provinces.getAdapter().getCount() > 0);
        pick(provinces, "江苏");
        await(() -> cities.getAdapter().getCount() > 0);
        pick(cities, "南京");
        back(list, city);
        list.findViewById(R.id.car_source_type2).performClick(); // level B
        // Both site fields use the same simple list picker, and both are set to 常州.
        for (int id : new int[]{R.id.work_report_site, R.id.work_auction_site}) {
            list.findViewById(id).performClick();
            Activity site = next(list);
            ListView sites = site.findViewById(R.id.simply_list);
            await(() -> sites.getAdapter() != null && sites.getAdapter().getCount() > 0);
            pick(sites, "常州");
            back(list, site);
        }
        list.findViewById(R.id.car_auction_type1_btn).performClick();
        // Tapping the auction type button selects it, and its label names the type.
        assertEquals("常规拍", ((TextView) list.findViewById(R.id.car_auction_type1_btn)).getText().toString());
        list.findViewById(R.id.transfer_screen_complete_text).performClick();
        // All the criteria together leave one buyer.
        await(() -> names(list).equals(named("南京顺达车行")));
        // The city choice stays shown in the drawer after filtering.
        assertEquals("南京", ((TextView) list.findViewById(R.id.car_dealer_city_text)).getText().toString());
    }

    @Test
    public void reassignsSelectedBuyers() throws Exception {
        CarDealerManagerActivity list = buyers();
        // Turns on selection mode, in which row taps select rows instead of opening details.
        list.findViewById(R.id.car_source_distribution_text).performClick();
        pick(rows(list), "苏州鑫鑫二手车"); // developed by 李评估
        // Confirming the selection opens the staff picker.
        list.findViewById(R.id.car_source_distribution_sure_text).performClick();
        Activity staff = next(list);
        ListView people = staff.findViewById(R.id.list);
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        pick(people, "王经理");
        staff.findViewById(R.id.the_group_sure_text).performClick();
        back(list, staff);
        // The toast and a reloaded list of three mark the reassignment as done.
        await(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()) && names(list).size() == 3);
        // The reassigned buyer and one that already had the chosen staff member now show that
        // name; the 南京 buyer alone does not.
        for (int i = 0; i < 3; i++) {
            String row = TestSupport.text(rows(list), i);
            assertEquals(row, !row.contains("南京顺达车行"), row.contains("王经理"));
        }
        // Selection mode ends after the reassignment succeeds.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.car_source_distribution_layout).getVisibility());
    }
}
