package com.cynemex.cardealer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts the replacement server on its seed data, waits on the main looper for Volley's replies, and logs in. */
public final class TestSupport {
    /** (Re)starts the server, so that each test begins on the seed data. */
    public static void startServer() throws Exception {
        server.Server.stop();
        server.Server.start(8086);
    }

    /** Idles the main looper, where Volley delivers, until the condition holds; fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through LoginActivity and returns the intent it starts (MainActivity), or null. */
    public static Intent login(String user, String password) throws Exception {
        startServer();
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null || login.isFinishing()
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
