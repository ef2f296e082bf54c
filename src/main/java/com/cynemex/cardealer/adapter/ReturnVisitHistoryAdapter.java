/*
 * Lists visit history records as a vertical timeline, one row per VisitHistory with its time,
 * operator, score and remark. Each row has a line above and below its marker. The first row hides
 * the top line, the last row hides the bottom line and a single row hides both, so the lines only
 * join rows.
 */
package com.cynemex.cardealer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.VisitHistory;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class ReturnVisitHistoryAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<VisitHistory> mVisitHistoryList;
	private int mListType;
	private int mImgWidth;
	private int mImgHeight;

	public ReturnVisitHistoryAdapter(Context context, List<VisitHistory> visitHistoryList) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mVisitHistoryList = visitHistoryList;
		setImgSize();
	}

	private void setImgSize() {
		// Uses integer math: a 1080 px screen gives 1080 * 2 / 7 = 308. The height equals the
		// width.
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2 / 7;
		mImgHeight = mImgWidth;
	}

	@Override
	public int getCount() {
		return mVisitHistoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ResourceAsColor", "SetTextI18n" })
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. The lines therefore
		// start visible from the layout each time and only ever need hiding, never resetting.
		convertView = mLayoutInflater.inflate(R.layout.item_return_visit_history, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.send_car_top_line = convertView.findViewById(R.id.send_car_top_line);
		viewHolder.send_car_bottom_line = convertView.findViewById(R.id.send_car_bottom_line);
		viewHolder.return_time = (TextView) convertView.findViewById(R.id.return_time);
		viewHolder.return_person = (TextView) convertView.findViewById(R.id.return_person);
		viewHolder.return_grade = (TextView) convertView.findViewById(R.id.return_grade);
		viewHolder.return_content = (TextView) convertView.findViewById(R.id.return_content);

		convertView.setTag(viewHolder);

		if (mVisitHistoryList.size() == 1) {
			viewHolder.send_car_top_line.setVisibility(View.INVISIBLE);
			viewHolder.send_car_bottom_line.setVisibility(View.INVISIBLE);
		} else {
			// With 3 records, row 0 hides its top line, row 2 hides its bottom line and row 1
			// keeps both.
			if (position == 0) {
				viewHolder.send_car_top_line.setVisibility(View.INVISIBLE);
			}
			if (position == mVisitHistoryList.size() - 1) {
				viewHolder.send_car_bottom_line.setVisibility(View.INVISIBLE);
			}
		}

		viewHolder.return_time.setText(mVisitHistoryList.get(position).getVisitTime());
		viewHolder.return_person.setText(mVisitHistoryList.get(position).getOperatorName());
		// The score is shown with the 分 suffix, so 4 becomes "4分".
		viewHolder.return_grade.setText(mVisitHistoryList.get(position).getScore() + "分");

		SpannableString return_content = new SpannableString("回访内容：" + mVisitHistoryList.get(position).getRemark());
		// The span starts at 5, the length of the prefix 回访内容：. Only the remark text takes the
		// color; the label keeps the view's own color.
		return_content.setSpan(new ForegroundColorSpan(Color.parseColor("#C7000000")), 5, return_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.return_content.setText(return_content);

		return convertView;
	}

	private class ViewHolder {
		View send_car_top_line, send_car_bottom_line;
		TextView return_time, return_person, return_grade, return_content;

	}

}
