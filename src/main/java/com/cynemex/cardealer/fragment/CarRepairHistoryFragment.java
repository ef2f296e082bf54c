/*
 * Collects body-repair ratings for twenty car panels through twenty spinners that all offer the
 * same four choices: no repair, repainted, repainted with filler, and replaced. A single listener
 * class routes each spinner's selected position, 0 to 3, into a matching int field by switching on
 * the spinner's view id. Unless the flag equals ADD_CAR, init preselects every spinner from the
 * AssessList passed in, so editing resumes from stored ratings. When the host calls sendData, the
 * twenty ints are copied into a fresh AssessList and handed to AssessCarActivity.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：钣喷及维修历史录入
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class CarRepairHistoryFragment extends DataLoadFragment {
  private static final String TAG = CarRepairHistoryFragment.class.getSimpleName();
  //检测车辆
  private static final int CHECK_CAR = 2;
  //调整车辆
  private static final int CHANGE_CAR = 3;

  // This is the only flag value the class tests. With it, init leaves every spinner on its first
  // choice instead of reading mAssessList.
  private static final int ADD_CAR = 4;
  //-------------------------------------选中的查询条件----------------------------
  //左前翼子板
  private int left_top_fender;
  //左后翼子板
  private int left_back_fender;
  //右前翼子板
  private int right_top_fender_sp;
  //右后翼子板
  private int right_back_fender;
  //发动机盖
  private int engine_cover;
  //后备箱盖
  private int trunk_sp;
  //B柱左
  private int left_b_pillar;
  //B柱右
  private int right_b_pillar;
  //发动机舱
  private int engine_cabin;
  //后箱底板
  private int trunk_bottom_plate;
  //左前门
  private int left_top_door;
  //左后门
  private int left_back_door;
  //右前门
  private int right_top_door;
  //右后门
  private int right_back_door;
  //车顶
  private int car_top;
  //A柱左
  private int left_a_pillar;
  //A柱右
  private int right_a_pillar;
  //C柱左
  private int left_c_pillar;
  //C柱右
  private int right_c_pillar;
  //机盖内衬
  private int cover_inside;

  //用于接收传递过来的参数
  private AssessList mAssessList;

  //-------------------------------------type参数----------------------------------
  private int mFlag;

  //-------------------------------------API的参数----------------------------------
  private Api mApi;

  // Stores the assessment and the flag under the keys init reads back, so changing a key here
  // means changing it in init too.
  public static CarRepairHistoryFragment newInstance(AssessList assessList, int flag,
      String selfKey) {
    CarRepairHistoryFragment carRepairHistoryFragment = new CarRepairHistoryFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("assessList", assessList);
    bundle.putInt("flag", flag);
    bundle.putString("uuid", selfKey);
    carRepairHistoryFragment.setArguments(bundle);
    return carRepairHistoryFragment;
  }

  @Override protected void initTitle(View v) {

  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_car_repair_history;
  }

  @Override protected void initData() {

  }

  /**
   * 描述：获取已录入的HTTP数据
   */
  public void setRegisterMessage(AssessList assessList, int flag, String uuid) {
    // Replaces only the stored assessment and flag, and does not reselect spinners that init has
    // already set up. A later init overwrites both from the arguments whenever they exist.
    mAssessList = assessList;
    mFlag = flag;
  }

  /**
   * 描述：获取已录入的本地数据
   */
  public void sendData() {
    //---------------------------封装AssessList并发送---------------------------
    AssessList assessList = new AssessList();
    // Each field holds a spinner position, so every value sent is an index into the shared list: 0
    // no repair, 1 repainted, 2 repainted with filler, 3 replaced. A field whose spinner has never
    // reported a selection still holds its default of 0. The setter order does not matter, because
    // each setter fills a separate property.
    assessList.setZuoqianyiziban(left_top_fender); //左前翼子板
    assessList.setZuohouyiziban(left_back_fender);  //左后翼子板
    assessList.setYouqianyiziban(right_top_fender_sp);  //右前翼子板
    assessList.setYouhouyiziban(right_back_fender);  //右后翼子板
    assessList.setFadongjigai(engine_cover);  //发动机盖
    assessList.setHoubeixiang(trunk_sp);  //后备箱盖
    assessList.setZuoBzhu(left_b_pillar);  //B柱左
    assessList.setYouBzhu(right_b_pillar);  //B柱右
    assessList.setFadongjicang(engine_cabin);  //发动机舱
    assessList.setHouxiangdiban(trunk_bottom_plate);  //后箱底板
    assessList.setZuoqianmen(left_top_door);  //左前门
    assessList.setZuohoumen(left_back_door);  //左后门
    assessList.setYouqianmen(right_top_door);  //右前门
    assessList.setYouhoumen(right_back_door);  //右后门
    assessList.setCheding(car_top);  //车顶
    assessList.setZuoAzhu(left_a_pillar);  //A柱左
    assessList.setYouAzhu(right_a_pillar);  //A柱右
    assessList.setYouCzhu(right_c_pillar);  //C柱右
    assessList.setJigaineiyuan(cover_inside);  //机盖内衬
    // The cast after the last setter hands the finished record to the host, which must be an
    // AssessCarActivity.
    assessList.setZuoCzhu(left_c_pillar);  //C柱左
    ((AssessCarActivity) getActivity()).getCarRepairHistoryData(assessList);
  }

  /**
   * 描述：初始化控件
   */
  @Override protected void init(View v) {
    // The arguments carry the assessment to show and the flag that decides whether it is shown.
    Bundle b = getArguments();
    if (b != null) {
      mAssessList = (AssessList) b.get("assessList");
      mFlag = b.getInt("flag");
    }

    //所有下拉框共用同一个适配器
    List<String> list = new ArrayList<>();
    // The order of these four entries defines the stored codes. A position is saved as-is, so
    // moving an entry would change what every saved value means.
    list.add("无修复");
    list.add("重新喷漆");
    list.add("喷漆且有腻子");
    list.add("更换");
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
    // One adapter backs all twenty spinners, so editing this list changes the options of every
    // panel at once.
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    //---------------------------左前翼子板-----------------------------------
    Spinner left_top_fender_sp = (Spinner) v.findViewById(R.id.left_top_fender_sp);
    // Each spinner gets its own listener instance, but the instances hold no state. The callback
    // tells the spinners apart only by parent.getId().
    left_top_fender_sp.setAdapter(adapter);
    left_top_fender_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------左后翼子板-----------------------------------
    Spinner left_back_fender_sp = (Spinner) v.findViewById(R.id.left_back_fender_sp);
    left_back_fender_sp.setAdapter(adapter);
    left_back_fender_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右前翼子板-----------------------------------
    Spinner right_top_fender_sp = (Spinner) v.findViewById(R.id.right_top_fender_sp);
    // This local Spinner shadows the int field of the same name, so inside init the name means the
    // view. The listener, as an inner class, still writes the field.
    right_top_fender_sp.setAdapter(adapter);
    right_top_fender_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右后翼子板-----------------------------------
    Spinner right_back_fender_sp = (Spinner) v.findViewById(R.id.right_back_fender_sp);
    right_back_fender_sp.setAdapter(adapter);
    right_back_fender_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------发动机盖-----------------------------------
    Spinner engine_cover_sp = (Spinner) v.findViewById(R.id.engine_cover_sp);
    engine_cover_sp.setAdapter(adapter);
    engine_cover_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------后备箱盖-----------------------------------
    Spinner trunk_sp = (Spinner) v.findViewById(R.id.trunk_sp);
    // Like right_top_fender_sp above, this local Spinner hides the int field named trunk_sp for
    // the rest of init.
    trunk_sp.setAdapter(adapter);
    trunk_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------左B柱-----------------------------------
    Spinner left_b_pillar_sp = (Spinner) v.findViewById(R.id.left_b_pillar_sp);
    left_b_pillar_sp.setAdapter(adapter);
    left_b_pillar_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右B柱-----------------------------------
    Spinner right_b_pillar_sp = (Spinner) v.findViewById(R.id.right_b_pillar_sp);
    right_b_pillar_sp.setAdapter(adapter);
    right_b_pillar_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------发动机舱-----------------------------------
    Spinner engine_cabin_sp = (Spinner) v.findViewById(R.id.engine_cabin_sp);
    engine_cabin_sp.setAdapter(adapter);
    engine_cabin_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------后箱底板-----------------------------------
    Spinner trunk_bottom_plate_sp = (Spinner) v.findViewById(R.id.trunk_bottom_plate_sp);
    trunk_bottom_plate_sp.setAdapter(adapter);
    trunk_bottom_plate_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------左前门-----------------------------------
    Spinner left_top_door_sp = (Spinner) v.findViewById(R.id.left_top_door_sp);
    left_top_door_sp.setAdapter(adapter);
    left_top_door_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------左后门-----------------------------------
    Spinner left_back_door_sp = (Spinner) v.findViewById(R.id.left_back_door_sp);
    left_back_door_sp.setAdapter(adapter);
    left_back_door_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右前门-----------------------------------
    Spinner right_top_door_sp = (Spinner) v.findViewById(R.id.right_top_door_sp);
    right_top_door_sp.setAdapter(adapter);
    right_top_door_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右后门-----------------------------------
    Spinner right_back_door_sp = (Spinner) v.findViewById(R.id.right_back_door_sp);
    right_back_door_sp.setAdapter(adapter);
    right_back_door_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------车顶-----------------------------------
    Spinner car_top_sp = (Spinner) v.findViewById(R.id.car_top_sp);
    car_top_sp.setAdapter(adapter);
    car_top_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------左A柱-----------------------------------
    Spinner left_a_pillar_sp = (Spinner) v.findViewById(R.id.left_a_pillar_sp);
    left_a_pillar_sp.setAdapter(adapter);
    left_a_pillar_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右A柱-----------------------------------
    Spinner right_a_pillar_sp = (Spinner) v.findViewById(R.id.right_a_pillar_sp);
    right_a_pillar_sp.setAdapter(adapter);
    right_a_pillar_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------右C柱-----------------------------------
    Spinner right_c_pillar_sp = (Spinner) v.findViewById(R.id.right_c_pillar_sp);
    right_c_pillar_sp.setAdapter(adapter);
    right_c_pillar_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------机盖内衬-----------------------------------
    Spinner cover_inside_sp = (Spinner) v.findViewById(R.id.cover_inside_sp);
    cover_inside_sp.setAdapter(adapter);
    cover_inside_sp.setOnItemSelectedListener(new MyItemSelectListener());

    //---------------------------左C柱-----------------------------------
    Spinner left_c_pillar_sp = (Spinner) v.findViewById(R.id.left_c_pillar_sp);
    left_c_pillar_sp.setAdapter(adapter);
    left_c_pillar_sp.setOnItemSelectedListener(new MyItemSelectListener());

    // Any flag other than ADD_CAR preselects from mAssessList, which must then be non-null and
    // hold values 0 to 3 that match the four options. setSelection does not write the fields. The
    // spinner reports its new position through MyItemSelectListener, which stores it.
    if (mFlag!=ADD_CAR){
      // Example: if getZuoqianyiziban() returns 3, the left front fender spinner shows the fourth
      // option. Once the listener fires, left_top_fender becomes 3, and sendData sends that 3 back
      // unchanged.
      left_top_fender_sp.setSelection(mAssessList.getZuoqianyiziban());  //左前翼子板
      left_back_fender_sp.setSelection(mAssessList.getZuohouyiziban());  //左后翼子板
      right_top_fender_sp.setSelection(mAssessList.getYouqianyiziban());  //右前翼子板
      right_back_fender_sp.setSelection(mAssessList.getYouhouyiziban());  //右后翼子板
      engine_cover_sp.setSelection(mAssessList.getFadongjigai());  //发动机盖
      trunk_sp.setSelection(mAssessList.getHoubeixiang());  //后备箱盖
      left_b_pillar_sp.setSelection(mAssessList.getZuoBzhu());  //B柱左
      right_b_pillar_sp.setSelection(mAssessList.getYouBzhu());  //B柱右
      engine_cabin_sp.setSelection(mAssessList.getFadongjicang());  //发动机舱
      trunk_bottom_plate_sp.setSelection(mAssessList.getHouxiangdiban());  //后箱底板
      left_top_door_sp.setSelection(mAssessList.getZuoqianmen());  //左前门
      left_back_door_sp.setSelection(mAssessList.getZuohoumen());  //左后门
      right_top_door_sp.setSelection(mAssessList.getYouqianmen());  //右前门
      right_back_door_sp.setSelection(mAssessList.getYouhoumen());  //右后门
      car_top_sp.setSelection(mAssessList.getCheding());  //车顶
      left_a_pillar_sp.setSelection(mAssessList.getZuoAzhu());  //A柱左
      right_a_pillar_sp.setSelection(mAssessList.getYouAzhu());  //A柱右
      right_c_pillar_sp.setSelection(mAssessList.getYouCzhu());  //C柱右
      cover_inside_sp.setSelection(mAssessList.getJigaineiyuan());  //机盖内衬
      left_c_pillar_sp.setSelection(mAssessList.getZuoCzhu());  //C柱左
    }

  }

  /**
   * 描述：各项点击事件
   */
  @Override public void onClick(View v) {

  }

  /**
   * 描述：传递参数
   */
  @Override protected void initParams(DataParams params) {

  }

  /**
   * 描述：处理数据
   */
  @Override protected void disposeResult(Api api, String result) {

  }

  // Maps a spinner to its field by the spinner's view id. Adding a panel needs a field, a spinner
  // wired in init, a case here and a setter call in sendData. A spinner whose id has no case here
  // is ignored.
  private class MyItemSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * position is the index into the shared four-item list, 0 to 3, and is stored without
     * conversion.
     */
    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      switch (parent.getId()) {
        //左前翼子板
        case R.id.left_top_fender_sp:
          left_top_fender = position;
          break;
        //左后翼子板
        case R.id.left_back_fender_sp:
          left_back_fender = position;
          break;
        //右前翼子板
        case R.id.right_top_fender_sp:
          // Here right_top_fender_sp is the int field, because the Spinner local of that name
          // exists only inside init.
          right_top_fender_sp = position;
          break;
        //右后翼子板
        case R.id.right_back_fender_sp:
          right_back_fender = position;
          break;
        //发动机盖
        case R.id.engine_cover_sp:
          engine_cover = position;
          break;
        //后备箱盖
        case R.id.trunk_sp:
          // trunk_sp likewise refers to the int field here, not to the Spinner declared in init.
          trunk_sp = position;
          break;
        //B柱左
        case R.id.left_b_pillar_sp:
          left_b_pillar = position;
          break;
        //B柱右
        case R.id.right_b_pillar_sp:
          right_b_pillar = position;
          break;
        //发动机舱
        case R.id.engine_cabin_sp:
          engine_cabin = position;
          break;
        //后箱底板
        case R.id.trunk_bottom_plate_sp:
          trunk_bottom_plate = position;
          break;
        //左前门
        case R.id.left_top_door_sp:
          left_top_door = position;
          break;
        //左后门
        case R.id.left_back_door_sp:
          left_back_door = position;
          break;
        //右前门
        case R.id.right_top_door_sp:
          right_top_door = position;
          break;
        //右后门
        case R.id.right_back_door_sp:
          right_back_door = position;
          break;
        //车顶
        case R.id.car_top_sp:
          car_top = position;
          break;
        //A柱左
        case R.id.left_a_pillar_sp:
          left_a_pillar = position;
          break;
        //A柱右
        case R.id.right_a_pillar_sp:
          right_a_pillar = position;
          break;
        //C柱右
        case R.id.right_c_pillar_sp:
          right_c_pillar = position;
          break;
        //机盖内衬
        case R.id.cover_inside_sp:
          cover_inside = position;
          break;
        //C柱左
        case R.id.left_c_pillar_sp:
          left_c_pillar = position;
          break;

      }
    }

    /**
     * When a spinner loses its selection, the field keeps its last stored position, because
     * nothing resets it.
     */
    @Override public void onNothingSelected(AdapterView<?> parent) {

    }
  }
}
