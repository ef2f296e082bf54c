/*
 * Checks that two picker screens return their choice. Once an item is tapped, each picker must
 * finish with RESULT_OK and put the choice in its result extras, which result() asserts and
 * returns. The appraiser picker lists site headers and people in one layout. The storage-place
 * picker offers cities in a list and districts in a popup grid, and both come back under the key
 * city.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AppraiserActivity;
import com.cynemex.cardealer.activity.CarStockPlaceActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The appraiser and storage-place pickers hand the chosen item back to the screen that started them. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPickerTest {
    /**
     * Checks finishing and RESULT_OK before reading the extras, so a picker that stayed open fails
     * here rather than at the string checks.
     */
    private static Bundle result(Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getExtras();
    }

    @Test
    public void anAppraiserIsPickedFromTheSitesList() throws Exception {
        TestSupport.login("admin", "123456");
        AppraiserActivity picker = TestSupport.open(AppraiserActivity.class, 0, null);
        ViewGroup rows = picker.findViewById(R.id.appraiser_layout);
        // More than two children means the site headers and at least one person have loaded.
        TestSupport.await(() -> rows.getChildCount() > 2);
        View chosen = null;
        StringBuilder shown = new StringBuilder();
        // Each child is a site header or a person row. The header's text, or else the person's, is
        // appended to shown so the order of sites can be checked, and the row whose person is 李评估
        // is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView site = rows.getChildAt(i).findViewById(R.id.item_appraiser_site_text), person = rows.getChildAt(i).findViewById(R.id.item_appraiser_text);
            shown.append(site != null ? site.getText() : person.getText()).append(' ');
            if (person != null && "李评估".contentEquals(person.getText())) chosen = rows.getChildAt(i);
        }
        // 常州 must come first and 南京 later; the joined text serves as the failure message.
        assertTrue(shown.toString(), shown.toString().startsWith("常州 ") && shown.indexOf("南京") > 0);
        chosen.performClick();
        assertEquals("李评估", result(picker).getString("appraiser"));
        // The appraiser id comes back as a string, not a number.
        assertEquals("2", result(picker).getString("appraiserid"));
    }

    @Test
    public void aStoragePlaceIsPickedByCityOrByDistrict() throws Exception {
        TestSupport.login("admin", "123456");
        Bundle from = new Bundle();
        from.putString("city", "南京");
        // The current city comes in under city and appears in the header.
        CarStockPlaceActivity cities = TestSupport.open(CarStockPlaceActivity.class, 0, from);
        assertEquals("您正在看：南京", ((TextView) cities.findViewById(R.id.car_stock_now_city_text)).getText().toString());
        TestSupport.pick((ListView) cities.findViewById(R.id.choose_car_type_list), "苏州");
        assertEquals("苏州", result(cities).getString("city"));

        CarStockPlaceActivity districts = TestSupport.open(CarStockPlaceActivity.class, 0, from);
        // The area tap opens a popup whose grid holds the districts.
        districts.findViewById(R.id.car_stock_area_text).performClick();
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_site_grid);
        assertTrue(grid.getAdapter().getCount() >= 2);
        TestSupport.pick(grid, "鼓楼区");
        // A district comes back under the same city key that a city uses.
        assertEquals("鼓楼区", result(districts).getString("city"));
    }
}
