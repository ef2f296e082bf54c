/*
 * Shows NewsBean records in a RecyclerView with two row types. Header rows show a read time;
 * content rows show a shop name and two times inside a SlidingButtonView that can slide open a
 * delete button. The constructor flattens the map into one list in the map's iteration order, and
 * positions index straight into that list. The adapter is the sliding listener for every content
 * row and keeps at most one open row in mMenu; while a row is open, a tap closes it before any
 * click is passed to the IonSlidingViewClickListener.
 */
package com.cynemex.cardealer.adapter;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

	private LayoutInflater mLayoutInflater;
	private IonSlidingViewClickListener mIonSlidingViewClickListener;
	private SlidingButtonView mMenu = null;
	private List<String> times = new ArrayList<>();
	private List<NewsBean> list = new ArrayList<>();
	private Map<String, List<NewsBean>> map;
	private static final int TYPE_GROUP = 1;
	private static final int TYPE_CONTENT = 0;
	private Context mContext;

	/**
	 * Keys go into times and all values are appended to list. With {A:[a1,a2], B:[b1]}, list
	 * becomes a1, a2, b1 when the map iterates A before B.
	 */
	public RecyclerViewAdapter(Map<String, List<NewsBean>> map, Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		this.map = map;
		for (Map.Entry<String, List<NewsBean>> entry : map.entrySet()) {
			times.add(entry.getKey());
			list.addAll(entry.getValue());
		}
		mContext = context;
	}
	
	/**
	 * A null argument is ignored, so an existing listener stays in place.
	 */
	public void setDeleteLister(IonSlidingViewClickListener mIonSlidingViewClickListener) {
		if (mIonSlidingViewClickListener != null)
			this.mIonSlidingViewClickListener = mIonSlidingViewClickListener;
	}


	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view = null;

		switch (viewType) {
		case TYPE_CONTENT:
			view = mLayoutInflater.inflate(R.layout.item_visit_follow, viewGroup, false);
			// The root of item_visit_follow is cast to SlidingButtonView, so that layout's root
			// must be one. Registering this adapter lets it learn when the row opens or is
			// touched.
			holder = new ContentViewHolder(view);
			((SlidingButtonView) view).setSlidingButtonListener(this);
			break;
		case TYPE_GROUP:
			view = mLayoutInflater.inflate(R.layout.item_visit_follow_head, viewGroup, false);
			holder = new GroupViewHolder(view);
			break;
		}
		return holder;
	}



	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		int type = holder.getItemViewType();

		switch (type) {
		case TYPE_CONTENT:
			// Content数据
			final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

			// Content rows read list.get(position) directly, so header and content rows share one
			// index space over the flattened list.
			contentViewHolder.itemVisitFollowName.setText(list.get(position).getShopname());
			contentViewHolder.itemVisitFollowUpdateTime.setText(list.get(position).getCreatetime());
			contentViewHolder.itemVisitFollowLastFollow.setText(list.get(position).getLastfollowtime());

			// 设置内容布局的宽为屏幕宽度
			contentViewHolder.mViewGroup.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);

			// While a row is open, the first tap only closes it. Otherwise the holder's layout
			// position is read at click time rather than captured at bind time.
			contentViewHolder.mViewGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 判断是否有删除菜单打开
					if (menuIsOpen()) {
						closeMenu();
					} else {
						int n = contentViewHolder.getLayoutPosition();
						mIonSlidingViewClickListener.onItemClick(v, n);
					}
				}
			});
			// Follows the same rule as the tap. Returning true consumes the long press.
			contentViewHolder.mViewGroup.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (menuIsOpen()) {
						closeMenu();
					} else {
						int n = contentViewHolder.getLayoutPosition();
						mIonSlidingViewClickListener.onLongItemClick(v, n);
					}
					return true;
				}
			});
			// The delete tap reports the current layout position; the adapter itself does not
			// change list here.
			contentViewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int n = contentViewHolder.getLayoutPosition();
					mIonSlidingViewClickListener.onDeleteBtnClick(v, n);
				}
			});
			break;
		case TYPE_GROUP:
			// 标题数据
			GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
			// A header shows the read time of the list entry at its own position.
			groupViewHolder.mTitle.setText(list.get(position).getReadtime());
			break;
		}

	}


	public int getItemCount() {
		return list == null ? 0 : list.size();
	}




	@Override
	public int getItemViewType(int position) {
		return isTitle(position) ? TYPE_GROUP : TYPE_CONTENT;
	}

	/**
	 * A row is a header at position 0, or when its NewsBean equals, by equals, the one just before
	 * it; every other row is content.
	 */
	private boolean isTitle(int position) {
		if (position == 0) {
			return true;
		} else if (list.get(position).equals(list.get(position - 1))) {
			return true;
		}
		return false;
	}

	@Override
	public void onMenuIsOpen(View view) {
		// Called by a SlidingButtonView once it has opened. Remembering it lets a later tap or
		// touch close it.
		mMenu = (SlidingButtonView) view;
	}

	@Override
	public void onDownOrMove(SlidingButtonView slidingButtonView) {
		// Touching a different row while one is open closes the open one, so at most one row stays
		// open; touching the open row itself leaves it open.
		if (menuIsOpen()) {
			if (mMenu != slidingButtonView) {
				closeMenu();
			}
		}
	}

	public void closeMenu() {
		// Requires mMenu to be non-null, so callers check menuIsOpen first. Clearing mMenu
		// afterwards records that no row is open.
		mMenu.closeMenu();
		mMenu = null;
	}

	public Boolean menuIsOpen() {
		if (mMenu != null) {
			return true;
		}
		return false;
	}

	/**
	 * Holds a content row's delete button, its slidable content panel and its three text fields.
	 */
	public class ContentViewHolder extends RecyclerView.ViewHolder {

		public TextView itemDelete;
		public TextView itemVisitFollowName, itemVisitFollowUpdateTime, itemVisitFollowLastFollow;
		public ViewGroup mViewGroup;

		public ContentViewHolder(View itemView) {
			super(itemView);
			itemDelete = (TextView) itemView.findViewById(R.id.item_sliding_delete);
			mViewGroup = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);

			itemVisitFollowName = (TextView) itemView.findViewById(R.id.item_visit_follow_name);
			itemVisitFollowUpdateTime = (TextView) itemView.findViewById(R.id.item_visit_follow_update_time);
			itemVisitFollowLastFollow = (TextView) itemView.findViewById(R.id.item_visit_follow_last_follow);
		}
	}

	public class GroupViewHolder extends RecyclerView.ViewHolder {
		TextView mTitle;

		public GroupViewHolder(View itemView) {
			super(itemView);
			mTitle = (TextView) itemView.findViewById(R.id.visit_follow_head);

		}

	}

	// 点击事件回调接口
	public interface IonSlidingViewClickListener {
		/**
		 * Positions passed in are layout positions in the flattened list.
		 */
		void onItemClick(View view, int position);

		void onDeleteBtnClick(View view, int position);

		void onLongItemClick(View v, int position);
	}

}
