package com.cynemex.cardealer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test of the suite (pom.xml excludes it): starts the replacement server, launches
 * the app from its manifest's LAUNCHER intent under Robolectric, lets the splash run and prints the screen then showing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity splash = TestSupport.launch();
        System.out.println("launched: " + splash.getClass().getName());
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity screen = TestSupport.next(splash);
        System.out.println("showing: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    /** Prints the visible texts of a view tree (an empty field shows its hint in brackets). */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) System.out.println("  " + text.getText());
            else if (text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
