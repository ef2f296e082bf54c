/*
 * Exercises one seeded buyer's follow-up screens, all reached from its details: the history, a
 * single record with its photo, and adding a record with location, date and an uploaded photo. It
 * also checks the reminder that the added record causes and the buyer's return-visit history.
 * Every test starts from BuyerEditTest.details, so each one opens the buyer list afresh. A photo
 * counts as shown once its path appears among the image loader's memory cache keys.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.BuyerEditTest.details;
import static com.cynemex.cardealer.BuyerEditTest.text;
import static com.cynemex.cardealer.BuyerListTest.buyers;
import static com.cynemex.cardealer.BuyerListTest.popup;
import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.cynemex.cardealer.activity.VisitFollowActivity;
import com.cynemex.cardealer.ycwcardealer.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/** A buyer's follow-ups (history, one record, adding one) and return visits, from the buyer's details. */
@RunWith(RobolectricTestRunner.class)
public class BuyerFollowTest {
    /**
     * Opens the seeded buyer's follow-up history and returns its list once the records have
     * arrived behind the head row.
     */
    static ListView history() throws Exception {
        Activity details = details(buyers(), "常州恒通汽贸");
        details.findViewById(R.id.seller_details_continue_text).performClick();
        Activity history = next(details);
        ListView rows = history.findViewById(R.id.follow_history_list);
        await(() -> rows.getAdapter().getCount() > 1); // the camera head, then the records
        return rows;
    }

    /**
     * Matches a substring of all cache keys joined into one string, so either a relative path or a
     * full URL can be passed.
     */
    static boolean shown(String picture) { return ImageLoader.getInstance().getMemoryCache().keys().toString().contains(picture); }

    @Test
    public void historyAndOneRecordWithItsPhotos() throws Exception {
        ListView rows = history();
        // The head row plus the buyer's one seeded record.
        assertEquals(2, rows.getAdapter().getCount());
        // The row's text is also the failure message, so a mismatch shows what the row held; the
        // expected fields are type, place, content and photo count.
        assertTrue(TestSupport.text(rows, 1), TestSupport.text(rows, 1).contains("微信|常州市武进区|推荐下周常州场车辆|共1张|"));
        // Picks by position here, since the record's text is long.
        pick(rows, 1);
        Activity record = next((Activity) rows.getContext());
        // 1/1 means the first of the record's single photo.
        assertEquals("推荐下周常州场车辆|1/1|常州市武进区", text(record, R.id.image_damage_type) + "|" + text(record, R.id.title_count_text)
                + "|" + text(record, R.id.add_follow_location));
        await(() -> shown("upload/followup/B0001/shop.png"));
    }

    @Test
    public void addedFollowUpHeadsTheHistoryAndReminds() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Permissions and a location are set before the history opens, so the add screen gets a
        // fix as soon as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.81);
        here.setLongitude(119.97);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ListView rows = history();
        Activity history = (Activity) rows.getContext();
        // The head view is built through the adapter and clicked directly, since its click
        // listener comes with the view.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.follow_camera_head).performClick();
        Activity add = next(history);
        // The location is shown as latitude and longitude with six decimals each: 31.81 becomes
        // 31.810000.
        await(() -> text(add, R.id.add_follow_location).equals("31.810000,119.970000")); // from the location stand-in
        Dialog last = ShadowDialog.getLatestDialog();
        // Saving with no content stops at a toast, with no request and so no progress dialog.
        add.findViewById(R.id.title_right_text).performClick();
        assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog()); // nothing was sent
        ((android.widget.TextView) add.findViewById(R.id.add_follow_content)).setText("约周六来看车");
        // Marks the follow-up as a phone one, which the record later shows as its type.
        add.findViewById(R.id.add_follow_phone).performClick();
        add.findViewById(R.id.add_follow_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick(); // today, the earliest date offered
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(add, R.id.add_follow_next_text));
        GridView photos = add.findViewById(R.id.add_follow_grid);
        // Before any photo is added, the grid holds only the add cell at position 0.
        pick(photos, 0); // the add cell
        popup().getContentView().findViewById(R.id.share_pop_local).performClick();
        // The album is started for a result, and its intent is answered with a file URI of the
        // sample picture.
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(TestSupport.picture(add, "shop.png")))));
        await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded photo plus the add cell.
        assertEquals(2, photos.getAdapter().getCount());
        // Position 0 now holds the photo, so this tap opens its preview instead of the source
        // popup.
        pick(photos, 0);
        Activity preview = next(add);
        String url = preview.getIntent().getStringExtra("image_details_list");
        // The preview gets the uploaded URL under the buyer's follow-up folder.
        assertTrue(url, url.startsWith("http://localhost:8086/upload/followup/B0001/"));
        await(() -> shown(url));
        add.findViewById(R.id.title_right_text).performClick();
        await(add::isFinishing);
        assertEquals("新建跟进成功", ShadowToast.getTextOfLatestToast());
        back(history, add);
        // The new record goes to row 1, right under the head, and the seeded one moves to row 2.
        await(() -> rows.getAdapter().getCount() == 3 && TestSupport.text(rows, 1).contains("约周六来看车"));
        assertTrue(TestSupport.text(rows, 1), TestSupport.text(rows, 1).contains("电话|31.810000,119.970000|约周六来看车|共1张|"));
        // its next follow-up date (today) has come: a reminder for the buyer, made today
        VisitFollowActivity reminders = Robolectric.buildActivity(VisitFollowActivity.class).setup().get();
        ViewGroup list = reminders.findViewById(R.id.visit_follow_list);
        Dialog loading = ShadowDialog.getLatestDialog();
        // shown, marked read, shown again (so that no reply is left for the next test)
        await(() -> Collections.frequency(ShadowDialog.getShownDialogs(), loading) == 2 && !loading.isShowing()
                && TestSupport.text(list).contains("常州恒通汽贸|" + today));
    }

    @Test
    public void returnVisitHistory() throws Exception {
        Activity details = details(buyers(), "常州恒通汽贸");
        // This layout on the details screen opens the buyer's return-visit history.
        details.findViewById(R.id.new_buyer_back_history_layout).performClick();
        Activity visits = next(details);
        ListView rows = visits.findViewById(R.id.send_car_history_list);
        // Two seeded visits: row 0 holds the visitor, row 1 the content of the request.
        await(() -> rows.getAdapter().getCount() == 2);
        assertTrue(TestSupport.text(rows, 0), TestSupport.text(rows, 0).contains("客服小赵"));
        assertTrue(TestSupport.text(rows, 1), TestSupport.text(rows, 1).contains("希望增加车源"));
    }
}
