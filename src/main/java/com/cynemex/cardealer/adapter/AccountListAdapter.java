/*
 * Binds a list of accounts to rows that show the contact name, the phone number and a status icon.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.AccountList;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<AccountList> mAccountListList;

	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	private class ViewHolder {
		ImageView itemAccountImg;
		TextView itemAccountName;
		TextView itemAccountPhone;
	}

	public AccountListAdapter(Context context, List<AccountList> accountListList) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		// The caller's list is kept as is, so the row count and content follow whatever that list
		// holds at bind time.
		mAccountListList = accountListList;
		setImgSize();
	}
	private void setImgSize() {
		// This uses integer arithmetic: on a 1080-pixel-wide screen it gives 2160 / 7 = 308 pixels
		// for both sides.
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2/7;
		mImgHeight = mImgWidth;
	}
	@Override
	public int getCount() {
		return mAccountListList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null here and 0 from getItemId for every position, so anything reacting to a row
		// has to look the account up in the list by position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is overwritten, so rows are never
		// reused.
		convertView = mLayoutInflater.inflate(R.layout.item_account_list, null);
		ViewHolder holder = new ViewHolder();
		holder.itemAccountImg = (ImageView) convertView.findViewById(R.id.item_account_img);
		holder.itemAccountName = (TextView) convertView.findViewById(R.id.item_account_name);
		holder.itemAccountPhone = (TextView) convertView.findViewById(R.id.item_account_phone);
		convertView.setTag(holder);
		holder.itemAccountName.setText(mAccountListList.get(position).getGongsilianxiren());
		holder.itemAccountPhone.setText(mAccountListList.get(position).getLianxirendianhua());
		// Status 1 shows the true icon; any other value shows the false one.
		if(mAccountListList.get(position).getStatus() == 1){
			holder.itemAccountImg.setImageResource(R.mipmap.ic_state_true);
		}else{
			holder.itemAccountImg.setImageResource(R.mipmap.ic_state_false);
		}
		return convertView;
	}
}
