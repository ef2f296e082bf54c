/*
 * Drives an admin through inspecting an assessed car and sending it to an auction session. Static
 * helpers chain the screens: inspect reaches the five-tab inspection screen, and tapDiagram and
 * open walk from a diagram tab through the part list to a damage edit screen. choose and photo
 * fill that screen, then save or up pass each finished child's result back to its parent so the
 * tab reloads. Tests read the tabs' lists, toasts and dialogs, including refusals for another
 * appraiser's car, a missing degree or photo, a car being auctioned and one already in a session.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AssessManagerActivity;
import com.cynemex.cardealer.activity.NewAuctionCarListActivity;
import com.cynemex.cardealer.activity.NewEditReportActivity;
import com.cynemex.cardealer.activity.ReportImageDetailsActivity;
import com.cynemex.cardealer.fragment.ElectromechanicalEditFragment;
import com.cynemex.cardealer.fragment.InsideEditFragment;
import com.cynemex.cardealer.fragment.OutsideEditFragment;
import com.cynemex.cardealer.fragment.ReportEditFragment;
import com.cynemex.cardealer.fragment.SkeletonEditFragment;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Inspecting an assessed car (检测 in its details) and sending it to an auction session, as admin. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {
    /**
     * Matched by exact content against the row's name text, so spaces and the model string must
     * equal the listed data.
     */
    static final String CAMRY = "丰田 凯美瑞 2019款 2.0G 豪华版";

    /**
     * Uses 王经理 as appraiser; the Buick test passes 李评估 to reach another appraiser's car.
     */
    static NewEditReportActivity inspect(String car) throws Exception {
        return inspect(car, "王经理");
    }

    /** Admin opens the car's row (name, appraiser) in 评估管理 and taps 检测; gives the inspection screen once all five tabs have loaded. */
    static NewEditReportActivity inspect(String car, String appraiser) throws Exception {
        // Enters through the 评估管理 home tile as admin, then continues with the list overload.
        return inspect(TestSupport.tile("admin", "评估管理"), car, appraiser);
    }

    /**
     * Also used on an already open list, as savesRemarksAndFinishesTheInspection does to reopen
     * the car after finishing.
     */
    static NewEditReportActivity inspect(Activity list, String car, String appraiser) throws Exception {
        ListView rows = list.findViewById(R.id.assess_manager_list);
        // The list fills asynchronously, so this waits until the car and appraiser pair is listed;
        // row is then looked up again for the index.
        await(() -> row(rows, car, appraiser) >= 0);
        TestSupport.pick(rows, row(rows, car, appraiser));
        return inspect(next(list));
    }

    /** Taps 检测 on the car's details (NewAssessActivity); gives the inspection screen once all five tabs have loaded. */
    static NewEditReportActivity inspect(Activity details) throws Exception {
        // A null latest dialog counts as closed, so this also passes when no loading dialog was
        // ever shown.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        details.findViewById(R.id.new_assess_check_btn).performClick();
        // peek leaves the started intent queued, so next(details) can still take it once the check
        // button has started the screen.
        await(() -> shadowOf(details).peekNextStartedActivity() != null);
        NewEditReportActivity r = next(details);
        // the exterior tab's loading dialog closes once every tab has posted its "finished" message
        await(() -> tab(r, OutsideEditFragment.class).getView().<ViewGroup>findViewById(R.id.outside_draw_layout).getChildCount() > 0
                && !ShadowDialog.getLatestDialog().isShowing());
        return r;
    }

    /** The assessment-list row of that car and appraiser, or -1. */
    static int row(ListView rows, String car, String appraiser) {
        // Each row view is built fresh from the adapter with no recycled view, so rows off screen
        // are read too; the first match wins.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View v = rows.getAdapter().getView(i, null, rows);
            // The appraiser cell is compared with its 评估师： prefix, so appraiser is passed without
            // it; the same car name under another appraiser does not match.
            if (car.contentEquals(((TextView) v.findViewById(R.id.auction_car_name)).getText())
                    && ("评估师：" + appraiser).contentEquals(((TextView) v.findViewById(R.id.auction_car_manager_text)).getText())) return i;
        }
        return -1;
    }

    /**
     * Tabs are found by type rather than position, so their order in the fragment manager does not
     * matter; a missing tab fails the test instead of giving null.
     */
    static <T extends Fragment> T tab(NewEditReportActivity r, Class<T> type) {
        for (Fragment f : r.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type);
    }

    /** The index of the row whose view textId shows text, or -1. */
    static int row(AdapterView<?> list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // Rows without the textId view are skipped instead of throwing a NullPointerException.
            if (v.findViewById(textId) != null && text.contentEquals(((TextView) v.findViewById(textId)).getText())) return i;
        }
        return -1;
    }

    /** Taps the row showing text and gives the screen it opens. */
    static Activity open(Activity a, int listId, int textId, String text) throws Exception {
        // Keeps this tap more than a second after the previous one, the same spacing the home test
        // uses to get past the double-tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AdapterView<?> list = a.findViewById(listId);
        await(() -> row(list, textId, text) >= 0);
        TestSupport.pick(list, row(list, textId, text));
        return next(a);
    }

    /** Taps a tab's diagram at (x %, y %) and gives the part list (DamagePlaceActivity) it opens. */
    static Activity tapDiagram(NewEditReportActivity r, Fragment tab, float x, float y) throws Exception {
        // The diagram is the first child of outside_draw_layout; the inside and skeleton tabs use
        // the same id, so one helper serves every diagram tab.
        View diagram = tab.getView().<ViewGroup>findViewById(R.id.outside_draw_layout).getChildAt(0);
        // Measuring with unspecified specs sets a measured size to scale the percentages. For
        // example, a measured width of 400 with x = 50 puts the touch at 200 px.
        diagram.measure(0, 0);
        // Only an ACTION_UP is sent, straight to onTouchEvent, and the diagram opens the part list
        // from it.
        diagram.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, diagram.getMeasuredWidth() * x / 100, diagram.getMeasuredHeight() * y / 100, 0));
        return next(r);
    }

    /** Waits until the edit screen lists the damage description; gives its row. */
    static int described(Activity edit, String text) {
        ListView l = edit.findViewById(R.id.damage_level_list);
        // Descriptions load after the screen opens; the wait keeps the later index lookup from
        // returning -1.
        await(() -> row(l, R.id.damage_edit_text, text) >= 0);
        return row(l, R.id.damage_edit_text, text);
    }

    /** Picks a damage description on the edit screen. */
    static void choose(Activity edit, String text) {
        int i = described(edit, text);
        // Same one-second spacing as in open, placed right before the tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        TestSupport.pick(edit.findViewById(R.id.damage_level_list), i);
    }

    /** Adds a photo on the edit screen by the camera (or the album) and waits until it is uploaded. */
    static void photo(Activity edit, boolean camera) throws Exception {
        AdapterView<?> grid = edit.findViewById(R.id.banner_grid);
        // The last cell is the add-photo cell: before - 1 taps it, and one finished upload makes
        // the count before + 1.
        int before = grid.getAdapter().getCount();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        TestSupport.pick(grid, before - 1);
        // The camera or album choice is a popup window, found as the application's latest one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.share_pop_camera : R.id.share_pop_local).performClick();
        // Taking the started intent consumes it, and the result below is delivered against that
        // same request.
        Intent asked = shadowOf(edit).getNextStartedActivity();
        String shot = TestSupport.picture(edit, "shot.png");
        if (camera) {
            // the camera writes the shot where the FileProvider URI (external-path "external") points
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The shot is copied to external storage under the URI path minus its /external/
            // prefix, so a URI path /external/a/b.jpg becomes a/b.jpg under external storage.
            // REPLACE_EXISTING lets a repeated shot overwrite the file.
            java.nio.file.Files.copy(new File(shot).toPath(), new File(Environment.getExternalStorageDirectory(),
                    out.getPath().replaceFirst("^/external/", "")).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            // A camera result carries no data intent; the screen has to read the file it asked to
            // be written.
            shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            // The album result passes the picked image as a file URI in the intent data.
            shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(shot))));
        }
        await(() -> grid.getAdapter().getCount() == before + 1);
    }

    /** Saves the edit screen and hands its result up through the part list to the tab, which reloads. */
    static void save(NewEditReportActivity r, Activity place, Activity edit) {
        edit.findViewById(R.id.title_right_text).performClick();
        // The chain here is inspection screen, part list, edit screen, so the part list is awaited
        // too before the tab gets its result.
        up(r, place, edit);
    }

    /** Hands each screen's result, once it has finished, to the screen before it in the chain. */
    static void up(Activity... chain) {
        // Walks from the deepest screen toward chain[0], which is never awaited. For (r, place,
        // edit) it waits for edit to finish and hands it to place, then waits for place and hands
        // it to r.
        for (int i = chain.length - 1; i > 0; i--) {
            Activity child = chain[i];
            await(child::isFinishing);
            back(chain[i - 1], child);
        }
    }

    /** One column of a diagram tab's damage list, as "a|b|". */
    static String column(Fragment tab, int id) {
        ListView l = tab.getView().findViewById(R.id.outside_list);
        StringBuilder b = new StringBuilder();
        // Starts one row past the headers, the same first row the photo check in
        // marksDamageOnTheDiagramsWithPhotos taps. Each value ends with '|', so one part reads
        // 前保险杠| and an empty list gives an empty string.
        for (int i = l.getHeaderViewsCount() + 1; i < l.getAdapter().getCount(); i++)
            b.append(text(l.getAdapter().getView(i, null, l), id)).append('|');
        return b.toString();
    }

    static String parts(Fragment tab) {
        // The part-name column, used to check that a saved damage appears on its own tab or that a
        // deleted one is gone.
        return column(tab, R.id.outside_place_text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches from the decor view, so any view in the activity's window is found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Confirms the shown IosDialog. */
    static void confirm() {
        // Takes whatever dialog is latest, so it must come straight after the action that shows
        // the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
    }

    /** Writes the four section remarks and the supplement on the 备注 tab, ticks 泡水车, and taps 完成检测 and its confirmation. */
    static void finish(NewEditReportActivity r) {
        View remarks = tab(r, ReportEditFragment.class).getView();
        // All four section remarks are filled, since an empty exterior remark is refused with
        // 请填写外观描述, as aCarBeingAuctionedCannotBeFinished shows.
        for (int id : new int[]{R.id.outside_remarks, R.id.inside_remarks, R.id.skeleton_remarks, R.id.electromechanical_remarks})
            ((EditText) remarks.findViewById(id)).setText("无明显问题");
        ((EditText) remarks.findViewById(R.id.report_edit)).setText("车况良好");
        // performClick toggles the checkbox, so finish must be called once per opened screen to
        // leave it ticked.
        remarks.findViewById(R.id.report_check2).performClick();
        r.findViewById(R.id.title_right_text).performClick();
        confirm();
    }

    /** The session dialog shown after a finished inspection. */
    static android.app.Dialog sessionDialog() {
        // Recognised by its item_transfer_sure button, not just as the latest dialog, so a loading
        // or confirmation dialog shown first is waited past.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.item_transfer_sure) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the offered session in the dialog. */
    static void pickSession() {
        android.app.Dialog d = sessionDialog();
        // Selects the offered session row before confirming with the sure button.
        d.findViewById(R.id.item_transfer_time_layout).performClick();
        d.findViewById(R.id.item_transfer_sure).performClick();
    }

    @Test
    public void marksDamageOnTheDiagramsWithPhotos() throws Exception {
        // Granted up front for the camera choice in photo(edit, true).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewEditReportActivity r = inspect(CAMRY);
        OutsideEditFragment outside = tab(r, OutsideEditFragment.class);
        // Tapping (50, 20) on the exterior diagram opens a part list that holds 前保险杠; the other
        // tests use other points and parts.
        Activity place = tapDiagram(r, outside, 50, 20);
        Activity edit = open(place, R.id.damage_place_list, R.id.item_damage_name, "前保险杠");
        // A degree must be chosen before saving, as damageNeedsADegreeAndItsRequiredPhoto shows.
        choose(edit, "HH2");
        ((EditText) edit.findViewById(R.id.report_edit)).setText("右侧划痕");
        photo(edit, true);
        save(r, place, edit);
        // Exactly one part, so the damage must be listed once and only on its own tab.
        await(() -> parts(outside).equals("前保险杠|"));

        SkeletonEditFragment skeleton = tab(r, SkeletonEditFragment.class);
        place = tapDiagram(r, skeleton, 30, 20);
        edit = open(place, R.id.damage_place_list, R.id.item_damage_name, "左前纵梁");
        choose(edit, "BX2");
        // The skeleton damage gets its photo from the album path, the exterior one from the
        // camera.
        photo(edit, false);
        save(r, place, edit);
        await(() -> parts(skeleton).equals("左前纵梁|"));

        ListView l = outside.getView().findViewById(R.id.outside_list);
        // Taps the photo icon of the first damage row, header count + 1, the same row column()
        // starts from.
        l.getAdapter().getView(l.getHeaderViewsCount() + 1, null, l).findViewById(R.id.outside_check_img).performClick();
        Activity photos = next(r);
        assertTrue(photos instanceof ReportImageDetailsActivity);
        // Part and damage code are shown separated by four spaces.
        assertEquals("前保险杠    HH2", text(photos, R.id.img_des_text));
        assertEquals("备注：右侧划痕", text(photos, R.id.image_damage_type));
        String url = photos.getIntent().getStringArrayListExtra("image_details_list").get(0);
        // The photo URL, stripped of its server prefix, must pass TestSupport.served; the URL
        // itself is the failure message.
        assertTrue(url, TestSupport.served(url.replace("http://localhost:8086/", "")));

        // The description link on the skeleton tab opens a web page whose URL carries
        // damageType=GJ.
        skeleton.getView().findViewById(R.id.damage_des_text).performClick();
        Activity guide = next(r);
        assertEquals(15, guide.getIntent().getFlags());
        assertEquals("http://localhost:8086/detect/webview/damagedescription.html?damageType=GJ",
                shadowOf((android.webkit.WebView) guide.findViewById(R.id.common_web_view)).getLastLoadedUrl());
    }

    @Test
    public void editsAndDeletesADamage() throws Exception {
        NewEditReportActivity r = inspect(CAMRY);
        InsideEditFragment inside = tab(r, InsideEditFragment.class);
        Activity place = tapDiagram(r, inside, 30, 40);
        Activity edit = open(place, R.id.damage_place_list, R.id.item_damage_name, "主驾座椅");
        choose(edit, "ZW1");
        save(r, place, edit);
        await(() -> parts(inside).equals("主驾座椅|"));

        place = tapDiagram(r, inside, 30, 40);
        // Tapping a part that already has damage opens a detail list, which reuses
        // damage_place_list and item_damage_name; the damage is then picked there by its code.
        Activity detail = open(place, R.id.damage_place_list, R.id.item_damage_name, "主驾座椅");
        edit = open(detail, R.id.damage_place_list, R.id.item_damage_name, "ZW1");
        assertEquals(111, edit.getIntent().getFlags());
        // Waits until ZW1 is listed, so the stored damage has loaded before the remark is changed.
        described(edit, "ZW1");
        ((EditText) edit.findViewById(R.id.report_edit)).setText("座椅污渍");
        edit.findViewById(R.id.title_right_text).performClick();
        // Four screens deep now, so results pass from edit to detail, detail to place and place to
        // r.
        up(r, place, detail, edit);
        // The remark column is checked with its 备注： prefix, as the tab shows it.
        await(() -> column(inside, R.id.remarks_text).equals("备注：座椅污渍|"));

        place = tapDiagram(r, inside, 30, 40);
        detail = open(place, R.id.damage_place_list, R.id.item_damage_name, "主驾座椅");
        edit = open(detail, R.id.damage_place_list, R.id.item_damage_name, "ZW1");
        edit.findViewById(R.id.delete_damage_condition_btn).performClick();
        // Deletion goes through the confirmation dialog.
        confirm();
        up(r, place, detail, edit);
        // The toast is read only once the whole chain has finished and handed on.
        assertEquals("删除损伤情况成功", ShadowToast.getTextOfLatestToast());
        await(() -> parts(inside).isEmpty());
    }

    /** The electromechanical tab's row of a part. */
    static View jdRow(ElectromechanicalEditFragment jd, String part) {
        // Scans the layout's direct children rather than an adapter; children without a name view
        // are skipped, and a missing part fails the test.
        ViewGroup rows = jd.getView().findViewById(R.id.electromechanical_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.electromechanical_damage_text);
            if (name != null && part.contentEquals(name.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no part " + part);
    }

    /** Saves the remark on the electromechanical edit screen opened from that part, and hands the result to the tab. */
    static void remark(NewEditReportActivity r, Activity edit, String remark) {
        ((EditText) edit.findViewById(R.id.report_edit)).setText(remark);
        edit.findViewById(R.id.title_right_text).performClick();
        // Only two screens: the electromechanical edit screen is started straight from the
        // inspection screen, with no part list between.
        up(r, edit);
    }

    @Test
    public void recordsAndEditsAnElectromechanicalFinding() throws Exception {
        NewEditReportActivity r = inspect(CAMRY);
        ElectromechanicalEditFragment jd = tab(r, ElectromechanicalEditFragment.class);
        jdRow(jd, "变速箱").performClick();
        Activity edit = next(r);
        // A part with no finding opens its edit screen with flags 13; after a finding is saved,
        // the same tap gives 131, checked below.
        assertEquals(13, edit.getIntent().getFlags());
        choose(edit, "有渗漏痕迹");
        remark(r, edit, "油底壳渗油");
        // The grade cell shows 漏油 rather than the chosen description text, so the test waits for
        // that label.
        await(() -> text(jdRow(jd, "变速箱"), R.id.electromechanical_damage_grade_text).equals("漏油"));

        jdRow(jd, "变速箱").performClick();
        Activity change = next(r);
        assertEquals(131, change.getIntent().getFlags());
        described(change, "有渗漏痕迹");
        // The saved remark is loaded back into the reopened screen asynchronously, hence the wait.
        await(() -> text(change, R.id.report_edit).equals("油底壳渗油"));
        remark(r, change, "油底壳渗油，已清洁");
        jdRow(jd, "变速箱").performClick();
        Activity again = next(r);
        // A third open shows the edited remark, so the change replaced the first one.
        await(() -> text(again, R.id.report_edit).equals("油底壳渗油，已清洁"));
    }

    @Test
    public void savesRemarksAndFinishesTheInspection() throws Exception {
        NewEditReportActivity r = inspect(CAMRY);
        finish(r);
        // Cancelling the session dialog leaves the car unsent, so it stays in 评估管理 and is checked
        // there as 已检测.
        sessionDialog().findViewById(R.id.item_transfer_cancel).performClick();
        // A fresh assessment list opened with flags 0 and no extra, then reused by inspect(list,
        // ...) below.
        AssessManagerActivity list = TestSupport.open(AssessManagerActivity.class, 0, null);
        ListView rows = list.findViewById(R.id.assess_manager_list);
        await(() -> row(rows, CAMRY, "王经理") >= 0);
        assertEquals("已检测", text(rows.getAdapter().getView(row(rows, CAMRY, "王经理"), null, rows), R.id.auction_car_test_status));

        View remarks = tab(inspect(list, CAMRY, "王经理"), ReportEditFragment.class).getView();
        // The supplement loads asynchronously; once it appears, the other remark and the checkbox
        // are read directly.
        await(() -> text(remarks, R.id.report_edit).equals("车况良好"));
        assertEquals("无明显问题", text(remarks, R.id.outside_remarks));
        assertTrue(((android.widget.CheckBox) remarks.findViewById(R.id.report_check2)).isChecked());
    }

    @Test
    public void sendsTheInspectedCarToTheComingSession() throws Exception {
        NewEditReportActivity r = inspect(CAMRY);
        finish(r);
        // Read before picking, because picking confirms and closes the dialog.
        String offered = ((TextView) sessionDialog().findViewById(R.id.item_transfer_time_text)).getText().toString();
        pickSession();
        // The inspection screen is expected to close once the session is chosen.
        await(r::isFinishing);
        assertEquals("选择拍卖场次成功", ShadowToast.getTextOfLatestToast());
        assertTrue(offered, offered.endsWith("常州"));

        inComingSession(CAMRY);
    }

    /** Auction management (home tile 拍卖管理) lists the car in its current, i.e. the coming, session. */
    static void inComingSession(String car) throws Exception {
        // Opened directly with flags 0 and no extra instead of through the 拍卖管理 tile.
        Activity auctions = TestSupport.open(NewAuctionCarListActivity.class, 0, null);
        ListView cars = auctions.findViewById(R.id.swipe_list_view);
        await(() -> row(cars, R.id.auction_car_name, car) >= 0);
    }

    @Test
    public void sendsAnUndetectedWaitingCarFromAuctionManagementToItsSession() throws Exception {
        Activity auctions = TestSupport.tile("admin", "拍卖管理");
        // Waits out any loading dialog before switching to the waiting tab.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        auctions.findViewById(R.id.auction_wait_auction).performClick();
        ListView waiting = auctions.findViewById(R.id.list_view);
        await(() -> row(waiting, R.id.auction_car_name, CAMRY) >= 0);
        // The status icon on the car's waiting row asks for confirmation, which then opens the
        // car's details.
        waiting.getAdapter().getView(row(waiting, R.id.auction_car_name, CAMRY), null, waiting).findViewById(R.id.auction_car_status_img).performClick();
        confirm();
        Activity details = next(auctions);
        // getIntExtra defaults to 0, so a missing extra fails here as well as a wrong one.
        assertEquals(1, details.getIntent().getIntExtra("assess_from_type", 0));
        // From here the flow matches the one from 评估管理, through 检测 and finishing, but the session
        // dialog is not cancelled.
        NewEditReportActivity r = inspect(details);
        finish(r);
        pickSession();
        await(r::isFinishing);
        assertEquals("选择拍卖场次成功", ShadowToast.getTextOfLatestToast());
        inComingSession(CAMRY);
    }

    @Test
    public void anotherAppraisersCarCannotBeChanged() throws Exception {
        // A car listed under 李评估; admin may open it, but saves are refused.
        NewEditReportActivity r = inspect("别克 英朗 2016款 15N 自动精英型", "李评估");
        Activity place = tapDiagram(r, tab(r, OutsideEditFragment.class), 50, 20);
        Activity edit = open(place, R.id.damage_place_list, R.id.item_damage_name, "发动机盖");
        choose(edit, "HH1");
        edit.findViewById(R.id.title_right_text).performClick();
        await(() -> "您不能修改其他人得车辆".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the next wait sees a fresh refusal after finish, not the identical toast from
        // the damage save.
        ShadowToast.reset();
        finish(r);
        await(() -> "您不能修改其他人得车辆".equals(ShadowToast.getTextOfLatestToast()));
        // Both screens stay open after the refusals.
        assertTrue(!edit.isFinishing() && !r.isFinishing());
    }

    @Test
    public void damageNeedsADegreeAndItsRequiredPhoto() throws Exception {
        NewEditReportActivity r = inspect(CAMRY);
        Activity place = tapDiagram(r, tab(r, SkeletonEditFragment.class), 70, 20);
        Activity edit = open(place, R.id.damage_place_list, R.id.item_damage_name, "右前纵梁");
        // Saved before a degree is chosen, which is refused first; the missing photo is reported
        // only after a degree is set.
        edit.findViewById(R.id.title_right_text).performClick();
        await(() -> "请选择损伤程度".equals(ShadowToast.getTextOfLatestToast()));
        choose(edit, "BX2");
        edit.findViewById(R.id.title_right_text).performClick();
        await(() -> "请上传损伤图片".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aCarBeingAuctionedCannotBeFinished() throws Exception {
        NewEditReportActivity r = inspect("丰田 卡罗拉 2017款 1.2T 自动GL-i");
        // Finishing with no remarks is refused at once, so the toast is asserted without waiting.
        r.findViewById(R.id.title_right_text).performClick();
        assertEquals("请填写外观描述", ShadowToast.getTextOfLatestToast());
        finish(r);
        // With the remarks filled, the refusal for a car being auctioned comes later, so it is
        // awaited.
        await(() -> "车辆拍卖中，无法完成检测".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!r.isFinishing());
    }

    @Test
    public void aCarAlreadyInASessionCannotBeSentAgain() throws Exception {
        NewEditReportActivity r = inspect("大众 帕萨特 2017款 2.0T 自动尊荣版");
        finish(r);
        // This car is already in a session; finishing still brings up the session dialog, and only
        // choosing the session is refused.
        pickSession();
        await(() -> "车辆已存在无法选择拍卖场次".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!r.isFinishing());
    }
}
