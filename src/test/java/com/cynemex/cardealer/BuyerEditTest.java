/*
 * Drives the buyer create, detail and edit screens end to end under Robolectric, starting from the
 * three-buyer list that BuyerListTest.buyers opens. Each test taps views, then uses await until
 * the asynchronous replies fill lists and fields, and reads results back through text. The helpers
 * text, type, choose and details are also imported by BuyerFollowTest. Pickers are child
 * activities: choose opens one and taps a row, and the caller hands the choice back with back once
 * any extra confirm step is done.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.BuyerListTest.buyers;
import static com.cynemex.cardealer.BuyerListTest.named;
import static com.cynemex.cardealer.BuyerListTest.names;
import static com.cynemex.cardealer.BuyerListTest.popup;
import static com.cynemex.cardealer.BuyerListTest.rows;
import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.CarDealerManagerActivity;
import com.cynemex.cardealer.activity.CameraActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Creating, viewing and editing a buyer (CreateNewBuyerActivity, NewBuyerDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class BuyerEditTest {
    /**
     * Reads any TextView subclass, EditText included, as a plain String so fields compare directly
     * with assertEquals.
     */
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Sets the text in one call rather than through key events, yet filters or watchers on the
     * field still act on it, which is how the end price below gets cut.
     */
    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    /** Opens a picker from the form, taps the row showing the text (after the list came), and hands the choice back. */
    static Activity choose(Activity form, int field, int list, String row) throws Exception {
        form.findViewById(field).performClick();
        Activity picker = next(form);
        ListView rows = picker.findViewById(list);
        // A null adapter and an empty one both mean the list's reply has not come yet; picking
        // earlier would find no row.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        pick(rows, row);
        // The picker is returned still open, so the caller can tap its confirm button or pick a
        // second level (a city after its province) before handing it back.
        return picker;
    }

    /**
     * Opens a buyer's details by its row text and returns once the auction type field is
     * non-empty, taken as the sign that the detail reply has filled the screen. The idle first
     * lets a second call on the same list get past the tap guard.
     */
    static Activity details(CarDealerManagerActivity list, String buyer) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // rows take no second tap within 0.5 s
        pick(rows(list), buyer);
        Activity details = next(list);
        await(() -> text(details, R.id.seller_auction_type_text).length() > 0);
        return details;
    }

    @Test
    public void createsBuyerWithCardPhoto() throws Exception {
        CarDealerManagerActivity list = buyers();
        // The create button sits on the list screen, and the form is the activity it starts.
        list.findViewById(R.id.car_source_create_new_text).performClick();
        Activity form = next(list);
        type(form, R.id.seller_name_text, "无锡好车汽贸");
        type(form, R.id.seller_content_name_edit, "赵好");
        type(form, R.id.seller_phone_edit, "13900000009");
        // The province comes first; the city list on the same picker fills only after a province
        // is tapped, hence the second await.
        Activity city = choose(form, R.id.seller_car_city_text, R.id.choose_city_province_list, "江苏");
        ListView cities = city.findViewById(R.id.choose_city_city_list);
        await(() -> cities.getAdapter().getCount() > 0);
        pick(cities, "苏州");
        back(form, city);
        // Picking the developer also fills the car source field, checked next, without a picker of
        // its own.
        back(form, choose(form, R.id.seller_car_from_develop_text, R.id.list, "李评估"));
        assertEquals("常州", text(form, R.id.seller_car_source_text));
        // Auction types allow several choices, so this picker stays open until its title-bar
        // confirm is tapped.
        Activity types = choose(form, R.id.seller_auction_type_text, R.id.common_list, "常规拍");
        types.findViewById(R.id.title_right_text).performClick();
        back(form, types);
        back(form, choose(form, R.id.seller_auction_site_text, R.id.simply_list, "常州"));
        // The second level cell stands for level B, which the details show later.
        form.findViewById(R.id.buyer_level2_layout).performClick();
        type(form, R.id.buyer_start_price_edit, "3.5");
        type(form, R.id.buyer_end_price_edit, "12.345");
        // "12.345" keeps its first two decimals and becomes "12.34": the value is cut, not
        // rounded, since rounding would give "12.35".
        assertEquals("12.34", text(form, R.id.buyer_end_price_edit)); // two decimals at most
        type(form, R.id.create_new_buyer_id_text, "11010519491231002X");
        form.findViewById(R.id.seller_car_type1_birthday_text).performClick();
        // Confirming the date dialog without moving it keeps today's date.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick();
        // Same yyyy-MM-dd form as the field on the form and on the details screen.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(form, R.id.seller_car_type1_birthday_text));
        type(form, R.id.seller_car_type1_we_chat_text, "haoche");
        // business card: the camera behind PermissionActivity leaves a landscape shot in the app's files
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Camera and storage were granted above, so the permission step goes straight on to the
        // camera.
        form.findViewById(R.id.buyer_business_card).performClick();
        popup().getContentView().findViewById(R.id.share_pop_camera).performClick();
        // The form starts the permission screen, and that screen starts CameraActivity and
        // receives its result.
        Activity permission = next(form);
        Intent camera = shadowOf(permission).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The sample picture is moved into the app's private files under the name the camera
        // result reports, so the form finds it by that filename.
        new File(TestSupport.picture(form, "card.png")).renameTo(form.getFileStreamPath("card.jpg"));
        shadowOf(permission).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filename", "card.jpg"));
        back(form, permission);
        // The form uploads the card and shows it from its server path; waiting for that key in the
        // image cache makes sure the upload finished before saving.
        await(() -> ImageLoader.getInstance().getMemoryCache().keys().toString().contains("upload/dealstaffer/")); // shown from the upload
        form.findViewById(R.id.create_new_seller_complete_text).performClick();
        // The form closes itself only after the save reply comes back as success.
        await(form::isFinishing);
        assertEquals("您的买家信息\n已保存成功！", ShadowToast.getTextOfLatestToast());
        back(list, form);
        // The new buyer makes a fourth row and, as the most recently updated, sorts first.
        await(() -> names(list).size() == 4);
        assertEquals(named("无锡好车汽贸"), names(list).subList(0, 1));
        Activity details = details(list, "无锡好车汽贸");
        // The level shows as B from the second cell, the end price keeps 12.34, area and source
        // are both 常州 from the site and developer picks, and a new buyer gets a default auction
        // status.
        assertEquals("赵好|13900000009|李评估|苏州|常州|常州|常规拍|B|3.5|12.34|11010519491231002X|" + today + "|haoche|未开户",
                String.join("|", text(details, R.id.seller_content_name_edit), text(details, R.id.seller_phone_edit),
                        text(details, R.id.seller_car_from_develop_text), text(details, R.id.seller_car_city_text),
                        text(details, R.id.seller_car_source_text), text(details, R.id.seller_auction_area_text),
                        text(details, R.id.seller_auction_type_text), text(details, R.id.buyer_details_level_text),
                        text(details, R.id.buyer_start_price_edit), text(details, R.id.buyer_end_price_edit),
                        text(details, R.id.create_new_buyer_id_text), text(details, R.id.seller_car_type1_birthday_text),
                        text(details, R.id.seller_car_type1_we_chat_text), text(details, R.id.new_buyer_auction_status_text)));
        // The overdue date is today plus seven days in yyyy/MM/dd form, the ISO date with each '-'
        // turned into '/'.
        assertEquals(java.time.LocalDate.now().plusDays(7).toString().replace('-', '/'), text(details, R.id.new_buyer_follow_overdue_date_text)); // as the form showed
    }

    @Test
    public void createRefusesEmptyNameAndTakenPhone() throws Exception {
        CarDealerManagerActivity list = buyers();
        list.findViewById(R.id.car_source_create_new_text).performClick();
        Activity form = next(list);
        // The latest dialog is kept so that a fresh one would show that a request was sent.
        Dialog last = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.create_new_seller_complete_text).performClick();
        // The company name is checked first, so an empty form stops at this toast.
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog()); // no request went out: each one opens the form's progress dialog
        EditText phone = form.findViewById(R.id.seller_phone_edit);
        // The phone field must hold focus before the change, so that moving focus away counts as
        // leaving it.
        phone.requestFocus();
        phone.setText("13900000002");
        form.findViewById(R.id.seller_name_text).requestFocus(); // leaving the phone field checks it
        // The number belongs to a seeded buyer, so the check reply rejects it.
        await(() -> "手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection, focus goes back to the phone field and the form stays open.
        assertTrue(phone.hasFocus());
        assertFalse(form.isFinishing());
    }

    @Test
    public void detailsShowTheBuyer() throws Exception {
        // A seeded buyer with two auction types, which the details show comma-joined.
        Activity details = details(buyers(), "常州恒通汽贸");
        assertEquals("常州恒通汽贸|刘恒|13900000001|王经理|常州|常州|常规拍,专场拍|A|5.0|20.0|常州车市|正常",
                String.join("|", text(details, R.id.seller_name_text), text(details, R.id.seller_content_name_edit),
                        text(details, R.id.seller_phone_edit), text(details, R.id.seller_car_from_develop_text),
                        text(details, R.id.seller_car_city_text), text(details, R.id.seller_auction_area_text),
                        text(details, R.id.seller_auction_type_text), text(details, R.id.buyer_details_level_text),
                        text(details, R.id.buyer_start_price_edit), text(details, R.id.buyer_end_price_edit),
                        text(details, R.id.create_new_buyer_market_text), text(details, R.id.new_buyer_auction_status_text)));
        assertEquals("2", text(details, R.id.new_buyer_follow_overdue_times_text)); // next follow-up was 2 days ago
        assertTrue(text(details, R.id.new_buyer_last_join_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")); // from its bids
        assertTrue(Integer.parseInt(text(details, R.id.new_buyer_deal_num_text)) > 0); // from the auctions it won
    }

    @Test
    public void editedBuyerShowsTheChange() throws Exception {
        CarDealerManagerActivity list = buyers();
        Activity details = details(list, "常州恒通汽贸");
        // The edit button opens the same form in edit mode, told apart by its title.
        details.findViewById(R.id.seller_details_edit_text).performClick();
        Activity form = next(details);
        assertEquals("修改买家信息", text(form, R.id.title_text));
        // Waits until the buyer's saved values fill the form, so the edits below are not made
        // before the load.
        await(() -> "常规拍,专场拍".equals(text(form, R.id.seller_auction_type_text)));
        type(form, R.id.seller_content_name_edit, "刘恒通");
        EditText phone = form.findViewById(R.id.seller_phone_edit);
        // Moving focus off the phone runs the duplicate check; this unused number passes it.
        phone.requestFocus();
        phone.setText("13900000011");
        form.findViewById(R.id.seller_content_name_edit).requestFocus();
        // The third level cell, shown as C in the details.
        form.findViewById(R.id.buyer_level3_layout).performClick();
        form.findViewById(R.id.create_new_seller_complete_text).performClick();
        await(form::isFinishing);
        assertEquals("您的买家信息\n已修改成功！", ShadowToast.getTextOfLatestToast());
        back(details, form);
        // Returning from the edit form closes the details screen as well, so the list is next.
        assertTrue(details.isFinishing());
        back(list, details);
        // Editing keeps the count at three: no new row is added.
        await(() -> names(list).size() == 3);
        // details idles a second first, so this second tap on the same list is not dropped.
        Activity again = details(list, "常州恒通汽贸");
        assertEquals("刘恒通|13900000011|C", text(again, R.id.seller_content_name_edit) + "|" + text(again, R.id.seller_phone_edit)
                + "|" + text(again, R.id.buyer_details_level_text));
    }
}
