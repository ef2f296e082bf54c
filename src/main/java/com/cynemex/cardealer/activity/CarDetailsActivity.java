/*
 * Displays one auction lot, received as a serialized MainAuction under the intent extra
 * "car_message", as a long scrolling page built entirely in code. init sizes the image banner to a
 * 4:3 box and hands the lot to showCarDetails, which inflates row layouts and appends them to two
 * LinearLayouts: a thumbnail strip and the main detail column. The field mCarCount is the shared
 * state that picks which entry of the lot's base-info list every per-car row reads. Tapping a
 * thumbnail changes mCarCount, empties both layouts and calls showCarDetails again with the same
 * lot. getRepair turns the numeric body-repair codes into display labels.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.constant.Key;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.MainAuctionGalleryImages;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.GlideImageLoader;
import com.cynemex.cardealer.view.GradeDialog;
import com.cynemex.cardealer.ycwcardealer.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the hooks of DataLoadActivity (layout id, title, init, params and result handling)
 * for the car details screen.
 */
public class CarDetailsActivity extends DataLoadActivity {

    private static final String TAG = "CarDetailsActivity";

    private static final int COUNT_DOWN_TIMER = 1;
    private static final int SLEEP_TIMER = 2;
    /**
     * Index into the lot's base-info list that every per-car row, the banner and the grade dialog
     * read; it starts at 0, so the first car is shown on the first build, and only a thumbnail tap
     * changes it.
     */
    private int mCarCount = 0;
    private String mServiceTime;
    private String mNowPrice;
    private String mAddPrice;
    private boolean mIsAddPrice;
    private int mNowTime;
    private String mNextCarId;
    private boolean isMoreAuctionCar;
    private Timer mTimer;
    private LinearLayout mCarDetailsHorizontalLayout;
    private LinearLayout mCarDetailsLayout;
    private List<Map<String, Object>> mAuctionRecordMapArrayList;
    private List<Map<String, Object>> mPriceRecordMapArrayList;
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * Image carousel for the selected car's gallery; it is sized once in init and given a new
     * image list on every showCarDetails call.
     */
    private Banner mBanner;

    @Override
    protected void init() {
        // The banner spans the full screen width, and its height is three quarters of that width.
        int screenWidth = CommonUtils.getScreenWidth(this);
        // The division happens before the multiplication, so the remainder is dropped first: a
        // width of 1080 gives 270 * 3 = 810, and a width of 1083 also gives 810.
        int screenHeight = screenWidth / 4 * 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        mBanner = (Banner) findViewById(R.id.banner);
        mBanner.setBannerStyle(1);
        // Auto-play advances the slides every Key.BANNER_TIME, and GlideImageLoader fetches each
        // slide's URL.
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(Key.BANNER_TIME);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setLayoutParams(layoutParams);
        mCarDetailsHorizontalLayout = (LinearLayout) findViewById(R.id.car_details_horizontal_layout);
        mCarDetailsLayout = (LinearLayout) findViewById(R.id.car_details_layout);
        // The starting activity must put a MainAuction under "car_message"; showCarDetails
        // dereferences it with no null check.
        MainAuction auctioninfo = (MainAuction) getIntent().getSerializableExtra("car_message");
        // Nothing has been added to the two layouts yet, so this first build needs no clearing.
        showCarDetails(auctioninfo);
    }

    /**
     * No request parameters are set for this screen.
     */
    @Override
    protected void initParams(DataParams params) {

    }

    @Override
    protected void initTitle() {
        // The back arrow is hidden by default in the title bar, so it is made visible here and
        // routed to this activity's onClick.
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText("车辆详情");
    }

    @Override
    public void onClick(View v) {
        // The only id handled is the title back arrow, which closes the screen; clicks on views
        // built in showCarDetails use their own listeners.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void disposeResult(Api method, String resultString) {
        // The raw response is logged, and because the switch has no cases, no Api result changes
        // the screen.
        LogUtil.d(TAG, resultString);
        switch (method) {

        }
    }

    @Override
    protected int getLayoutResId() {
        // This layout must provide the banner, car_details_horizontal_layout, car_details_layout,
        // title_back and title_text ids, since init and initTitle cast and use the findViewById
        // results directly.
        return R.layout.activity_car_details;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends the whole page to the two layouts in a fixed order: thumbnail strip, headline, three
     * summary rows, then 11 basic-info rows, 4 paperwork rows, 6 condition rows, two repair
     * diagrams with 10 repair rows, and up to three damage-photo sections. It only appends, so
     * callers must empty the layouts before a rebuild. Every per-car value comes from index
     * mCarCount, which must exist in the lot's base-info list.
     */
    private void showCarDetails(final MainAuction auctioninfo) {
        View contentView;
        TextView left;
        TextView right;
        TextView red;
        // The lot's list is copied into a final local so the anonymous click listeners below can
        // capture it.
        final List<MainAuctionBaseInfos> mainAuctionBaseInfosList = new ArrayList<MainAuctionBaseInfos>();
        mainAuctionBaseInfosList.addAll(auctioninfo.getMainAuctionBaseInfosList());
        // The strip appears only when the lot holds two or more cars; with one car, or none, it is
        // hidden and no thumbnails are built.
        if (!mainAuctionBaseInfosList.isEmpty() && mainAuctionBaseInfosList.size() > 1) {
            for (int i = 0; i < mainAuctionBaseInfosList.size(); i++) {
                // The listener needs a final copy of the loop index, because i keeps changing
                // after the listener is created.
                final int position = i;
                View horizontalImageViewLayout = LayoutInflater.from(this).inflate(R.layout.item_hor_image_view_layout, null);
                ImageView imageView = (ImageView) horizontalImageViewLayout.findViewById(R.id.item_image);
                // Each thumbnail shows the first gallery image of its car, so every car in the
                // list needs at least one gallery image. The URL is Globals.mDomain followed by
                // the image's relative path.
                ImageLoader.getInstance().displayImage(Globals.mDomain + mainAuctionBaseInfosList.get(i).getMainAuctionGalleryImagesList().get(0).getImage(), imageView, CommonUtils.options());
                mCarDetailsHorizontalLayout.addView(horizontalImageViewLayout);
                horizontalImageViewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap makes that car the selected one and rebuilds the page. Both
                        // layouts are emptied first because showCarDetails only appends; without
                        // this, every section would appear twice. clearDisappearingChildren drops
                        // any banner children still animating out.
                        isMoreAuctionCar = true;
                        mCarCount = position;
                        mBanner.clearDisappearingChildren();
                        mCarDetailsHorizontalLayout.removeAllViews();
                        mCarDetailsLayout.removeAllViews();
                        showCarDetails(auctioninfo);
                    }
                });
                // A plus-icon view is placed after each thumbnail as a separator between cars.
                View addImageView = LayoutInflater.from(this).inflate(R.layout.item_hor_image_view_layout, null);
                ((ImageView) addImageView.findViewById(R.id.item_image)).setImageResource(R.mipmap.ic_plus);
                mCarDetailsHorizontalLayout.addView(addImageView);
            }
            // The plus after the last thumbnail is removed, so plus icons appear only between
            // cars: three cars give thumb, plus, thumb, plus, thumb, plus (six children), and
            // removing child 5 leaves five.
            mCarDetailsHorizontalLayout.removeViewAt(mCarDetailsHorizontalLayout.getChildCount() - 1);
        } else {
            mCarDetailsHorizontalLayout.setVisibility(View.GONE);
        }
        //车辆信息及轮播图
        contentView = LayoutInflater.from(this).inflate(R.layout.item_black_big_text, null);
        left = (TextView) contentView.findViewById(R.id.item_black_text_left);
        right = (TextView) contentView.findViewById(R.id.item_black_text_right);
        // The banner and headline are filled only when the list has entries; otherwise the
        // headline row is still added with its layout defaults.
        if (!mainAuctionBaseInfosList.isEmpty()) {
            List<String> imageList = new ArrayList<String>();
            // The banner gets every gallery image of the selected car, each prefixed with
            // Globals.mDomain. setImages replaces the previous car's images before start begins
            // playback.
            for(MainAuctionGalleryImages mainAuctionGalleryImages : mainAuctionBaseInfosList.get(mCarCount).getMainAuctionGalleryImagesList()) {
                imageList.add(Globals.mDomain + mainAuctionGalleryImages.getImage());
            }
            mBanner.setImages(imageList);
            mBanner.start();
            // The headline uses only the left cell for the car's description text, so the right
            // cell is hidden.
            right.setVisibility(View.GONE);
            left.setText(mainAuctionBaseInfosList.get(mCarCount).getCheliangxinxi());
        }
        mCarDetailsLayout.addView(contentView);
        // Three summary rows: row 0 shows the lot's own index and number, row 1 shows the selected
        // car's registration date and odometer reading, and row 2 shows the lot's start price and
        // the car's grade in a separate red text view.
        for (int i = 0; i < 3; i++) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_gray_ordinary_text, null);
            left = (TextView) contentView.findViewById(R.id.item_gray_text_left);
            right = (TextView) contentView.findViewById(R.id.item_gray_text_right);
            red = (TextView) contentView.findViewById(R.id.item_gray_text_red);
            switch (i) {
                case 0:
                    left.setText("车辆序号：" + auctioninfo.getAuctionIndex());
                    right.setText("编号：" + auctioninfo.getAuctionNum());
                    break;
                case 1:
                    left.setText("注册日期：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangzhucheriqi());
                    right.setText("表显里程：" + mainAuctionBaseInfosList.get(mCarCount).getBiaoxianlicheng() + "公里");
                    break;
                case 2:
                    left.setText("起 拍 价：￥" + auctioninfo.getStartPrice());
                    right.setText("车况等级：");
                    red.setText(mainAuctionBaseInfosList.get(mCarCount).getCheliangdengji());
                    // Tapping the grade opens GradeDialog with the grade text. The listener reads
                    // mCarCount when tapped, which matches the built rows because a car change
                    // always rebuilds them.
                    red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GradeDialog gradeDialog = new GradeDialog(CarDetailsActivity.this, mainAuctionBaseInfosList.get(mCarCount).getCheliangdengji());
                            // The dialog's title bar is turned off before it is shown.
                            gradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            gradeDialog.show();
                        }
                    });
                    break;
            }
            mCarDetailsLayout.addView(contentView);
        }

        View classifyTextLayoutView;
        TextView classifyTextView;
        // Every section starts with a header view inflated from item_classify_text_layout,
        // followed by its rows. This one heads the basic information.
        classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
        classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
        classifyTextView.setText("基本信息");
        mCarDetailsLayout.addView(classifyTextLayoutView);
        // Each of the 11 rows pairs two labeled fields. Rows 8 (standard equipment) and 10 (VIN)
        // hide the right cell so one longer value can use the row.
        for (int i = 0; i < 11; i++) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_black_big_text, null);
            left = (TextView) contentView.findViewById(R.id.item_black_text_left);
            right = (TextView) contentView.findViewById(R.id.item_black_text_right);
            switch (i) {
                case 0:
                    left.setText("车辆库存地：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangkucundi());
                    right.setText("上牌日期：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangchuchangriqi());
                    break;
                case 1:
                    left.setText("注册日期：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangzhucheriqi());
                    right.setText("使用性质：" + mainAuctionBaseInfosList.get(mCarCount).getShiyongxingzhi());
                    break;
                case 2:
                    left.setText("所有人性质：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangsuoyourenxingzhi());
                    right.setText("新车质保：" + mainAuctionBaseInfosList.get(mCarCount).getXinchezhibao());
                    break;
                case 3:
                    left.setText("年审有效期：" + mainAuctionBaseInfosList.get(mCarCount).getNianshenyouxiaoqi());
                    right.setText("商业险：" + mainAuctionBaseInfosList.get(mCarCount).getShangyexian());
                    break;
                case 4:
                    left.setText("交强险到期日：" + mainAuctionBaseInfosList.get(mCarCount).getJiaoqiangxiandaoqiri());
                    right.setText("是否一手车：" + mainAuctionBaseInfosList.get(mCarCount).getShifouyishouche());
                    break;
                case 5:
                    left.setText("保养手册记录：" + mainAuctionBaseInfosList.get(mCarCount).getBaoyangshouchejilu());
                    right.setText("车船税到期日：" + mainAuctionBaseInfosList.get(mCarCount).getChechuanshuidaoqiri());
                    break;
                case 6:
                    left.setText("个性化配置：" + mainAuctionBaseInfosList.get(mCarCount).getChezhugexinghuapeizhi());
                    right.setText("车牌号码：" + mainAuctionBaseInfosList.get(mCarCount).getChepaihaoma());
                    break;
                case 7:
                    left.setText("燃油类型：" + mainAuctionBaseInfosList.get(mCarCount).getRanyouleixing());
                    right.setText("发动机号：" + mainAuctionBaseInfosList.get(mCarCount).getFadongjihao());
                    break;
                case 8:
                    right.setVisibility(View.GONE);
                    left.setText("标准配置：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangbiaozhunpeizhi());
                    break;
                case 9:
                    left.setText("车辆原色：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangyuanse());
                    right.setText("车辆是否原装：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangshifouyuanzhuang());
                    break;
                case 10:
                    right.setVisibility(View.GONE);
                    left.setText("车辆VIN码：" + mainAuctionBaseInfosList.get(mCarCount).getCheliangVINhao());
                    break;
            }
            mCarDetailsLayout.addView(contentView);
        }
        //手续
        classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
        classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
        classifyTextView.setText("车辆手续信息");
        mCarDetailsLayout.addView(classifyTextLayoutView);
        for (int i = 0; i < 4; i++) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_black_big_text, null);
            left = (TextView) contentView.findViewById(R.id.item_black_text_left);
            right = (TextView) contentView.findViewById(R.id.item_black_text_right);
            switch (i) {
                case 0:
                    left.setText("登记证：" + mainAuctionBaseInfosList.get(mCarCount).getDengjizheng());
                    right.setText("行驶本：" + mainAuctionBaseInfosList.get(mCarCount).getXingshiben());
                    break;
                case 1:
                    left.setText("原始购车发票：" + mainAuctionBaseInfosList.get(mCarCount).getYuanshifapiao());
                    right.setText("购置税：" + mainAuctionBaseInfosList.get(mCarCount).getGouzhishui());
                    break;
                case 2:
                    left.setText("车钥匙：" + mainAuctionBaseInfosList.get(mCarCount).getCheyaoshi());
                    right.setText("说明书：" + mainAuctionBaseInfosList.get(mCarCount).getShuomingshu());
                    break;
                case 3:
                    // Row 3 sets only the left cell; the right cell keeps the layout's default
                    // content and stays visible.
                    left.setText("补充说明：" + mainAuctionBaseInfosList.get(mCarCount).getBuchongshuoming());
                    break;
            }
            mCarDetailsLayout.addView(contentView);
        }
        //工况
        classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
        classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
        classifyTextView.setText("工况及附件说明");
        mCarDetailsLayout.addView(classifyTextLayoutView);
        for (int i = 0; i < 6; i++) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_black_big_text, null);
            left = (TextView) contentView.findViewById(R.id.item_black_text_left);
            right = (TextView) contentView.findViewById(R.id.item_black_text_right);
            switch (i) {
                case 0:
                    left.setText("起动机/转向系统：" + mainAuctionBaseInfosList.get(mCarCount).getQidongjizhuanxiangxitong());
                    right.setText("车身灯具：" + mainAuctionBaseInfosList.get(mCarCount).getCheshendengju());
                    break;
                case 1:
                    left.setText("发动机：" + mainAuctionBaseInfosList.get(mCarCount).getFadongji());
                    right.setText("工具状态：" + mainAuctionBaseInfosList.get(mCarCount).getGongjuzhuangtai());
                    break;
                case 2:
                    left.setText("变数器：" + mainAuctionBaseInfosList.get(mCarCount).getBiansuqi());
                    right.setText("备胎状态：" + mainAuctionBaseInfosList.get(mCarCount).getBeitaizhuangtai());
                    break;
                case 3:
                    left.setText("避震器：" + mainAuctionBaseInfosList.get(mCarCount).getBianzhenqi());
                    right.setText("门手：" + mainAuctionBaseInfosList.get(mCarCount).getMenshou());
                    break;
                case 4:
                    left.setText("底盘/行驶：" + mainAuctionBaseInfosList.get(mCarCount).getDipanxingshi());
                    right.setText("制动器：" + mainAuctionBaseInfosList.get(mCarCount).getZhidongqi());
                    break;
                case 5:
                    left.setText("排气系统：" + mainAuctionBaseInfosList.get(mCarCount).getPaiqixitong());
                    right.setText("电气系统：" + mainAuctionBaseInfosList.get(mCarCount).getDianqixitong());
                    break;
            }
            mCarDetailsLayout.addView(contentView);
        }
        //车身
        classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
        classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
        classifyTextView.setText("车身及骨架修复历史");
        mCarDetailsLayout.addView(classifyTextLayoutView);
        View imageViewLayout;
        ImageView imageView;
        for (int i = 0; i < 2; i++) {
            imageViewLayout = LayoutInflater.from(this).inflate(R.layout.item_image_view_layout, null);
            imageView = (ImageView) imageViewLayout.findViewById(R.id.item_image);
            switch (i) {
                case 0:
                    imageView.setImageResource(R.mipmap.ic_repair_car1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.ic_repair_car2);
                    break;
            }
            mCarDetailsLayout.addView(imageViewLayout);
        }
        // Ten rows cover twenty body panels and pillars. Each stored value is a numeric code that
        // getRepair turns into a label before it is shown.
        for (int i = 0; i < 10; i++) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_black_big_text, null);
            left = (TextView) contentView.findViewById(R.id.item_black_text_left);
            right = (TextView) contentView.findViewById(R.id.item_black_text_right);
            switch (i) {
                case 0:
                    left.setText("左前翼子板：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuoqianyiziban()));
                    right.setText("左A柱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuoAzhu()));
                    break;
                case 1:
                    left.setText("左前门：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuoqianmen()));
                    right.setText("左B柱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuoBzhu()));
                    break;
                case 2:
                    left.setText("左后翼子板：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuohouyiziban()));
                    right.setText("左C柱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuoCzhu()));
                    break;
                case 3:
                    left.setText("左后门：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getZuohoumen()));
                    right.setText("右A柱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouAzhu()));
                    break;
                case 4:
                    left.setText("右前翼子板：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouqianyiziban()));
                    right.setText("右B柱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouBzhu()));
                    break;
                case 5:
                    left.setText("右前门：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouqianmen()));
                    right.setText("右C柱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouCzhu()));
                    break;
                case 6:
                    left.setText("右后翼子板：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouhouyiziban()));
                    right.setText("发动机舱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getFadongjicang()));
                    break;
                case 7:
                    left.setText("右后门：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getYouhoumen()));
                    right.setText("机盖内缘：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getJigaineiyuan()));
                    break;
                case 8:
                    left.setText("发动机盖：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getFadongjigai()));
                    right.setText("后箱底板：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getHouxiangdiban()));
                    break;
                case 9:
                    left.setText("车顶：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getCheding()));
                    right.setText("后备箱：" + getRepair(mainAuctionBaseInfosList.get(mCarCount).getHoubeixiang()));
                    break;
            }
            mCarDetailsLayout.addView(contentView);
        }
        //历史损伤
        if (!mainAuctionBaseInfosList.get(mCarCount).getMainAuctionOverviewImagesList().isEmpty()) {
            classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
            classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
            classifyTextView.setText("历史损伤概况");
            mCarDetailsLayout.addView(classifyTextLayoutView);
            // One full-width image row per overview photo, using the same domain-prefixed URL as
            // the gallery images.
            for (MainAuctionGalleryImages mainAuctionGalleryImages : mainAuctionBaseInfosList.get(mCarCount).getMainAuctionOverviewImagesList()) {
                imageViewLayout = LayoutInflater.from(this).inflate(R.layout.item_image_view_layout, null);
                imageView = (ImageView) imageViewLayout.findViewById(R.id.item_image);
                ImageLoader.getInstance().displayImage(Globals.mDomain + mainAuctionGalleryImages.getImage(), imageView, CommonUtils.options());
                mCarDetailsLayout.addView(imageViewLayout);
            }
        }
        //重要损伤
        if (!mainAuctionBaseInfosList.get(mCarCount).getMainAuctionImportantImagesList().isEmpty()) {
            classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
            classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
            classifyTextView.setText("重要损伤");
            mCarDetailsLayout.addView(classifyTextLayoutView);
            for (MainAuctionGalleryImages mainAuctionGalleryImages : mainAuctionBaseInfosList.get(mCarCount).getMainAuctionImportantImagesList()) {
                imageViewLayout = LayoutInflater.from(this).inflate(R.layout.item_image_view_layout, null);
                imageView = (ImageView) imageViewLayout.findViewById(R.id.item_image);
                ImageLoader.getInstance().displayImage(Globals.mDomain + mainAuctionGalleryImages.getImage(), imageView, CommonUtils.options());
                mCarDetailsLayout.addView(imageViewLayout);
            }
        }
        //一般损伤
        if (!mainAuctionBaseInfosList.get(mCarCount).getMainAuctionGeneralImagesList().isEmpty()) {
            classifyTextLayoutView = LayoutInflater.from(this).inflate(R.layout.item_classify_text_layout, null);
            classifyTextView = (TextView) classifyTextLayoutView.findViewById(R.id.item_classify_text);
            classifyTextView.setText("一般损伤");
            mCarDetailsLayout.addView(classifyTextLayoutView);
            for (MainAuctionGalleryImages mainAuctionGalleryImages : mainAuctionBaseInfosList.get(mCarCount).getMainAuctionGeneralImagesList()) {
                imageViewLayout = LayoutInflater.from(this).inflate(R.layout.item_image_view_layout, null);
                imageView = (ImageView) imageViewLayout.findViewById(R.id.item_image);
                ImageLoader.getInstance().displayImage(Globals.mDomain + mainAuctionGalleryImages.getImage(), imageView, CommonUtils.options());
                mCarDetailsLayout.addView(imageViewLayout);
            }
        }
    }

    /**
     * Maps a body-part repair code to its label: 1 is no repair, 2 is repainted, 3 is repainted
     * with putty, 4 is replaced. Any other value, including 0 or a negative number, falls through
     * to the same label as 1. For example, getRepair(3) returns "喷漆且有腻子" and getRepair(7) returns
     * "无修复".
     */
    public String getRepair(int repairState) {
        switch (repairState) {
            case 1:
                return "无修复";
            case 2:
                return "重新喷漆";
            case 3:
                return "喷漆且有腻子";
            case 4:
                return "更换";
        }
        return "无修复";
    }
}
