/*
 * Runs the external car tile as admin through its two seeded cars, filtering them by send status,
 * by source shop and by a VIN search, and then sends one car's auction result back. The row
 * checks, the status menu step and the VIN suggestion list come from SoldCarTransferTest.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.SoldCarTransferTest.choose;
import static com.cynemex.cardealer.SoldCarTransferTest.has;
import static com.cynemex.cardealer.SoldCarTransferTest.vins;
import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** External (partner) cars from the tile 外部车辆, filtered, searched, and their auction result sent back. */
@RunWith(RobolectricTestRunner.class)
public class ExternalCarTest {
    /**
     * The two seeded VINs; only the first has its auction result still unsent at the start.
     */
    private static final String UNSENT = "LFV2A21K8G3000011", SENT = "LFV2A21K8G3000022";

    @Test
    public void externalCarsByResultAndSourceAndVinThenResultSent() throws Exception {
        Activity e = TestSupport.tile("admin", "外部车辆");
        ListView rows = e.findViewById(R.id.swipe_list_view);
        await(() -> rows.getAdapter().getCount() == 2);
        assertEquals(true, has(rows, UNSENT, "未发送", "K1001") && has(rows, SENT, "已发送"));
        // Picks the status choice that leaves only the unsent car; choosing all below brings both
        // back.
        choose(e, R.id.transfer_status_text_layout, R.id.transfer_status_not_sure_text);
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, UNSENT));
        choose(e, R.id.transfer_status_text_layout, R.id.transfer_status_all_text);
        await(() -> rows.getAdapter().getCount() == 2);

        // The source field sits inside the filter panel, and its picker lists two shops.
        e.findViewById(R.id.transfer_screen_layout).findViewById(R.id.external_car_from).performClick();
        Activity site = next(e);
        ListView shops = site.findViewById(R.id.list);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
        pick(shops, "常州二手车行");
        back(e, site);
        e.findViewById(R.id.transfer_screen_complete_text).performClick();
        // The chosen shop holds only the sent car.
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, SENT));

        ((EditText) e.findViewById(R.id.title_search_edit)).setText("G300001");
        // "G300001" is in the first VIN (…G3000011) but not in the second (…G3000022), so one
        // suggestion comes back.
        await(() -> vins() != null && vins().getAdapter().getCount() == 1);
        pick(vins(), UNSENT);
        // Picking the VIN shows the unsent car, although the source filter had left only the other
        // one.
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, UNSENT, "未发送"));
        // The row's send button is reached through a fresh adapter view.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_cancel_auction_layout).performClick();
        await(() -> "发送拍卖结果成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the reply, the same row reads as sent.
        await(() -> rows.getAdapter().getCount() == 1 && has(rows, UNSENT, "已发送"));
    }
}
