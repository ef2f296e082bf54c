/*
 * Holds the base details of one vehicle auction listing as a flat, mutable data object whose
 * fields are laid out for Gson to read from JSON, with getters and setters for callers. When Gson
 * binds it, it writes the fields directly by reflection. Each field's JSON key is its
 * @SerializedName value, or otherwise its own name under Gson's default naming, so the accessor
 * methods play no part in parsing. Keys absent from the JSON leave int fields at 0, the boolean at
 * false and object fields at null. Only getSourceId and getSource turn null into an empty string;
 * every other getter returns the stored value, list references included.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit constructor, so the implicit no-arg one is used and every field starts at its
 * Java default. Java serialization of an instance succeeds only if the objects held in its lists
 * and its CarBasePicture are serializable too; otherwise writing it throws
 * NotSerializableException.
 */
public class MainAuctionBaseInfos implements Serializable {

    /**
     * Kept as int, unlike price further down, which is a String. A response without this key gives
     * 0, which cannot be told apart from a real zero.
     */
    private int startPrice;// 起拍价
    /**
     * Independent of startPrice; nothing in this class compares the two or enforces any order
     * between them.
     */
    private int reservePrice;// 保留价

    /**
     * Stored as the raw text received. No parsing or format check happens here, so any date
     * handling is the caller's job.
     */
    private String auctionDate;// 拍卖日期

    /**
     * Same raw-string handling as auctionDate; no conversion to a time type happens in this class.
     */
    private String updateTime;// 最后更新时间

    /**
     * Not tied to hasTransfer or transferDate. Each is bound from its own key, so a count above 0
     * can sit beside hasTransfer == false if the JSON says so.
     */
    private int transferNum;//车辆过户车次

    private String transferDate;//上次过户日期

    private String drive;//动力

    private String emissionStandard;//排放标准

    /**
     * Plain int status with no range check. An absent key leaves 0.
     */
    private int modStatus;//是否有改装行为

    /**
     * Like modStatus, an int whose allowed values are not checked here; 0 also stands for a
     * missing key.
     */
    private int detectStatus;//是否检测

    /**
     * The annotation value is the JSON key, so the Java field can be renamed freely. Changing the
     * quoted value changes which key is read.
     */
    @SerializedName("carBasePicture")
    private CarBasePicture carBasePicture;//车辆基本主要图片

    /**
     * The JSON key is carOtherPic, without the List suffix. Unlike the other image lists, its
     * elements are plain strings rather than image objects.
     */
    @SerializedName("carOtherPic")
    private List<String> carOtherPicList;//其它图片

    /**
     * Has no annotation, so the JSON key is the field name itself. Renaming this field silently
     * stops it from being filled.
     */
    private String shopName;// 商家名称

    /**
     * Same rule as shopName: the field name is the JSON key, so a rename breaks binding without
     * any compile error.
     */
    private String accountUser;

    /**
     * Shares its element type with the four other MainAuctionGalleryImages lists below. Only the
     * JSON key decides which list an image lands in.
     */
    @SerializedName("adventurerecordImages")
    private List<MainAuctionGalleryImages> adventurerecordImagesList;

    /**
     * From here on, most fields carry the server's key names verbatim, since they have no
     * annotations. Int fields in this block default to 0 when their key is missing.
     */
    private int anquanwushigu;//安全无事故
    private String baoyangshouchejilu;//保养及首车记录
    /**
     * Held as a String even though the name ends in Id, unlike modelId and baseSourceId, which are
     * ints.
     */
    private String baseCarId;//车型版本

    /**
     * baseSource and baseSourceId are separate from source and sourceId declared near the end.
     * Their getters return null as is, while the latter pair fall back to an empty string.
     */
    private String baseSource;
    private int baseSourceId;
    private String beitaizhuangtai;//备胎状态
    private String biansuqi;//变速器
    private String bianzhenqi;//转向方式
    private String biaoxianlicheng;
    private String buchongshuoming;//补充说明
    private String chechuanshuidaoqiri;//车船税到期日
    private int cheding;//车顶天窗
    /**
     * The JSON key must match this mixed-case spelling exactly, because Gson's default matching is
     * case-sensitive.
     */
    private String cheliangVINhao;//车辆VIN码
    private String cheliangbiaozhunpeizhi;//车辆标准配置
    private String cheliangchuchangriqi;//车辆出厂日期
    private String cheliangdengji;
    private String cheliangkucundi;//车辆存放地
    private String cheliangshifouyuanzhuang;//车辆是否原装
    private String cheliangsuoyourenxingzhi;//车辆所有人性质
    private String cheliangxinxi;//车辆信息
    private String cheliangyuanse;//车辆原色
    private String cheliangzhucheriqi;//车辆注册日期
    private String chepaihaoma;//车牌号码
    private String cheshendengju;
    private String chexing;//车型
    private String cheyaoshi;//车钥匙
    private String cheyaoshizhuangtai;//车钥匙状态
    private String chezhugexinghuapeizhi;//车主个性化配置
    private String createTime;//创建时间
    private String dengjibuchong;//登记证补充

    private String dengjizheng;//登记证
    private String dianqixitong;//电气系统
    private String dipanxingshi;//底盘型式
    private String fadongji;
    private int fadongjicang;//发动机舱
    private int fadongjigai;//发动机盖
    private String fadongjihao;

    /**
     * Filled from the galleryImages key. Until such JSON is bound, the list is null rather than
     * empty.
     */
    @SerializedName("galleryImages")
    private List<MainAuctionGalleryImages> mainAuctionGalleryImagesList;
    /**
     * Filled from generalImages. It has the same element type as the gallery list, so swapping the
     * two keys would compile but mix up the images.
     */
    @SerializedName("generalImages")
    private List<MainAuctionGalleryImages> mainAuctionGeneralImagesList;

    private String gongjuzhuangtai;//工具
    private String gouzhishui;//购置税证书
    /**
     * Gson reads this from the JSON key hasTransfer; the isHasTransfer getter name has no effect
     * on binding.
     */
    private boolean hasTransfer;
    private int houbeixiang;//后备箱
    private int houxiangdiban;//后箱底板
    /**
     * Filled from importantImages. It is null when the key is absent, so readers must check for
     * null before iterating.
     */
    @SerializedName("importantImages")
    private List<MainAuctionGalleryImages> mainAuctionImportantImagesList;

    private String jiaoqiangxiandaoqiri;//交强险到期日
    private int jigaineiyuan;
    private String keyId;
    private String menshou;//门锁
    /**
     * An int id, so a missing key reads as 0 rather than null.
     */
    private int modelId;
    private String nianshenyouxiaoqi;//年审有效期
    /**
     * Filled from overviewImages. Together with galleryImages, generalImages, importantImages and
     * adventurerecordImages, this makes five lists of the same element type keyed apart only by
     * JSON name.
     */
    @SerializedName("overviewImages")
    private List<MainAuctionGalleryImages> mainAuctionOverviewImagesList;

    private String pailiang;
    private String paiqixitong;
    private String peizhi;//舒适便利配置
    private String pinpai;
    /**
     * A String, so the value is kept as text and no numeric conversion happens in this class.
     */
    private String price;
    private String qidongjizhuanxiangxitong;//起动机/转向系统
    private String ranyouleixing;
    private String shangyexian;//商业险/盗抢险
    private String shifouyishouche;//是否已售车？
    private String shiyongxingzhi;//使用性质
    private int shouhoubaozhang;
    private String shuomingshu;//说明书
    private String xinchezhibao;//新车质保
    private String xingshiben;//行驶本
    /**
     * A single String, not a list like drivingLicensePictureList.
     */
    private String xszImage;
    /**
     * The body-part fields from here to the end of the block are all ints with no range check, and
     * each defaults to 0 when its key is missing.
     */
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
    private int zuoqianyiziban;//左前翼子板
    /**
     * Has no annotation, so it binds from the key zuoqianmen.
     */
    private int zuoqianmen;

    /**
     * Both fields may be null after binding. Their getters hide this by returning an empty string.
     */
    private String sourceId;
    private String source;

    /**
     * The JSON key ends in 1 while the field name does not. Renaming the field keeps working, but
     * editing the annotation changes the key.
     */
    @SerializedName("drivingLicensePicture1")
    private List<DrivingLicensePicture> drivingLicensePictureList;

    /**
     * Returns an empty string instead of null. For JSON with no sourceId key, the field stays null
     * and this call gives "". Callers therefore cannot tell a missing value from an empty one.
     */
    public String getSourceId() {
        return sourceId == null ? "" : sourceId;
    }

    /**
     * Accepts null and stores it as given. The getter still reports "", so the fallback is applied
     * on read, not on write.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Same empty-string fallback as getSourceId. The field itself keeps null, so toString and Java
     * serialization see the raw value.
     */
    public String getSource() {
        return source == null ? "" : source;
    }

    /**
     * Stores any value, null included; only the getter normalises null.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the field reference itself, so it is null when the key is absent. Changes the caller
     * makes to the returned list also change this object.
     */
    public List<DrivingLicensePicture> getDrivingLicensePictureList() {
        return drivingLicensePictureList;
    }

    /**
     * Keeps the caller's list reference without copying. Later edits to that list are visible
     * through the getter.
     */
    public void setDrivingLicensePictureList(List<DrivingLicensePicture> drivingLicensePictureList) {
        this.drivingLicensePictureList = drivingLicensePictureList;
    }

    /**
     * Returns 0 both for a real zero and for a missing key, since the field is primitive.
     */
    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    /**
     * Same primitive default as startPrice. No relation between the two prices is checked.
     */
    public int getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(int reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        this.auctionDate = auctionDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored count as received; it is not derived from transferDate or hasTransfer.
     */
    public int getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(int transferNum) {
        this.transferNum = transferNum;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getDrive() {
        return drive;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    /**
     * Returns 0 if the key was absent; no mapping of the int to a meaning is done here.
     */
    public int getModStatus() {
        return modStatus;
    }

    public void setModStatus(int modStatus) {
        this.modStatus = modStatus;
    }

    public int getDetectStatus() {
        return detectStatus;
    }

    public void setDetectStatus(int detectStatus) {
        this.detectStatus = detectStatus;
    }

    /**
     * May return null when the carBasePicture key was missing from the JSON.
     */
    public CarBasePicture getCarBasePicture() {
        return carBasePicture;
    }

    public void setCarBasePicture(CarBasePicture carBasePicture) {
        this.carBasePicture = carBasePicture;
    }

    /**
     * Returns the stored list reference or null. No empty-list fallback is applied.
     */
    public List<String> getCarOtherPicList() {
        return carOtherPicList;
    }

    public void setCarOtherPicList(List<String> carOtherPicList) {
        this.carOtherPicList = carOtherPicList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAccountUser() {
        return accountUser;
    }

    public void setAccountUser(String accountUser) {
        this.accountUser = accountUser;
    }

    /**
     * Returns the adventurerecordImages list itself, so null is possible and edits go straight
     * into this object.
     */
    public List<MainAuctionGalleryImages> getAdventurerecordImagesList() {
        return adventurerecordImagesList;
    }

    public void setAdventurerecordImagesList(List<MainAuctionGalleryImages> adventurerecordImagesList) {
        this.adventurerecordImagesList = adventurerecordImagesList;
    }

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

    /**
     * Returns the String id as received, which may be null.
     */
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

    public int getCheding() {
        return cheding;
    }

    public void setCheding(int cheding) {
        this.cheding = cheding;
    }

    /**
     * Returns the value bound from the exact key cheliangVINhao. It is not validated or normalised
     * here.
     */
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

    public String getCheliangsuoyourenxingzhi() {
        return cheliangsuoyourenxingzhi;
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

    public String getCheliangyuanse() {
        return cheliangyuanse;
    }

    public void setCheliangyuanse(String cheliangyuanse) {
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

    /**
     * Returns the galleryImages list reference, or null if that key was absent.
     */
    public List<MainAuctionGalleryImages> getMainAuctionGalleryImagesList() {
        return mainAuctionGalleryImagesList;
    }

    public void setMainAuctionGalleryImagesList(List<MainAuctionGalleryImages> mainAuctionGalleryImagesList) {
        this.mainAuctionGalleryImagesList = mainAuctionGalleryImagesList;
    }

    /**
     * Same null and sharing behaviour as the gallery getter, but for the generalImages key.
     */
    public List<MainAuctionGalleryImages> getMainAuctionGeneralImagesList() {
        return mainAuctionGeneralImagesList;
    }

    public void setMainAuctionGeneralImagesList(List<MainAuctionGalleryImages> mainAuctionGeneralImagesList) {
        this.mainAuctionGeneralImagesList = mainAuctionGeneralImagesList;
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
     * Named with the is prefix as a bean-style boolean getter. Gson binds the field, so renaming
     * this method does not affect parsing.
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

    /**
     * Returns the importantImages list or null. Callers iterating it need a null check.
     */
    public List<MainAuctionGalleryImages> getMainAuctionImportantImagesList() {
        return mainAuctionImportantImagesList;
    }

    public void setMainAuctionImportantImagesList(List<MainAuctionGalleryImages> mainAuctionImportantImagesList) {
        this.mainAuctionImportantImagesList = mainAuctionImportantImagesList;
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
     * Returns 0 when the key was missing, since the field is a primitive int.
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

    /**
     * Returns the overviewImages list reference or null.
     */
    public List<MainAuctionGalleryImages> getMainAuctionOverviewImagesList() {
        return mainAuctionOverviewImagesList;
    }

    public void setMainAuctionOverviewImagesList(List<MainAuctionGalleryImages> mainAuctionOverviewImagesList) {
        this.mainAuctionOverviewImagesList = mainAuctionOverviewImagesList;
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
     * Returns the price text unchanged. Any arithmetic requires the caller to parse it.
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

    public String getRanyouleixing() {
        return ranyouleixing;
    }

    public void setRanyouleixing(String ranyouleixing) {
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
     * Returns the single stored string, which may be null.
     */
    public String getXszImage() {
        return xszImage;
    }

    public void setXszImage(String xszImage) {
        this.xszImage = xszImage;
    }

    /**
     * Like every body-part getter down to getZuoqianmen, this returns the raw int, with 0 for a
     * missing key.
     */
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

    /**
     * Mirrors getYouAzhu for the zuo side. The value is returned as stored.
     */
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

    public int getZuoqianyiziban() {
        return zuoqianyiziban;
    }

    public void setZuoqianyiziban(int zuoqianyiziban) {
        this.zuoqianyiziban = zuoqianyiziban;
    }

    /**
     * Last accessor pair; it follows the same primitive-int default rule as the other body-part
     * fields.
     */
    public int getZuoqianmen() {
        return zuoqianmen;
    }

    public void setZuoqianmen(int zuoqianmen) {
        this.zuoqianmen = zuoqianmen;
    }

    /**
     * Covers the fields from anquanwushigu onward, plus the four gallery, general, important and
     * overview image lists. The prices, dates, transfer fields, shop and account fields,
     * carBasePicture, carOtherPicList, adventurerecordImagesList, source, sourceId and
     * drivingLicensePictureList do not appear in the output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while ints and the boolean are printed bare.
        // A null string prints as 'null', so for example a missing baseCarId shows as
        // baseCarId='null'. Lists print through their own toString. zuoqianmen is printed before
        // zuoqianyiziban, the reverse of their declaration order.
        return "MainAuctionBaseInfos{" +
                "anquanwushigu=" + anquanwushigu +
                ", baoyangshouchejilu='" + baoyangshouchejilu + '\'' +
                ", baseCarId='" + baseCarId + '\'' +
                ", baseSource='" + baseSource + '\'' +
                ", baseSourceId=" + baseSourceId +
                ", beitaizhuangtai='" + beitaizhuangtai + '\'' +
                ", biansuqi='" + biansuqi + '\'' +
                ", bianzhenqi='" + bianzhenqi + '\'' +
                ", biaoxianlicheng='" + biaoxianlicheng + '\'' +
                ", buchongshuoming='" + buchongshuoming + '\'' +
                ", chechuanshuidaoqiri='" + chechuanshuidaoqiri + '\'' +
                ", cheding=" + cheding +
                ", cheliangVINhao='" + cheliangVINhao + '\'' +
                ", cheliangbiaozhunpeizhi='" + cheliangbiaozhunpeizhi + '\'' +
                ", cheliangchuchangriqi='" + cheliangchuchangriqi + '\'' +
                ", cheliangdengji='" + cheliangdengji + '\'' +
                ", cheliangkucundi='" + cheliangkucundi + '\'' +
                ", cheliangshifouyuanzhuang='" + cheliangshifouyuanzhuang + '\'' +
                ", cheliangsuoyourenxingzhi='" + cheliangsuoyourenxingzhi + '\'' +
                ", cheliangxinxi='" + cheliangxinxi + '\'' +
                ", cheliangyuanse='" + cheliangyuanse + '\'' +
                ", cheliangzhucheriqi='" + cheliangzhucheriqi + '\'' +
                ", chepaihaoma='" + chepaihaoma + '\'' +
                ", cheshendengju='" + cheshendengju + '\'' +
                ", chexing='" + chexing + '\'' +
                ", cheyaoshi='" + cheyaoshi + '\'' +
                ", cheyaoshizhuangtai='" + cheyaoshizhuangtai + '\'' +
                ", chezhugexinghuapeizhi='" + chezhugexinghuapeizhi + '\'' +
                ", createTime='" + createTime + '\'' +
                ", dengjibuchong='" + dengjibuchong + '\'' +
                ", dengjizheng='" + dengjizheng + '\'' +
                ", dianqixitong='" + dianqixitong + '\'' +
                ", dipanxingshi='" + dipanxingshi + '\'' +
                ", fadongji='" + fadongji + '\'' +
                ", fadongjicang=" + fadongjicang +
                ", fadongjigai=" + fadongjigai +
                ", fadongjihao='" + fadongjihao + '\'' +
                ", mainAuctionGalleryImagesList=" + mainAuctionGalleryImagesList +
                ", mainAuctionGeneralImagesList=" + mainAuctionGeneralImagesList +
                ", gongjuzhuangtai='" + gongjuzhuangtai + '\'' +
                ", gouzhishui='" + gouzhishui + '\'' +
                ", hasTransfer=" + hasTransfer +
                ", houbeixiang=" + houbeixiang +
                ", houxiangdiban=" + houxiangdiban +
                ", mainAuctionImportantImagesList=" + mainAuctionImportantImagesList +
                ", jiaoqiangxiandaoqiri='" + jiaoqiangxiandaoqiri + '\'' +
                ", jigaineiyuan=" + jigaineiyuan +
                ", keyId='" + keyId + '\'' +
                ", menshou='" + menshou + '\'' +
                ", modelId=" + modelId +
                ", nianshenyouxiaoqi='" + nianshenyouxiaoqi + '\'' +
                ", mainAuctionOverviewImagesList=" + mainAuctionOverviewImagesList +
                ", pailiang='" + pailiang + '\'' +
                ", paiqixitong='" + paiqixitong + '\'' +
                ", peizhi='" + peizhi + '\'' +
                ", pinpai='" + pinpai + '\'' +
                ", price='" + price + '\'' +
                ", qidongjizhuanxiangxitong='" + qidongjizhuanxiangxitong + '\'' +
                ", ranyouleixing='" + ranyouleixing + '\'' +
                ", shangyexian='" + shangyexian + '\'' +
                ", shifouyishouche='" + shifouyishouche + '\'' +
                ", shiyongxingzhi='" + shiyongxingzhi + '\'' +
                ", shouhoubaozhang=" + shouhoubaozhang +
                ", shuomingshu='" + shuomingshu + '\'' +
                ", xinchezhibao='" + xinchezhibao + '\'' +
                ", xingshiben='" + xingshiben + '\'' +
                ", xszImage='" + xszImage + '\'' +
                ", youAzhu=" + youAzhu +
                ", youBzhu=" + youBzhu +
                ", youCzhu=" + youCzhu +
                ", youhoumen=" + youhoumen +
                ", youhouyiziban=" + youhouyiziban +
                ", youqianmen=" + youqianmen +
                ", youqianyiziban=" + youqianyiziban +
                ", yuanshifapiao='" + yuanshifapiao + '\'' +
                ", zhidongqi='" + zhidongqi + '\'' +
                ", zuoAzhu=" + zuoAzhu +
                ", zuoBzhu=" + zuoBzhu +
                ", zuoCzhu=" + zuoCzhu +
                ", zuohoumen=" + zuohoumen +
                ", zuohouyiziban=" + zuohouyiziban +
                ", zuoqianmen=" + zuoqianmen +
                ", zuoqianyiziban=" + zuoqianyiziban +
                '}';
    }
}
