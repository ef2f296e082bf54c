/*
 * Shows the cars grouped under one joint auction, which arrives as a serialized intent extra, and
 * lets the user open a car's assessment, change the auction's start and reserve prices, or cancel
 * the joint auction. The field mApi selects which request is sent: each action sets it and then
 * calls loadData, initParams builds that request's parameters, and disposeResult handles the reply
 * by the api passed back. A successful price change reloads the displayed prices. A successful
 * cancel, or an OK result from the opened assessment page, closes this page with a result.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.AuctionCarAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarAuctionInfoResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合拍车辆列表
 */
public class AuctionCarListActivity extends DataLoadActivity {
	private static final String TAG = "AuctionCarListActivity";
	private static final int		AUCTION_CAR_DETAILS	=1;

	/**
	 * Must be assigned before each loadData call, because initParams reads this field rather than
	 * an argument to decide which parameters to add.
	 */
	private Api mApi;
	private MainAuction mMainAuction;
	private AuctionCarAdapter mAuctionCarAdapter;
	/**
	 * A separate list filled once from the auction, so the adapter and the click handler index the
	 * same rows.
	 */
	private List<MainAuctionBaseInfos> mCarDealInfoList;
	/**
	 * Filled only by the price dialog's confirm button, just before MODIFY_AUCTION_PRICE is sent.
	 */
	private String mReservePrice;
	private String mStartPrice;
	private TextView price_text;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_auction_car_list;
	}

	@Override
	protected void init() {
		BaseApplication.addActivity(this);
		// Assumes the caller always supplies "car_message"; the following lines dereference it
		// without a null check.
		mMainAuction = (MainAuction) getIntent().getSerializableExtra("car_message");
		ListView listView = findViewById(R.id.auction_car_list);
		mCarDealInfoList = new ArrayList<MainAuctionBaseInfos>();
		mCarDealInfoList.addAll(mMainAuction.getMainAuctionBaseInfosList());
		// The auction index is handed to the adapter alongside the rows.
		mAuctionCarAdapter = new AuctionCarAdapter(this, mCarDealInfoList,mMainAuction.getAuctionIndex());
		listView.setAdapter(mAuctionCarAdapter);
		// The click position indexes mCarDealInfoList directly, which works because the adapter
		// was built on that same list.
		listView.setOnItemClickListener(new NoDoubleItemClickListener() {
			@Override
			public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("baseCarId", mCarDealInfoList.get(position).getBaseCarId());
				bundle.putString("chexing", mCarDealInfoList.get(position).getChexing());
				bundle.putString("shopName", mCarDealInfoList.get(position).getShopName());
				bundle.putString("createTime", mCarDealInfoList.get(position).getCreateTime());
				bundle.putString("accountUser", mCarDealInfoList.get(position).getAccountUser());
				// Appending "" turns the detect status into a String so it can be stored with
				// putString.
				bundle.putString("status", mCarDealInfoList.get(position).getDetectStatus()+"");
				bundle.putInt("auction_status", mCarDealInfoList.get(position).getModStatus());
				bundle.putInt("assess_from_type", 1);
				bundle.putString("city", getIntent().getStringExtra("city"));
				bundle.putString("sourceId", getIntent().getStringExtra("sourceId"));
				// Uses 18, the request code that onActivityResult checks before closing this page.
				switchActivityForResult(NewAssessActivity.class, 18, bundle, 18);
			}
		});
		findViewById(R.id.auction_car_change_price_text).setOnClickListener(this);
		findViewById(R.id.auction_car_cancel_auction_text).setOnClickListener(this);
		price_text = findViewById(R.id.price_text);
		// The first request on opening fetches the current start and reserve prices for the price
		// line.
		mApi= Api.GET_AUCTION_PRICE;
		loadData(mApi, true);
	}

	@Override
	protected void initTitle() {
		ImageView backView = findViewById(R.id.title_back);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		TextView titleText = findViewById(R.id.title_text);
		titleText.setText("合拍车辆");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.auction_car_change_price_text:
				editPriceDialog();
				break;
			case R.id.auction_car_cancel_auction_text:
				makeSureDialog();
				break;
			case R.id.title_back:
				finish();
				break;
		}
	}

	@Override
	protected void initParams(DataParams params) {
		switch (mApi) {
			case MODIFY_AUCTION_PRICE:
				// Every case writes the session cookie into the shared static header map before
				// its parameters, so the request carries the stored session id. An empty id is
				// sent if none is stored.
				VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
				params.addParam("auctionCarId", getIntent().getStringExtra("auction_id"));
				params.addParam("reservePrice", mReservePrice);
				params.addParam("startPrice", mStartPrice);
				break;
			case CANCEL_TOGETHER_AUCTION:
				VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
				params.addParam("auctionCarId", getIntent().getStringExtra("auction_id"));
				break;
			case GET_AUCTION_PRICE:
				VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
				params.addParam("auctionCarId", getIntent().getStringExtra("auction_id"));
				break;
			default:
				break;
		}
	}

	@Override
	protected void disposeResult(Api api, String responseJson) {
		LogUtil.d(TAG, responseJson);
		Result result;
		switch (api) {
			case MODIFY_AUCTION_PRICE:
				result = fromJson(responseJson, Result.class);
				// The login check comes first, so an expired session redirects to login even when
				// an error code is also present.
				if (result.isToLogin()) {
					showToast(R.string.login_goto);
					switchActivity(LoginActivity.class, null);
					return;
				}
				// The error code "-6" is checked before isSuccess and gets its own message: the
				// car is currently being auctioned, so the price cannot be changed.
				if (result.getErrorcode().equals("-6")) {
					showToast("车辆正在拍卖无法修改");
					return;
				}
				if (result.isSuccess()) {
					showToast("修改合拍价格成功");
					// After a successful change, the prices are re-fetched from the server instead
					// of showing the typed values, so the text reflects what was actually saved.
					mApi= Api.GET_AUCTION_PRICE;
					loadData(mApi, true);
				} else {
					showToast(R.string.system_anomaly);
				}
				break;
			case CANCEL_TOGETHER_AUCTION:
				result = fromJson(responseJson, Result.class);
				if (result.isToLogin()) {
					showToast(R.string.login_goto);
					switchActivity(LoginActivity.class, null);
					return;
				}
				if (result.getErrorcode().equals("-6")) {
					showToast("车辆正在拍卖无法取消合拍");
					return;
				}
				if (result.isSuccess()) {
					showToast("取消合拍成功");
					// Closes this page with a result, so the opener can tell that the joint
					// auction is gone.
					finishActivityForResult();
				} else {
					showToast(R.string.system_anomaly);
				}
				break;
			case GET_AUCTION_PRICE:
				CarAuctionInfoResult carAuctionInfoResult = fromJson(responseJson, CarAuctionInfoResult.class);
				if (carAuctionInfoResult.isToLogin()) {
					showToast(R.string.login_goto);
					switchActivity(LoginActivity.class, null);
					return;
				}
				if (carAuctionInfoResult.isSuccess()) {
					// The price line shows the start price first and then the reserve price, as
					// returned by the server.
					price_text.setText("起拍价："+carAuctionInfoResult.getCarAuctionInfoApiData().getCarAuctionInfo().getStartPrice()+"    保留价："+carAuctionInfoResult.getCarAuctionInfoApiData().getCarAuctionInfo().getReservePrice());
				} else {
					showToast(R.string.system_anomaly);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the assessment page opened with request code 18 closes this page.
		// Other codes or a cancelled result leave it open.
		if (resultCode == Activity.RESULT_OK&&requestCode==18) {
			//返回成功结果时，带结果关闭本页面
			finishActivityForResult();
		}
	}

	/**
	 * 编辑起拍以及保留价格
	 */
	private void editPriceDialog() {
		View dialogView = getLayoutInflater().inflate(R.layout.item_edit_price_dialog, (ViewGroup) findViewById(R.id.item_edit_price_dialog_layout));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		// show() returns the displayed dialog, and the final reference lets both buttons dismiss
		// it.
		final AlertDialog dialog = builder.show();
		TextView title_text = dialogView.findViewById(R.id.item_title_text);
		title_text.setText("是否确认合拍？请先输入价格");
		final EditText item_start_price_edit = dialogView.findViewById(R.id.item_start_price_edit);
		final EditText item_save_price_edit = dialogView.findViewById(R.id.item_save_price_edit);
		// Numeric input type keeps the soft keyboard to digits, but the values are still sent as
		// the typed strings.
		item_start_price_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		item_save_price_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		item_start_price_edit.setHint("请输入合拍车辆起拍价");
		item_save_price_edit.setHint("请输入合拍车辆保留价");
		TextView item_auction_cancel_text = dialogView.findViewById(R.id.item_auction_cancel_text);
		TextView item_auction_sure_text = dialogView.findViewById(R.id.item_auction_sure_text);
		item_auction_cancel_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		item_auction_sure_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item_start_price_edit.getText().toString().trim().isEmpty()) {
					showToast("请填写起拍价");
					return;
				}
				if (item_save_price_edit.getText().toString().trim().isEmpty()) {
					showToast("请填写保留价");
					return;
				}
				// Both fields are trimmed and checked for emptiness above. Only then are they
				// stored, so a rejected submit leaves the previous values untouched.
				mStartPrice = item_start_price_edit.getText().toString().trim();
				mReservePrice = item_save_price_edit.getText().toString().trim();
				// The dialog is dismissed after the request starts. The result arrives later in
				// disposeResult under MODIFY_AUCTION_PRICE.
				mApi=Api.MODIFY_AUCTION_PRICE;
				loadData(mApi, true);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 取消合拍二次确认提示框
	 */
	private void makeSureDialog() {
		// A confirmation step guards the cancel, which ends this page on success. The negative
		// button has no listener, so it only closes the dialog.
		new IosDialog.Builder(this)
				.setTitle(getString(R.string.system_prompt_message))
				.setMessage("确认取消合拍？")
				.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Setting mApi here is what makes initParams add only the auction id for
						// the cancel request.
						mApi=Api.CANCEL_TOGETHER_AUCTION;
						loadData(mApi, true);
						dialogInterface.dismiss();
					}
				})
				.setNegativeButton(getString(R.string.cancel), null)
				.create().show();
	}
}
