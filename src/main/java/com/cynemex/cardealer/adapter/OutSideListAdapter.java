/*
 * Builds a ListView of the damage entries for one inspection area, chosen by mPosition: 0 reads
 * each Damage's WG getters, 1 its NS getters and 2 its GJ getters. Row 0 is always a column-title
 * row, and rows 1 to n show mDamageList entries 0 to n-1, so every list index is position - 1. An
 * empty list still yields one row, which hides both layouts and shows the area's no-damage
 * sentence instead. Tapping a row's check image passes that list index to the MyClickListener set
 * through setOnMyClickListener.
 */
package com.cynemex.cardealer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.cardealer.result.Damage;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DamageDegreeImageUtil;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class OutSideListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private int mPosition; // 外观为0，内饰为1，骨架为2
	private int mImgWidth;
	private int mImgHeight;
	private List<Damage> mDamageList;
	private MyClickListener mMyClickListener;

	public OutSideListAdapter(Context context, List<Damage> damageList, int position) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mPosition = position;
		mDamageList = damageList;

		setImgSize();
	}

	/**
	 * The column unit is one eighth of the screen width, computed once in the constructor. getView
	 * gives the degree image one unit, the part name two and the description four, which fills 7/8
	 * of the width; on a 1080 px screen that is 135, 270 and 540 px.
	 */
	private void setImgSize() {
		mImgWidth = CommonUtils.getScreenWidth(mContext) / 8;
		mImgHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_40);
	}

	@Override
	public int getCount() {
		// One extra row holds the title. With 3 damages this returns 4; with an empty list it
		// returns 1, so the no-damage message has a row to appear in.
		return mDamageList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String damageDegree = null;
		String damagePartName = null;
		String damageDegreeDes = null;
		ViewHolder viewHolder;
		// Rows are recycled. A new row is inflated only when convertView is null, and its views
		// are cached in a ViewHolder kept in the row's tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_outside_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.outsideTypeImg = (ImageView) convertView.findViewById(R.id.outside_type_img);
			viewHolder.outsideCheckImg = (ImageView) convertView.findViewById(R.id.outside_check_img);
			viewHolder.outsidePlaceText = (TextView) convertView.findViewById(R.id.outside_place_text);
			viewHolder.outsideDamageDegree = (TextView) convertView.findViewById(R.id.outside_damage_degree);
			viewHolder.remarks_text = (TextView) convertView.findViewById(R.id.remarks_text);
			viewHolder.no_damage_text = (TextView) convertView.findViewById(R.id.no_damage_text);
			viewHolder.outsideAdapterTitleLayout = (LinearLayout) convertView.findViewById(R.id.outside_adapter_title_layout);
			viewHolder.outsideAdapterItemLayout = (LinearLayout) convertView.findViewById(R.id.outside_adapter_item_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// This text is set on every bind, whatever the list holds. An mPosition other than 0, 1 or
		// 2 leaves the text as it was.
		switch (mPosition) {
		case 0:
			viewHolder.no_damage_text.setText("外观完好，无任何损伤。");
			break;
		case 1:
			viewHolder.no_damage_text.setText("内饰完好，无任何损伤。");
			break;
		case 2:
			viewHolder.no_damage_text.setText("骨架完好，无任何损伤。");
			break;
		}
		// Both branches set every layout's visibility explicitly, because a recycled row may still
		// carry the state from its last position.
		if (mDamageList.isEmpty()) {
			viewHolder.outsideAdapterTitleLayout.setVisibility(View.GONE);
			viewHolder.outsideAdapterItemLayout.setVisibility(View.GONE);
			viewHolder.no_damage_text.setVisibility(View.VISIBLE);
		} else {
			viewHolder.no_damage_text.setVisibility(View.GONE);
			if (position == 0) {
				viewHolder.outsideAdapterTitleLayout.setVisibility(View.VISIBLE);
				viewHolder.outsideAdapterItemLayout.setVisibility(View.GONE);
			} else {
				viewHolder.outsideAdapterTitleLayout.setVisibility(View.GONE);
				viewHolder.outsideAdapterItemLayout.setVisibility(View.VISIBLE);

				// 设置宽度
				LinearLayout.LayoutParams outsideTypeImgLayoutParams = new LinearLayout.LayoutParams(mImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Fixed widths taken from mImgWidth keep the three columns the same size in every
				// damage row, whatever their text.
				viewHolder.outsideTypeImg.setLayoutParams(outsideTypeImgLayoutParams);

				LinearLayout.LayoutParams outsidePlaceTextLayoutParams = new LinearLayout.LayoutParams(mImgWidth * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
				viewHolder.outsidePlaceText.setLayoutParams(outsidePlaceTextLayoutParams);

				LinearLayout.LayoutParams outsideDamageDegreeLayoutParams = new LinearLayout.LayoutParams(mImgWidth * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
				viewHolder.outsideDamageDegree.setLayoutParams(outsideDamageDegreeLayoutParams);

				// Picks the getters for the area; for example, row 3 reads mDamageList.get(2). The
				// skeleton case takes its description from getDamageDegreeDes rather than
				// getDamageDes.
				switch (mPosition) {
				case 0:// 外观
					damageDegree = mDamageList.get(position - 1).getDamageWG().getDamageDegree();
					damagePartName = mDamageList.get(position - 1).getDamagePartWG().getPartName();
					damageDegreeDes = mDamageList.get(position - 1).getDamageWG().getDamageDes();
					break;
				case 1:// 内饰
					damageDegree = mDamageList.get(position - 1).getDamageNS().getDamageDegree();
					damagePartName = mDamageList.get(position - 1).getDamagePartNS().getPartName();
					damageDegreeDes = mDamageList.get(position - 1).getDamageNS().getDamageDes();
					break;
				case 2:// 骨架
					damageDegree = mDamageList.get(position - 1).getDamageGJ().getDamageDegree();
					damagePartName = mDamageList.get(position - 1).getDamagePartGJ().getPartName();
					damageDegreeDes = mDamageList.get(position - 1).getDamageGJ().getDamageDegreeDes();
					break;
				}
				// DamageDegreeImageUtil maps the degree string to a drawable resource.
				viewHolder.outsideTypeImg.setImageResource(DamageDegreeImageUtil.degreeImage(damageDegree));
				viewHolder.outsidePlaceText.setText(damagePartName);
				viewHolder.outsideDamageDegree.setText(damageDegreeDes);
				// The check image is shown only when the entry has a non-empty image URL.
				if (mDamageList.get(position - 1).getDamageImageUrl().isEmpty()) {
					viewHolder.outsideCheckImg.setVisibility(View.GONE);
				} else {
					viewHolder.outsideCheckImg.setVisibility(View.VISIBLE);
				}

				viewHolder.remarks_text.setText("备注：" + mDamageList.get(position - 1).getDes());
			}
		}
		// The listener is replaced on every bind so that a recycled row reports its current list
		// index, position - 1; for example, row 1 reports 0.
		viewHolder.outsideCheckImg.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (mMyClickListener != null)
					mMyClickListener.onMyClick(position - 1);
			}
		});

		return convertView;
	}

	/**
	 * 定义一个点击监听器，方便activiity调用
	 * 
	 * @param listener
	 */
	public void setOnMyClickListener(MyClickListener listener) {
		// Replaces any earlier listener. With null, taps on the check image do nothing, because
		// onClick checks for null.
		mMyClickListener = listener;
	}

	/**
	 * 查看损伤图片的点击回调
	 */
	public interface MyClickListener {
		/**
		 * Receives the index into the damage list, not the row position.
		 */
		void onMyClick(int position);
	}

	/**
	 * Caches a row's views so that findViewById runs only when the row is first inflated.
	 */
	private class ViewHolder {
		ImageView outsideTypeImg, outsideCheckImg;
		TextView outsidePlaceText, outsideDamageDegree, remarks_text, no_damage_text;
		LinearLayout outsideAdapterTitleLayout, outsideAdapterItemLayout;
	}

}
