/*
 * Checks follow-up reminders and push-notification handling. One test logs in, waits for the
 * unread count on the message tab and opens the reminder list. It deletes a row by swiping, then
 * checks the count and the list after going back. The helpers read the count's private field and
 * wait until the list reaches its reloaded state. The other tests send JPush broadcasts to the
 * application and read which activity, if any, they started.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cynemex.cardealer.activity.CarDealerManagerActivity;
import com.cynemex.cardealer.activity.CarSourceManagerActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.VisitFollowActivity;
import com.cynemex.cardealer.adapter.FollowAdapter;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.ycwcardealer.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static int unread(Activity home) {
        // The count lives in the message_count view's private mNum field, read by reflection.
        return ReflectionHelpers.getField(home.findViewById(R.id.message_count), "mNum");
    }

    /** The list once VisitFollowActivity has marked the shown reminders read and loaded the page again. */
    private static FollowAdapter settled(Activity list, int rows) {
        FollowAdapter adapter = (FollowAdapter) ((RecyclerView) list.findViewById(R.id.visit_follow_list)).getAdapter();
        // Both conditions must hold together: checking the row count alone could pass on the first
        // load, before mApi has become GET_SITE_SHOP_NEWS.
        TestSupport.await(() -> ReflectionHelpers.getField(list, "mApi") == Api.GET_SITE_SHOP_NEWS && adapter.getItemCount() == rows);
        return adapter;
    }

    @Test
    public void dueFollowUpsAreCountedListedMarkedReadAndDeleted() throws Exception {
        Activity home = TestSupport.start(TestSupport.login("admin", "123456"));
        home.findViewById(R.id.main_tab_message).performClick();
        TestSupport.await(() -> unread(home) == 2); // seller 常州大众4S店 and buyer 常州恒通汽贸 are due
        home.findViewById(R.id.message_content).performClick();
        Activity list = TestSupport.next(home);
        FollowAdapter adapter = settled(list, 2);
        // Once settled, the first reminder's read time must not start with 2099.
        assertTrue(!adapter.getItem(0).getReadtime().startsWith("2099"));
        RecyclerView rows = list.findViewById(R.id.visit_follow_list);
        String deleted = adapter.getItem(0).getShopname();
        View row = rows.findViewHolderForAdapterPosition(0).itemView, delete = row.findViewById(R.id.item_sliding_delete);
        row.scrollTo(delete.getWidth(), 0); // the finger drags the row left and lets go: its delete button shows
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        delete.performClick();
        // The deletion is asynchronous, so the test waits for one row to remain before going back.
        TestSupport.await(() -> adapter.getItemCount() == 1);
        list.onBackPressed();
        TestSupport.back(home, list);
        // One reminder was deleted and the other was marked read when the list loaded, so the
        // count drops from 2 to 0.
        TestSupport.await(() -> unread(home) == 0);
        home.findViewById(R.id.message_content).performClick();
        Activity again = TestSupport.next(home);
        // The list opened again holds one reminder, and it is not the deleted one.
        assertTrue(!deleted.equals(settled(again, 1).getItem(0).getShopname()));
    }

    /**
     * Sends a notification-opened broadcast whose JSON extra carries the given noticeType. It runs
     * the main looper so the receiver handles it, then returns the class name of the started
     * activity, or null when none started.
     */
    private static String opened(String noticeType) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to the app itself, and the package name is added as a
        // category too.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"noticeType\":\"" + noticeType + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each call in a test sees only what its
        // own broadcast started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void openedNotificationGoesToLoginWhenNobodyIsLoggedIn() {
        // With nobody logged in, both type 3 and type 4 lead to the login screen.
        assertEquals(LoginActivity.class.getName(), opened("3"));
        assertEquals(LoginActivity.class.getName(), opened("4"));
    }

    @Test
    public void openedNotificationOpensBuyerOrSellerManagement() throws Exception {
        TestSupport.login("staff", "123456");
        assertEquals(CarDealerManagerActivity.class.getName(), opened("3"));
        assertEquals(CarSourceManagerActivity.class.getName(), opened("4"));
        // Type 9 starts nothing.
        assertNull(opened("9"));
        Context app = RuntimeEnvironment.getApplication();
        // Registration, message, notification-received and connection broadcasts, each with a
        // plain message and an empty JSON extra, are sent in turn; after the looper runs, none of
        // them has started an activity.
        for (String action : new String[]{JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_CONNECTION_CHANGE})
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_MESSAGE, "hello").putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
