/*
 * Exercises the sold-car list, the transfer-record list with its details screen, and the transfer
 * document screen against the local server. Screens are reached through home tiles or
 * TestSupport.open, filters are changed through popups with choose(), and await() is used on list
 * counts and row texts because the replies arrive asynchronously. has() matches a row when each
 * given string appears anywhere in its joined texts. The upload test changes the server's data and
 * then reopens the sold-car list to see that PENDING now counts as a car with documents.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static com.cynemex.cardealer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.DealCarManagerActivity;
import com.cynemex.cardealer.activity.TransferMessageActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sold cars (tile 成交车辆), transfer records (tile 过户资料管理) and a car's transfer documents. */
@RunWith(RobolectricTestRunner.class)
public class SoldCarTransferTest {
    /**
     * Two VINs from the server's data: SOLD is confirmed and has documents, PENDING is unconfirmed
     * and has none, as the first assertions show.
     */
    static final String SOLD = "LSVAA4182J2000001", PENDING = "LSGKB54H1GS000003";

    @Test
    public void soldCarsBySellerConfirmationAndDocumentsAndByPlate() throws Exception {
        Activity s = TestSupport.tile("admin", "成交车辆");
        ListView rows = s.findViewById(R.id.transfer_list);
        // The list loads asynchronously, so the test waits for both cars before reading rows.
        await(() -> rows.getAdapter().getCount() == 2);
        assertTrue(has(rows, SOLD, "已确认", "是") && has(rows, PENDING, "未确认", "否"));
        // The not-confirmed option leaves PENDING alone.
        choose(s, R.id.transfer_status_text_layout, R.id.transfer_status_not_sure_text);
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, PENDING));
        // The has-documents filter added to not-confirmed matches no car, and the screen shows its
        // empty layout instead of rows.
        choose(s, R.id.transfer_screen_text_layout, R.id.upload_message_yes_text);
        await(() -> s.findViewById(R.id.no_message_layout).getVisibility() == View.VISIBLE);
        // Status back to all while the documents filter stays on leaves SOLD, the car with
        // documents.
        choose(s, R.id.transfer_status_text_layout, R.id.transfer_status_all_text);
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, SOLD));

        ((EditText) s.findViewById(R.id.title_search_edit)).setText("苏D34567");
        // Typing a plate opens the VIN suggestion popup; vins() is null until it shows.
        await(() -> vins() != null);
        pick(vins(), PENDING);
        // PENDING is listed although the has-documents filter was set, so a picked suggestion
        // shows that car whatever the filter.
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, PENDING, "否"));
    }

    @Test
    public void transferRecordsByStateDatesAndVinAndOneOpened() throws Exception {
        Activity m = TestSupport.tile("admin", "过户资料管理");
        ListView rows = m.findViewById(R.id.transfer_list);
        await(() -> rows.getAdapter().getCount() == 2);
        // The confirmed option leaves SOLD alone.
        choose(m, R.id.transfer_status_text_layout, R.id.transfer_status_sure_text);
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, SOLD, "已确认"));
        choose(m, R.id.transfer_status_text_layout, R.id.transfer_status_all_text);
        await(() -> rows.getAdapter().getCount() == 2);
        // The no-documents button takes effect with complete and leaves PENDING.
        m.findViewById(R.id.transfer_screen_message_no_bt).performClick();
        m.findViewById(R.id.transfer_screen_complete_text).performClick();
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, PENDING, "否"));
        // Confirming the date dialog unchanged sets today as the start date; no record matches it,
        // so the empty layout shows.
        m.findViewById(R.id.transfer_screen_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick();
        m.findViewById(R.id.transfer_screen_complete_text).performClick();
        await(() -> m.findViewById(R.id.no_message_layout).getVisibility() == View.VISIBLE);
        m.findViewById(R.id.transfer_screen_reset_text).performClick();
        m.findViewById(R.id.transfer_screen_complete_text).performClick();
        await(() -> rows.getAdapter().getCount() == 2);

        EditText search = m.findViewById(R.id.title_search_edit);
        search.setText("LSV");
        // Three characters are refused by the search action with a toast; at least six are needed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("至少输入6位才能搜索", ShadowToast.getTextOfLatestToast());
        search.setText("LSVAA4");
        // Six characters are enough for the suggestion popup to appear as the text changes.
        await(() -> vins() != null);
        pick(vins(), SOLD);
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, SOLD));
        // Opening the single row starts the details screen, whose fields fill after its own
        // request, so the wait is on the VIN text.
        pick(rows, 0);
        Activity d = next(m);
        await(() -> shown(d, R.id.transfer_details_car_vin).equals(SOLD));
        assertEquals("苏D12345", shown(d, R.id.transfer_details_car_num));
        // Status, upload state and check button text in one assertion; a car with documents offers
        // viewing.
        assertEquals("已确认|是|查看", shown(d, R.id.transfer_details_status) + "|" + shown(d, R.id.transfer_details_upload_status) + "|" + shown(d, R.id.transfer_details_check));
    }

    @Test
    public void uploadViewAndModifyTransferDocuments() throws Exception {
        Activity m = TestSupport.tile("admin", "过户资料管理");
        ListView rows = m.findViewById(R.id.transfer_list);
        await(() -> has(rows, PENDING));
        pick(rows, PENDING);
        Activity d = next(m);
        // For PENDING the check button offers upload, since it has no documents yet.
        await(() -> shown(d, R.id.transfer_details_check).equals("上传"));
        d.findViewById(R.id.transfer_details_check).performClick();
        TransferMessageActivity t = next(d);
        // The intent's flags carry the mode chosen by the details screen: 25 when opening for
        // upload, 24 when opening an uploaded set further down.
        assertEquals(25, t.getIntent().getFlags());
        // Submitting with nothing chosen is refused with a toast naming the first missing image,
        // and the screen stays open.
        submit(t, "请上传登记证1");
        camera(t, R.id.transfer_message_img1, R.id.transfer_message_clean_img1);
        camera(t, R.id.transfer_message_img2, R.id.transfer_message_clean_img2);
        // With both camera slots filled, the refusal moves on to the invoice slot.
        submit(t, "请上传发票");
        album(t, R.id.transfer_message_img3, R.id.transfer_message_clean_img3);
        submit(t, "您的过户资料\n已上传成功!");
        back(d, t);
        // After back() the details screen reloads and now offers viewing.
        await(() -> shown(d, R.id.transfer_details_check).equals("查看"));

        d.findViewById(R.id.transfer_details_check).performClick();
        TransferMessageActivity v = next(d);
        assertEquals(24, v.getIntent().getFlags());
        // The tap is retried on every await pass until it starts a screen, so the test does not
        // depend on when the view-mode data arrives.
        await(() -> { v.findViewById(R.id.transfer_message_img3).performClick(); return shadowOf(v).peekNextStartedActivity() != null; });
        Intent image = shadowOf(v).getNextStartedActivity();
        assertEquals("发票", image.getStringExtra("image_title"));
        String first = image.getStringExtra("image_details_list");
        // The image URL has to lie under the transfer images folder checked here, and served()
        // fetches that path from the local server to show that the stored file is there and not
        // empty.
        assertTrue(first.contains("upload/transferimages/C0003/") && TestSupport.served(first.substring(first.indexOf("upload/"))));
        assertEquals("发票", shown(TestSupport.start(image), R.id.title_text));

        v.findViewById(R.id.transfer_message_sure_text).performClick();
        // Pressing the sure button and then clearing the invoice slot leaves the set incomplete,
        // so the next submit asks for the invoice again.
        v.findViewById(R.id.transfer_message_clean_img3).performClick();
        submit(v, "请上传发票");
        album(v, R.id.transfer_message_img3, R.id.transfer_message_clean_img3);
        submit(v, "您的过户资料\n已上传成功!");

        // A fresh sold-car screen opened directly, with flags 0 and no extras, and the
        // has-documents filter now lists both cars, PENDING still unconfirmed but with documents.
        Activity sold = TestSupport.open(DealCarManagerActivity.class, 0, null);
        ListView list = sold.findViewById(R.id.transfer_list);
        choose(sold, R.id.transfer_screen_text_layout, R.id.upload_message_yes_text);
        await(() -> list.getAdapter().getCount() == 2 && has(list, PENDING, "未确认", "是"));
    }

    /**
     * Each string must appear in the joined row texts; one row is enough. With no strings, any row
     * matches, and an empty list gives false.
     */
    static boolean has(ListView rows, String... shown) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            boolean all = true;
            for (String t : shown) all &= text(rows, i).contains(t);
            if (all) return true;
        }
        return false;
    }

    static String shown(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static View popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown or the latest is dismissed, so callers can wait for a
        // popup to appear.
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    /** Opens a filter popup and taps one of its options. */
    static void choose(Activity a, int opener, int option) {
        a.findViewById(opener).performClick();
        popup().findViewById(option).performClick();
    }

    /** The list of the VIN suggestion popup, once it shows. */
    static ListView vins() {
        View p = popup();
        return p == null ? null : (ListView) p.findViewById(R.id.item_vin_list);
    }

    private static void submit(TransferMessageActivity t, String toast) {
        // Resets toasts, so an identical earlier toast cannot satisfy the wait.
        ShadowToast.reset();
        t.findViewById(R.id.transfer_message_sure_text).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Only the success toast, the one starting with 您的, goes with a finished screen; the
        // refusals leave it open.
        assertEquals(toast.startsWith("您的"), t.isFinishing());
    }

    /** Takes a photo for a slot: camera chosen in the popup, permissions allowed, picture taken. */
    private static void camera(TransferMessageActivity t, int slot, int clean) throws Exception {
        t.findViewById(slot).performClick();
        popup().findViewById(R.id.share_pop_camera).performClick();
        // Permissions are granted before next(), so the permission screen passes straight on to
        // the camera screen it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity permission = next(t), camera = next(permission);
        assertEquals(1, camera.getIntent().getFlags());
        camera.findViewById(R.id.camera_take).performClick();
        // Results go back in reverse order of starting: from the camera to the permission screen,
        // then from the permission screen to the upload screen.
        back(permission, camera);
        back(t, permission);
        // A slot's clean button becomes visible once the slot holds an image, which is the sign of
        // success waited for.
        await(() -> t.findViewById(clean).getVisibility() == View.VISIBLE);
    }

    /** Picks a (landscape) picture from the album for a slot. */
    private static void album(TransferMessageActivity t, int slot, int clean) throws Exception {
        t.findViewById(slot).performClick();
        popup().findViewById(R.id.share_pop_local).performClick();
        // The album choice starts a GET_CONTENT intent; the test answers it with a file URI to a
        // freshly written PNG, named with nanoTime so repeated picks do not share a file.
        Intent pick = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        String path = TestSupport.picture(t, "invoice" + System.nanoTime() + ".png");
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        await(() -> t.findViewById(clean).getVisibility() == View.VISIBLE);
    }
}
