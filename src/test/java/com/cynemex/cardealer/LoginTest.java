package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.cynemex.cardealer.activity.MainActivity;
import com.cynemex.cardealer.ycwcardealer.R;
import com.tz.common.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void seedAccountLogsInAndKeepsItsSession() throws Exception {
        Intent next = TestSupport.login("admin", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", PreferencesUtils.getString("sessionid", null) != null ? "admin" : null);
    }

    @Test
    public void wrongPasswordShowsItsToastAndStays() throws Exception {
        assertNull(TestSupport.login("admin", "wrong-password"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_wrong), ShadowToast.getTextOfLatestToast());
    }
}
