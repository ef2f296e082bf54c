/*
 * Binds visit follow-up items from VisitAdapter's getItem into a RecyclerView whose rows are
 * swipeable SlidingButtonView items, grouped under sticky time headers. Every row registers this
 * adapter as its sliding listener. onMenuIsOpen records the row whose menu opened in mMenu, and
 * onDownOrMove closes that menu when a different row is touched. While a menu is open, a tap or
 * long press only closes it. Otherwise the event, or a delete-button tap, is forwarded with the
 * row's position to the IonSlidingViewClickListener.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.cynemex.cardealer.util.RecyclerUtils;
import com.cynemex.cardealer.util.TimeUtils;
import com.cynemex.cardealer.view.SlidingButtonView;
import com.cynemex.cardealer.ycwcardealer.R;

public class FollowAdapter extends VisitAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, SlidingButtonView.IonSlidingButtonListener {
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the one row whose sliding menu is open, or null. menuIsOpen tests this field and
     * closeMenu clears it.
     */
    private SlidingButtonView mMenu = null;
    private Context context;

    public FollowAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Each callback receives the holder's layout position as it is at the moment of the event.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    public void setDeleteLister(IonSlidingViewClickListener ionSlidingViewClickListener) {
        // A null argument is ignored, so a listener cannot be cleared through this method. The
        // click handlers assume a listener was set before any row is tapped.
        if (ionSlidingViewClickListener != null) {
            mIonSlidingViewClickListener = ionSlidingViewClickListener;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false so that RecyclerView attaches it itself.
        // The layout's root must be a SlidingButtonView for the cast that follows.
        View view = mLayoutInflater.inflate(R.layout.item_visit_follow, parent, false);
        RecyclerView.ViewHolder holder = new ContentViewHolder(view);
        ((SlidingButtonView) view).setSlidingButtonListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder) holder).itemVisitFollowName.setText(getItem(position).getShopname());
        ((ContentViewHolder) holder).itemVisitFollowUpdateTime.setText(getItem(position).getCreatetime());
        ((ContentViewHolder) holder).itemVisitFollowLastFollow.setText(getItem(position).getLastfollowtime());
        ((ContentViewHolder) holder).mViewGroup.getLayoutParams().width = RecyclerUtils.getScreenWidth(context);
        // 单击响应的事件
        ((ContentViewHolder) holder).mViewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //如果菜单没有关闭则关闭菜单
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // The position is read at click time rather than captured at bind time. This
                    // keeps it correct when rows above are inserted or removed without this row
                    // being rebound.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v, n);
                }
            }
        });
        // 长摁响应的事件
        ((ContentViewHolder) holder).mViewGroup.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                //如果菜单没有关闭则关闭菜单
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onLongItemClick(v, n);
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
        // 删除按钮响应的事件
        ((ContentViewHolder) holder).itemDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The menu is closed before the callback, so mMenu is already null if the listener
                // removes this row.
                closeMenu();
                int n = holder.getLayoutPosition();
                mIonSlidingViewClickListener.onDeleteBtnClick(v, n);
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose read times convert to the same long get the same id. The sticky-header
        // library draws one header above each run of adjacent rows that share an id, so the
        // grouping depends on TimeTOLong's conversion.
        return TimeUtils.TimeTOLong(getItem(position).getReadtime());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_visit_follow_head, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row carrying the fixed value 2099-12-31 00:00:00 gets TimeUtils.FormatTime() as its
        // header title instead of the stored time. getReadtime must be non-null here.
        if (getItem(position).getReadtime().equals("2099-12-31 00:00:00")) {
            ((GroupViewHolder) holder).mTitle.setText(TimeUtils.FormatTime());
        } else {
            ((GroupViewHolder) holder).mTitle.setText(getItem(position).getReadtime());
        }

    }

    @Override
    public void onMenuIsOpen(View view) {
        // A row calls this once its menu has opened, and only the latest such row is kept.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            // Touching the row whose menu is already open leaves the menu open, so its delete
            // button can still be tapped. A touch on any other row closes the menu first.
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    public void closeMenu() {
        // mMenu is dereferenced without a check, so this method must only run while a menu is
        // recorded.
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.visit_follow_head);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mViewGroup;
        public TextView itemVisitFollowName, itemVisitFollowUpdateTime, itemVisitFollowLastFollow;
        public TextView itemDelete;

        public ContentViewHolder(View itemView) {
            super(itemView);
            itemDelete = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            // mViewGroup is the tappable content area. Its width is set to the screen width on
            // every bind.
            mViewGroup = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            itemVisitFollowName = (TextView) itemView.findViewById(R.id.item_visit_follow_name);
            itemVisitFollowUpdateTime = (TextView) itemView.findViewById(R.id.item_visit_follow_update_time);
            itemVisitFollowLastFollow = (TextView) itemView.findViewById(R.id.item_visit_follow_last_follow);
        }
    }
}
