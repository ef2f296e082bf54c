/*
 * Drives the admin's home screen under Robolectric: its three bottom tabs and the work-bench grid.
 * The first test clicks through the tabs and checks after each click that only the chosen tab
 * fragment is visible. It also checks that the message tab fills its time field and the me tab
 * shows the logged-in name, then recreates the activity to check the tabs are not added twice. The
 * second test taps every grid position in turn, checking which activity each tap starts and that
 * it stays open.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AssessManagerActivity;
import com.cynemex.cardealer.activity.AuctionResultManagerActivity;
import com.cynemex.cardealer.activity.CarDealerManagerActivity;
import com.cynemex.cardealer.activity.CarSourceManagerActivity;
import com.cynemex.cardealer.activity.DealCarManagerActivity;
import com.cynemex.cardealer.activity.EmptyWorkReportActivity;
import com.cynemex.cardealer.activity.ExternalCarActivity;
import com.cynemex.cardealer.activity.MainActivity;
import com.cynemex.cardealer.activity.NewAuctionCarListActivity;
import com.cynemex.cardealer.activity.TransferManagerActivity;
import com.cynemex.cardealer.fragment.MessageFragment;
import com.cynemex.cardealer.fragment.MyFragment;
import com.cynemex.cardealer.fragment.WorkBenchFragment;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void tabsSwitchBetweenHomeMessagesAndMe() throws Exception {
        FragmentActivity home = TestSupport.start(TestSupport.login("admin", "123456"));
        // The list holds the fragment objects themselves, so the later isVisible and isHidden
        // reads see the state after each click. The index checks assume 0 is the work bench, 1 is
        // messages and 2 is me.
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof WorkBenchFragment && tabs.get(0).isVisible() && tabs.get(1).isHidden());
        home.findViewById(R.id.main_tab_message).performClick();
        assertTrue(tabs.get(1) instanceof MessageFragment && tabs.get(1).isVisible() && tabs.get(0).isHidden());
        TextView refreshed = tabs.get(1).getView().findViewById(R.id.message_time);
        // The time text is filled after the tab shows, so the test waits for it to be non-empty
        // rather than asserting at once.
        TestSupport.await(() -> refreshed.getText().length() > 0);
        home.findViewById(R.id.main_tab_my).performClick();
        assertTrue(tabs.get(2) instanceof MyFragment && tabs.get(2).isVisible() && tabs.get(1).isHidden());
        assertEquals("admin", ((TextView) home.findViewById(R.id.my_user_name)).getText().toString());
        home.findViewById(R.id.main_tab_home).performClick();
        assertTrue(tabs.get(0).isVisible() && tabs.get(2).isHidden());
        // made again, as on turning the device, it keeps its three tabs
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup().recreate().get();
        // The count must be exactly three: a recreated activity that added fresh tabs next to the
        // restored ones would report more.
        assertEquals(3, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        Activity home = TestSupport.start(TestSupport.login("admin", "123456"));
        GridView grid = home.findViewById(R.id.work_bench_grid);
        // screens[i] is the activity expected from grid position i, so this array has to follow
        // the grid's tile order.
        Class<?>[] screens = {TransferManagerActivity.class, ExternalCarActivity.class, CarDealerManagerActivity.class,
                CarSourceManagerActivity.class, EmptyWorkReportActivity.class, DealCarManagerActivity.class,
                AssessManagerActivity.class, NewAuctionCarListActivity.class, AuctionResultManagerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps further apart than the double-tap guard
            // Only the position selects the tile; the view is null and the id is 0.
            grid.performItemClick(null, i, 0);
            Activity screen = TestSupport.next(home);
            assertEquals(screens[i], screen.getClass());
            // The opened screen must still be running and must not finish itself right after
            // starting.
            assertFalse(screen.isFinishing());
        }
    }
}
