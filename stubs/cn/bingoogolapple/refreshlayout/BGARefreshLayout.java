// Replacement of BGARefreshLayout (cn.bingoogolapple.refreshlayout), not served by any registry: a vertical layout
// around the list; a pull down at its top refreshes, an upward drag or scroll at its end loads more, via the delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder holder;
    private final TextView header, footer;
    private final int slop, trigger;
    private boolean refreshing, loadingMore, pulling;
    private float downY;
    private final ViewTreeObserver.OnScrollChangedListener scrolled = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View t = target();
            if (t != null && t.canScrollVertically(-1) && !t.canScrollVertically(1)) beginLoadingMore();
        }
    };

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        // Header and footer are bare centered TextViews that show only the holder's texts, while
        // the library's normal holder builds its own header with an arrow and a progress view and
        // a footer with a progress wheel.
        header = stateView(context);
        footer = stateView(context);
        holder = new BGANormalRefreshViewHolder(context, true);
    }

    private TextView stateView(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, trigger / 4, 0, trigger / 4);
        v.setVisibility(GONE);
        return v;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        this.holder = holder;
    }

    public void beginRefreshing() {
        if (refreshing) return;
        refreshing = true;
        show(header, holder.refreshingText);
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void endLoadingMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void beginLoadingMore() {
        if (refreshing || loadingMore || delegate == null || !holder.loadingMoreEnabled) return;
        loadingMore = true;
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) show(footer, holder.loadingMoreText);
        else loadingMore = false;
    }

    private void show(TextView v, String text) {
        v.setText(text);
        v.setVisibility(VISIBLE);
    }

    /** The scrolling view inside: the first list or scroll view among the children, else the first child. */
    private View target() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == header || c == footer) continue;
            View found = find(c);
            if (found != null) return found;
            if (first == null) first = c;
        }
        return first;
    }

    private static View find(View v) {
        if (v instanceof AbsListView || v instanceof ScrollView || v.getClass().getName().endsWith("RecyclerView")) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View t = target();
        return t != null && t.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY - e.getY() > slop && !canScroll(1)) {
            beginLoadingMore();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && e.getY() - downY > slop && !canScroll(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && dy > slop && !canScroll(-1)) pulling = true;
                // The header appears at full size at once, and only its text changes past the 60dp
                // trigger, while the library moves the header with the finger and animates it back
                // when refreshing ends.
                if (pulling) show(header, dy > trigger ? holder.releaseText : holder.pullDownText);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && !refreshing) {
                    if (dy > trigger && e.getActionMasked() == MotionEvent.ACTION_UP) beginRefreshing();
                    else header.setVisibility(GONE);
                }
                pulling = false;
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrolled);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrolled);
        super.onDetachedFromWindow();
    }
}
