// Replacement of PanelList's AbstractPanelListAdapter (sysu.zyb.panellistlibrary), not served by any registry: builds
// a table of header row, row numbers and content rows (from the data lists or getContentAdapter) in a SwipeRefreshLayout.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * fill, run from PanelListLayout.setAdapter, moves the given content ListView into a new view tree
 * that replaces the layout's children inside the SwipeRefreshLayout. On the left, a row-number
 * ListView sits under the title cell; on the right, the header row sits over the content inside
 * one HorizontalScrollView. The content list uses getContentAdapter, or rows built from
 * contentDataList and itemWidthList when that is null, and scrolling it moves the number column to
 * match.
 */
public abstract class AbstractPanelListAdapter {

    public interface TitleItemListener {
        void onTitleItemListener(int rowItem);
    }

    private final Context context;
    private final ListView content;
    private final SwipeRefreshLayout swipe;
    private final float density;
    private List<String> rowDataList = new ArrayList<>();
    private List<List<String>> contentDataList = new ArrayList<>();
    private List<Integer> itemWidthList = new ArrayList<>();
    private int itemHeight = 40;
    private int initPosition;
    private String title = "";
    private TitleItemListener titleItemListener;

    /**
     * root is not kept here; fill receives the layout again from PanelListLayout.setAdapter.
     */
    public AbstractPanelListAdapter(Context context, PanelListLayout root, ListView content) {
        this.context = context;
        this.content = content;
        swipe = new SwipeRefreshLayout(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    protected abstract BaseAdapter getContentAdapter();

    public void setInitPosition(int position) { initPosition = position; }

    public void setSwipeRefreshEnabled(boolean enabled) { swipe.setEnabled(enabled); }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) { swipe.setOnRefreshListener(listener); }

    public SwipeRefreshLayout getSwipeRefreshLayout() { return swipe; }

    public void setRowDataList(List<String> list) { rowDataList = list; }

    public void setContentDataList(List<List<String>> list) { contentDataList = list; }

    public void setItemWidthList(List<Integer> list) { itemWidthList = list; }

    public void setItemHeight(int height) { itemHeight = height; }

    public void setTitle(String title) { this.title = title; }

    public void setTitleItemListener(TitleItemListener listener) { titleItemListener = listener; }

    void fill(PanelListLayout root) {
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        int leftWidth = 60;
        LinearLayout header = row(Collections.singletonList(rowDataList), 0, itemWidthList);
        for (int i = 0; i < header.getChildCount(); i++) {
            final int column = i;
            header.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleItemListener != null) titleItemListener.onTitleItemListener(column);
                }
            });
        }
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(header);
        right.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(right, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        List<List<String>> numbers = new ArrayList<>();
        for (int i = 1; i <= contentDataList.size(); i++) numbers.add(Collections.singletonList(String.valueOf(i)));
        final ListView left = new ListView(context);
        left.setVerticalScrollBarEnabled(false);
        left.setEnabled(false);
        left.setAdapter(new Rows(numbers, Collections.singletonList(leftWidth)));
        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftColumn.addView(row(Collections.singletonList(Collections.singletonList(title)), 0, Collections.singletonList(leftWidth)));
        leftColumn.addView(left, new LinearLayout.LayoutParams((int) (leftWidth * density), ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout body = new LinearLayout(context);
        body.addView(leftColumn);
        body.addView(scroller, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        swipe.addView(body);
        swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return content.canScrollVertically(-1);
            }
        });
        root.removeAllViews();
        root.addView(swipe, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        BaseAdapter adapter = getContentAdapter();
        content.setAdapter(adapter != null ? adapter : new Rows(contentDataList, itemWidthList));
        content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                View top = view.getChildAt(0);
                left.setSelectionFromTop(first, top == null ? 0 : top.getTop());
            }
        });
        content.setSelection(initPosition);
        left.setSelection(initPosition);
    }

    /** One table row: a cell per text of rows.get(position), widths and itemHeight in dp. */
    private LinearLayout row(List<List<String>> rows, int position, List<Integer> widths) {
        List<String> cells = rows.get(position);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < cells.size(); i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(cells.get(i));
            int w = i < widths.size() ? widths.get(i) : 100;
            row.addView(cell, new LinearLayout.LayoutParams((int) (w * density), (int) (itemHeight * density)));
        }
        return row;
    }

    private class Rows extends BaseAdapter {
        private final List<List<String>> rows;
        private final List<Integer> widths;

        Rows(List<List<String>> rows, List<Integer> widths) {
            this.rows = rows;
            this.widths = widths;
        }

        @Override
        public int getCount() { return rows.size(); }

        @Override
        public Object getItem(int position) { return rows.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convert, ViewGroup parent) {
            List<String> cells = rows.get(position);
            if (convert instanceof LinearLayout && ((LinearLayout) convert).getChildCount() == cells.size()) {
                for (int i = 0; i < cells.size(); i++) ((TextView) ((LinearLayout) convert).getChildAt(i)).setText(cells.get(i));
                return convert;
            }
            return row(rows, position, widths);
        }
    }
}
