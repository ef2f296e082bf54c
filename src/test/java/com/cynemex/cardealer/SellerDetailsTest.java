/*
 * Tests one seller's details screen, reached as admin from the seller list, and the screens it
 * leads to: editing, enabling and disabling the account, sent-car history, attachments, follow-ups
 * and return visits. seller opens the list through SellerListTest.sellers, taps the row with the
 * given name, then takes the started screen and calls replied before returning it. The list is
 * kept in a field so tests can go back to it and reopen a seller. Helpers from SellerListTest and
 * TestSupport do the tapping, row reading and going back, and replied follows each step whose
 * result the next check reads.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.SellerListTest.CZ2;
import static com.cynemex.cardealer.SellerListTest.CZ4S;
import static com.cynemex.cardealer.SellerListTest.NJ;
import static com.cynemex.cardealer.SellerListTest.click;
import static com.cynemex.cardealer.SellerListTest.replied;
import static com.cynemex.cardealer.SellerListTest.rows;
import static com.cynemex.cardealer.SellerListTest.tap;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/** One seller's details (from the list of the home tile 卖家开拓与管理) and what they lead to. */
@RunWith(RobolectricTestRunner.class)
public class SellerDetailsTest {
    /**
     * Set on each call of seller, so it holds the list that opened the latest details screen;
     * tests go back to it and reopen sellers from it.
     */
    private Activity list;

    /** Opens the list from the home tile as admin, then the details of the seller of that name. */
    private Activity seller(String name) throws Exception {
        list = SellerListTest.sellers();
        tap(list, R.id.transfer_list, R.id.car_source_name, name);
        Activity d = next(list);
        replied();
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String day(int plus, String pattern) {
        // Dates are computed from the current day so they line up with sample data placed relative
        // to it; for example, day(-60, "yyyy/MM/dd") gives the date sixty days back, written with
        // slashes.
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void showsASellersDetails() throws Exception {
        Activity d = seller(CZ4S);
        assertEquals("卖家详情信息", text(d, R.id.title_text));
        assertEquals("4S店", text(d, R.id.seller_type_text));
        assertEquals(View.VISIBLE, d.findViewById(R.id.seller_car_type1_layout).getVisibility());
        // All the fields are compared as one ordered list, so a failure shows every value at once;
        // the leading space in the fourth value is part of the expected text.
        assertEquals(Arrays.asList(CZ4S, "张店长", "13800000001", " 王经理", "大众集团", "大众", "30", "常州", "1980-03-15", "zhang4s", "常州", "已启用", "停用账号", "已上传"),
                Arrays.asList(text(d, R.id.seller_name_text), text(d, R.id.seller_content_user_text), text(d, R.id.seller_user_phone_text),
                        text(d, R.id.seller_car_from_develop_text), text(d, R.id.seller_car_type1_the_group_text), text(d, R.id.seller_car_type1_brand_text),
                        text(d, R.id.seller_car_type1_month_change_text), text(d, R.id.seller_car_type1_city_text), text(d, R.id.seller_car_type1_birthday_text),
                        text(d, R.id.seller_car_type1_we_chat_text), text(d, R.id.seller_car_site), text(d, R.id.seller_auction_status_text),
                        text(d, R.id.title_right_text), text(d, R.id.seller_other_material_text)));
        // Each time joins a date relative to today with a fixed clock time.
        assertEquals(day(-60, "yyyy/MM/dd") + " 09:00", text(d, R.id.seller_create_time_text));
        assertEquals(day(-10, "yyyy/MM/dd") + " 10:00", text(d, R.id.seller_last_update_time_text));
        assertEquals("1", text(d, R.id.seller_overdue_time_text)); // next follow-up was due yesterday
    }

    @Test
    public void editsOwnNotEnabledSeller() throws Exception {
        Activity d = seller(CZ4S);
        // Editing is refused for a seller whose account is enabled, and for one whose developer is
        // someone else, each with its own toast.
        click(d, R.id.seller_details_edit_text);
        assertEquals("账号已启用，您不能修改", ShadowToast.getTextOfLatestToast());
        d = seller(CZ2);
        click(d, R.id.seller_details_edit_text);
        assertEquals("车源开发不是您本人，您不能修改", ShadowToast.getTextOfLatestToast());

        d = seller(NJ);
        click(d, R.id.seller_details_edit_text);
        // The third seller passes both checks, so the edit form opens filled with its current
        // contact.
        Activity form = next(d);
        assertEquals("修改卖家信息", text(form, R.id.title_text));
        assertEquals("周经理", text(form, R.id.seller_content_user_text));
        ((EditText) form.findViewById(R.id.seller_content_user_text)).setText("周总");
        click(form, R.id.seller_type5_layout); // 企事业 shows section 2
        ((EditText) form.findViewById(R.id.seller_car_type2_we_chat_text)).setText("zhounj");
        click(form, R.id.create_new_seller_complete_text);
        replied();
        assertEquals("您的卖家信息\n已修改成功！", ShadowToast.getTextOfLatestToast());
        // Going back from the form also finishes the details screen, so the list is used to reopen
        // the seller and read the saved values.
        back(d, form);
        assertTrue(d.isFinishing());
        back(list, d);
        replied();
        tap(list, R.id.transfer_list, R.id.car_source_name, NJ);
        d = next(list);
        replied();
        // After the edit, the type and the section 2 fields hold the new values, and the city
        // shows 南京.
        assertEquals(Arrays.asList("企事业", "周总", "zhounj", "南京"), Arrays.asList(text(d, R.id.seller_type_text),
                text(d, R.id.seller_content_user_text), text(d, R.id.seller_car_type2_we_chat_text), text(d, R.id.seller_car_type2_city_text)));
        click(d, R.id.seller_details_edit_text);
        form = next(d);
        click(form, R.id.create_new_seller_reset_text); // an edit keeps the name, which it can't type again
        assertEquals(NJ, text(form, R.id.seller_name_text));
    }

    @Test
    public void titleButtonDisablesAndEnablesTheAccount() throws Exception {
        Activity d = seller(CZ2);
        // This seller's account is not enabled, so the title button offers to enable it.
        assertEquals("启用账号", text(d, R.id.title_right_text));
        click(d, R.id.title_right_text);
        // Enabling is refused with a toast while its attachments are missing; the upload test
        // shows the same seller's material text as 暂无.
        assertEquals("您的附件资料\n尚未上传！", ShadowToast.getTextOfLatestToast());

        d = seller(CZ4S);
        click(d, R.id.title_right_text);
        // Disabling asks first; the positive button sends the change, and replied runs before the
        // status is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        replied();
        assertEquals("停用", text(d, R.id.seller_auction_status_text));
        assertEquals("启用账号", text(d, R.id.title_right_text));
        click(d, R.id.title_right_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        replied();
        assertEquals("已启用", text(d, R.id.seller_auction_status_text));
        d.onBackPressed();
        // Back after a status change leaves RESULT_OK on the details screen.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode()); // the list reloads
    }

    @Test
    public void reviewsTheCarsASellerSent() throws Exception {
        Activity d = seller(CZ4S);
        click(d, R.id.seller_send_car_history_text);
        Activity history = next(d);
        replied();
        String day = day(-3, "yyyy-MM-dd");
        // The history row for three days ago is found by its time text, and its car_num cell is
        // kept to compare with the next screen.
        int i = rows(history, R.id.send_car_history_list, R.id.send_car_time).indexOf(day);
        String sent = rows(history, R.id.send_car_history_list, R.id.send_car_car_num).get(i);
        tap(history, R.id.send_car_history_list, R.id.send_car_time, day);
        Activity cars = next(history);
        replied();
        assertEquals(day, text(cars, R.id.send_car_time_text));
        // The number in the history row must equal the count of cars listed for that day, compared
        // as text.
        assertEquals(sent, "" + rows(cars, R.id.send_car_list, R.id.send_car_name_vin).size());
        assertTrue(rows(cars, R.id.send_car_list, R.id.send_car_name_vin).containsAll(Arrays.asList("LSVCC6A40HN000004", "LVHHU64Z6PW761647")));
        assertTrue(rows(cars, R.id.send_car_list, R.id.send_car_name_start_price).contains("120000"));
    }

    /** The attachment screen as the seller's details open it. */
    private Activity annex(Activity d) throws Exception {
        click(d, R.id.seller_other_material_text);
        Activity a = next(d);
        replied();
        return a;
    }

    private static EditText field(Activity a, int row) {
        // Each child of enclosure_material_content is a row whose second child is the EditText, so
        // the row index counts from the top of that container.
        return (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.enclosure_material_content)).getChildAt(row)).getChildAt(1);
    }

    @Test
    public void uploadsAndUpdatesAttachmentDocuments() throws Exception {
        Activity d = seller(CZ2);
        assertEquals("暂无", text(d, R.id.seller_other_material_text));
        Activity a = annex(d);
        assertEquals("上传", text(a, R.id.enclosure_material_sure_text));
        field(a, 2).setText("320401198507200022");
        field(a, 3).setText("91320400MA1X000002");
        a.findViewById(R.id.enclosure_material_content).findViewWithTag(2).performClick(); // 营业执照
        // Clicking the slot opens a popup whose camera entry starts the camera activity caught on
        // the next line.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_pop_camera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The photo bytes are written to the app's files under the same name the result intent
        // carries.
        Files.write(a.getFileStreamPath("shot.jpg").toPath(), photo);
        // RESULT_OK is delivered for the camera intent as if the camera had returned that file.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filename", "shot.jpg"));
        replied();
        click(a, R.id.enclosure_material_sure_text);
        replied();
        assertEquals("附件资料已保存", ShadowToast.getTextOfLatestToast());
        back(d, a);
        replied();
        // Back on the details screen, the material text now reads 已上传.
        assertEquals("已上传", text(d, R.id.seller_other_material_text));

        a = annex(d);
        assertEquals("91320400MA1X000002", field(a, 3).getText().toString());
        assertEquals("修改", text(a, R.id.enclosure_material_sure_text));
        a.findViewById(R.id.enclosure_material_content).findViewWithTag(2).performClick();
        // The filled slot now starts an image viewer whose image_details_list extra is a URL;
        // reading it back byte for byte shows the stored file matches what was uploaded.
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("image_details_list");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        // The button is clicked once before field 5 changes and once after, and the second click
        // is the one followed by replied.
        click(a, R.id.enclosure_material_sure_text);
        field(a, 5).setText("营业执照已核");
        click(a, R.id.enclosure_material_sure_text);
        replied();
        back(d, a);
        replied();
        // The reopened attachment screen shows the saved remark.
        assertEquals("营业执照已核", field(annex(d), 5).getText().toString());
    }

    @Test
    public void followsUpASellerAndReadsItsReturnVisits() throws Exception {
        Activity d = seller(CZ4S);
        click(d, R.id.seller_details_continue_text);
        Activity history = next(d);
        replied();
        assertEquals(Arrays.asList("介绍拍卖流程，对方有意向每周送车", "电话确认本月车源"), rows(history, R.id.follow_history_list, R.id.follow_content));
        ListView l = history.findViewById(R.id.follow_history_list);
        TestSupport.pick(l, 1); // the latest record shows its photo
        next(history);
        // BuyerFollowTest.shown is polled until the record's photo path is displayed.
        TestSupport.await(() -> BuyerFollowTest.shown("upload/followup/1/visit.png"));
        // The camera head of row 0 opens the screen for a new follow-up.
        l.getAdapter().getView(0, null, l).findViewById(R.id.follow_camera_head).performClick();
        Activity add = next(history);
        ((EditText) add.findViewById(R.id.add_follow_content)).setText("约好下周送两台车");
        click(add, R.id.add_follow_phone);
        click(add, R.id.add_follow_next);
        // Clicking add_follow_next opens a dialog, and its sure_data_text is pressed before the
        // title's submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick();
        click(add, R.id.title_right_text);
        replied();
        assertEquals("新建跟进成功", ShadowToast.getTextOfLatestToast());
        back(history, add);
        replied();
        // The new record comes first, ahead of the two earlier ones.
        assertEquals(Arrays.asList("约好下周送两台车", "介绍拍卖流程，对方有意向每周送车", "电话确认本月车源"),
                rows(history, R.id.follow_history_list, R.id.follow_content));
        history.onBackPressed();
        back(d, history);
        replied();
        // Only the first ten characters are compared: the date must be today, while the clock time
        // varies.
        assertEquals(day(0, "yyyy/MM/dd"), text(d, R.id.seller_last_update_time_text).substring(0, 10));

        click(d, R.id.seller_back_visit_history_text);
        Activity visits = next(d);
        replied();
        // Return visits come from their own screen, which reuses the send_car_history_list id.
        assertEquals(Arrays.asList("客服小赵"), rows(visits, R.id.send_car_history_list, R.id.return_person));
    }
}
