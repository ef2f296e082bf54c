/*
 * Shows a RecyclerView list of NewsBean records as swipeable rows, each with the shop name,
 * creation time and last follow time. Each row's root is a SlidingButtonView that reports back to
 * this adapter. The adapter keeps the row whose menu it was last told opened in mMenu. Taps and
 * long taps on a row first close that open menu. Only when no menu is open are they passed to the
 * IonSlidingViewClickListener with the row's current position, while the delete button always
 * passes straight through.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.cardealer.result.NewsBean;
import com.cynemex.cardealer.util.RecyclerUtils;
import com.cynemex.cardealer.view.SlidingButtonView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class VisitFollowAdapter extends RecyclerView.Adapter<VisitFollowAdapter.VisitFollowAdapterViewHolder> implements
        SlidingButtonView.IonSlidingButtonListener {

    /**
     * Backing list; it may be null, which getItemCount reports as zero rows.
     */
    private List<NewsBean> list;
    private LayoutInflater mLayoutInflater;

    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    /**
     * Row whose sliding menu is currently open, or null when none is; set by onMenuIsOpen and
     * cleared by closeMenu.
     */
    private SlidingButtonView mMenu = null;
    private Context mContext;

    public VisitFollowAdapter(List<NewsBean> list, Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * A null listener is ignored, so the last listener set stays in place.
     */
    public void setDeleteLister(IonSlidingViewClickListener listener) {
        if (listener != null) {
            this.mIonSlidingViewClickListener = listener;
        }
    }

    @Override
    public VisitFollowAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.item_visit_follow, parent, false);
        // The item layout's root must be a SlidingButtonView for the cast below; the adapter
        // registers itself on it so it hears when a menu opens and when a touch starts.
        VisitFollowAdapterViewHolder holder = new VisitFollowAdapterViewHolder(v);
        ((SlidingButtonView) v).setSlidingButtonListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VisitFollowAdapterViewHolder holder, int position) {
        holder.itemVisitFollowName.setText(list.get(position).getShopname());
        holder.itemVisitFollowUpdateTime.setText(list.get(position).getCreatetime());
        holder.itemVisitFollowLastFollow.setText(list.get(position).getLastfollowtime());
        // Forces the row's content area to exactly the screen width, whatever the layout file
        // says.
        holder.mViewGroup.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);
        holder.mViewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断当前是否有菜单处于打开状态，如果有则关闭
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // getLayoutPosition is read at tap time, not captured at bind time, so the
                    // index stays right after rows are added or removed without a rebind.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v, n);
                }
            }
        });
        holder.mViewGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onLongItemClick(v, n);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // on release.
                return true;
            }
        });
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                mIonSlidingViewClickListener.onDeleteBtnClick(v, n);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 删除菜单打开信息接收
     */
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 功能：关闭当前打开的菜单
     */
    public void closeMenu() {
        // Expects a menu to be open; callers check menuIsOpen first, since mMenu is null
        // otherwise.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 功能：检测是否有菜单打开
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    /**
     * 设置关闭菜单
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // When a row's SlidingButtonView reports this event, an open menu on a different row is
        // closed, so only one row shows its buttons at a time; an event on the row that is already
        // open leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Caches the row's views once at creation; mViewGroup is the clickable content area and
     * itemDelete the button revealed by sliding.
     */
    public class VisitFollowAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView itemDelete;
        public ViewGroup mViewGroup;
        public TextView itemVisitFollowName;
        public TextView itemVisitFollowUpdateTime;
        public TextView itemVisitFollowLastFollow;

        public VisitFollowAdapterViewHolder(View itemView) {
            super(itemView);
            itemDelete = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            mViewGroup = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            itemVisitFollowName = (TextView) itemView.findViewById(R.id.item_visit_follow_name);
            itemVisitFollowUpdateTime = (TextView) itemView.findViewById(R.id.item_visit_follow_update_time);
            itemVisitFollowLastFollow = (TextView) itemView.findViewById(R.id.item_visit_follow_last_follow);
        }
    }

    // 对外提供了点击删除 item 事件触发
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);

        void onLongItemClick(View view, int position);
    }


}
