/*
 * Exercises the "me" tab of the home screen. It checks the password change and logins with the old
 * and new passwords, the error toasts of that form, logging out, and the check_version row with
 * the show-all switch. It also checks three statistics screens opened from the tab's rows. row
 * logs in, opens the tab, clicks a row and returns the screen that row started. change fills the
 * three password fields, submits and waits for a toast, so each call yields the reply to its own
 * click.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.MainActivity;
import com.cynemex.cardealer.ycwcardealer.R;
import com.tz.common.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /** Opens the "me" tab's row of that id on admin's (or staff's) home screen and starts the screen it opens. */
    private static Activity row(String user, int id) throws Exception {
        Activity home = TestSupport.start(TestSupport.login(user, "123456"));
        home.findViewById(R.id.main_tab_my).performClick();
        home.findViewById(id).performClick();
        return TestSupport.next(home);
    }

    private static void change(Activity screen, String old, String pw, String again) {
        // Without this reset the wait below could end at once on an earlier attempt's toast, and
        // the caller would assert on stale text.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.change_pas_old_edit)).setText(old);
        ((EditText) screen.findViewById(R.id.change_pas_new_edit)).setText(pw);
        ((EditText) screen.findViewById(R.id.change_pas_new_again_edit)).setText(again);
        screen.findViewById(R.id.change_pas_sure_btn).performClick();
        // The reply arrives asynchronously, so the method returns only after some toast has
        // appeared for this submission.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Activity screen = row("admin", R.id.my_change_password_layout);
        change(screen, "123456", "6543&21", "6543&21"); // sent whole, not cut at the "&"
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_succeed), ShadowToast.getTextOfLatestToast());
        // The login intent this change started is reused below to start a fresh login screen for
        // each attempt.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), TestSupport.login(TestSupport.start(login), "admin", "6543&21").getComponent().getClassName());
        // The part before the ampersand fails and the old password fails too, with login_wrong as
        // the last toast shown.
        assertNull(TestSupport.login(TestSupport.start(login), "admin", "6543"));
        assertNull(TestSupport.login(TestSupport.start(login), "admin", "123456"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordErrorsShowTheirToasts() throws Exception {
        Activity screen = row("admin", R.id.my_change_password_layout);
        // Each case breaks a different rule: a wrong old password, then a five-character new one,
        // then two new passwords that differ.
        change(screen, "wrong1", "654321", "654321");
        assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
        change(screen, "123456", "65432", "65432");
        assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
        change(screen, "123456", "654321", "654322");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_dif), ShadowToast.getTextOfLatestToast());
        // None of the three failures starts an activity, so the form stays open throughout.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndShowsLogin() throws Exception {
        Activity home = TestSupport.start(TestSupport.login("admin", "123456"));
        home.findViewById(R.id.main_tab_my).performClick();
        home.findViewById(R.id.my_out_layout).performClick();
        // Logging out asks first, and the session is only checked after the dialog's positive
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Both the session id and the login flag are gone, so a later launch finds no stored
        // session.
        assertNull(PreferencesUtils.getString("sessionid", null));
        assertFalse(PreferencesUtils.getBoolean("per_login", false));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_out_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionRowAndShowAllSwitchKeepTheirPreference() throws Exception {
        Activity home = TestSupport.start(TestSupport.login("admin", "123456"));
        View version = home.findViewById(R.id.my_check_version_layout);
        assertEquals("1.0", ((TextView) version.findViewById(R.id.item_my_text_right)).getText().toString());
        Switch all = home.findViewById(R.id.switch1);
        assertTrue(all.isChecked());
        // The switch starts checked, and one click writes false to show_all_car_message.
        all.performClick();
        assertFalse(PreferencesUtils.getBoolean("show_all_car_message", true));
        // A new MainActivity builds its switch from the stored preference, so the unchecked state
        // holds on a freshly started screen.
        Activity again = TestSupport.start(new Intent(home, MainActivity.class));
        assertFalse(((Switch) again.findViewById(R.id.switch1)).isChecked());
    }

    @Test
    public void buyerStatisticsCountMineAndTodaysNew() throws Exception {
        Activity stats = row("staff", R.id.my_car_dealer_layout);
        // The flags of the intent that started this screen are pinned to 32 here and to 26 for
        // transfers below, so any change in how the row starts its screen fails these checks.
        assertEquals(32, stats.getIntent().getFlags());
        TextView total = stats.findViewById(R.id.my_car_dealer_total_text);
        ListView rows = stats.findViewById(R.id.my_car_dealer_list);
        // The header texts are read only after the list has its single row.
        TestSupport.await(() -> rows.getAdapter().getCount() == 1);
        assertEquals("车商统计", ((TextView) stats.findViewById(R.id.title_text)).getText().toString());
        assertEquals("总数：2", total.getText().toString());
        assertEquals("今日新增：1", ((TextView) stats.findViewById(R.id.my_car_dealer_today_text)).getText().toString());
        View first = rows.getAdapter().getView(0, null, rows);
        // The only row shows 李评估 as its name and "1" in its item_distribution_city view.
        assertEquals("李评估", ((TextView) first.findViewById(R.id.item_distribution_name)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.item_distribution_city)).getText().toString());
    }

    @Test
    public void transferStatisticsCountMyTransfers() throws Exception {
        Activity stats = row("admin", R.id.my_car_transfer_layout);
        assertEquals(26, stats.getIntent().getFlags());
        View none = stats.findViewById(R.id.no_message_layout);
        // The wait ends once no_message_layout turns visible; only then are the title and totals
        // read.
        TestSupport.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("过户统计", ((TextView) stats.findViewById(R.id.title_text)).getText().toString());
        assertEquals("总数：1", ((TextView) stats.findViewById(R.id.my_car_dealer_total_text)).getText().toString());
        assertEquals("今日新增：0", ((TextView) stats.findViewById(R.id.my_car_dealer_today_text)).getText().toString());
    }

    @Test
    public void sellerStatisticsRankMySellers() throws Exception {
        Activity stats = row("admin", R.id.my_car_source_layout);
        ListView rows = stats.findViewById(R.id.my_car_source_list);
        // Admin has two sellers, and the first row built must be the one named here, so the list's
        // order is part of the check.
        TestSupport.await(() -> rows.getAdapter().getCount() == 2);
        View top = rows.getAdapter().getView(0, null, rows);
        assertEquals("常州大众4S店", ((TextView) top.findViewById(R.id.item_source_name)).getText().toString());
        assertTrue(((TextView) stats.findViewById(R.id.my_car_source_total_text)).getText().toString().startsWith("卖家 2 "));
    }
}
