/*
 * Runs a seven-page tabbed form for entering a car and publishing it to auction. In add mode, init
 * requests a new car uuid. When disposeResult receives it, the method builds the seven page
 * fragments, their tab titles and the pager. Tapping the publish button asks every page to
 * sendData, and page data come back through the public get...Data setters. getUpLoadPicData checks
 * the required fields and opens a price confirmation dialog. Confirming sends one
 * UP_LOAD_CAR_MESSAGE request, whose parameters initParams builds from the seven AssessList
 * fields, using mApi to know which request it is filling in.
 */
package com.cynemex.cardealer.activity;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.fragment.AuctionMessageFragment;
import com.cynemex.cardealer.fragment.CarRepairHistoryFragment;
import com.cynemex.cardealer.fragment.ConditionExplainFragment;
import com.cynemex.cardealer.fragment.ProceduresMessageFragment;
import com.cynemex.cardealer.fragment.RegisterMessageFragment;
import com.cynemex.cardealer.fragment.UpLoadPicFragment;
import com.cynemex.cardealer.fragment.UpLoadRepairPicFragment;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.result.GetUuidResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the DataLoadActivity hooks (layout, title, init, request parameters, response handling)
 * and acts as the click listener for the title bar.
 */
public class AssessCarActivity extends DataLoadActivity {

    private static final String TAG = "AssessCarActivity";

    private ViewPager mViewPager;
    /**
     * Stays empty until CREATE_CAR_ID succeeds, and onClick relies on that emptiness to ignore
     * publishing before any page exists.
     */
    private List<Fragment> fragmentList;//存放各页Fragment
    private TabLayout myTopicTab;//tab标题栏，和标题集合
    /**
     * Kept parallel to fragmentList: the adapter reads the title and the page at the same index,
     * so both lists must be filled in the same order.
     */
    private ArrayList<String> mMyTopicTitleList;

    private AuctionMessageFragment mAuctionMessageFragment;
    private RegisterMessageFragment mRegisterMessageFragment;
    private ProceduresMessageFragment mProceduresMessageFragment;
    private UpLoadPicFragment mUpLoadPicFragment;
    private UpLoadRepairPicFragment mUpLoadRepairPicFragment;
    private ConditionExplainFragment mConditionExplainFragment;
    private CarRepairHistoryFragment mCarRepairHistoryFragment;

    /**
     * Each page's data, stored by the matching get...Data method. initParams and getUpLoadPicData
     * dereference these without null checks, so the fields they read must be set before a publish
     * is checked or uploaded.
     */
    private AssessList mAuctionMessageAssess;
    private AssessList mRegisterMessageAssess;
    private AssessList mProceduresMessageAssess;
    private AssessList mUpLoadPicAssess;
    private AssessList mUpLoadRepairPicAssess;
    private AssessList mConditionExplainAssess;
    private AssessList mCarRepairHistoryAssess;
    private AssessList mAssessList;

    /**
     * initParams takes no Api argument and switches on this field, so every loadData call in this
     * class sets mApi first.
     */
    private Api mApi;
    /**
     * Compared with == against the launching intent's whole flags value, so flags of 4 mean add
     * mode, while a value with any extra bit set matches none of these modes.
     */
    private static final int CHECK_CAR = 2;
    private static final int CHANGE_CAR = 3;
    private static final int ADD_CAR = 4;

    private int mMaxPage = 0;
    /**
     * Car uuid from the CREATE_CAR_ID response; handed to every page and sent as the uuid
     * parameter of the upload.
     */
    private String mUuid;


    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // 初始化集合
        mMyTopicTitleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        mViewPager = (ViewPager) findViewById(R.id.my_topic_view_pager);
        myTopicTab = (TabLayout) findViewById(R.id.my_topic_tab);

        // Only add mode requests a uuid. In change or check mode no request is made here, so no
        // pages are built, the pager stays empty and publishing does nothing.
        if (getIntent().getFlags() == ADD_CAR) {
            mApi = Api.CREATE_CAR_ID;
            loadData(mApi,true);
        }
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.title_text);
        // The title shows add, change or plain view text depending on the mode; any flags value
        // other than 4 or 3 falls to the last case.
        if (getIntent().getFlags() == ADD_CAR){
            title.setText("上传车辆");
        }else if (getIntent().getFlags() == CHANGE_CAR){
            title.setText("修改车辆信息");
        }else {
            title.setText("车辆信息");
        }

        // The publish action is set up in every mode except CHECK_CAR, so checking a car shows no
        // publish button.
        if (getIntent().getFlags() != CHECK_CAR){
            TextView rightText = (TextView) findViewById(R.id.title_right_text);
            rightText.setText("发拍");
            rightText.setOnClickListener(this);
        }

        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        // Both title views use this activity as their listener, and onClick tells them apart by
        // view id.
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                //收集各页数据并发拍
                if (fragmentList.isEmpty()) {
                    break;
                }
                // mUpLoadPicFragment is asked last. getUpLoadPicData reads the auction and
                // registration data for its checks, so those need to have arrived before it runs.
                mAuctionMessageFragment.sendData();
                mRegisterMessageFragment.sendData();
                mProceduresMessageFragment.sendData();
                mConditionExplainFragment.sendData();
                mCarRepairHistoryFragment.sendData();
                mUpLoadRepairPicFragment.sendData();
                mUpLoadPicFragment.sendData();
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case CREATE_CAR_ID:
                // Puts the stored session id into VolleyDataUtils' static header map, so the
                // cookie goes with requests that use that shared map. A missing preference gives
                // an empty session id.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case UP_LOAD_CAR_MESSAGE:
                System.out.println("UP_LOAD_CAR_MESSAGE");
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Reachable only after CREATE_CAR_ID succeeded, because the publish button does
                // nothing until then, so mUuid is set by this point.
                params.addParam("uuid", mUuid);

                // Numeric getters are turned into strings by appending an empty string; a value of
                // 5000 becomes the parameter text "5000".
                params.addParam("managerId", mAuctionMessageAssess.getManagerId() + "");
                params.addParam("username", mAuctionMessageAssess.getUsername());
                //拍卖信息
                params.addParam("au.auctionNum", mAuctionMessageAssess.getAuctionNum());
                params.addParam("au.auctionIndex", mAuctionMessageAssess.getAuctionIndex() + "");
                params.addParam("au.reservePrice", mAuctionMessageAssess.getReservePrice() + "");
                params.addParam("au.startPrice", mAuctionMessageAssess.getStartPrice() + "");
                params.addParam("au.auctionDate", mAuctionMessageAssess.getAuctionDate());
                // A few parameters come from a different page than the block around them: ba.keyId
                // and ba.dengjibuchong from the registration data, and ba.buchongshuoming from the
                // procedures data.
                params.addParam("ba.keyId", mRegisterMessageAssess.getKeyId());
                params.addParam("au.sourceId", mAuctionMessageAssess.getSourceId());
                params.addParam("ba.baseSourceId", mAuctionMessageAssess.getBaseSourceId() + "");//拍卖品来源
                //登记信息
                params.addParam("ba.xszImage", mRegisterMessageAssess.getXszImage());//行驶证照片
                params.addParam("ba.modelId", mRegisterMessageAssess.getModelId() + "");//车辆系列
                params.addParam("ba.chexing", mRegisterMessageAssess.getChexing());//车型
                params.addParam("ba.chepaihaoma", mRegisterMessageAssess.getChepaihaoma());//车牌号码
                params.addParam("ba.cheliangVINhao", mRegisterMessageAssess.getCheliangVINhao());//车辆VIN号
                params.addParam("ba.pailiang", mRegisterMessageAssess.getPailiang());//排量
                params.addParam("ba.fadongjihao", mRegisterMessageAssess.getFadongjihao());//发动机号
                params.addParam("ba.cheliangxinxi", mRegisterMessageAssess.getCheliangxinxi());//车辆信息
                params.addParam("ba.pinpai", mRegisterMessageAssess.getPinpai());//品牌
                params.addParam("ba.xinchezhibao", mRegisterMessageAssess.getXinchezhibao());//新车质保
                params.addParam("ba.shiyongxingzhi", mRegisterMessageAssess.getShiyongxingzhi());//使用性质
                params.addParam("ba.shifouyishouche", mRegisterMessageAssess.getShifouyishouche());//是否已售车
                params.addParam("ba.cheliangbiaozhunpeizhi", mRegisterMessageAssess.getCheliangbiaozhunpeizhi());//车辆标准配置
                params.addParam("ba.peizhi", mRegisterMessageAssess.getPeizhi());//配置
                params.addParam("ba.buchongshuoming", mProceduresMessageAssess.getBuchongshuoming());//补充说明
                params.addParam("ba.cheliangkucundi", mRegisterMessageAssess.getCheliangkucundi());//车辆库存地
                params.addParam("ba.cheliangyuanse", mRegisterMessageAssess.getCheliangyuanse());//车辆原色
                params.addParam("ba.cheliangdengji", mRegisterMessageAssess.getCheliangdengji());//车辆等级
                params.addParam("ba.ranyouleixing", mRegisterMessageAssess.getRanyouleixing());//燃油类型
                params.addParam("ba.cheliangzhucheriqi", mRegisterMessageAssess.getCheliangzhucheriqi());//车辆注册日期
                params.addParam("ba.cheliangchuchangriqi", mRegisterMessageAssess.getCheliangchuchangriqi());//车辆出厂日期
                params.addParam("ba.shangyexian", mRegisterMessageAssess.getShangyexian());//商业险
                params.addParam("ba.jiaoqiangxiandaoqiri", mRegisterMessageAssess.getJiaoqiangxiandaoqiri());//交强险到期日
                params.addParam("ba.nianshenyouxiaoqi", mRegisterMessageAssess.getNianshenyouxiaoqi());//年审有效期
                params.addParam("ba.chechuanshuidaoqiri", mRegisterMessageAssess.getChechuanshuidaoqiri());//车船税到期日
                params.addParam("ba.biaoxianlicheng", mRegisterMessageAssess.getBiaoxianlicheng());//表显里程
                params.addParam("ba.cheliangshifouyuanzhuang", mRegisterMessageAssess.getCheliangshifouyuanzhuang());//车辆是否原装
                params.addParam("ba.cheliangsuoyourenxingzhi", mRegisterMessageAssess.getCheliangsuoyourenxingzhi());//车辆所有人性质
                params.addParam("ba.baoyangshouchejilu", mRegisterMessageAssess.getBaoyangshouchejilu());//保养维修记录
                params.addParam("ba.chezhugexinghuapeizhi", mRegisterMessageAssess.getChezhugexinghuapeizhi());//车主个性化配置
                //手续信息
                params.addParam("ba.dengjizheng", mProceduresMessageAssess.getDengjizheng());//登记证
                params.addParam("ba.yuanshifapiao", mProceduresMessageAssess.getYuanshifapiao());//原始发票
                params.addParam("ba.cheyaoshi", mProceduresMessageAssess.getCheyaoshi());//车钥匙
                params.addParam("ba.xingshiben", mProceduresMessageAssess.getXingshiben());//行驶本
                params.addParam("ba.gouzhishui", mProceduresMessageAssess.getGouzhishui());//购置税
                params.addParam("ba.shuomingshu", mProceduresMessageAssess.getShuomingshu());//说明书
                params.addParam("ba.dengjibuchong", mRegisterMessageAssess.getDengjibuchong());//登记补充
                //工况及附件说明
                params.addParam("ba.qidongjizhuanxiangxitong", mConditionExplainAssess.getQidongjizhuanxiangxitong());//起动机转向系统
                params.addParam("ba.biansuqi", mConditionExplainAssess.getBiansuqi());//变速器
                params.addParam("ba.dipanxingshi", mConditionExplainAssess.getDipanxingshi());//底盘形式
                params.addParam("ba.paiqixitong", mConditionExplainAssess.getPaiqixitong());//排气系统
                params.addParam("ba.cheshendengju", mConditionExplainAssess.getCheshendengju());//车身灯具
                params.addParam("ba.beitaizhuangtai", mConditionExplainAssess.getBeitaizhuangtai());//备胎状态
                params.addParam("ba.cheyaoshizhuangtai", mConditionExplainAssess.getCheyaoshizhuangtai());//车钥匙状态
                params.addParam("ba.fadongji", mConditionExplainAssess.getFadongji());//发动机
                params.addParam("ba.bianzhenqi", mConditionExplainAssess.getBianzhenqi());
                params.addParam("ba.zhidongqi", mConditionExplainAssess.getZhidongqi());//制动器
                params.addParam("ba.dianqixitong", mConditionExplainAssess.getDianqixitong());//电器系统
                params.addParam("ba.gongjuzhuangtai", mConditionExplainAssess.getGongjuzhuangtai());//工具状态
                params.addParam("ba.menshou", mConditionExplainAssess.getMenshou());//门手
                //车身及骨架修复历史
                params.addParam("ba.zuoqianyiziban", mCarRepairHistoryAssess.getZuoqianyiziban() + "");//左前翼子板
                params.addParam("ba.zuohouyiziban", mCarRepairHistoryAssess.getZuohouyiziban() + "");//左后翼子板
                params.addParam("ba.youqianyiziban", mCarRepairHistoryAssess.getYouqianyiziban() + "");//右前翼子板
                params.addParam("ba.youhouyiziban", mCarRepairHistoryAssess.getYouhouyiziban() + "");//右后翼子板
                params.addParam("ba.fadongjigai", mCarRepairHistoryAssess.getFadongjigai() + "");//发动机盖
                params.addParam("ba.houbeixiang", mCarRepairHistoryAssess.getHoubeixiang() + "");//后备箱
                params.addParam("ba.zuoBzhu", mCarRepairHistoryAssess.getZuoBzhu() + "");//左B柱
                params.addParam("ba.youBzhu", mCarRepairHistoryAssess.getYouBzhu() + "");//右B柱
                params.addParam("ba.fadongjicang", mCarRepairHistoryAssess.getFadongjicang() + "");//发动机仓
                params.addParam("ba.houxiangdiban", mCarRepairHistoryAssess.getHouxiangdiban() + "");//后箱底板
                params.addParam("ba.zuoqianmen", mCarRepairHistoryAssess.getZuoqianmen() + "");//左前门
                params.addParam("ba.zuohoumen", mCarRepairHistoryAssess.getZuohoumen() + "");//左后门
                params.addParam("ba.youqianmen", mCarRepairHistoryAssess.getYouqianmen() + "");//右前门
                params.addParam("ba.youhoumen", mCarRepairHistoryAssess.getYouhoumen() + "");//右后门
                params.addParam("ba.cheding", mCarRepairHistoryAssess.getCheding() + "");//车顶
                params.addParam("ba.zuoAzhu", mCarRepairHistoryAssess.getZuoAzhu() + "");//左A柱
                params.addParam("ba.youAzhu", mCarRepairHistoryAssess.getYouAzhu() + "");//右A柱
                params.addParam("ba.youCzhu", mCarRepairHistoryAssess.getYouCzhu() + "");//右C柱
                params.addParam("ba.jigaineiyuan", mCarRepairHistoryAssess.getJigaineiyuan() + "");//机盖内缘
                params.addParam("ba.zuoCzhu", mCarRepairHistoryAssess.getZuoCzhu() + "");//左C柱
                //图片上传
                for (int i = 0; i < mUpLoadPicAssess.getMainAuctionGalleryImagesList().size(); i++) {
                    params.addParam("ba.galleryImages[" + i + "].image", mUpLoadPicAssess.getMainAuctionGalleryImagesList().get(i).getImage());
                }
                for (int i = 0; i < mUpLoadPicAssess.getMainAuctionOverviewImagesList().size(); i++) {
                    params.addParam("ba.overviewImages[" + i + "].image", mUpLoadPicAssess.getMainAuctionOverviewImagesList().get(i).getImage());
                }
                for (int i = 0; i < mUpLoadPicAssess.getMainAuctionImportantImagesList().size(); i++) {
                    params.addParam("ba.importantImages[" + i + "].image", mUpLoadPicAssess.getMainAuctionImportantImagesList().get(i).getImage());
                }
                for (int i = 0; i < mUpLoadPicAssess.getMainAuctionGeneralImagesList().size(); i++) {
                    params.addParam("ba.generalImages[" + i + "].image", mUpLoadPicAssess.getMainAuctionGeneralImagesList().get(i).getImage());
                }
                // The two maintenance image groups come from the repair picture page rather than
                // mUpLoadPicAssess, so both AssessList fields must be set.
                for (int i = 0; i < mUpLoadRepairPicAssess.getMaintenancerecordsImagesList().size(); i++) {
                    params.addParam("ba.maintenancerecordsImages[" + i + "].image", mUpLoadRepairPicAssess.getMaintenancerecordsImagesList().get(i).getImage());
                }
                for (int i = 0; i < mUpLoadRepairPicAssess.getAdventurerecordImagesList().size(); i++) {
                    params.addParam("ba.adventurerecordImages[" + i + "].image", mUpLoadRepairPicAssess.getAdventurerecordImagesList().get(i).getImage());
                }
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        System.out.println(result);
        LogUtil.d(TAG, result);
        // Dispatches on the api passed in, not on mApi, so each response is handled by the request
        // it belongs to.
        switch (api) {
            case CREATE_CAR_ID:
                GetUuidResult uuidResult = fromJson(result, GetUuidResult.class);
                // The login redirect is checked before the success flag, so a session that needs
                // logging in leads to the login screen rather than the generic error toast.
                if (uuidResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!uuidResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // From here on the uuid is available to the pages built below and to the later
                // upload.
                mUuid = uuidResult.getGetUuid().getUuid();

                // Seven titles in the same order as the fragments added below; a title added
                // without a matching page would break the adapter's index lookup.
                mMyTopicTitleList.add("拍卖信息");
                mMyTopicTitleList.add("登记信息");
                mMyTopicTitleList.add("手续信息");
                mMyTopicTitleList.add("工况及附件说明");
                mMyTopicTitleList.add("车身及骨架修复历史");
                mMyTopicTitleList.add("图片上传");
                mMyTopicTitleList.add("维修保养记录");


                // All pages get the same uuid from CREATE_CAR_ID and the intent flags as their
                // mode, so each page can tell add, change and check apart. The three pages shared
                // with NewAssessActivity read its add mode, 17.
                mAuctionMessageFragment = AuctionMessageFragment.newInstance(null, mAssessList, 17,mUuid);
                mRegisterMessageFragment = RegisterMessageFragment.newInstance(null, mAssessList, 17,mUuid);
                mProceduresMessageFragment = ProceduresMessageFragment.newInstance(null, mAssessList, 17,mUuid);
                mConditionExplainFragment = ConditionExplainFragment.newInstance(mAssessList, getIntent().getFlags(),mUuid);
                mCarRepairHistoryFragment = CarRepairHistoryFragment.newInstance(mAssessList, getIntent().getFlags(),mUuid);
                mUpLoadPicFragment = UpLoadPicFragment.newInstance(mAssessList, getIntent().getFlags(),mUuid);
                mUpLoadRepairPicFragment = UpLoadRepairPicFragment.newInstance(mAssessList, getIntent().getFlags(),mUuid);


                // Pager order: auction, registration, procedures, condition, repair history,
                // pictures, repair pictures. It matches the titles above index by index.
                fragmentList.add(mAuctionMessageFragment);
                fragmentList.add(mRegisterMessageFragment);
                fragmentList.add(mProceduresMessageFragment);
                fragmentList.add(mConditionExplainFragment);
                fragmentList.add(mCarRepairHistoryFragment);
                fragmentList.add(mUpLoadPicFragment);
                fragmentList.add(mUpLoadRepairPicFragment);

                MyAdapter mMyAdapter = new MyAdapter(getSupportFragmentManager());
                // With seven pages, a limit of 7 keeps every other page alive, since six would
                // already cover all of them. Pages are not destroyed while switching tabs, so
                // their entered data stay in place until publishing.
                mViewPager.setOffscreenPageLimit(7);
                mViewPager.setAdapter(mMyAdapter);
                // Scrollable tabs let the seven titles sit side by side without being squeezed
                // into the screen width.
                myTopicTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                myTopicTab.setupWithViewPager(mViewPager);
                myTopicTab.setTabsFromPagerAdapter(mMyAdapter);
                break;

            case UP_LOAD_CAR_MESSAGE:
                Result upLoadCarMessageResult = fromJson(result, Result.class);
                // Same order as for CREATE_CAR_ID: login redirect first, then the success flag,
                // and only on success the confirmation toast and closing the screen.
                if (upLoadCarMessageResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!upLoadCarMessageResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                showToast("车辆上传成功");
                finishActivityForResult();
                break;
        }
    }

    /**
     * Each setter only stores the page's data. Of all of them, only getUpLoadPicData also triggers
     * checks and the dialog.
     */
    public void getAuctionMessageData(AssessList auctionMessage) {
        mAuctionMessageAssess = auctionMessage;
    }

    public void getRegisterMessageData(AssessList registerMessage) {
        mRegisterMessageAssess = registerMessage;
    }

    public void getProceduresMessageData(AssessList proceduresMessage) {
        mProceduresMessageAssess = proceduresMessage;
    }

    public void getConditionExplainData(AssessList conditionExplain) {
        mConditionExplainAssess = conditionExplain;
    }

    public void getCarRepairHistoryData(AssessList carRepairHistory) {
        mCarRepairHistoryAssess = carRepairHistory;
    }

    public void getUpLoadRepairPicData(AssessList upLoadRepairPic) {
        mUpLoadRepairPicAssess = upLoadRepairPic;
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and stops. With an
     * auction number set but a reserve price of 0, only the reserve price prompt appears and no
     * dialog opens. A price of exactly 0 counts as not filled in.
     */
    public void getUpLoadPicData(AssessList upLoadPic) {
        mUpLoadPicAssess = upLoadPic;
        if (CommonUtils.isEmpty(mAuctionMessageAssess.getAuctionNum())){
            showToast("请填写拍卖编号");
        }else if (mAuctionMessageAssess.getReservePrice() == 0){
            showToast("请填写保留价");
        }else if (mAuctionMessageAssess.getStartPrice() == 0){
            showToast("请填写起拍价");
        }else if (CommonUtils.isEmpty(mRegisterMessageAssess.getXszImage())){
            showToast("请选择行驶证照片");
        }else if (CommonUtils.isEmpty(mRegisterMessageAssess.getChexing())){
            showToast("请选择车型");
        }else if (CommonUtils.isEmpty(mRegisterMessageAssess.getChepaihaoma())){
            showToast("请填写车牌号码");
        }else if (CommonUtils.isEmpty(mRegisterMessageAssess.getCheliangVINhao())){
            showToast("请填写车辆VIN号");
        }else if (mUpLoadPicAssess.getMainAuctionGalleryImagesList().isEmpty()){
            showToast("请上传轮播图片");
        }else {
            // All required fields are present; once the prices are confirmed, the combined data
            // is sent in one UP_LOAD_CAR_MESSAGE request.
            showPriceDialog();
        }
    }

    /**
     * Shows the reserve and start prices for confirmation, with an agreement checkbox that must be
     * ticked before the upload can start.
     */
    private void showPriceDialog() {
        //初始化自定义View
        View priceView = getLayoutInflater().inflate(R.layout.item_price_dialog,
                (ViewGroup) findViewById(R.id.price_dialog_layout));
        TextView savePriceText = (TextView) priceView.findViewById(R.id.save_price);
        TextView startPriceText = (TextView) priceView.findViewById(R.id.start_price);
        // Declared final so the positive-button listener below can read its checked state when the
        // button is pressed.
        final CheckBox agreeCheck = (CheckBox) priceView.findViewById(R.id.agree_check);
        TextView agreeText = (TextView) priceView.findViewById(R.id.agreement_text);

        // Shows the prices stored in the auction data, so the user confirms exactly the values
        // that initParams will send.
        savePriceText.setText("保留价：" + mAuctionMessageAssess.getReservePrice());
        startPriceText.setText("起拍价：" + mAuctionMessageAssess.getStartPrice());

        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 创建对话框
        new AlertDialog.Builder(this)
                .setTitle("发拍确认")
                // 设置我们自己定义的布局文件作为弹出框的Content
                .setView(priceView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without the ticked checkbox only a reminder toast appears. With it, the
                        // upload starts only in add mode; in any other mode confirming does
                        // nothing here.
                        if (agreeCheck.isChecked()) {
                            if (getIntent().getFlags() == ADD_CAR){
                                mApi = Api.UP_LOAD_CAR_MESSAGE;
                                // Sets mApi before loadData so initParams builds the
                                // UP_LOAD_CAR_MESSAGE parameters instead of the uuid request.
                                loadData(mApi,true);
                            }
                        }else {
                            showToast("请先同意发拍协议");
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Serves pages and titles straight from the activity's two parallel lists, so the adapter
     * holds no state of its own.
     */
    private class MyAdapter extends FragmentPagerAdapter

    {
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instances that were already built, so the page fields used by onClick
            // and the fragments shown in the pager are the same objects.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Is zero until the uuid arrives, which leaves the pager and tabs empty in every mode
            // that never requests one.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, which only works while the title list and the
            // fragment list stay the same length and order.
            return mMyTopicTitleList.get(position);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assess_car;
    }
}
