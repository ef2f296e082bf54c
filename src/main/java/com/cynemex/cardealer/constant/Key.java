/*
 * Central table of constants: string keys and integer codes that the rest of the app uses by name
 * instead of writing literals. Nothing is computed or held at runtime. Every member is a public
 * static final primitive or String set from a constant expression, so Java copies each value into
 * the classes that read it, and changing a value means recompiling those classes too. Values are
 * unique only inside the group that compares them. Several numbers repeat across groups, and some
 * different names hold the same string.
 */
package com.cynemex.cardealer.constant;

/**
 * The class has no instance state and no methods, so all access goes through the static fields and
 * no instance is ever needed.
 */
public class Key {
    //============================================== even ==============================================

    public static final String OPEN_ASSESS_CAR = "open_assess_car";
    /**
     * These navigation strings and the event strings below are matched by exact text, so changing
     * a value breaks any code that still uses the old literal.
     */
    public static final String OPEN_SALE_CAR = "open_sale_car";
    public static final String OPEN_MAIN = "open_main";//打开主页面（主页面结束）

    public static final String EVEN_LOGIN = "event_login";
    public static final String EVEN_REFRESH_AUCTION_CAT = "event_refresh_auction_car";//刷新竞价列表
    public static final String EVEN_NET_CURRENT = "event_current";//同步到目前价格
    public static final String EVEN_SHOW_USER_MESSAGE = "event_show_user_message";
    /**
     * The value begins with even_, not event_ like the three strings above, so code that matches
     * this text must use the constant rather than build the prefix itself.
     */
    public static final String EVEN_UPDATA_MESSAGE = "even_updata_message";//message页面主动注册




    //============================================== 标识 ==============================================

    public static final int COMMON_WEB_SALE_PROGRESS = 1;//出售流程
    /**
     * COMMON_ codes run from 1 to 8 and then jump to 13, which leaves 9 to 12 unused in this group
     * only; other groups already use those numbers.
     */
    public static final int COMMON_WEB_SPECIAL_SERVICE = 2;//出售特权
    public static final int COMMON_WEB_ASSESS_MORE = 3;//评估专业团队
    public static final int COMMON_WEB_ABOUT = 4;//回收专业团队


    public static final int COMMON_AUCTION_RULE = 5;//拍卖规则
    public static final int COMMON_TRANSFER_AGREEMENT = 6;//转让协议
    public static final int COMMON_WEB_AGREEMENT = 7;//服务协议
    public static final int COMMON_COMPANY_WEB = 8;//公司网站


    /**
     * The damage illustrations use 13 to 16 and the degree illustrations use 17 to 20, in the same
     * part order (WG, NS, GJ, JD). Each degree code is therefore its damage code plus 4, for
     * example 16 + 4 = 20.
     */
    public static final int COMMON_WEB_DAMAGE_DES_WG = 13;//外观图示
    public static final int COMMON_WEB_DAMAGE_DES_NS = 14;//内饰图示
    public static final int COMMON_WEB_DAMAGE_DES_GJ = 15;//骨架图示
    public static final int COMMON_WEB_DAMAGE_DES_JD = 16;//机电图示

    public static final int COMMON_WEB_DEGREE_DES_WG = 17;//外观图示
    public static final int COMMON_WEB_DEGREE_DES_NS = 18;//内饰图示
    public static final int COMMON_WEB_DEGREE_DES_GJ = 19;//骨架图示
    public static final int COMMON_WEB_DEGREE_DES_JD = 20;//机电图示

    /**
     * FLAG_ADD_CAR_SOURCE, declared further down, fills the 7 missing between 6 and 8 here, so the
     * FLAG_ codes run without a gap from 1 to 27.
     */
    public static final int FLAG_LOADING_TO_LOGIN = 1;//loading to 登录
    public static final int FLAG_MODIFY_ACCOUNT_MESSAGE = 2;//个人信息编辑
    public static final int FLAG_UPLOAD_AUCTION_MESSAGE = 3;//上传竞价排名页面
    public static final int FLAG_CHECK_AUCTION_MESSAGE = 4;//上传成功信息展示
    public static final int FLAG_CHOOSE_SOURCE_GROUP = 5;//全部车商选择页面
    public static final int FLAG_CHOOSE_SOURCE_TYPE = 6;//车商选择
    public static final int FLAG_MODIFY_CAR_SOURCE = 8;//非首次编辑车商
    public static final int FLAG_CAR_SITE = 9;//车辆位置选择4


    public static final int FLAG_DAMAGE_OUTSIDE = 10;//外观损伤
    public static final int FLAG_DAMAGE_INSIDE = 11;//内饰损伤
    public static final int FLAG_DAMAGE_SKELETON = 12;//骨架损伤
    public static final int FLAG_DAMAGE_ELECTROMECHANICAL = 13;//机电损伤

    /**
     * Each edit flag is its base flag times ten plus one: 10 gives 101, 11 gives 111, 12 gives 121
     * and 13 gives 131. Nothing computes this, so a new part needs both numbers written by hand.
     */
    public static final int FLAG_DAMAGE_OUTSIDE_EDIT = 101;//外观损伤
    public static final int FLAG_DAMAGE_INSIDE_EDIT = 111;//内饰损伤
    public static final int FLAG_DAMAGE_SKELETON_EDIT = 121;//骨架损伤
    public static final int FLAG_DAMAGE_ELECTROMECHANICAL_EDIT = 131;//机电损伤
    /**
     * 14 to 16 continue straight after FLAG_DAMAGE_ELECTROMECHANICAL at 13, so the damage and
     * image flags form one run from 10 to 16.
     */
    public static final int FLAG_CAR_IMG = 14;//车辆图片
    public static final int FLAG_DRIVE_CARD_IMG = 15;//行驶证图片
    public static final int FLAG_OTHER_IMG = 16;//其他图片


    public static final int FLAG_ADD_CAR_SOURCE = 7;//添加车源
    public static final int FLAG_ADD_CAR = 17;//回收添加车源
    public static final int FLAG_SHOW_CAR = 18;//业务选择页面
    public static final int FLAG_CHANGE_CAR = 19;//业务选择页面

    /**
     * Holds 20, the same number as COMMON_WEB_DEGREE_DES_JD and WX_ASSESS_CAR, so these codes stay
     * apart only while they are compared in separate contexts.
     */
    public static final int FLAG_CAR_SITE_SEARCH = 20;//车辆位置搜索

    public static final int FLAG_CAR_FROM = 21;//车源来源选择
    public static final int FLAG_CAR_ASSESS = 22;//车源来源选择

    /**
     * Has the same comment as FLAG_CAR_SITE_SEARCH but the value 23 instead of 20, so the two
     * constants cannot replace each other.
     */
    public static final int FLAG_SEARCH_CAR_SITE = 23;//车辆位置搜索

    public static final int FLAG_UPLOAD_TRANSFER_MESSAGE = 24;//序列转让协议上传
    public static final int FLAG_NO_TRANSFER_MESSAGE = 25;//未能生成车辆转让协议

    public static final int FLAG_WORK_AUCTION_SITE_SEARCH = 26;//工作时间场地查询
    public static final int FLAG_WORK_AUCTION_SITE = 27;//工作时间场地查询

    public static final int FLAG_WORK_AUCTION_TYPE = 30;//工作时间类型

    /**
     * 100 lies outside the sequential flag run and sits just below FLAG_DAMAGE_OUTSIDE_EDIT at
     * 101.
     */
    public static final int FLAG_SITE_FROM_ASSESS = 100;//车辆位置位置是从评估询价来的


    /**
     * Shares 25 with FLAG_NO_TRANSFER_MESSAGE. A place that receives both cannot tell them apart
     * by the number alone.
     */
    public static final int SEARCH_AUCTION_MESSAGE = 25;//上传成功后回传SelectionRegistration数据

    public static final int WX_ASSESS_CAR = 20;//从微信评估页面来
    public static final int CAR_DEAL_CAR = 261;//成交车辆订单
    public static final int EXTERNAL_CAR = 5;//外部车辆
    public static final int CAR_DEALER = 32;//车商


    public static final int MANAGER_CAR = 7;//回收车辆管理
    public static final int MANAGER_SITE = 18;//回收车场管理
    public static final String PRE_MANAGER_ID = "per_manager_id";//车管理跳转从评估询价页面传过来的cardid

    /**
     * 1231231231 is below Integer.MAX_VALUE (2147483647), so it fits in an int without overflow.
     */
    public static final int WORK_REPORT = 1231231231;//工作时间统计
    public static final int WORK_BENCH = 13;//工作台统计

    /**
     * These take 28 to 31, and 28, 29 and 30 also appear as MAINTENANCE_RECORD, DANGER_RECORD and
     * FLAG_WORK_AUCTION_TYPE.
     */
    public static final int APPRAISER_STATISTICS = 28;//评估师统计
    public static final int CAR_DEALER_STATISTICS = 29;//车商统计
    public static final int CAR_SOURCE_STATISTICS = 30;//车源统计
    public static final int CAR_TRANSFER_STATISTICS = 31;//车源转让统计

    public static final int DANGER_RECORD = 29;//风险记录
    public static final int MAINTENANCE_RECORD = 28;//维修记录


    /**
     * The SIMPLY_LIST_ codes carry on at SIMPLY_LIST_GET_PROVINCE = 2, which gives 1 to 7 in all.
     */
    public static final int SIMPLY_LIST_CHOOSE_CITY = 1;//三级列表——选择城市
    /**
     * The 201 to 204 block sits above the auction status codes 102 to 108, so the two ranges do
     * not overlap.
     */
    public static final int ONLINE_TAKC_BREAK = 201;//线上成交订单变更
    public static final int ONLINE_DEAL_BREAK_SURE = 202;
    public static final int ONLINE_DEAL_BREAK = 203;//提车前变更
    public static final int PLATFORM_BREAK = 204;

    /**
     * Both names hold the same text, pre_allow_location, so either one reaches the same entry. The
     * text does not contain the NOT that the names carry.
     */
    public static final String PER_NOT_ALLOW_LOCATION = "pre_allow_location";
    public static final String PRE_NOT_ALLOW_LOCATION = "pre_allow_location";
    public static final String ASSESS_CAR = "assess_car";//评估询价 assess
    public static final String ASSESS_CAR_TYPE = "assess_car_type"; //车辆类型
    public static final String ASSESS_CAR_STYLE_ID = "assess_car_style_id"; //车系id


    /**
     * These use 0 and 1, the same pair as ASSESS_FROM_ASSESS/ASSESS_FROM_AUCTION,
     * FLAG_BUYER/FLAG_SELLER and REGISTER_FLAG/FORGET_FLAG. Each pair only has meaning next to its
     * own key or flag.
     */
    public static final int ASSESS_CAR_CONTINUE = 0;//评估下一台
    public static final int ASSESS_CAR_SALE_CAR = 1; //评估好卖车
    public static final String ASSESS_CAR_MESSAGE = "assess_car_message";//评估询价参数

    public static final String ASSESS_FROM_TYPE = "assess_from_type";//评估来源
    public static final int ASSESS_FROM_ASSESS = 0;
    public static final int ASSESS_FROM_AUCTION = 1;


    public static final int SIMPLY_LIST_GET_PROVINCE = 2;
    public static final int SIMPLY_LIST_GET_CITY = 3; //三级列表——@PostMapping(value = "/getCity")
    public static final int SIMPLY_LIST_GET_CAR_TYPE = 4; //三级列表——@PostMapping(value = "/getCarType")
    public static final int SIMPLY_LIST_GET_CAR_STYLE = 5;//三级列表——@PostMapping(value = "/getCarStyle")
    public static final int SIMPLY_LIST_GET_YEAR = 6;//三级列表——@PostMapping(value = "/getYear")
    public static final int SIMPLY_LIST_GET_MONTH = 7;//三级列表——@PostMapping(value = "/getMonth")

    public static final int FLAG_BUYER = 0;//买家标识
    public static final int FLAG_SELLER = 1;//卖家标识

    public static final int REGISTER_FLAG = 0;//注册标识
    public static final int FORGET_FLAG = 1;//忘记密码 修改密码标识
    public static final String ASSESS_CAR_STYLE = "assess_car_style";//车系名称 assess
    public static final String ASSESS_CAR_STYLE_NEW = "assess_car_style_new";//车系名称
    public static final String ASSESS_CAR_VOLUME_STAGE = "assess_car_volume_stage";//车系排量分期
    public static final String ASSESS_CAR_VOLUME = "assess_car_volume";//车系排量

    public static final String ASSESS_CAR_STYLE_START_TIME = "assess_car_style_start_time";//车系厂商开始时间
    public static final String ASSESS_CAR_STYLE_END_TIME = "assess_car_style_end_time";//车系厂商结果时间


    public static final String ASSESS_PROVINCE = "assess_province";//省
    public static final String ASSESS_PROVINCE_ID = "assess_province_id";//省 id
    public static final String ASSESS_CITY = "assess_city";//市
    public static final String ASSESS_CITY_ID = "assess_city_id";//市 id
    public static final String ASSESS_YEAR = "assess_year";//年
    public static final String ASSESS_MONTH = "assess_month";//月
    public static final String ASSESS_MILE = "assess_mile";//里程

    public static final String IMAGE_TITLE = "image_title";//图片标题
    public static final String IMAGE_DETAILS_LIST = "image_details_list";//图片列表
    public static final String IMAGE_DES_LIST = "image_des_list";//图片详情列表列表
    public static final String IMAGE_DETAILS_POSITION = "image_details_position";//图片标题下标
    public static final String DAMAGE_DES_IMG = "damage_des_img";//损伤详情图片
    public static final String DAMAGE_DES = "damage_des";//损伤详情
    public static final String DAMAGE_TYPE = "damage_type";//损伤位置
    public static final String PRE_LOGIN_ACCOUNTUSER = "pre_login_accountuser";//登录页面使用的模拟账户列表

    /**
     * The PRE_ fields from here on store text that starts with per_, so a search for a stored key
     * has to use the value and not the field name.
     */
    public static final String PRE_LOGIN_DATA = "per_login_data";//登录用户信息
    public static final String PRE_USER_COMPANY = "per_user_company";//登录用户公司
    public static final String PRE_USER_NICK = "per_user_nick";//用户昵称
    public static final String PRE_USER_ID = "per_user_id";//用户id
    public static final String PRE_USER_GRADE = "per_user_grade";//用户等级
    public static final String PRE_USER_HEAD = "per_user_head";//用户头像
    public static final String PRE_USER_NAME = "per_user_name";//用户姓名
    public static final String PRE_USER_PHONE = "per_user_phone";//用户电话

    public static final String PRE_USER_EMAIL = "per_user_email";//用户邮箱
    public static final String PRE_USER_NUM = "per_user_num";//用户工号
    public static final String PRE_USER_LOGIN_NUM = "per_user_login_num";//登录工号
    public static final String PRE_USER_SEX = "per_user_sex";//用户性别
    public static final String PRE_SOURCEAREA = "per_sourcearea";//用户所在场地
    /**
     * Holds a different string from PRE_SOURCEAREA, so the two are separate entries and writing
     * one leaves the other unchanged.
     */
    public static final String PRE_SOURCEAREA_NEW = "per_sourcearea_new";//用户所在场地






    /**
     * Both are plain ints with no unit given in the code. BANNER_TIME is 5 * 1000, worked out at
     * compile time as 5000.
     */
    public static final int TIME_INTERVAL = 500;//空闲时间
    public static final int BANNER_TIME = 5 * 1000;

    /**
     * PRE_LOCATION_CITY and PER_LOCATION_CITY both hold pre_location_city, so they name one entry.
     * PER_LOGIN does not follow this pattern and stores per_login.
     */
    public static final String PRE_LOCATION_CITY = "pre_location_city";
    public static final String PER_LOGIN = "per_login";
    public static final String PER_LOCATION_CITY = "pre_location_city";
    public static final String PER_LOCATION_PROVINCE = "pre_location_province";


    public static final String DIRECTION = "direction";
    /**
     * 0 and 1 are the only two values defined here that share the DIRECTION_ prefix.
     */
    public static final int DIRECTION_H = 0;
    public static final int DIRECTION_V = 1;


    public static final int REVOKE_AUCTION = -1;//拍卖状态： -1已撤回 0未开拍 1竞拍中 2成功3失败
    /**
     * The codes from 102 to 108 below fall outside the -1 to 3 range given in the comment above,
     * so a check that only tests that range misses them.
     */
    public static final int AUCTION_NOT_START = 0;
    public static final int AUCTION_ING = 1;
    public static final int AUCTION_SUCCEED = 2;
    public static final int AUCTION_FAIL = 3;
    public static final int AUCTION_FAIL2 = 103;
    public static final int AUCTION_FAIL3 = 106;
    public static final int AUCTION_UNDER_LINE_DEAL = 102;
    public static final int AUCTION_REMAKE = 104;//重新上拍

    public static final int AUCTION_RETAIL = 105;//撤回变更为零售变更
    public static final int BUY_BREAK = 107;//买家变更
    public static final int SELL_BREAK = 108;//卖家变更


    public static final int MAIN_AUCTION = 1;//线上竞价结果页面
    public static final int WEEK_AUCTION_AUCTION = 2;//线上拍卖
    public static final int AUCTION_HISTORY = 3;//竞价历史
    /**
     * Shares 3 with AUCTION_HISTORY just above it.
     */
    public static final int CAR_AUCTION_TIMES = 3;//车辆竞价次数
    public static final String AUCTION_CAR_ID = "auction_car_id";//车辆cardid
    public static final String SOURCE_ID = "sourceid";//车源id
    public static final String CAR_ID = "car_id";//车id 后台必须传文件使用车则传递车id
    public static final String AUCTION_STATUS = "auction_status";//车状态
    public static final String AGREE_TRANSFER_AGREEMENT = "agree_transfer_agreement";//转让协议同意页面fragment刷新
    public static final String AGREE_WEB_AGREEMENT = "agree_web_agreement";//服务协议同意页面fragment刷新




    /**
     * CAR_ASSESS and NEW_CAR_ASSESS use 222 and 333, far from the small sequential codes.
     * CAR_TRANSFER at 26 equals FLAG_WORK_AUCTION_SITE_SEARCH.
     */
    public static final int CAR_TRANSFER=26;//车源转让
    public static final int CAR_ASSESS=222;//车辆评估
    public static final int NEW_CAR_ASSESS=333;//车辆评估


    public static final String CAR_TRANSFER_MESSAGE="car_transfer_message";//车录转让


    public static final int AUCTION_RESULT=12;//竞价结果


    /**
     * Each of the four finish keys holds its own string, so they name four separate entries.
     */
    public static final String SKELETON_FINISH = "skeleton_finish";//骨架完成
    public static final String ELECTROMECHANICAL_FINISH = "electromechanical_finish";//机电完成
    public static final String REPORT_FINISH = "report_finish";//报告完成
    public static final String INSIDE_FINISH = "inside_finish";//内饰完成


    public static final String SHOW_ALL_CAR_MESSAGE="show_all_car_message";//车辆列表显示类型






    public static final int PAGE_SIZE = 10; //pud分页加载 每页10条数据
    /**
     * POST_SUCCEED and POST_TO_LOGIN are Strings, so a result code must be compared with equals on
     * its text. A comparison with the int 0 or 10002, or with == on a String built at runtime,
     * does not test the same thing.
     */
    public static final String POST_SUCCEED = "0";
    public static final String POST_TO_LOGIN = "10002";//需重新登录
    /**
     * Holds 17, the same value as FLAG_ADD_CAR and COMMON_WEB_DEGREE_DES_WG.
     */
    public static final int ACCOUNT_LIST = 17; //选择三级联动地址


    public static final String SIMPLY_LIST_SELECT_POSITION = "simply_list_select_position";
    public static final String SIMPLY_LIST_SOURCE_ID = "simply_list_source_id";
    public static final String SIMPLY_LIST_SOURCE_NAME = "simply_list_source_name";
    public static final String SIMPLY_LIST_KEY = "simply_list_key";
    public static final String FLAG_USER_TYPE = "flag_user_type";//初始化用户类型
    /**
     * 23 and 24 also appear as FLAG_SEARCH_CAR_SITE and FLAG_UPLOAD_TRANSFER_MESSAGE.
     */
    public static final int APPLY_MODIFY = 23;//申请修改
    public static final int CHECK_APPLY = 24;//查看申请
    /**
     * MY_SET_BACK is a string key. The two ints below share its name prefix and use 1 and 2.
     */
    public static final String MY_SET_BACK = "my_set_back";//主页刷新
    public static final int MY_SET_BACK_REFRESH = 1;//主页刷新
    public static final int MY_SET_BACK_SHOW_MAIN = 2;//显示主页
}
