package com.cynemex.cardealer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the replacement server on its seed data, waits on the main looper for Volley's replies, and logs in. */
public final class TestSupport {
    /** (Re)starts the server, so that each test begins on the seed data, and as a fresh process: no cookie yet, and no
     *  event subscribers left by an earlier test's screens (which a real run destroys). */
    public static void startServer() throws Exception {
        com.tz.common.util.VolleyDataUtils.mHeaders.clear();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(org.simple.eventbus.EventBus.getDefault(), "subscribers")).clear();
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
        // FileProvider keeps the storage folders it first saw in a static cache; each test has new ones
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
    }

    /** Logs in on a login screen already open, against the server's present store. */
    public static Intent login(final Activity login, String user, String password) {
        org.robolectric.shadows.ShadowToast.reset();
        ((EditText) login.findViewById(R.id.login_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null || login.isFinishing()
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the app as the launcher does: the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setClassName(info.packageName, info.name);
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup().get();
    }

    /** Creates and resumes the screen an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Logs in (password 123456), taps the home tile of that name and returns the screen it opens. */
    public static <T extends Activity> T tile(String user, String name) throws Exception {
        Activity home = start(login(user, "123456"));
        android.widget.GridView grid = home.findViewById(R.id.work_bench_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View v = grid.getAdapter().getView(i, null, grid);
            if (name.contentEquals(((android.widget.TextView) v.findViewById(R.id.item_work_bench_text)).getText())) {
                grid.performItemClick(v, i, 0);
                return start(shadowOf(home).getNextStartedActivity());
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The texts of the home tiles, in their order. */
    public static java.util.List<String> tileNames(Activity home) {
        android.widget.GridView grid = home.findViewById(R.id.work_bench_grid);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            names.add(((android.widget.TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_work_bench_text)).getText().toString());
        return names;
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    public static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Starts a screen as its host does: an explicit intent to its manifest entry with the mode (flags) and extras. */
    public static <T extends Activity> T open(Class<T> screen, int flags, android.os.Bundle extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).setFlags(flags);
        return start(extras == null ? intent : intent.putExtras(extras));
    }

    /** Starts the screen the given one has just started. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps row i of a list or grid. */
    public static void pick(android.widget.AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** A small PNG picture file in the app's cache folder, as a picker hands back; returns its path. */
    public static String picture(Context context, String name) throws Exception {
        java.io.File f = new java.io.File(context.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3366cc);
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Whether the server serves a stored file under that path. */
    public static boolean served(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:8086/" + path).openConnection();
        return c.getResponseCode() == 200 && c.getInputStream().read() >= 0;
    }

    /** All texts shown in row i of a list or grid, joined by "|". */
    public static String text(android.widget.AdapterView<?> list, int i) {
        return text(list.getAdapter().getView(i, null, list));
    }

    /** All texts shown in a view and its children, joined by "|". */
    public static String text(android.view.View v) {
        StringBuilder b = new StringBuilder();
        texts(v, b);
        return b.toString();
    }

    private static void texts(android.view.View v, StringBuilder b) {
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), b);
    }

    /** Taps the first row of a list or grid that shows the text. */
    public static void pick(android.widget.AdapterView<?> list, String shown) {
        int i = row(list, shown);
        if (i < 0) throw new AssertionError("no row shows " + shown);
        pick(list, i);
    }

    /** The first row of a list or grid that shows the text, or -1. */
    public static int row(android.widget.AdapterView<?> list, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (text(list, i).contains(shown)) return i;
        return -1;
    }
}
