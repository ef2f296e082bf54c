/*
 * Follows won cars from a session day through to confirmation and viewing. The day list opens the
 * car list, and a row's upload button opens AuctionDetailsActivity for photos. The have-message
 * tab lists the cars awaiting confirmation, and TransferListActivity lists the confirmed ones.
 * Rows are rebuilt through the adapter by row for every tap or read, so their buttons carry the
 * adapter's listeners and reflect current data. The steps rely on the server's cars: 苏D34567 needs
 * its photos uploaded, while 苏D12345 is already confirmed by its seller.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AuctionActivity;
import com.cynemex.cardealer.activity.AuctionCarActivity;
import com.cynemex.cardealer.activity.AuctionDetailsActivity;
import com.cynemex.cardealer.activity.TransferListActivity;
import com.cynemex.cardealer.baseCode.activity.ImageDetailsActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Won cars of a session day: upload their transfer photos, confirm them, view them; the confirmed list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWonCarTest {
    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_view);
    }

    /** The row's view (built by the screen's adapter, with its buttons' listeners). */
    private static View row(Activity a, int i) {
        // A fresh view is built on each call, so no view from before a reload is reused.
        return list(a).getAdapter().getView(i, null, list(a));
    }

    private static String card(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.auction_car_card)).getText().toString();
    }

    @Test
    public void wonCarsGetTheirPhotosUploadedConfirmedAndViewed() throws Exception {
        TestSupport.login("admin", "123456");
        AuctionActivity days = TestSupport.open(AuctionActivity.class, 0, null);
        TestSupport.await(() -> list(days).getAdapter().getCount() > 0);
        TestSupport.pick(list(days), 0);
        AuctionCarActivity cars = TestSupport.next(days);
        TestSupport.await(() -> list(cars).getAdapter().getCount() > 0);
        // The first won car of the day is the one that still needs its photos.
        assertEquals("苏D34567", card(cars, 0));

        row(cars, 0).findViewById(R.id.auction_car_up_load).performClick();
        AuctionDetailsActivity upload = TestSupport.next(cars);
        // Flags 3 open the details screen for uploading; the confirmed list later opens it with 4,
        // where the upload button is gone.
        assertEquals(3, upload.getIntent().getFlags());
        upload.findViewById(R.id.auction_car_upload).performClick();
        // Uploading with no photos is refused with the required-items toast.
        assertEquals("打*号的为必填项，请继续上传", ShadowToast.getTextOfLatestToast());
        shadowOf(upload.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Slot 2 is left empty; these four slots are enough for the second upload to succeed.
        int[] slots = {R.id.auction_details_img1, R.id.auction_details_img3, R.id.auction_details_img4, R.id.auction_details_img5};
        for (int slot : slots) {
            upload.findViewById(slot).performClick();
            // Each slot tap starts the selector for a result, and the reply is sent back to that
            // same request.
            Intent selector = shadowOf(upload).getNextStartedActivityForResult().intent;
            ArrayList<String> picked = new ArrayList<>();
            picked.add(TestSupport.picture(upload, "doc" + slot + ".png"));
            shadowOf(upload).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        }
        upload.findViewById(R.id.auction_car_upload).performClick();
        TestSupport.await(upload::isFinishing);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(cars, upload);
        cars.findViewById(R.id.auction_car_have_message).performClick();
        // The have-message tab is expected to list two cars, the one just uploaded and the
        // seller-confirmed one.
        TestSupport.await(() -> list(cars).getAdapter().getCount() == 2);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < 2; i++) cards.add(card(cars, i));
        // Indexes are found by plate, so the test does not rely on the order of the two rows.
        int sellerConfirmed = cards.indexOf("苏D12345"), uploaded = cards.indexOf("苏D34567");
        // Confirming the just-uploaded car is refused because its seller has not confirmed; the
        // seller-confirmed car is confirmed next.
        row(cars, uploaded).findViewById(R.id.auction_car_make_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        TestSupport.await(() -> "卖家未确认".equals(ShadowToast.getTextOfLatestToast()));
        row(cars, sellerConfirmed).findViewById(R.id.auction_car_make_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        TestSupport.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()) && list(cars).getAdapter().getCount() == 2);
        // After the reload, the confirmed row shows its already-confirmed mark.
        assertEquals(View.VISIBLE, row(cars, sellerConfirmed).findViewById(R.id.auction_car_already_make_sure).getVisibility());

        TransferListActivity confirmed = TestSupport.open(TransferListActivity.class, 0, null);
        TestSupport.await(() -> list(confirmed).getAdapter().getCount() > 0);
        assertEquals("苏D12345", card(confirmed, 0));
        int shown = list(confirmed).getAdapter().getCount();
        // Loading more is called directly. An unchanged count once the loading dialog closes shows
        // that no further page came.
        confirmed.onBGARefreshLayoutBeginLoadingMore(null);
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown, list(confirmed).getAdapter().getCount());
        row(confirmed, 0).findViewById(R.id.auction_car_check).performClick();
        AuctionDetailsActivity view = TestSupport.next(confirmed);
        assertEquals(4, view.getIntent().getFlags());
        assertEquals(View.GONE, view.findViewById(R.id.auction_car_upload).getVisibility());
        // The image is tapped only after the loading dialog closes, when the photos are in place.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        view.findViewById(R.id.auction_details_img3).performClick();
        Activity pager = TestSupport.next(view);
        assertEquals(ImageDetailsActivity.class, pager.getClass());
        // The third slot opens the pager at index 2 of six images, shown as 3/6. That entry's URL,
        // stripped of the local server prefix, must be a path the server actually served.
        assertEquals("3/6", ((TextView) pager.findViewById(R.id.image_details_page_text)).getText().toString());
        assertTrue(TestSupport.served(pager.getIntent().getStringArrayListExtra("image_details_list").get(2).replace("http://localhost:8086/", "")));
    }
}
