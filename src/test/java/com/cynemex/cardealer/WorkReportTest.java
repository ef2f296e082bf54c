/*
 * Drives the work report screen as admin through its checks and filters. Running the report before
 * a role is chosen only raises a toast, and the name picker refuses to open before a site is
 * chosen. Once site 常州 and person 李评估 are picked, the result grid shows four counted categories.
 * Confirming the start-date dialog and running again must bring every count to zero, so the chosen
 * dates change the counts.
 */
package com.cynemex.cardealer;

import static com.cynemex.cardealer.TestSupport.await;
import static com.cynemex.cardealer.TestSupport.back;
import static com.cynemex.cardealer.TestSupport.next;
import static com.cynemex.cardealer.TestSupport.pick;
import static com.cynemex.cardealer.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The work report from the tile 工作报表, by role, site, person and dates. */
@RunWith(RobolectricTestRunner.class)
public class WorkReportTest {
    @Test
    public void reportCountsWhatTheChosenPersonDidInTheDates() throws Exception {
        Activity w = TestSupport.tile("admin", "工作报表");
        w.findViewById(R.id.work_report_complete).performClick();
        assertEquals("请先选择角色", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.work_report_appraiser).performClick();
        w.findViewById(R.id.work_report_name).performClick();
        assertEquals("请先选择站点", ShadowToast.getTextOfLatestToast());

        w.findViewById(R.id.work_report_site).performClick();
        Activity sites = next(w);
        ListView siteList = sites.findViewById(R.id.simply_list);
        // The site and people lists fill asynchronously, so each wait needs both a set adapter and
        // exactly two rows before a name is picked.
        await(() -> siteList.getAdapter() != null && siteList.getAdapter().getCount() == 2);
        pick(siteList, "常州");
        back(w, sites);
        w.findViewById(R.id.work_report_name).performClick();
        Activity people = next(w);
        ListView names = people.findViewById(R.id.list);
        await(() -> names.getAdapter() != null && names.getAdapter().getCount() == 2);
        pick(names, "李评估");
        back(w, people);

        GridView table = w.findViewById(R.id.work_report_identity);
        w.findViewById(R.id.work_report_complete).performClick();
        // Four cells are expected, each giving a count and a label closed by bars, as in 4|评估车辆|
        // for the first.
        await(() -> table.getAdapter() != null && table.getAdapter().getCount() == 4);
        assertEquals("4|评估车辆|3|检测车辆|1|上拍车辆|0|成交车辆|", cells(table));

        w.findViewById(R.id.work_report_time_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_data_text).performClick();
        w.findViewById(R.id.work_report_complete).performClick();
        // The grid already holds four cells here, so the wait polls the joined text until every
        // count reads 0.
        await(() -> cells(table).equals("0|评估车辆|0|检测车辆|0|上拍车辆|0|成交车辆|"));
    }

    /**
     * Joins text(table, i) for every cell in adapter order, back to back with no separator of its
     * own.
     */
    private static String cells(GridView table) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < table.getAdapter().getCount(); i++) b.append(text(table, i));
        return b.toString();
    }
}
