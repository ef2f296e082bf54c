/*
 * Drives the mode 4 car upload screen from start to finish under Robolectric. After login it waits
 * for all seven tab fragments, fills each tab by tapping its views, and checks the toast each step
 * shows. At the end it finds the uploaded car in the assessment manager list. The helper tab finds
 * a tab's fragment by class among the activity's attached fragments, and upload runs one photo
 * grid through a faked picture selector result. Order matters: the tabs must be attached before
 * tab is called, storage permission must be granted before any grid upload, and send gives the
 * price dialog only once prices, registration data and the licence photo are in.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.activity.AssessManagerActivity;
import com.cynemex.cardealer.activity.NewAssessActivity;
import com.cynemex.cardealer.fragment.AuctionMessageFragment;
import com.cynemex.cardealer.fragment.CarRepairHistoryFragment;
import com.cynemex.cardealer.fragment.ConditionExplainFragment;
import com.cynemex.cardealer.fragment.RegisterMessageFragment;
import com.cynemex.cardealer.fragment.UpLoadPicFragment;
import com.cynemex.cardealer.fragment.UpLoadRepairPicFragment;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The old seven-tab car upload (mode 4 "上传车辆"): a new car id, its seven tabs, the price confirmation and the upload. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCarUploadTest {
    /**
     * Returns the first attached fragment that is an instance of type. A tab that never attached
     * fails with an AssertionError that names it, instead of a later NullPointerException.
     */
    private static <T extends Fragment> T tab(AssessCarActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps the add cell of a photo grid, picks a picture and waits until the uploaded photo shows in the grid. */
    private static void upload(AssessCarActivity a, Fragment tab, int grid) throws Exception {
        // The add cell is the grid's last item, so before - 1 is its index; with two photos
        // already shown, before is 3 and the add cell is item 2.
        AdapterView<?> cells = tab.getView().findViewById(grid);
        int before = cells.getAdapter().getCount();
        TestSupport.pick(cells, before - 1);
        // The tap is expected to have started the selector for a result, and that intent is needed
        // to route the reply back to the same request.
        Intent selector = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(TestSupport.picture(a, "car" + grid + ".png"));
        // The chosen paths travel as a string list under select_result, the extra this screen and
        // the others in these tests are given.
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // One more item than before means the uploaded photo joined the grid, since the add cell
        // stays in the count.
        TestSupport.await(() -> cells.getAdapter().getCount() == before + 1);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewCarFilledInSevenTabsIsConfirmedUploadedAndListed() throws Exception {
        TestSupport.login("admin", "123456");
        AssessCarActivity upload = TestSupport.open(AssessCarActivity.class, 4, null);
        assertEquals("上传车辆", ((TextView) upload.findViewById(R.id.title_text)).getText().toString());
        TabLayout tabs = upload.findViewById(R.id.my_topic_tab);
        // Both counts must reach 7, because the tab strip and the fragments are separate, and
        // tab() only looks at fragments.
        TestSupport.await(() -> tabs.getTabCount() == 7 && upload.getSupportFragmentManager().getFragments().size() == 7);
        assertEquals("工况及附件说明", tabs.getTabAt(3).getText().toString());

        ConditionExplainFragment condition = tab(upload, ConditionExplainFragment.class);
        condition.getView().findViewById(R.id.transmission_set).performClick();
        // The transmission tap shows a platform AlertDialog with a list, so ShadowAlertDialog and
        // the android.app cast are used here, not the support class used later.
        ListView choices = ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // Item 1 of the choices is expected to write 异响 into the transmission field.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("异响", ((EditText) condition.getView().findViewById(R.id.transmission_edit)).getText().toString());

        Spinner door = tab(upload, CarRepairHistoryFragment.class).getView().findViewById(R.id.left_top_door_sp);
        assertEquals(4, door.getAdapter().getCount());
        assertEquals("更换", door.getAdapter().getItem(3));

        // Granted before any grid tap, since picking pictures needs read access to storage.
        shadowOf(upload.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        upload(upload, tab(upload, UpLoadPicFragment.class), R.id.banner_grid);
        upload(upload, tab(upload, UpLoadRepairPicFragment.class), R.id.repair_record_grid);

        // auction tab: the number comes from the server, the prices are typed; none typed is refused
        TestSupport.await(() -> !AssessCarTest.text(AssessCarTest.in(upload, AuctionMessageFragment.class, R.id.auction_num)).isEmpty());
        View send = upload.findViewById(R.id.title_right_text);
        // With the number present but no prices typed, send is refused with the reserve price
        // toast.
        assertEquals("请填写保留价", AssessCarTest.toastAfter(send::performClick));
        ((EditText) AssessCarTest.in(upload, AuctionMessageFragment.class, R.id.auction_start_price)).setText("50000");
        ((EditText) AssessCarTest.in(upload, AuctionMessageFragment.class, R.id.auction_save_price)).setText("60000");

        // registration tab: model, plate, VIN and licence photo
        AssessCarTest.model(upload);
        ((EditText) AssessCarTest.in(upload, RegisterMessageFragment.class, R.id.car_license_plate)).setText("苏D88888");
        ((EditText) AssessCarTest.in(upload, RegisterMessageFragment.class, R.id.car_vin_num)).setText("LFV2A21K8G3000012");
        // The licence photo goes through a plain started activity, not one started for a result,
        // so getNextStartedActivity is what returns the selector intent.
        String licence = AssessCarTest.photo().getPath();
        assertEquals("图片上传成功", AssessCarTest.toastAfter(() -> {
            AssessCarTest.in(upload, RegisterMessageFragment.class, R.id.drive_car_photo).performClick();
            shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(licence))));
        }));

        // the price dialog shows the prices and sends only once the agreement is ticked
        send.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog repeats the reserve price typed in the auction tab, 60000.
        assertEquals("保留价：60000", AssessCarTest.text(confirm.findViewById(R.id.save_price)));
        assertEquals("请先同意发拍协议", AssessCarTest.toastAfter(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // Without the agreement ticked, the positive button only toasts, so send is tapped again
        // to get a fresh dialog for the ticked attempt.
        send.performClick();
        AlertDialog agreed = (AlertDialog) ShadowDialog.getLatestDialog();
        agreed.findViewById(R.id.agree_check).performClick();
        assertEquals("车辆上传成功", AssessCarTest.toastAfter(() -> agreed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // A successful upload finishes the screen.
        assertTrue(upload.isFinishing());

        // The car is looked up in the assessment manager (mode 0) by the last six digits of its
        // VIN and its model, and the saved plate and start price must come back.
        NewAssessActivity car = AssessCarTest.open(TestSupport.open(AssessManagerActivity.class, 0, null), "000012", "2017款 2.0T 自动尊荣版");
        assertEquals("苏D88888", AssessCarTest.text(AssessCarTest.in(car, RegisterMessageFragment.class, R.id.car_license_plate)));
        assertEquals("50000", AssessCarTest.text(AssessCarTest.in(car, AuctionMessageFragment.class, R.id.auction_start_price)));
    }
}
