/*
 * Runs the auction-details step of a vehicle assessment form. It fills seven fields either from
 * car data passed in or from two chained server requests, lets the user pick a site and a date,
 * and packs the form into an AssessList for the host activity. init reads the arguments and
 * branches on the flag: 17 fires a GET_SITE_TIME_ID load, and that reply, handled in
 * disposeResult, stores site, date and auctioneer before firing GET_CAR_AUCTION_NUM, whose
 * parameters initParams takes from those stored values. Flags 18 and 19 copy values from the
 * passed car data instead. The host pulls the result by calling sendData, which reads the views as
 * they are at that moment.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.NewAssessActivity;
import com.cynemex.cardealer.activity.SimplyListActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.result.AuctionNumberResult;
import com.cynemex.cardealer.result.CarBaseInfoApiData;
import com.cynemex.cardealer.result.ResultSiteInfo;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.Calendar;

/**
 * 描述：拍卖信息录入
 */
@SuppressLint({"NewApi","ValidFragment"})
public class AuctionMessageFragment extends DataLoadFragment  {
  private static final String TAG = AuctionMessageFragment.class.getSimpleName();
  //检测车辆
  private static final int CHECK_CAR = 2;
  //调整车辆
  private static final int CHANGE_CAR = 3;
  //拍卖序号
  private TextView auction_serial_num;
  //车辆编号
  private TextView auction_num;
  //保留价格
  private EditText auction_save_price;
  //拍卖时间
  private TextView auction_date;
  //拍卖场地
  private TextView auction_site;
  //拍卖编号
  private TextView auction_out_side_car_id;
  //起始价格
  private EditText auction_start_price;
  //记录传递过来的评估单数据
  private AssessList mAssessList;
  //记录传递过来的车辆数据
  private CarBaseInfoApiData mCarBaseInfoApiData;
  //-------------------------------------选中的查询条件----------------------------
  //拍卖场地id
  private String mSourceId;
  //拍卖时间
  private String mDate;
  //拍卖发送类型id
  private int mBaseSourceId;
  //拍卖人ID
  private int mManagerId;
  //拍卖人姓名
  private String mUsername;
  //-------------------------------------type参数------------------------------------------------
 private int mFlag;
  //-------------------------------------API的参数------------------------------------------------
  private Api mApi;

  // Packs the four inputs into the arguments Bundle, with both objects stored as Serializable. The
  // keys "carBaseInfoApiData", "assessList" and "flag" are the ones init reads back, so renaming
  // one here means renaming it there too.
  public static AuctionMessageFragment newInstance(CarBaseInfoApiData carBaseInfoApiData,
               AssessList assessList,int flag,String selfKey) {
    AuctionMessageFragment auctionMessageFragment = new AuctionMessageFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("carBaseInfoApiData", carBaseInfoApiData);
    bundle.putSerializable("assessList", assessList);
    bundle.putInt("flag", flag);
    bundle.putString("uuid",selfKey);
    auctionMessageFragment.setArguments(bundle);
    return auctionMessageFragment;
  }


  @Override
  protected void initTitle(View v) {

  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_auction_message;
  }

  @Override protected void initData() {

  }

  /**
   * 描述：获取已录入的HTTP数据
   */
  public void setRegisterMessage(AssessList assessList,int flag,String uuid){
    // Replaces only these two fields and does not refresh the views or the chosen site, date and
    // auctioneer. If init runs afterwards, it overwrites both from the arguments whenever they
    // exist.
    mAssessList = assessList;
    mFlag = flag;
  }

  /**
   * 描述：获取已录入的本地数据
   */
  public void sendData(){
    //---------------------------封装AssessList并发送---------------------------
    AssessList assessList = new AssessList();
    // Builds the record from the form as it stands. An empty price or index field is sent as 0.
    // Otherwise the trimmed text goes through Integer.parseInt, so "12 " becomes 12. Text that is
    // not an int, or is outside the int range, makes parseInt throw. The host is a
    // NewAssessActivity or an AssessCarActivity.
    assessList.setAuctionNum(auction_num.getText().toString());
    assessList.setReservePrice(CommonUtils.isEmpty(auction_save_price.getText().toString()) ? 0
        :Integer.parseInt(auction_save_price.getText().toString().trim()));  //保留
    assessList.setAuctionDate(auction_date.getText().toString());  //时间
    assessList.setSourceId(mSourceId);  //场地ID
    assessList.setBaseSourceId(mBaseSourceId);  //拍卖形式id
    assessList.setAuctionIndex(CommonUtils.isEmpty(auction_serial_num.getText().toString()) ? 0
        :Integer.parseInt(auction_serial_num.getText().toString().trim()));  //序号
    assessList.setStartPrice(
        !CommonUtils.isEmpty(auction_start_price.getText().toString()) ? Integer.parseInt(
            auction_start_price.getText().toString().trim()) : 0);  //起拍价
    assessList.setManagerId(mManagerId);     //拍卖人ID
    assessList.setUsername(mUsername);    //拍卖人姓名
    if (getActivity() instanceof AssessCarActivity) ((AssessCarActivity) getActivity()).getAuctionMessageData(assessList);
    else ((NewAssessActivity) getActivity()).getAuctionMessageData(assessList);
  }

  /**
   * 描述：初始化控件
   */
  @Override protected void init(View v) {
    // Without arguments mFlag stays 0, which matches none of 17, 18 or 19, so no branch below runs
    // and the views keep their layout defaults.
    Bundle b = getArguments();
    if(b!=null){
      mAssessList = (AssessList) b.get("assessList");
      mCarBaseInfoApiData = (CarBaseInfoApiData) b.get("carBaseInfoApiData");
      mFlag = b.getInt("flag");
    }

    auction_num = (TextView) v.findViewById(R.id.auction_num);
    auction_save_price = (EditText) v.findViewById(R.id.auction_save_price);
    auction_date = (TextView) v.findViewById(R.id.auction_date);
    auction_site = (TextView) v.findViewById(R.id.auction_site);
    auction_serial_num = (TextView) v.findViewById(R.id.auction_serial_num);
    auction_start_price = (EditText) v.findViewById(R.id.auction_start_price);
    auction_out_side_car_id = (TextView) v.findViewById(R.id.auction_out_side_car_id);

    //---------------------------检测车辆-----------------------------------
    if(mFlag==18 || mFlag==19){
      // Flags 18 and 19 need mCarBaseInfoApiData set, because every value here comes from its
      // auction and base info. Numbers become text through +"", so a reserve price of 0 shows as
      // "0" and sendData later parses it back to 0.
      mSourceId = mCarBaseInfoApiData.getCarAuctionInfo().getSourceId();
      mBaseSourceId = mCarBaseInfoApiData.getCarBaseInfo().getBaseSourceId();
      mUsername = mCarBaseInfoApiData.getCarBaseInfo().getAccountUser();
      auction_num.setText(mCarBaseInfoApiData.getCarAuctionInfo().getAuctionNum());  //车源
      auction_save_price.setText(
          mCarBaseInfoApiData.getCarAuctionInfo().getReservePrice()+"");  //保留
      auction_date.setText(mCarBaseInfoApiData.getCarAuctionInfo().getAuctionDate());  //时间
      auction_site.setText(mCarBaseInfoApiData.getCarBaseInfo().getShopName());  //场地
      auction_serial_num.setText(mCarBaseInfoApiData.getCarAuctionInfo().getAuctionIndex()+"");  //排名
      auction_start_price.setText(mCarBaseInfoApiData.getCarAuctionInfo().getStartPrice()+"");  //起拍
      // Flag 18 makes both price boxes non-focusable, so they cannot be typed into. Only flag 19
      // attaches the site and date click handlers, so under 18 those fields are display-only as
      // well.
      if(mFlag!=19){
        auction_save_price.setFocusable(false);
        auction_start_price.setFocusable(false);
      }else{
        auction_site.setOnClickListener(this);
        auction_date.setOnClickListener(this);
      }
    }
    //---------------------------录评-----------------------------------
    else if(mFlag==17){
      auction_site.setOnClickListener(this);
      auction_date.setOnClickListener(this);
      // Flag 17 starts the two-step load with GET_SITE_TIME_ID. disposeResult starts the second
      // request only after this reply succeeds. initParams switches on mApi, so it is assigned
      // before the load begins.
      mApi = Api.GET_SITE_TIME_ID;
      loadData(mApi,true);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      //拍卖场地
      case R.id.auction_site:
        // Opens the site list for a result. onActivityResult reacts only to request code 9 with
        // RESULT_OK, so the code passed here and the check there must stay in step.
        switchActivityForResult(SimplyListActivity.class,9,null,9);
        break;
      //拍卖时间
      case R.id.auction_date:
        // The dialog changes only the auction_date text, which sendData reads. mDate keeps the
        // value from the server, and that value is the one initParams sends.
        showDateDialog();
        break;
      case R.id.auction_out_side_car_id:

        break;
    }

  }

  /**
   * 描述：传递参数
   */
  @Override protected void initParams(DataParams params) {
    // Only GET_CAR_AUCTION_NUM carries parameters. Its site id and date come from the
    // GET_SITE_TIME_ID reply, which is why that request runs first. Any other mApi value adds
    // nothing.
    switch (mApi){
      case GET_CAR_AUCTION_NUM:
        params.addParam("sourceid",mSourceId);
        params.addParam("auctiondate",mDate);
        break;
    }
  }

  /**
   * 描述：处理数据
   */
  @Override protected void disposeResult(Api api, String result) {
    switch (api){
      //获取编号
      case GET_CAR_AUCTION_NUM:
        // Both replies are checked in the same order. A login-required reply sends the user to
        // LoginActivity, any other failure shows a toast, and only a success touches fields or
        // views.
        AuctionNumberResult auctionNumberResult = fromJson(result,AuctionNumberResult.class);
        if (auctionNumberResult.isToLogin()) {
          showToast(R.string.login_goto);
          switchActivity(LoginActivity.class, null);
          return ;
        }
        if (!auctionNumberResult.isSuccess()) {
          showToast(R.string.system_anomaly);
          return ;
        }
        // The serial index arrives as an int and is shown as text so that sendData can parse it
        // back: 7 becomes "7", then 7 again.
        auction_num.setText(auctionNumberResult.getAuctionNumberApiData().getAuctionnumber());
        auction_serial_num.setText(auctionNumberResult.getAuctionNumberApiData().getAuctionindex()+"");
        break;
      //获取拍卖时间，场地ID,拍卖人信息
      case GET_SITE_TIME_ID:
        ResultSiteInfo resultSiteInfo = fromJson(result,ResultSiteInfo.class);
        if (resultSiteInfo.isToLogin()) {
          showToast(R.string.login_goto);
          switchActivity(LoginActivity.class, null);
          return ;
        }
        if (!resultSiteInfo.isSuccess()) {
          showToast(R.string.system_anomaly);
          return ;
        }
        // These four values feed sendData and the next request's parameters; the date is also
        // displayed.
        mSourceId = resultSiteInfo.getApiDataSiteInfo().getSourceId();
        mDate = resultSiteInfo.getApiDataSiteInfo().getDate();
        mManagerId = resultSiteInfo.getApiDataSiteInfo().getManagerId();
        mUsername = resultSiteInfo.getApiDataSiteInfo().getUsername();
        auction_date.setText(mDate);
        // Chains the second request. Switching mApi before loadData makes initParams send the
        // sourceid and auctiondate just taken from this reply.
        mApi = Api.GET_CAR_AUCTION_NUM;
        loadData(mApi,true);
        break;
    }
  }

  /**
   * 描述：处理返回的数据
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles a site pick. The list returns a shop id under "ShopsId", which defaults to 0 when
    // absent and becomes mBaseSourceId, plus a display name under "Shops". mSourceId is left as it
    // was.
    if (resultCode==Activity.RESULT_OK&&requestCode==9){
      mBaseSourceId = data.getIntExtra("ShopsId",0);
      auction_site.setText(data.getStringExtra("Shops"));
    }
  }

  /**
   * 获取日期的弹窗
   */
  private void showDateDialog(){
    // A one-element array lets both anonymous listeners below write the chosen date. A plain local
    // captured by an anonymous class must be effectively final.
    final String[] mSearchStr = {""};  //用于上传的值
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_date_picker,null);
    new AlertDialog.Builder(getActivity())
        .setView(v)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            //设置选中的日期
            auction_date.setText(mSearchStr[0]);
          }
        })
        .setNegativeButton("取消",null)
        .show();

    //初始化
    //日期选择器
    Calendar ca = Calendar.getInstance();
    int year = ca.get(Calendar.YEAR);
    int month = ca.get(Calendar.MONTH);
    int day = ca.get(Calendar.DAY_OF_MONTH);

    //为了保持更新的日期为选择的，事先获取并设置一次
    String monthText = month + 1 < 10 ? "0"+(month+1) : ""+(month+1);
    String dayText  = day < 10 ? "0"+day : ""+day;
    // Presetting today's date means pressing OK without touching the picker still sets a date.
    // Calendar months start at 0 and both parts are zero-padded, so month index 2 and day 5 give
    // the suffix "-03-05".
    mSearchStr[0] = year+"-"+monthText+"-"+dayText;

    //获取时间布局
    DatePicker datePicker = (DatePicker) v.findViewById(R.id.datePicker);
    // The picker opens on today and rewrites mSearchStr[0] on every change with the same
    // year-month-day layout. Pressing OK therefore sets the last date shown.
    datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String monthText = monthOfYear + 1 < 10 ? "0"+(monthOfYear+1) : ""+(monthOfYear+1);
        String dayText  = dayOfMonth < 10 ? "0"+dayOfMonth : ""+dayOfMonth;
        mSearchStr[0] = year+"-"+monthText+"-"+dayText;
      }
    });
  }
}
