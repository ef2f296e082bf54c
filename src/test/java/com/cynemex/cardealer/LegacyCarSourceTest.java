/*
 * Exercises the car-source list and its add and modify screen as admin. The first test adds a
 * source: it types a name, picks a group and a type from two simple list screens, and attaches two
 * images through selector results. After saving, it checks the new third row, opens it for
 * modification, renames it and checks the row again. The second test saves with no name and
 * expects a toast while the screen stays open.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AddCarSourceActivity;
import com.cynemex.cardealer.activity.CarSourceActivity;
import com.cynemex.cardealer.result.CarSource;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The old car-source list and its add / modify screen (started as WorkBenchFragment's dead tile 18 would). */
@RunWith(RobolectricTestRunner.class)
public class LegacyCarSourceTest {
    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_view);
    }

    private static String row(Activity a, int i) {
        android.view.View v = list(a).getAdapter().getView(i, null, list(a));
        // A row reads as source name and group, for example 苏州大众二手车 广汽丰田集团 for the source added
        // below.
        return ((TextView) v.findViewById(R.id.item_source_name)).getText() + " " + ((TextView) v.findViewById(R.id.item_source_company)).getText();
    }

    @Test
    public void addsASourceWithGroupTypeAndTwoImagesThenModifiesIt() throws Exception {
        TestSupport.login("admin", "123456");
        CarSourceActivity sources = TestSupport.open(CarSourceActivity.class, 0, null);
        // The list starts with exactly two sources, so the new one is expected at index 2.
        TestSupport.await(() -> list(sources).getAdapter().getCount() == 2);
        assertEquals("共2条纪录", ((TextView) sources.findViewById(R.id.account_total_num_text)).getText().toString());

        sources.findViewById(R.id.title_right_text).performClick();
        AddCarSourceActivity add = TestSupport.next(sources);
        // Opened from the list's title button with flags 7; opening an existing row below gives
        // flags 8.
        assertEquals(7, add.getIntent().getFlags());
        ((EditText) add.findViewById(R.id.source_name_edit)).setText("苏州大众二手车");
        add.findViewById(R.id.source_group_layout).performClick();
        Activity groups = TestSupport.next(add);
        // The group list fills asynchronously, so its adapter is awaited; the type list is picked
        // from at once.
        TestSupport.await(() -> ((ListView) groups.findViewById(R.id.simply_list)).getAdapter() != null);
        // Position 1 gives 广汽丰田集团, checked once both choices are handed back.
        TestSupport.pick(groups.findViewById(R.id.simply_list), 1);
        TestSupport.back(add, groups);
        add.findViewById(R.id.source_type_layout).performClick();
        Activity types = TestSupport.next(add);
        TestSupport.pick(types.findViewById(R.id.simply_list), 1);
        TestSupport.back(add, types);
        assertEquals("广汽丰田集团", ((TextView) add.findViewById(R.id.source_group_text)).getText().toString());
        assertEquals("公司有框架协议", ((TextView) add.findViewById(R.id.source_type_text)).getText().toString());
        // Granted before the image taps, which start the image selector.
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int image : new int[]{R.id.source_image1, R.id.source_image2}) {
            add.findViewById(image).performClick();
            // Taking the started-for-result intent consumes it, and the result is delivered
            // against it.
            Intent selector = shadowOf(add).getNextStartedActivityForResult().intent;
            ArrayList<String> picked = new ArrayList<>();
            // Each image gets its own file name from its view id, so the two uploads differ.
            picked.add(TestSupport.picture(add, "source" + image + ".png"));
            // The selector result is a select_result string list holding one picked path.
            shadowOf(add).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        }
        add.findViewById(R.id.source_save_btn).performClick();
        TestSupport.await(add::isFinishing);
        assertEquals("车源保存成功", ShadowToast.getTextOfLatestToast());

        TestSupport.back(sources, add);
        // The list reloads and shows three rows.
        TestSupport.await(() -> list(sources).getAdapter().getCount() == 3);
        assertEquals("苏州大众二手车 广汽丰田集团", row(sources, 2));

        TestSupport.pick(list(sources), 2);
        AddCarSourceActivity edit = TestSupport.next(sources);
        assertEquals(8, edit.getIntent().getFlags());
        // The opened row's source travels as the car_source extra, and both of its image values
        // must pass TestSupport.served.
        CarSource saved = (CarSource) edit.getIntent().getSerializableExtra("car_source");
        assertTrue(TestSupport.served(saved.getImage1()) && TestSupport.served(saved.getImage2()));
        assertEquals("苏州大众二手车", ((EditText) edit.findViewById(R.id.source_name_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.source_name_edit)).setText("苏州丰田二手车");
        edit.findViewById(R.id.source_save_btn).performClick();
        TestSupport.await(edit::isFinishing);
        assertEquals("车源修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(sources, edit);
        // Modifying keeps the row count at three and renames row 2 in place.
        TestSupport.await(() -> list(sources).getAdapter().getCount() == 3);
        assertEquals("苏州丰田二手车 广汽丰田集团", row(sources, 2));
    }

    @Test
    public void aMissingNameShowsItsToastAndSendsNothing() throws Exception {
        TestSupport.login("admin", "123456");
        // Opened directly in add mode with flags 7, rather than from the list.
        AddCarSourceActivity add = TestSupport.open(AddCarSourceActivity.class, 7, null);
        add.findViewById(R.id.source_save_btn).performClick();
        // The missing name is reported at once, with no wait, and the screen stays open.
        assertEquals("请输入车辆来源名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
