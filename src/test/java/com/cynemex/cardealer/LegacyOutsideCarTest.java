/*
 * Exercises the outside-car list screen against the server data. One test marks a car delivered
 * from its row, searches by part of a VIN and opens the found car's details. The other marks the
 * same car delivered from its details screen and checks the list once it is back in front. Rows
 * are rebuilt through the adapter's getView for each tap or read, so every check sees current
 * data, and each change is followed by an await on the toast and the row rather than a fixed
 * pause.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.OutSideCarActivity;
import com.cynemex.cardealer.activity.OutSideCarDetailsActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old outside-car list: search by VIN, mark a car delivered there or on its details screen, open its details. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOutsideCarTest {
    /**
     * The car both tests mark delivered; its row is located by this VIN.
     */
    private static final String VIN = "LFV2A21K8G3000011";

    @Test
    public void aCarIsMarkedDeliveredFoundByVinAndOpened() throws Exception {
        TestSupport.login("admin", "123456");
        OutSideCarActivity cars = TestSupport.open(OutSideCarActivity.class, 0, null);
        ListView list = cars.findViewById(R.id.swipe_list_view);
        // At least two rows are needed: this VIN's car and the one the search later narrows to.
        TestSupport.await(() -> list.getAdapter().getCount() >= 2);
        assertTrue(TestSupport.text(list, TestSupport.row(list, VIN)).contains("车辆未送达"));

        // A row view built anew by the adapter carries that row's listeners, so the tap acts on
        // this VIN's car.
        list.getAdapter().getView(TestSupport.row(list, VIN), null, list).findViewById(R.id.item_cancel_auction_layout).performClick();
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        list.getAdapter().getView(TestSupport.row(list, VIN), null, list).findViewById(R.id.item_revoke_auction_layout).performClick();
        // Both conditions are awaited because the list changes after the delivery, and the row
        // index is looked up again for the same reason.
        TestSupport.await(() -> "车辆送达成功".equals(ShadowToast.getTextOfLatestToast()) && TestSupport.row(list, VIN) >= 0);
        assertTrue(TestSupport.text(list, TestSupport.row(list, VIN)).contains("车辆已送达"));

        EditText search = cars.findViewById(R.id.account_search_text);
        // Part of a VIN is enough: 3000022 is expected to match only LFV2A21K8G3000022, leaving
        // exactly one row.
        search.setText("3000022");
        // The search is triggered through the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(TestSupport.text(list, 0).contains("LFV2A21K8G3000022"));

        TestSupport.pick(list, 0);
        OutSideCarDetailsActivity details = TestSupport.next(cars);
        assertEquals("VIN码：LFV2A21K8G3000022", ((TextView) details.findViewById(R.id.auction_car_num)).getText().toString());
        assertEquals("K1002", ((TextView) details.findViewById(R.id.cheliangzhucheriqi)).getText().toString());
        assertEquals("车辆已送达", ((TextView) details.findViewById(R.id.auction_car_test_status)).getText().toString());
    }

    @Test
    public void theDetailsScreenMarksACarDelivered() throws Exception {
        TestSupport.login("admin", "123456");
        OutSideCarActivity cars = TestSupport.open(OutSideCarActivity.class, 0, null);
        ListView list = cars.findViewById(R.id.swipe_list_view);
        TestSupport.await(() -> TestSupport.row(list, VIN) >= 0);
        TestSupport.pick(list, TestSupport.row(list, VIN));
        OutSideCarDetailsActivity details = TestSupport.next(cars);
        TextView sure = details.findViewById(R.id.title_right_text);
        // On the details screen the title action reads 确认送达 and sends the delivery.
        assertEquals("确认送达", sure.getText().toString());
        sure.performClick();
        // Success finishes the details screen, so the toast is checked once finishing is seen.
        TestSupport.await(details::isFinishing);
        assertEquals("车辆送达成功", ShadowToast.getTextOfLatestToast());
        // Back on the list, the row is awaited again, since the list may not yet show the new
        // status.
        TestSupport.back(cars, details);
        TestSupport.await(() -> TestSupport.row(list, VIN) >= 0 && TestSupport.text(list, TestSupport.row(list, VIN)).contains("车辆已送达"));
    }
}
