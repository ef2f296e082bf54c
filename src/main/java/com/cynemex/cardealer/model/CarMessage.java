/*
 * Holds one vehicle's record for a car dealer or auction listing as a LitePal model: identity and
 * source fields, pricing, registration and insurance details, condition codes for body panels, and
 * a set of photo fields. Because the class extends DataSupport, LitePal can store each instance as
 * a row in the local database and read it back. Callers fill the fields through the setters,
 * typically from a server response or a form, and read them through the getters. Apart from field
 * storage, the only behavior is that a few getters replace null with an empty String or an empty
 * list. The class itself shares no state across instances and needs no particular order of calls.
 */
package com.cynemex.cardealer.model;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport gives every instance LitePal's persistence methods, so changes made
 * through the setters reach the database only when the caller saves the object. LitePal maps the
 * declared fields of supported types to table columns, so renaming or retyping a field changes the
 * stored schema.
 */
public class CarMessage extends DataSupport{


    /**
     * The getter for this field returns "" when it is unset. A stored null therefore looks empty
     * to callers but is still null in the field and in what LitePal saves.
     */
    private String managerId;//管理人ID
    /**
     * Both list fields start as null. Their getters hand back a new empty ArrayList in that case
     * without keeping it, so the field stays null until a setter runs.
     */
    private List<String> carOtherPicList;//其他图片
    private List<String> drivingLicensePictureList;//行驶证照片
    /**
     * This identifier is kept as a String and its getter defaults to "". The similarly named
     * baseSourceId below is an int and defaults to 0, and the class keeps no link between the two.
     */
    private String sourceId;//来源ID
    private String source;

    /**
     * This defaults to 0 until set. LitePal treats a field named id as the row identifier, so a
     * manual setId before saving mixes caller-chosen values with the ones the database manages.
     */
    private int id;
    /**
     * This is a long and starts at 0. It is separate from the String fields createTime and
     * updateTime, and nothing here converts between the two forms.
     */
    private long time;

    /**
     * Prices are kept as text, and the class does no numeric parsing or range check. A value such
     * as "12.5" is passed through exactly as set, and the getter yields "" only when the field is
     * null.
     */
    private String startPrice;//起拍价
    private String reservePrice;//保留价
    private String auctionDate;//拍卖会
    private String accountUser;//账号
    /**
     * This int starts at 0 when never set. The meaning of each code is not defined in this class,
     * so 0 cannot be told apart from "not received".
     */
    private int detectStatus;//检测状态
    private int modStatus;//改装报告

    /**
     * Many of the following int fields hold per-part status codes that are stored as received. A
     * freshly built object reports 0 for every one of them until the setters fill them in.
     */
    private int anquanwushigu;//安全无事故
    private String baoyangshouchejilu;//保养收车记录
    private String baseCarId;//基础车辆ID
    private String baseSource;//基础车辆来源
    private int baseSourceId;//基础车源ID
    private String beitaizhuangtai;//备胎状态
    private String biansuqi;//变速器
    private String bianzhenqi;
    private String biaoxianlicheng;//表显里程
    private String buchongshuoming;//补充说明
    private String chechuanshuidaoqiri;//车船税到期日
    private int cheding;//车顶
    private String cheliangVINhao;//车辆VIN号
    private String cheliangbiaozhunpeizhi;//车辆标准配置
    private String cheliangchuchangriqi;//车辆出厂日期
    private String cheliangdengji;//车辆等级
    private String cheliangkucundi;//车辆库存地
    private String cheliangshifouyuanzhuang;//车辆是否原装
    private String cheliangsuoyourenxingzhi;//车辆所有人性质
    private String cheliangxinxi;//车辆信息
    private int cheliangyuanse;//车辆原色
    private String cheliangzhucheriqi;//车辆注册日期
    private String chepaihaoma;//车牌号码
    private String cheshendengju;//车身灯具
    private String chexing;//车型
    private String cheyaoshi;//车钥匙
    private String cheyaoshizhuangtai;//车钥匙状态
    private String chezhugexinghuapeizhi;//车主个性化配置
    private String createTime;//创建时间
    private String dengjibuchong;//登记补充
    private String dengjizheng;//登记证
    private String dianqixitong;//电器系统
    private String dipanxingshi;//底盘形式
    
    private String fadongji;//发动机
    private int fadongjicang;//发动机舱
    private int fadongjigai;//发动机盖
    private String fadongjihao;//发动机号
    private String gongjuzhuangtai;//工具状态
    private String gouzhishui;//购置税
    /**
     * This starts as false. Its getter is named isHasTransfer, following the boolean getter
     * convention. It is not tied to transferNum, so a count above 0 can coexist with false unless
     * the caller keeps the two consistent.
     */
    private boolean hasTransfer;//是否已过户
    private int houbeixiang;//后备箱
    private int houxiangdiban;//后箱底板
    private String jiaoqiangxiandaoqiri;//交强险到期日
    private int jigaineiyuan;//机盖内缘
    private String keyId;//钥匙ID
    private String menshou;//门手
    /**
     * This id is an int defaulting to 0, while baseCarId beside it is a String that can be null.
     * Callers should check each one in the way that suits its type.
     */
    private int modelId;//车系ID
    private String nianshenyouxiaoqi;//年审有效期
    private String pailiang;//排量
    private String paiqixitong;//排气系统
    private String peizhi;//配置
    private String pinpai;//品牌
    /**
     * Unlike startPrice and reservePrice, this price field's getter returns null rather than ""
     * when unset. Code that reads all three must therefore handle both an empty and a null result.
     */
    private String price;//价格
    private String qidongjizhuanxiangxitong;//启动及转向系统
    private int ranyouleixing;//燃油类型
    private String shangyexian;//商业险
    private String shifouyishouche;//是否已售车
    private String shiyongxingzhi;//使用性质
    private int shouhoubaozhang;//售后保障
    private String shuomingshu;//说明书
    private String xinchezhibao;//新车质保
    private String xingshiben;//行驶本
    private String xszImage;//行驶证
    private int youAzhu;//右A柱
    private int youBzhu;//右B柱
    private int youCzhu;//右C柱
    private int youhoumen;//右后门
    private int youhouyiziban;//右后翼子板
    private int youqianmen;//右前门
    private int youqianyiziban;//右前翼子板
    private String yuanshifapiao;//原始发票
    private String zhidongqi;//制动器
    private int zuoAzhu;//左A柱
    private int zuoBzhu;//左B柱
    private int zuoCzhu;//左C柱
    private int zuohoumen;//左后门
    private int zuohouyiziban;//左后翼子板
    private int zuoqianmen;//左前门
    private int zuoqianyiziban;//左前翼子板

    /**
     * These later fields behave like the rest: the strings come back null when unset, and the ints
     * (drive, transferNum) come back 0.
     */
    private String shopName;//店铺名称
    private int drive;//驱动方式
    private String emissionStandard;//排放标准
    private int transferNum;//过户次数
    private String transferDate;//过户日期
    private String updateTime;//更新日期


    /**
     * Each image_ field stores one String exactly as given, with no format or existence check.
     * These photo getters all return null when unset, so a view that loads them must skip nulls
     * itself.
     */
    private String image_zq;//左前45度
    private String image_yh;//右后45度
    private String image_zqmns;//左前门内饰
    private String image_zqmgnj;
    private String image_qp;//前排照片
    private String image_scym;
    private String image_zjzyys;
    private String image_yb;//仪表
    private String image_aqd;//安全带
    private String image_tc;//天窗
    private String image_hp;//后排照片
    private String image_ybqj;
    private String image_cpybmbyjqd;
    private String image_ybmb;//仪表面板
    private String image_dwg;
    private String image_dgnfxp;//多功能方向盘
    private String image_mbs;
    private String image_fdjc;//发动机舱
    private String image_hbx;//后备箱
    private String image_btc;//备胎舱
    private String image_gqlt;//钢圈轮胎
    private String image_ltxh;//轮胎型号

    /**
     * This second block of image_ fields has no inline descriptions. Like the block above, each
     * field is a plain String that is stored and returned unchanged.
     */
    private String image_mp;
    private String image_zhwd;
    private String image_hwbjbtjdb;
    private String image_yqdd;
    private String image_qxhljfdjdb;
    /**
     * Returns "" instead of null so callers can use String methods or compare directly. For
     * example, getManagerId().equals("7") is false rather than throwing when nothing was set. The
     * field itself keeps whatever the setter received.
     */
    public String getManagerId() {
        return managerId==null?"":managerId;
    }

    /**
     * Stores the argument unchecked, including null. After setManagerId(null), the getter still
     * reports "" because of the null check above.
     */
    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    /**
     * On a null field, each call builds a fresh empty list that is not stored. So
     * getCarOtherPicList().add("a") followed by getCarOtherPicList().size() gives 0. To keep
     * items, pass a list to setCarOtherPicList first.
     */
    public List<String> getCarOtherPicList() {
        return carOtherPicList==null?new ArrayList<String>():carOtherPicList;
    }

    /**
     * Keeps the reference that was passed in. Later changes the caller makes to that same list are
     * visible through the getter, because the getter returns the field itself when it is not null.
     */
    public void setCarOtherPicList(List<String> carOtherPicList) {
        this.carOtherPicList = carOtherPicList;
    }

    /**
     * Follows the same null rule as getCarOtherPicList: when unset, the caller gets a new empty
     * list that is not stored. Once a list has been set, the same list object is returned on every
     * call.
     */
    public List<String> getDrivingLicensePictureList() {
        return drivingLicensePictureList==null?new ArrayList<String>():drivingLicensePictureList;
    }

    /**
     * Stores the given list reference, or null. A null here makes the getter return a fresh empty
     * list on each call again.
     */
    public void setDrivingLicensePictureList(List<String> drivingLicensePictureList) {
        this.drivingLicensePictureList = drivingLicensePictureList;
    }

    /**
     * Defaults to "" for a null field, so display code can show it without a null check. The
     * stored value is not changed.
     */
    public String getSourceId() {
        return sourceId==null?"":sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns "" when source was never set or was set to null, which matches the other defaulting
     * String getters above.
     */
    public String getSource() {
        return source==null?"":source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the int id as stored. A value of 0 means it was never assigned, either by the caller
     * or by LitePal.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw long, which is 0 when unset. No unit or epoch is applied here, so callers
     * must know how the value was produced.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A null start price reads as "". Parsing it as a number without checking can therefore fail
     * on "" rather than throwing a NullPointerException.
     */
    public String getStartPrice() {
        return startPrice==null?"":startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    /**
     * Like getStartPrice, this maps null to "". An unset reserve price is thus indistinguishable
     * from one that was explicitly set to "".
     */
    public String getReservePrice() {
        return reservePrice==null?"":reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    /**
     * Returns null when unset, unlike the price getters just above, which default to "".
     */
    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        this.auctionDate = auctionDate;
    }

    public String getAccountUser() {
        return accountUser;
    }

    public void setAccountUser(String accountUser) {
        this.accountUser = accountUser;
    }

    /**
     * Returns the stored status int. The default 0 is returned for a record whose status was never
     * set.
     */
    public int getDetectStatus() {
        return detectStatus;
    }

    public void setDetectStatus(int detectStatus) {
        this.detectStatus = detectStatus;
    }

    public int getModStatus() {
        return modStatus;
    }

    public void setModStatus(int modStatus) {
        this.modStatus = modStatus;
    }

    /**
     * This is the first of the int condition getters. Each one returns the stored code, or 0 when
     * the field was never set.
     */
    public int getAnquanwushigu() {
        return anquanwushigu;
    }

    public void setAnquanwushigu(int anquanwushigu) {
        this.anquanwushigu = anquanwushigu;
    }

    public String getBaoyangshouchejilu() {
        return baoyangshouchejilu;
    }

    public void setBaoyangshouchejilu(String baoyangshouchejilu) {
        this.baoyangshouchejilu = baoyangshouchejilu;
    }

    public String getBaseCarId() {
        return baseCarId;
    }

    public void setBaseCarId(String baseCarId) {
        this.baseCarId = baseCarId;
    }

    public String getBaseSource() {
        return baseSource;
    }

    public void setBaseSource(String baseSource) {
        this.baseSource = baseSource;
    }

    /**
     * Returns an int, so an unset base source reads as 0 rather than null. This differs from
     * getBaseSource, which can return null.
     */
    public int getBaseSourceId() {
        return baseSourceId;
    }

    public void setBaseSourceId(int baseSourceId) {
        this.baseSourceId = baseSourceId;
    }

    public String getBeitaizhuangtai() {
        return beitaizhuangtai;
    }

    public void setBeitaizhuangtai(String beitaizhuangtai) {
        this.beitaizhuangtai = beitaizhuangtai;
    }

    public String getBiansuqi() {
        return biansuqi;
    }

    public void setBiansuqi(String biansuqi) {
        this.biansuqi = biansuqi;
    }

    public String getBianzhenqi() {
        return bianzhenqi;
    }

    public void setBianzhenqi(String bianzhenqi) {
        this.bianzhenqi = bianzhenqi;
    }

    public String getBiaoxianlicheng() {
        return biaoxianlicheng;
    }

    public void setBiaoxianlicheng(String biaoxianlicheng) {
        this.biaoxianlicheng = biaoxianlicheng;
    }

    public String getBuchongshuoming() {
        return buchongshuoming;
    }

    public void setBuchongshuoming(String buchongshuoming) {
        this.buchongshuoming = buchongshuoming;
    }

    public String getChechuanshuidaoqiri() {
        return chechuanshuidaoqiri;
    }

    public void setChechuanshuidaoqiri(String chechuanshuidaoqiri) {
        this.chechuanshuidaoqiri = chechuanshuidaoqiri;
    }

    /**
     * Returns the panel code as stored, with no mapping or range check. The meaning of each number
     * comes from whatever produced it.
     */
    public int getCheding() {
        return cheding;
    }

    public void setCheding(int cheding) {
        this.cheding = cheding;
    }

    public String getCheliangVINhao() {
        return cheliangVINhao;
    }

    public void setCheliangVINhao(String cheliangVINhao) {
        this.cheliangVINhao = cheliangVINhao;
    }

    public String getCheliangbiaozhunpeizhi() {
        return cheliangbiaozhunpeizhi;
    }

    public void setCheliangbiaozhunpeizhi(String cheliangbiaozhunpeizhi) {
        this.cheliangbiaozhunpeizhi = cheliangbiaozhunpeizhi;
    }

    public String getCheliangchuchangriqi() {
        return cheliangchuchangriqi;
    }

    public void setCheliangchuchangriqi(String cheliangchuchangriqi) {
        this.cheliangchuchangriqi = cheliangchuchangriqi;
    }

    public String getCheliangdengji() {
        return cheliangdengji;
    }

    public void setCheliangdengji(String cheliangdengji) {
        this.cheliangdengji = cheliangdengji;
    }

    public String getCheliangkucundi() {
        return cheliangkucundi;
    }

    public void setCheliangkucundi(String cheliangkucundi) {
        this.cheliangkucundi = cheliangkucundi;
    }

    public String getCheliangshifouyuanzhuang() {
        return cheliangshifouyuanzhuang;
    }

    public void setCheliangshifouyuanzhuang(String cheliangshifouyuanzhuang) {
        this.cheliangshifouyuanzhuang = cheliangshifouyuanzhuang;
    }

    /**
     * This is one of the few registration-section getters that turns null into "". The neighboring
     * getters, such as getCheliangxinxi, still return null.
     */
    public String getCheliangsuoyourenxingzhi() {
        return cheliangsuoyourenxingzhi==null?"":cheliangsuoyourenxingzhi;
    }

    public void setCheliangsuoyourenxingzhi(String cheliangsuoyourenxingzhi) {
        this.cheliangsuoyourenxingzhi = cheliangsuoyourenxingzhi;
    }

    public String getCheliangxinxi() {
        return cheliangxinxi;
    }

    public void setCheliangxinxi(String cheliangxinxi) {
        this.cheliangxinxi = cheliangxinxi;
    }

    public int getCheliangyuanse() {
        return cheliangyuanse;
    }

    public void setCheliangyuanse(int cheliangyuanse) {
        this.cheliangyuanse = cheliangyuanse;
    }

    public String getCheliangzhucheriqi() {
        return cheliangzhucheriqi;
    }

    public void setCheliangzhucheriqi(String cheliangzhucheriqi) {
        this.cheliangzhucheriqi = cheliangzhucheriqi;
    }

    public String getChepaihaoma() {
        return chepaihaoma;
    }

    public void setChepaihaoma(String chepaihaoma) {
        this.chepaihaoma = chepaihaoma;
    }

    public String getCheshendengju() {
        return cheshendengju;
    }

    public void setCheshendengju(String cheshendengju) {
        this.cheshendengju = cheshendengju;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getCheyaoshi() {
        return cheyaoshi;
    }

    public void setCheyaoshi(String cheyaoshi) {
        this.cheyaoshi = cheyaoshi;
    }

    public String getCheyaoshizhuangtai() {
        return cheyaoshizhuangtai;
    }

    public void setCheyaoshizhuangtai(String cheyaoshizhuangtai) {
        this.cheyaoshizhuangtai = cheyaoshizhuangtai;
    }

    public String getChezhugexinghuapeizhi() {
        return chezhugexinghuapeizhi;
    }

    public void setChezhugexinghuapeizhi(String chezhugexinghuapeizhi) {
        this.chezhugexinghuapeizhi = chezhugexinghuapeizhi;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDengjibuchong() {
        return dengjibuchong;
    }

    public void setDengjibuchong(String dengjibuchong) {
        this.dengjibuchong = dengjibuchong;
    }

    public String getDengjizheng() {
        return dengjizheng;
    }

    public void setDengjizheng(String dengjizheng) {
        this.dengjizheng = dengjizheng;
    }

    public String getDianqixitong() {
        return dianqixitong;
    }

    public void setDianqixitong(String dianqixitong) {
        this.dianqixitong = dianqixitong;
    }

    public String getDipanxingshi() {
        return dipanxingshi;
    }

    public void setDipanxingshi(String dipanxingshi) {
        this.dipanxingshi = dipanxingshi;
    }

    public String getFadongji() {
        return fadongji;
    }

    public void setFadongji(String fadongji) {
        this.fadongji = fadongji;
    }

    public int getFadongjicang() {
        return fadongjicang;
    }

    public void setFadongjicang(int fadongjicang) {
        this.fadongjicang = fadongjicang;
    }

    public int getFadongjigai() {
        return fadongjigai;
    }

    public void setFadongjigai(int fadongjigai) {
        this.fadongjigai = fadongjigai;
    }

    public String getFadongjihao() {
        return fadongjihao;
    }

    public void setFadongjihao(String fadongjihao) {
        this.fadongjihao = fadongjihao;
    }

    public String getGongjuzhuangtai() {
        return gongjuzhuangtai;
    }

    public void setGongjuzhuangtai(String gongjuzhuangtai) {
        this.gongjuzhuangtai = gongjuzhuangtai;
    }

    public String getGouzhishui() {
        return gouzhishui;
    }

    public void setGouzhishui(String gouzhishui) {
        this.gouzhishui = gouzhishui;
    }

    /**
     * Uses the "is" prefix that bean tools and JSON mappers look for on boolean properties. The
     * property name they derive therefore comes from the method name, not directly from the field
     * name.
     */
    public boolean isHasTransfer() {
        return hasTransfer;
    }

    public void setHasTransfer(boolean hasTransfer) {
        this.hasTransfer = hasTransfer;
    }

    public int getHoubeixiang() {
        return houbeixiang;
    }

    public void setHoubeixiang(int houbeixiang) {
        this.houbeixiang = houbeixiang;
    }

    public int getHouxiangdiban() {
        return houxiangdiban;
    }

    public void setHouxiangdiban(int houxiangdiban) {
        this.houxiangdiban = houxiangdiban;
    }

    public String getJiaoqiangxiandaoqiri() {
        return jiaoqiangxiandaoqiri;
    }

    public void setJiaoqiangxiandaoqiri(String jiaoqiangxiandaoqiri) {
        this.jiaoqiangxiandaoqiri = jiaoqiangxiandaoqiri;
    }

    public int getJigaineiyuan() {
        return jigaineiyuan;
    }

    public void setJigaineiyuan(int jigaineiyuan) {
        this.jigaineiyuan = jigaineiyuan;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getMenshou() {
        return menshou;
    }

    public void setMenshou(String menshou) {
        this.menshou = menshou;
    }

    /**
     * Returns 0 when no model id was set. A caller that uses this to look up a model must treat 0
     * as "none" itself.
     */
    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getNianshenyouxiaoqi() {
        return nianshenyouxiaoqi;
    }

    public void setNianshenyouxiaoqi(String nianshenyouxiaoqi) {
        this.nianshenyouxiaoqi = nianshenyouxiaoqi;
    }

    public String getPailiang() {
        return pailiang;
    }

    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }

    public String getPaiqixitong() {
        return paiqixitong;
    }

    public void setPaiqixitong(String paiqixitong) {
        this.paiqixitong = paiqixitong;
    }

    public String getPeizhi() {
        return peizhi;
    }

    public void setPeizhi(String peizhi) {
        this.peizhi = peizhi;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    /**
     * Returns the text exactly as set, or null. No currency or number formatting happens here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQidongjizhuanxiangxitong() {
        return qidongjizhuanxiangxitong;
    }

    public void setQidongjizhuanxiangxitong(String qidongjizhuanxiangxitong) {
        this.qidongjizhuanxiangxitong = qidongjizhuanxiangxitong;
    }

    public int getRanyouleixing() {
        return ranyouleixing;
    }

    public void setRanyouleixing(int ranyouleixing) {
        this.ranyouleixing = ranyouleixing;
    }

    public String getShangyexian() {
        return shangyexian;
    }

    public void setShangyexian(String shangyexian) {
        this.shangyexian = shangyexian;
    }

    public String getShifouyishouche() {
        return shifouyishouche;
    }

    public void setShifouyishouche(String shifouyishouche) {
        this.shifouyishouche = shifouyishouche;
    }

    public String getShiyongxingzhi() {
        return shiyongxingzhi;
    }

    public void setShiyongxingzhi(String shiyongxingzhi) {
        this.shiyongxingzhi = shiyongxingzhi;
    }

    public int getShouhoubaozhang() {
        return shouhoubaozhang;
    }

    public void setShouhoubaozhang(int shouhoubaozhang) {
        this.shouhoubaozhang = shouhoubaozhang;
    }

    public String getShuomingshu() {
        return shuomingshu;
    }

    public void setShuomingshu(String shuomingshu) {
        this.shuomingshu = shuomingshu;
    }

    public String getXinchezhibao() {
        return xinchezhibao;
    }

    public void setXinchezhibao(String xinchezhibao) {
        this.xinchezhibao = xinchezhibao;
    }

    public String getXingshiben() {
        return xingshiben;
    }

    public void setXingshiben(String xingshiben) {
        this.xingshiben = xingshiben;
    }

    /**
     * Returns the single driving-license image String, or null when unset. It is stored separately
     * from drivingLicensePictureList, and nothing here keeps the two in sync.
     */
    public String getXszImage() {
        return xszImage;
    }

    public void setXszImage(String xszImage) {
        this.xszImage = xszImage;
    }

    public int getYouAzhu() {
        return youAzhu;
    }

    public void setYouAzhu(int youAzhu) {
        this.youAzhu = youAzhu;
    }

    public int getYouBzhu() {
        return youBzhu;
    }

    public void setYouBzhu(int youBzhu) {
        this.youBzhu = youBzhu;
    }

    public int getYouCzhu() {
        return youCzhu;
    }

    public void setYouCzhu(int youCzhu) {
        this.youCzhu = youCzhu;
    }

    public int getYouhoumen() {
        return youhoumen;
    }

    public void setYouhoumen(int youhoumen) {
        this.youhoumen = youhoumen;
    }

    public int getYouhouyiziban() {
        return youhouyiziban;
    }

    public void setYouhouyiziban(int youhouyiziban) {
        this.youhouyiziban = youhouyiziban;
    }

    public int getYouqianmen() {
        return youqianmen;
    }

    public void setYouqianmen(int youqianmen) {
        this.youqianmen = youqianmen;
    }

    public int getYouqianyiziban() {
        return youqianyiziban;
    }

    public void setYouqianyiziban(int youqianyiziban) {
        this.youqianyiziban = youqianyiziban;
    }

    public String getYuanshifapiao() {
        return yuanshifapiao;
    }

    public void setYuanshifapiao(String yuanshifapiao) {
        this.yuanshifapiao = yuanshifapiao;
    }

    public String getZhidongqi() {
        return zhidongqi;
    }

    public void setZhidongqi(String zhidongqi) {
        this.zhidongqi = zhidongqi;
    }

    public int getZuoAzhu() {
        return zuoAzhu;
    }

    public void setZuoAzhu(int zuoAzhu) {
        this.zuoAzhu = zuoAzhu;
    }

    public int getZuoBzhu() {
        return zuoBzhu;
    }

    public void setZuoBzhu(int zuoBzhu) {
        this.zuoBzhu = zuoBzhu;
    }

    public int getZuoCzhu() {
        return zuoCzhu;
    }

    public void setZuoCzhu(int zuoCzhu) {
        this.zuoCzhu = zuoCzhu;
    }

    public int getZuohoumen() {
        return zuohoumen;
    }

    public void setZuohoumen(int zuohoumen) {
        this.zuohoumen = zuohoumen;
    }

    public int getZuohouyiziban() {
        return zuohouyiziban;
    }

    public void setZuohouyiziban(int zuohouyiziban) {
        this.zuohouyiziban = zuohouyiziban;
    }

    public int getZuoqianmen() {
        return zuoqianmen;
    }

    public void setZuoqianmen(int zuoqianmen) {
        this.zuoqianmen = zuoqianmen;
    }

    public int getZuoqianyiziban() {
        return zuoqianyiziban;
    }

    public void setZuoqianyiziban(int zuoqianyiziban) {
        this.zuoqianyiziban = zuoqianyiziban;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the drive code as an int, 0 when unset. The code-to-name mapping is not defined in
     * this class.
     */
    public int getDrive() {
        return drive;
    }

    public void setDrive(int drive) {
        this.drive = drive;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    /**
     * Returns the transfer count, 0 by default. It is independent of hasTransfer and transferDate,
     * which are also not checked against each other.
     */
    public int getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(int transferNum) {
        this.transferNum = transferNum;
    }

    /**
     * Returns the date text as given, or null. No date parsing is done, so its format depends on
     * the producer.
     */
    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    /**
     * Returns updateTime as a String, or null. It is unrelated to the long time field, and nothing
     * here sets it automatically on save.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The image getters from here on simply return the stored String, or null if it was never set.
     * They do no defaulting, unlike the list getters, which return an empty list when unset.
     */
    public String getImage_zq() {
        return image_zq;
    }

    public void setImage_zq(String image_zq) {
        this.image_zq = image_zq;
    }

    public String getImage_yh() {
        return image_yh;
    }

    public void setImage_yh(String image_yh) {
        this.image_yh = image_yh;
    }

    public String getImage_zqmns() {
        return image_zqmns;
    }

    public void setImage_zqmns(String image_zqmns) {
        this.image_zqmns = image_zqmns;
    }

    public String getImage_zqmgnj() {
        return image_zqmgnj;
    }

    public void setImage_zqmgnj(String image_zqmgnj) {
        this.image_zqmgnj = image_zqmgnj;
    }

    public String getImage_qp() {
        return image_qp;
    }

    public void setImage_qp(String image_qp) {
        this.image_qp = image_qp;
    }

    public String getImage_scym() {
        return image_scym;
    }

    public void setImage_scym(String image_scym) {
        this.image_scym = image_scym;
    }

    public String getImage_zjzyys() {
        return image_zjzyys;
    }

    public void setImage_zjzyys(String image_zjzyys) {
        this.image_zjzyys = image_zjzyys;
    }

    public String getImage_yb() {
        return image_yb;
    }

    public void setImage_yb(String image_yb) {
        this.image_yb = image_yb;
    }

    public String getImage_aqd() {
        return image_aqd;
    }

    public void setImage_aqd(String image_aqd) {
        this.image_aqd = image_aqd;
    }

    public String getImage_tc() {
        return image_tc;
    }

    public void setImage_tc(String image_tc) {
        this.image_tc = image_tc;
    }

    public String getImage_hp() {
        return image_hp;
    }

    public void setImage_hp(String image_hp) {
        this.image_hp = image_hp;
    }

    public String getImage_ybqj() {
        return image_ybqj;
    }

    public void setImage_ybqj(String image_ybqj) {
        this.image_ybqj = image_ybqj;
    }

    public String getImage_cpybmbyjqd() {
        return image_cpybmbyjqd;
    }

    public void setImage_cpybmbyjqd(String image_cpybmbyjqd) {
        this.image_cpybmbyjqd = image_cpybmbyjqd;
    }

    public String getImage_ybmb() {
        return image_ybmb;
    }

    public void setImage_ybmb(String image_ybmb) {
        this.image_ybmb = image_ybmb;
    }

    public String getImage_dwg() {
        return image_dwg;
    }

    public void setImage_dwg(String image_dwg) {
        this.image_dwg = image_dwg;
    }

    public String getImage_dgnfxp() {
        return image_dgnfxp;
    }

    public void setImage_dgnfxp(String image_dgnfxp) {
        this.image_dgnfxp = image_dgnfxp;
    }

    public String getImage_mbs() {
        return image_mbs;
    }

    public void setImage_mbs(String image_mbs) {
        this.image_mbs = image_mbs;
    }

    public String getImage_fdjc() {
        return image_fdjc;
    }

    public void setImage_fdjc(String image_fdjc) {
        this.image_fdjc = image_fdjc;
    }

    public String getImage_hbx() {
        return image_hbx;
    }

    public void setImage_hbx(String image_hbx) {
        this.image_hbx = image_hbx;
    }

    public String getImage_btc() {
        return image_btc;
    }

    public void setImage_btc(String image_btc) {
        this.image_btc = image_btc;
    }

    public String getImage_gqlt() {
        return image_gqlt;
    }

    public void setImage_gqlt(String image_gqlt) {
        this.image_gqlt = image_gqlt;
    }

    public String getImage_ltxh() {
        return image_ltxh;
    }

    public void setImage_ltxh(String image_ltxh) {
        this.image_ltxh = image_ltxh;
    }

    /**
     * Returns image_mp unchanged, or null. The same holds for every getter in this final image
     * block.
     */
    public String getImage_mp() {
        return image_mp;
    }

    public void setImage_mp(String image_mp) {
        this.image_mp = image_mp;
    }

    public String getImage_zhwd() {
        return image_zhwd;
    }

    public void setImage_zhwd(String image_zhwd) {
        this.image_zhwd = image_zhwd;
    }

    public String getImage_hwbjbtjdb() {
        return image_hwbjbtjdb;
    }

    public void setImage_hwbjbtjdb(String image_hwbjbtjdb) {
        this.image_hwbjbtjdb = image_hwbjbtjdb;
    }

    public String getImage_yqdd() {
        return image_yqdd;
    }

    public void setImage_yqdd(String image_yqdd) {
        this.image_yqdd = image_yqdd;
    }

    /**
     * This is the last accessor pair in the class. It stores and returns image_qxhljfdjdb without
     * checks, and the value is persisted only when the object is saved through LitePal.
     */
    public String getImage_qxhljfdjdb() {
        return image_qxhljfdjdb;
    }

    public void setImage_qxhljfdjdb(String image_qxhljfdjdb) {
        this.image_qxhljfdjdb = image_qxhljfdjdb;
    }
}
