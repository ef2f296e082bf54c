/*
 * Checks app start-up under Robolectric: the globals and services the application object sets up,
 * and the splash screen's two ways to the login screen, waiting out its countdown or pressing
 * skip.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynemex.cardealer.activity.LoadingPageActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.ycwcardealer.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationFillsGlobalsAndStartsItsServices() {
        assertNotNull(BaseApplication.getInstance());
        // Each server domain points at the local test server on port 8086 that TestSupport starts.
        assertEquals("http://localhost:8086/", Globals.mDomain);
        assertEquals("http://localhost:8086/", Globals.mPicDomain);
        assertEquals("http://localhost:8086/", Globals.imagesBucketDomain);
        assertEquals("http", Globals.mPicDomainStart);
        // The image loader and the LitePal database are ready once the application has started,
        // before any screen opens.
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(LitePal.getDatabase().isOpen());
    }

    @Test
    public void splashOpensLoginAfterItsCountdown() throws Exception {
        Activity splash = TestSupport.launch();
        assertTrue(splash instanceof LoadingPageActivity);
        // await idles the main looper, which lets the countdown run to its end and start the next
        // screen.
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries flag value 1, and the splash finishes itself.
        assertEquals(1, next.getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensLoginAtOnce() throws Exception {
        Activity splash = TestSupport.launch();
        splash.findViewById(R.id.loading_view_page_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
