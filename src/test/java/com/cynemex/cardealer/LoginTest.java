/*
 * Covers logging in: the session values a seed account leaves in preferences and the home tiles
 * its menus allow, a second account with fewer tiles, the wrong-password and empty-field toasts,
 * and how the stored session id goes with later requests. TestSupport.login yields the intent the
 * login screen started, which these tests expect to be null when login fails, and
 * TestSupport.start launches it, so most tests chain the two. PreferencesUtils holds the state the
 * screens share after login, and the tests both read and overwrite it.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.cardealer.activity.ChangePasswordActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.MainActivity;
import com.cynemex.cardealer.activity.MyCarSourceActivity;
import com.cynemex.cardealer.ycwcardealer.R;
import com.tz.common.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void seedAccountLogsInAndKeepsItsSession() throws Exception {
        Intent next = TestSupport.login("admin", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The session id is only checked for presence, as its value comes from the login reply;
        // the manager id and source area are pinned to the admin seed account.
        assertNotNull(PreferencesUtils.getString("sessionid", null));
        assertTrue(PreferencesUtils.getBoolean("per_login", false));
        assertEquals(1, PreferencesUtils.getInt("per_manager_id", 0));
        assertEquals("总部", PreferencesUtils.getString("per_sourcearea", ""));
        // The lists are compared in order, so tileNames must return the tiles as the home screen
        // lays them out, and any menu change for admin means editing this list.
        assertEquals(Arrays.asList("过户资料管理", "外部车辆", "买家开拓与管理", "卖家开拓与管理", "工作报表", "成交车辆", "评估管理",
                "拍卖管理", "拍卖结果"), TestSupport.tileNames(TestSupport.start(next)));
    }

    @Test
    public void accountWithFewerMenusSeesFewerTiles() throws Exception {
        Activity home = TestSupport.start(TestSupport.login("staff", "123456"));
        // Logging in as staff overwrites per_sourcearea in the same preferences, which is why it
        // differs from admin's value.
        assertEquals("常州店", PreferencesUtils.getString("per_sourcearea", ""));
        assertEquals(Arrays.asList("买家开拓与管理", "卖家开拓与管理", "评估管理"), TestSupport.tileNames(home));
    }

    @Test
    public void wrongPasswordShowsItsToastAndStays() throws Exception {
        // A failed login starts nothing, so the helper gives null; the toast is matched against
        // the string resource rather than a literal.
        assertNull(TestSupport.login("admin", "wrong-password"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNameOrPasswordShowsItsToastAndSendsNothing() {
        // The login screen is built directly here, not through TestSupport.login, so nothing has
        // been sent before these clicks.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("");
        login.findViewById(R.id.login).performClick();
        // The name is checked before the password: with both empty, only the name toast appears.
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_user_name)).setText("admin");
        login.findViewById(R.id.login).performClick();
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        // No dialog and no started activity show that the empty-field checks stop the click before
        // any request begins.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** DataLoadActivity's rule: the screen's cookie goes in the shared headers of its POST or GET; an unknown one means log in again. */
    @Test
    public void sessionCookieGoesWithRequestsAndAnUnknownOneLeadsToLogin() throws Exception {
        TestSupport.login("admin", "123456");
        String admin = PreferencesUtils.getString("sessionid", null);
        TestSupport.login("staff", "123456");
        // Putting admin's id back after the staff login makes the stored cookie differ from the
        // last login; the total then starts with the same text admin's seller statistics show in
        // MyTabTest, so the request carried the stored cookie.
        PreferencesUtils.putString("sessionid", admin);
        Activity stats = Robolectric.buildActivity(MyCarSourceActivity.class).setup().get();
        TextView total = stats.findViewById(R.id.my_car_source_total_text);
        // The total is filled asynchronously, so await polls until it has any text before the
        // prefix is checked.
        TestSupport.await(() -> total.getText().length() > 0);
        assertTrue(total.getText().toString().startsWith("卖家 2 "));

        // An id that matches no session: the password change below is expected to lead to the
        // login screen with the login_goto toast.
        PreferencesUtils.putString("sessionid", "unknown");
        Activity password = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.change_pas_old_edit)).setText("123456");
        ((EditText) password.findViewById(R.id.change_pas_new_edit)).setText("654321");
        ((EditText) password.findViewById(R.id.change_pas_new_again_edit)).setText("654321");
        password.findViewById(R.id.change_pas_sure_btn).performClick();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // that follows still finds it.
        TestSupport.await(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_goto), ShadowToast.getTextOfLatestToast());
    }
}
