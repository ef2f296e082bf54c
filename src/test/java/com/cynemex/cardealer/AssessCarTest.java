/*
 * Robolectric tests that drive the assessment screens through their real UI. Helpers write a JPEG,
 * look up views inside tab fragments, wait for the toast an action produces, and run the album,
 * photo-group and car-model pickers. The tests call these helpers in order. Tabs, spinners,
 * dialogs and uploads appear asynchronously, so each step awaits its condition before the next
 * reads a view. The third test also reads the car's record and the uploaded image over HTTP to
 * check the stored photo list.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AssessManagerActivity;
import com.cynemex.cardealer.activity.CameraActivity;
import com.cynemex.cardealer.activity.ChooseCarTypeActivity;
import com.cynemex.cardealer.activity.NewAssessActivity;
import com.cynemex.cardealer.fragment.AuctionMessageFragment;
import com.cynemex.cardealer.fragment.ProceduresMessageFragment;
import com.cynemex.cardealer.fragment.RegisterMessageFragment;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** A new assessment, opening and editing one, and its photos (AddImageActivity, TogetherImageDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class AssessCarTest {
    /** A landscape JPEG in the app's cache folder. */
    static File photo() throws Exception {
        // Each call creates a new uniquely named file, so repeated uploads in one test never share
        // a path.
        File f = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A view of the form tab fragment of that class, once the tab is built. */
    static <T extends View> T in(FragmentActivity a, Class<? extends Fragment> tab, int id) {
        java.util.List<Fragment> tabs = a.getSupportFragmentManager().getFragments(); // null until the server's reply adds the tabs
        // Treating null as empty lets await conditions poll this helper before the tabs exist,
        // instead of throwing.
        for (Fragment f : tabs == null ? java.util.Collections.<Fragment>emptyList() : tabs)
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        return null;
    }

    static String text(View v) {
        // A cast, so v must be a TextView or a subclass such as EditText.
        return ((TextView) v).getText().toString();
    }

    /** Waits for the toast that follows the action. */
    static String toastAfter(Runnable action) {
        // Counting toasts before the action, instead of reading the latest one, stops an earlier
        // toast with the same text from ending the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        TestSupport.await(() -> ShadowToast.shownToastCount() > shown);
        // Only the newest toast is returned. If the action showed several, the earlier ones go
        // unchecked.
        return ShadowToast.getTextOfLatestToast();
    }

    /** In AddImageActivity: taps the tile, takes the album in the photo popup and answers the picker with a photo. */
    static void album(Activity add, int tile) throws Exception {
        // The tile click is expected to open the photo popup. Its album item starts the picker,
        // and receiveResult answers that started intent with the file's URI, which triggers the
        // upload whose toast is awaited.
        File f = photo();
        ((GridView) add.findViewById(R.id.add_img_grid)).performItemClick(null, tile, 0);
        assertEquals("图片上传成功", toastAfter(() -> {
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_pop_local).performClick();
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }));
    }

    /** Opens the photo group's AddImageActivity, fills the tiles from the album and confirms. */
    static void photos(NewAssessActivity car, int group, int... tiles) throws Exception {
        car.findViewById(group).performClick();
        Activity add = TestSupport.start(shadowOf(car).getNextStartedActivity());
        // Tiles are filled one at a time, each waiting for its own upload toast before the next
        // tile is tapped.
        for (int t : tiles) album(add, t);
        add.findViewById(R.id.add_img_sure_btn).performClick();
        TestSupport.back(car, add);
    }

    /** In the registration tab: picks 大众 帕萨特 2017款 2.0T 自动尊荣版 in ChooseCarTypeActivity. */
    static void model(FragmentActivity car) {
        in(car, RegisterMessageFragment.class, R.id.car_models).performClick();
        Activity models = Robolectric.buildActivity(ChooseCarTypeActivity.class, shadowOf(car).getNextStartedActivity())
                .setup().windowFocusChanged(true).get();
        // Each pick goes one level deeper in the same list: brand, then series, then the
        // year-and-trim row.
        AssessListTest.pick(models.findViewById(R.id.choose_car_type_list), R.id.car_brand_name, "大众");
        AssessListTest.pick(models.findViewById(R.id.choose_car_type_list), R.id.car_brand_name, "帕萨特");
        AssessListTest.pick(models.findViewById(R.id.choose_car_type_list), R.id.car_type_text, "2017款 2.0T 自动尊荣版");
        TestSupport.back(car, models);
    }

    /**
     * Creates a car through all three tabs and both required photo groups, then checks that it
     * appears in the list, reopens with its values, and that the next new car gets the next serial
     * number.
     */
    @Test
    public void newAssessmentIsSavedAndListed() throws Exception {
        // Album picking needs storage access, so the permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AssessManagerActivity list = TestSupport.tile("admin", "评估管理");
        ListView rows = list.findViewById(R.id.assess_manager_list);
        list.findViewById(R.id.assess_manager_new_assess_btn).performClick();
        NewAssessActivity car = TestSupport.start(shadowOf(list).getNextStartedActivity());
        // Both conditions are needed: the auction tab must exist, and its number must already be
        // filled in.
        TestSupport.await(() -> in(car, AuctionMessageFragment.class, R.id.auction_num) != null
                && !text(in(car, AuctionMessageFragment.class, R.id.auction_num)).isEmpty());
        assertTrue(text(in(car, AuctionMessageFragment.class, R.id.auction_num)).startsWith("CZ"));
        // The serial is kept to compare with the next new car's serial at the end.
        int serial = Integer.parseInt(text(in(car, AuctionMessageFragment.class, R.id.auction_serial_num)));

        // auction tab: prices and the seller shop (site, then shop)
        ((EditText) in(car, AuctionMessageFragment.class, R.id.auction_start_price)).setText("50000");
        ((EditText) in(car, AuctionMessageFragment.class, R.id.auction_save_price)).setText("60000");
        in(car, AuctionMessageFragment.class, R.id.auction_site).performClick();
        Activity shops = TestSupport.start(shadowOf(car).getNextStartedActivity());
        AssessListTest.pick(shops.findViewById(R.id.simply_list), R.id.simply_text, "常州");
        AssessListTest.pick(shops.findViewById(R.id.simply_list), R.id.simply_text, "常州大众4S店");
        TestSupport.back(car, shops);
        assertEquals("常州大众4S店", text(in(car, AuctionMessageFragment.class, R.id.auction_site)));

        // registration tab: VIN lookup (a short VIN refused), model, plate, colour, date, mileage, licence image
        EditText vin = in(car, RegisterMessageFragment.class, R.id.car_vin_num);
        // Twelve characters, which is short of the required 17, so the lookup is refused with a
        // toast.
        vin.setText("LFV2A21K8G30");
        assertEquals("请输入17位车辆VIN号", toastAfter(() -> in(car, RegisterMessageFragment.class, R.id.auction_out_side_car_id).performClick()));
        // A 17-character VIN whose last six characters, 000011, are what open searches for later.
        vin.setText("LFV2A21K8G3000011");
        in(car, RegisterMessageFragment.class, R.id.auction_out_side_car_id).performClick();
        // The lookup opens a dialog listing matching cars. The wait lasts until it shows with its
        // list inflated.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.car_auction_list) != null);
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.car_auction_list);
        // Picking the first row fills the outside-car field with K1001.
        found.performItemClick(null, 0, 0);
        assertEquals("K1001", text(in(car, RegisterMessageFragment.class, R.id.auction_out_side_car_id)));
        model(car);
        assertEquals("大众", text(in(car, RegisterMessageFragment.class, R.id.car_brand)));
        ((EditText) in(car, RegisterMessageFragment.class, R.id.car_license_plate)).setText("苏D99999");
        ((EditText) in(car, RegisterMessageFragment.class, R.id.show_mileage)).setText("3.3");
        Spinner colour = in(car, RegisterMessageFragment.class, R.id.car_color_sp);
        // Spinner entries arrive asynchronously, and selecting index 2 needs at least three of
        // them.
        TestSupport.await(() -> colour.getAdapter().getCount() > 2);
        colour.setSelection(2);
        in(car, RegisterMessageFragment.class, R.id.car_register_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        File licence = photo();
        // The licence photo comes back as a list of paths under select_result, not as a URI like
        // the album picker uses.
        assertEquals("图片上传成功", toastAfter(() -> {
            in(car, RegisterMessageFragment.class, R.id.drive_car_photo).performClick();
            shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(licence.getPath()))));
        }));
        ((View) in(car, ProceduresMessageFragment.class, R.id.car_key_rb2)).performClick();

        // photos: refused until the car's photos are complete
        assertEquals("请将车辆照片上传完整", toastAfter(() -> car.findViewById(R.id.new_assess_save_btn).performClick()));
        photos(car, R.id.new_assess_img1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        photos(car, R.id.new_assess_img2, 0);
        // The second group's single photo is what this "(1张)" count reflects.
        assertEquals("(1张)", text(car.findViewById(R.id.assess_drive_card_img_text)));
        assertEquals("新建评估成功", toastAfter(() -> car.findViewById(R.id.new_assess_save_btn).performClick()));
        // The success dialog is closed through its negative button before leaving the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_negative).performClick();
        TestSupport.back(list, car);
        // Waits for the list to reload after returning. The car-source column then shows the shop
        // picked in the auction tab.
        TestSupport.await(() -> AssessListTest.column(rows, R.id.auction_car_name).contains("2017款 2.0T 自动尊荣版|"));
        assertTrue(AssessListTest.column(rows, R.id.auction_car_from_text).contains("车辆来源：常州大众4S店|"));
        // 000011 is the last six characters of the VIN entered above.
        NewAssessActivity saved = open(list, "000011", "2017款 2.0T 自动尊荣版");
        assertEquals("苏D99999", text(in(saved, RegisterMessageFragment.class, R.id.car_license_plate)));
        assertEquals("行驶证照片（1张）", text(saved.findViewById(R.id.assess_drive_card_img_text)));

        // the next new car of that site and date gets the next number
        list.findViewById(R.id.assess_manager_new_assess_btn).performClick();
        NewAssessActivity next = TestSupport.start(shadowOf(list).getNextStartedActivity());
        TestSupport.await(() -> in(next, AuctionMessageFragment.class, R.id.auction_serial_num) != null
                && !text(in(next, AuctionMessageFragment.class, R.id.auction_serial_num)).isEmpty());
        // A second new car gets serial + 1, so saving the first one used up its number.
        assertEquals(serial + 1, Integer.parseInt(text(in(next, AuctionMessageFragment.class, R.id.auction_serial_num))));
    }

    /** Searches the list for the VIN's last six characters and opens the car (mode 18). */
    static NewAssessActivity open(AssessManagerActivity list, String vin6, String name) throws Exception {
        ((EditText) list.findViewById(R.id.title_search_edit)).setText(vin6);
        // Tapping the title's right text runs the search with the entered characters.
        list.findViewById(R.id.title_right_text).performClick();
        AssessListTest.pick(list.findViewById(R.id.assess_manager_list), R.id.auction_car_name, name);
        NewAssessActivity car = TestSupport.start(shadowOf(list).getNextStartedActivity());
        // Waits until the registration tab is built, because only then can the loaded fields be
        // read.
        TestSupport.await(() -> in(car, RegisterMessageFragment.class, R.id.car_license_plate) != null);
        return car;
    }

    /** "改" on a shown car opens it again in mode 19, loaded. */
    static NewAssessActivity change(NewAssessActivity car) throws Exception {
        car.findViewById(R.id.new_assess_change_btn).performClick();
        NewAssessActivity edit = TestSupport.start(shadowOf(car).getNextStartedActivity());
        TestSupport.await(() -> in(edit, RegisterMessageFragment.class, R.id.car_license_plate) != null);
        return edit;
    }

    /** Saves a mode-19 screen and hands the results back down to the list. */
    static void saveEdit(AssessManagerActivity list, NewAssessActivity car, NewAssessActivity edit) {
        assertEquals("修改评估成功", toastAfter(() -> edit.findViewById(R.id.new_assess_save_btn).performClick()));
        // Backs out twice, from the edit screen to the shown car and from there to the list, so
        // each screen receives its result.
        TestSupport.back(car, edit);
        TestSupport.back(list, car);
    }

    /**
     * Changes the plate and start price of an existing car in the edit view, then reopens it from
     * the list to check both values were stored.
     */
    @Test
    public void editedAssessmentShowsWhenOpenedAgain() throws Exception {
        AssessManagerActivity list = TestSupport.tile("admin", "评估管理");
        String name = "大众 帕萨特 2017款 2.0T 自动尊荣版";
        NewAssessActivity car = open(list, "000004", name);
        // The read-only view and the edit view are told apart by their titles.
        assertEquals("车辆详情", text(car.findViewById(R.id.title_text)));
        assertEquals("苏D45678", text(in(car, RegisterMessageFragment.class, R.id.car_license_plate)));
        assertEquals("120000", text(in(car, AuctionMessageFragment.class, R.id.auction_start_price)));
        NewAssessActivity edit = change(car);
        assertEquals("编辑信息", text(edit.findViewById(R.id.title_text)));
        ((EditText) in(edit, RegisterMessageFragment.class, R.id.car_license_plate)).setText("苏D45679");
        ((EditText) in(edit, AuctionMessageFragment.class, R.id.auction_start_price)).setText("125000");
        saveEdit(list, car, edit);
        // Reopening from the list, rather than reading the edit screen, shows that the change was
        // saved and loaded back.
        NewAssessActivity again = open(list, "000004", name);
        assertEquals("苏D45679", text(in(again, RegisterMessageFragment.class, R.id.car_license_plate)));
        assertEquals("125000", text(in(again, AuctionMessageFragment.class, R.id.auction_start_price)));
    }

    /**
     * Adds a camera shot to the other-photos group of an existing car, checks it on the server,
     * then opens the photo viewer on that group and jumps to the licence group.
     */
    @Test
    public void photoTakenByCameraIsUploadedAndViewedByGroup() throws Exception {
        // The camera path needs both permissions, or the intermediate screen would not go on to
        // start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AssessManagerActivity list = TestSupport.tile("admin", "评估管理");
        String name = "大众 帕萨特 2017款 2.0T 自动尊荣版";
        NewAssessActivity car = open(list, "000004", name);
        assertEquals("行驶证照片（1张）", text(car.findViewById(R.id.assess_drive_card_img_text)));
        NewAssessActivity edit = change(car);
        edit.findViewById(R.id.new_assess_img3).performClick();
        Activity add = TestSupport.start(shadowOf(edit).getNextStartedActivity());
        ((GridView) add.findViewById(R.id.add_img_grid)).performItemClick(null, 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_pop_camera).performClick();
        Activity permission = TestSupport.start(shadowOf(add).getNextStartedActivity());
        Intent camera = shadowOf(permission).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The shot is written to the app's private files under the same name the camera result
        // reports in filename.
        try (FileOutputStream out = permission.openFileOutput("shot.jpg", 0)) {
            out.write(java.nio.file.Files.readAllBytes(photo().toPath()));
        }
        shadowOf(permission).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filename", "shot.jpg"));
        // Returning to the group screen delivers the shot, which triggers the upload whose toast
        // is awaited.
        assertEquals("图片上传成功", toastAfter(() -> TestSupport.back(add, permission)));
        add.findViewById(R.id.add_img_sure_btn).performClick();
        TestSupport.back(edit, add);
        // Tile 1 was filled and the count reads two, so the group already held one photo.
        assertEquals("(2张)", text(edit.findViewById(R.id.assess_other_img_text)));
        saveEdit(list, car, edit);

        String info = new java.util.Scanner(new java.net.URL("http://localhost:8086/stage/api/android/getbasecarinfo1?baseCarId=C0004")
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        // The second entry of carOtherPic must be a path of the form
        // upload/images/C0004/<digits>.jpg. The group captures that relative part.
        java.util.regex.Matcher shot = java.util.regex.Pattern.compile("\"carOtherPic\":\\[\"[^\"]*\",\"[^\"]*/(upload/images/C0004/\\d+\\.jpg)\"").matcher(info);
        // The whole response is the failure message, so a mismatch shows what came back.
        assertTrue(info, shot.find());
        // read() returns -1 only on an empty stream, so this proves at least one byte of the
        // uploaded file is served.
        assertTrue(new java.net.URL("http://localhost:8086/" + shot.group(1)).openStream().read() >= 0);

        NewAssessActivity again = open(list, "000004", name);
        assertEquals("其他照片（2张）", text(again.findViewById(R.id.assess_other_img_text)));
        again.findViewById(R.id.new_assess_img3).performClick();
        Activity viewer = TestSupport.start(shadowOf(again).getNextStartedActivity());
        // The viewer opens at position 25 of 26, and the group labels show the count of each
        // group.
        assertEquals("25/26", text(viewer.findViewById(R.id.title_text)));
        assertEquals("行驶证照片(1)", text(viewer.findViewById(R.id.img_inside_text)));
        assertEquals("其他照片(2)", text(viewer.findViewById(R.id.img_skeleton_text)));
        viewer.findViewById(R.id.img_inside_text).performClick();
        // Tapping the licence-photo label moves the viewer to that group's single photo, position
        // 24.
        TestSupport.await(() -> text(viewer.findViewById(R.id.title_text)).equals("24/26"));
    }
}
