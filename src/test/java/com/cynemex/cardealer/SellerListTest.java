/*
 * Drives the seller list screen under Robolectric against the local server that TestSupport
 * restarts at each login, checking its sorts, filters, search suggestions, paging, distribution to
 * a developer and the new-seller form. Each test reaches the screen through a home tile, then
 * alternates UI actions with replied(), so that the list is read only after the server's answer
 * has been applied. The static helpers rows, names, tap, click, popup, pick and city are shared by
 * all the tests, and screens started from another screen are built with next() and return their
 * results with back().
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynemex.cardealer.activity.SellerDetailsActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sellers (home tile 卖家开拓与管理): the list with its sorts, filters and search, distribution, and a new seller. */
@RunWith(RobolectricTestRunner.class)
public class SellerListTest {
    /**
     * Seller names as rows() returns them once the label prefix is stripped; the expected orders
     * in the tests are written with these.
     */
    static final String CZ4S = "常州大众4S店", CZ2 = "常州二手车行", NJ = "南京车商之家";

    /** The seller list as admin opens it from the home tile, once its first page is shown. */
    static Activity sellers() throws Exception {
        // tile logs in as admin with the shared password, taps the named grid tile and builds the
        // screen it starts; replied() then waits for the first page before the screen is handed
        // back.
        Activity a = TestSupport.tile("admin", "卖家开拓与管理");
        replied();
        return a;
    }

    /** Waits until the screen's loading dialog is gone, i.e. the server's reply has been handled. */
    static void replied() {
        // Passes at once when no dialog has been created yet or the latest one is dismissed; await
        // idles the main looper between checks and fails after 15 seconds.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The texts of one view in each row of a list. */
    static List<String> rows(Activity a, int listId, int textId) {
        ListView l = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Starts after the header views, because the adapter count includes them; with one header
        // and three sellers the count is 4 and i runs from 1 to 3. The label prefix is removed so
        // the texts compare equal to the name constants.
        for (int i = l.getHeaderViewsCount(); i < l.getAdapter().getCount(); i++)
            out.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(textId)).getText().toString().replace("卖家名称：", ""));
        return out;
    }

    /**
     * Seller names of the main list in display order, which most assertions compare with an
     * expected ordering.
     */
    static List<String> names(Activity a) {
        return rows(a, R.id.transfer_list, R.id.car_source_name);
    }

    /** Taps the row whose text (in view textId) is the given one; a later tap on the same list waits out its double-tap guard. */
    static void tap(Activity a, int listId, int textId, String text) {
        // The one-second advance of the Robolectric clock is what does the waiting; it is taken
        // before every tap, the first one included, where it changes nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ListView l = a.findViewById(listId);
        // The index is looked up among data rows only, so it is relative to the first data row.
        int i = rows(a, listId, textId).indexOf(text);
        assertFalse(text + " is not listed", i < 0);
        // performItemClick needs the adapter position, which counts headers; with one header, the
        // third data row is index 2 in rows() and position 3 here.
        i += l.getHeaderViewsCount();
        l.performItemClick(l.getAdapter().getView(i, null, l), i, 0);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the queued main-looper work once so popups and started screens exist before the
        // next step; unlike await, it does not wait for the server.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void popup(int id) {
        // Takes the app's most recent popup, so it has to be called right after the click that
        // opened the wanted popup.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(id).performClick();
    }

    /**
     * Walks one admin session through both sorts, the type and site filters, suggestion and
     * keyboard search, a load-more gesture and opening a seller.
     */
    @Test
    public void listSortsFiltersSearchesAndOpensASeller() throws Exception {
        Activity a = sellers();
        assertEquals(Arrays.asList(CZ4S, CZ2, NJ), names(a)); // latest update first
        // The option picked in the update-time menu reverses the default order to NJ, CZ2, CZ4S.
        click(a, R.id.car_source_update_time_layout);
        popup(R.id.follow_time_up_layout);
        replied();
        assertEquals(Arrays.asList(NJ, CZ2, CZ4S), names(a));
        // The follow-up time sort replaces the update-time sort, giving an order that differs from
        // both earlier ones.
        click(a, R.id.car_source_follow_time_layout);
        popup(R.id.follow_time_down_layout);
        replied();
        assertEquals(Arrays.asList(CZ2, CZ4S, NJ), names(a)); // latest follow-up first

        // Opens the filter panel; the type chosen next takes effect only when the complete button
        // is pressed, leaving CZ2 alone.
        click(a, R.id.transfer_screen_text_layout);
        click(a, R.id.car_source_type2);
        click(a, R.id.transfer_screen_complete_text);
        replied();
        assertEquals(Arrays.asList(CZ2), names(a));
        // Reset drops the type filter, so the next result reflects only the place chosen in the
        // site picker.
        click(a, R.id.transfer_screen_reset_text);
        click(a, R.id.work_report_site);
        // The site field starts a picker screen; next() builds it from the intent the list screen
        // started, and replied() waits for the picker's own list load.
        Activity site = next(a);
        replied();
        tap(site, R.id.simply_list, R.id.simply_text, "南京");
        // back() hands the picker's result to the list screen, since activities built one by one
        // are not linked to each other.
        back(a, site);
        click(a, R.id.transfer_screen_complete_text);
        replied();
        assertEquals(Arrays.asList(NJ), names(a));

        EditText search = a.findViewById(R.id.title_search_edit);
        // The field gets focus before text is typed, as a user's typing would.
        search.requestFocus();
        // Remembers the popup shown before typing, the last sort menu, so the wait below can tell
        // when a new popup, the suggestion list, has taken its place.
        PopupWindow sortPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        search.setText("常州");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != sortPopup);
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_vin_list);
        // Two suggestions match the typed text, which both CZ4S and CZ2 contain and NJ does not.
        assertEquals(2, suggestions.getAdapter().getCount());
        // TestSupport.pick taps the first suggestion whose texts contain CZ2; it is not this
        // class's pick, which opens a picker screen.
        TestSupport.pick(suggestions, CZ2);
        replied();
        assertEquals(Arrays.asList(CZ2), names(a));
        search.setText("孙老板");
        // The keyboard's search action sends the typed text itself instead of a suggestion; the
        // expected result is again CZ2 alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        replied();
        assertEquals(Arrays.asList(CZ2), names(a));

        click(a, R.id.transfer_screen_reset_text);
        // Reset and complete with no filter set reload the full first page of three sellers before
        // paging is tried.
        click(a, R.id.transfer_screen_complete_text);
        replied();
        View list = a.findViewById(R.id.fresh_layout);
        // A down at y 400 and an up at y 50 with no move between them form the upward drag that
        // the assertion below expects to ask for page 2.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 50, 0));
        replied();
        assertEquals(3, names(a).size()); // page 2 is empty: nothing added

        // Tapping NJ starts the details screen with the seller's id as the string extra basecarId,
        // which is 3 for NJ in the server's data.
        tap(a, R.id.transfer_list, R.id.car_source_name, NJ);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(SellerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("basecarId"));
    }

    @Test
    public void staffWithoutDistributionSeesOnlyHisOwnSellers() throws Exception {
        // Same tile as in the other tests but the staff account, whose list holds only CZ2, with
        // the create button shown and the shop owner layout hidden.
        Activity a = TestSupport.tile("staff", "卖家开拓与管理");
        replied();
        assertEquals(Arrays.asList(CZ2), names(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.car_source_create_new).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.car_source_shop_owner_layout).getVisibility());
    }

    @Test
    public void assignsSelectedSellersToADeveloper() throws Exception {
        Activity a = sellers();
        // Developer column per row in the default order CZ4S, CZ2, NJ; the first and third rows
        // share one developer, and the second row shows the one chosen later.
        assertEquals(Arrays.asList("王经理", "李评估", "王经理"), rows(a, R.id.transfer_list, R.id.car_source_develop));
        click(a, R.id.car_source_distribution_text);
        // Confirming a distribution with no seller selected is refused with a toast.
        click(a, R.id.car_source_distribution_sure_text);
        assertEquals("请先选择卖家", ShadowToast.getTextOfLatestToast());
        // In distribution mode a row tap selects the seller instead of opening it; tap's clock
        // advance keeps the second tap from being dropped.
        tap(a, R.id.transfer_list, R.id.car_source_name, NJ);
        tap(a, R.id.transfer_list, R.id.car_source_name, CZ4S);
        click(a, R.id.car_source_distribution_sure_text);
        // Confirming with a selection starts the developer picker, whose list loads from the
        // server.
        Activity picker = next(a);
        replied();
        tap(picker, R.id.list, R.id.tv_name, "李评估");
        click(picker, R.id.the_group_sure_text);
        // The picker's sure button sets its result, and back() hands that result to the list
        // screen, which sends the assignment and reloads.
        back(a, picker);
        replied();
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        // All three rows now name the chosen developer: CZ4S and NJ by the assignment, CZ2 as
        // before.
        assertEquals(Arrays.asList("李评估", "李评估", "李评估"), rows(a, R.id.transfer_list, R.id.car_source_develop));
    }

    @Test
    public void createsASellerThatThenShowsInTheList() throws Exception {
        Activity a = sellers();
        click(a, R.id.car_source_create_new_text);
        Activity form = next(a);
        ((EditText) form.findViewById(R.id.seller_name_text)).setText("无锡新车4S店");
        ((EditText) form.findViewById(R.id.seller_content_user_text)).setText("钱店长");
        ((EditText) form.findViewById(R.id.seller_user_phone_text)).setText("13800000009");
        ((EditText) form.findViewById(R.id.seller_car_type1_month_change_text)).setText("20");
        // Each pick opens a single-choice picker screen, taps the row and hands the choice back to
        // the form.
        pick(form, R.id.seller_car_from_develop_text, R.id.tv_name, "李评估");
        pick(form, R.id.seller_car_type1_the_group_text, R.id.tv_name, "大众集团");
        // The brand picker takes several rows; complete returns them, and the details screen later
        // shows them joined by a semicolon in tap order.
        click(form, R.id.seller_car_type1_brand_text);
        Activity brands = next(form);
        replied();
        tap(brands, R.id.list, R.id.tv_name, "大众");
        tap(brands, R.id.list, R.id.tv_name, "丰田");
        click(brands, R.id.the_group_complete_text);
        back(form, brands);
        city(form, R.id.seller_car_type1_city_text, "苏州");
        // The birthday field opens a date dialog; confirming it unchanged keeps today's date,
        // which the details check compares below.
        click(form, R.id.seller_car_type1_birthday_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick();
        click(form, R.id.create_new_seller_complete_text);
        replied();
        assertEquals("您的卖家信息\n已保存成功！", ShadowToast.getTextOfLatestToast());
        // The form's result goes back to the list, which reloads with the new seller first under
        // the newest-update-first order.
        back(a, form);
        replied();
        assertEquals(Arrays.asList("无锡新车4S店", CZ4S, CZ2, NJ), names(a));
        assertEquals("李评估", rows(a, R.id.transfer_list, R.id.car_source_develop).get(0));
        assertEquals("4S店", rows(a, R.id.transfer_list, R.id.car_source_type).get(0));
        tap(a, R.id.transfer_list, R.id.car_source_name, "无锡新车4S店");
        Activity d = next(a);
        replied();
        List<String> shown = new ArrayList<>();
        // Reads the saved values back from the details screen; a new seller's auction status shows
        // the not-enabled text.
        for (int id : new int[]{R.id.seller_content_user_text, R.id.seller_car_type1_the_group_text, R.id.seller_car_type1_brand_text,
                R.id.seller_car_type1_month_change_text, R.id.seller_car_type1_city_text, R.id.seller_auction_status_text})
            shown.add(((TextView) d.findViewById(id)).getText().toString());
        assertEquals(Arrays.asList("钱店长", "大众集团", "大众;丰田", "20", "苏州", "未启用"), shown);
        // Only the first ten characters, the yyyy-MM-dd date, are compared, so any time part after
        // it does not matter.
        assertEquals(java.time.LocalDate.now().toString(), ((TextView) d.findViewById(R.id.seller_car_type1_birthday_text)).getText().toString().substring(0, 10));
        // LocalDate prints dashes, so they are swapped for slashes to match the shown due date
        // seven days after today.
        assertEquals(java.time.LocalDate.now().plusDays(7).toString().replace('-', '/'), ((TextView) d.findViewById(R.id.seller_follow_overdue_date_text)).getText().toString()); // as the form showed
    }

    /** Taps a field that opens a single-choice picker, picks the row with that text and hands the result back. */
    static void pick(Activity form, int field, int textId, String text) throws Exception {
        // click idles the looper, so the form has started the picker by the time next() reads it.
        click(form, field);
        Activity picker = next(form);
        // The picker loads its rows from the server, so the tap has to wait for that reply.
        replied();
        tap(picker, R.id.list, textId, text);
        back(form, picker);
    }

    /** Picks a city of 江苏 in the city picker a field opens. */
    static void city(Activity form, int field, String name) throws Exception {
        click(form, field);
        Activity city = next(form);
        replied();
        // Tapping the province loads its cities from the server, hence the second replied() before
        // the city tap; both lists use the same row text id.
        tap(city, R.id.choose_city_province_list, R.id.item_choose_province_text, "江苏");
        replied();
        tap(city, R.id.choose_city_city_list, R.id.item_choose_province_text, name);
        back(form, city);
    }

    @Test
    public void newSellerNeedsItsFieldsAndAFreeName() throws Exception {
        Activity a = sellers();
        click(a, R.id.car_source_create_new_text);
        Activity form = next(a);
        // An empty form fails on the name first, and the dialog check shows that no request was
        // started.
        click(form, R.id.create_new_seller_complete_text);
        assertEquals("请输入卖家名称", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // nothing sent
        EditText name = form.findViewById(R.id.seller_name_text);
        name.setText(CZ2);
        // Moving focus away from the name field starts a server check of the name; the toast comes
        // only with the reply, so await is used instead of an immediate assert.
        form.findViewById(R.id.seller_content_user_text).requestFocus(); // leaving the name checks it
        await(() -> "卖家名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.seller_content_user_text)).setText("孙");
        ((EditText) form.findViewById(R.id.seller_user_phone_text)).setText("1380000");
        click(form, R.id.create_new_seller_complete_text);
        // A seven-digit phone number is refused before anything is sent.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.seller_user_phone_text)).setText("13800000009");
        // Choosing the third seller type brings its own fields, whose city is still empty.
        click(form, R.id.seller_type3_layout);
        click(form, R.id.create_new_seller_complete_text);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // Fills the type-3 city field, not the type-1 field the create test fills.
        city(form, R.id.seller_car_type3_city_text, "常州");
        // Clears toasts, so the next assertion cannot pass on the duplicate-name toast left by the
        // focus check.
        ShadowToast.reset();
        click(form, R.id.create_new_seller_complete_text);
        replied();
        // The server also refuses the duplicate name on save, and the form stays open.
        assertEquals("卖家名称已存在", ShadowToast.getTextOfLatestToast()); // the save refuses it too
        assertFalse(form.isFinishing());
    }
}
