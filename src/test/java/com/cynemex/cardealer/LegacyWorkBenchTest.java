/*
 * Drives the work bench after an admin login through TestSupport. It checks that each of its four
 * cards shows a type label and starts the report screen. It then checks the rows of the report
 * table and that the title's right text opens tomorrow's plan with its two filled lists.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.TomorrowPlanActivity;
import com.cynemex.cardealer.activity.WorkBenchActivity;
import com.cynemex.cardealer.activity.WorkReportActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The team work bench (WorkBenchFragment's dead tile 13): its four cards open the report, its title the plan. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWorkBenchTest {
    @Test
    public void cardsOpenTheReportTableAndTheTitleOpensTomorrowsPlan() throws Exception {
        TestSupport.login("admin", "123456");
        WorkBenchActivity bench = TestSupport.open(WorkBenchActivity.class, 0, null);
        // The order of these ids sets the order of labels in the expected string below, so
        // reordering them means changing that string too.
        int[] cards = {R.id.car_buyer_develop_layout, R.id.car_seller_develop_layout, R.id.car_assess_layout, R.id.car_transfer_layout};
        StringBuilder types = new StringBuilder();
        for (int card : cards) {
            View c = bench.findViewById(card);
            types.append(((TextView) c.findViewById(R.id.work_bench_type)).getText()).append(' ');
            // getNextStartedActivity consumes the intent it returns, so each card must start its
            // own report screen for the check in the next pass to hold.
            c.findViewById(R.id.check_details_layout).performClick();
            assertEquals(WorkReportActivity.class.getName(), shadowOf(bench).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("车商开发 车源开发 评估师 车辆过户 ", types.toString());
        // Only the transfer card's new_follow view is asserted hidden; the other three cards'
        // copies are not checked.
        assertEquals(View.GONE, bench.findViewById(R.id.car_transfer_layout).findViewById(R.id.new_follow).getVisibility());

        // The report is opened separately from the intents above, so this part checks the table
        // the screen builds by itself.
        WorkReportActivity report = TestSupport.open(WorkReportActivity.class, 0, null);
        ListView table = report.findViewById(R.id.id_lv_content);
        assertEquals(50, table.getAdapter().getCount());
        // Row 0 is built through the adapter with no recycled view, giving a fresh row whose
        // children are its seven cells.
        LinearLayout row = (LinearLayout) table.getAdapter().getView(0, null, table);
        assertEquals("第1行第一个", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals(7, row.getChildCount());

        bench.findViewById(R.id.title_right_text).performClick();
        // The activity returned by TestSupport.next is read directly, so both plan lists must
        // already hold their ten rows when it is created.
        Activity plan = TestSupport.next(bench);
        assertEquals(TomorrowPlanActivity.class, plan.getClass());
        assertEquals(10, ((ListView) plan.findViewById(R.id.car_dealer_development_list)).getAdapter().getCount());
        assertEquals(10, ((ListView) plan.findViewById(R.id.car_source_development_list)).getAdapter().getCount());
    }
}
