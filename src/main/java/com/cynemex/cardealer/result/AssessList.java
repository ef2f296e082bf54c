/*
 * Holds one car record as a flat, mutable bean: Gson fills its fields from JSON, and the rest of
 * the program reads them back through getters. Fields with @SerializedName take their JSON key
 * from the annotation. Under Gson's default naming, every other field is matched by its own name,
 * so renaming such a field changes the key it reads. Nothing is computed or shared between fields:
 * each getter returns its field and each setter overwrites it, with no checks. Because the class
 * implements Serializable, Java serialization can write a whole instance, image lists included,
 * but only if the list elements are serializable too.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Gson can use the implicit no-argument one. Any field missing from
 * the input keeps its Java default: 0 for int, false for boolean, and null for String and List.
 */
public class AssessList implements Serializable {

    /**
     * If the key is absent this stays 0, and a caller cannot tell that apart from a 0 that was
     * actually sent. The same holds for every int field below.
     */
    private int managerId;
    private String username;//帐号
    /**
     * Gson reads the JSON array under the key maintenancerecordsImages into this list. An absent
     * key or a JSON null leaves the field null rather than empty, so callers must check it before
     * iterating.
     */
    @SerializedName("maintenancerecordsImages")
    private List<MainAuctionGalleryImages> maintenancerecordsImagesList;//保养记录图片
    /**
     * Same element type as the other image lists; only the key adventurerecordImages tells them
     * apart. A misspelt key in the JSON leaves this null without any error.
     */
    @SerializedName("adventurerecordImages")
    private List<MainAuctionGalleryImages> adventurerecordImagesList;
    /**
     * Whole numbers only. A quoted "100" is read as 100, but a value with a fraction such as 12.5
     * makes Gson fail the whole parse instead of rounding.
     */
    private int feePrice;//手续费
    private int finalPrice;//成交车价
    /**
     * Times here and in startTime, auctionDate and createTime are kept as the raw text received.
     * No format is parsed or checked, so any ordering of them is plain string ordering.
     */
    private String finalTime;
    /**
     * The status fields are plain ints with no range or enum check, so any value Gson reads is
     * stored as it is.
     */
    private int modstatus;
    private int operator;
    private int reservePrice;
    private int reviewstatus;
    private int servicePrice;
    private String siteName;
    /**
     * Unlike baseSourceId this is a String, so Gson also accepts a JSON number here and keeps its
     * text: 42 becomes "42".
     */
    private String sourceId;
    private int startPrice;
    private String startTime;
    private int status;
    /**
     * An int, not a boolean, so any number is kept as sent, not just 0 and 1.
     */
    private int anquanwushigu;//安全无事故
    private String auctionCarId;
    private String auctionDate;
    private int auctionIndex;
    private String auctionNum;
    private String baoyangshouchejilu;
    private String baseCarId;
    private String baseSource;
    private int baseSourceId;
    private String beitaizhuangtai;
    private String biansuqi;//变速器
    private String bianzhenqi;
    private String biaoxianlicheng;
    private String buchongshuoming;
    private String chechuanshuidaoqiri;
    private int cheding;
    /**
     * The mixed case is part of the default JSON key. Gson matching is case-sensitive, so the
     * input must spell it cheliangVINhao exactly.
     */
    private String cheliangVINhao;
    private String cheliangbiaozhunpeizhi;
    private String cheliangchuchangriqi;
    private String cheliangdengji;
    private String cheliangkucundi;
    private String cheliangshifouyuanzhuang;
    private String cheliangsuoyourenxingzhi;
    private String cheliangxinxi;
    private String cheliangyuanse;
    private String cheliangzhucheriqi;
    private String chepaihaoma;
    private String cheshendengju;
    private String chexing;
    private String cheyaoshi;
    private String cheyaoshizhuangtai;
    private String chezhugexinghuapeizhi;
    private String createTime;
    private String dengjibuchong;
    private String dengjizheng;
    private String dianqixitong;
    private String dipanxingshi;

    /**
     * The annotation fixes the key as generalImages, so this field can be renamed freely. Changing
     * the key string, however, stops the list from being read.
     */
    @SerializedName("generalImages")
    private List<MainAuctionGalleryImages> mainAuctionGeneralImagesList;
    private String fadongji;
    private int fadongjicang;
    private int fadongjigai;
    private String fadongjihao;
    private String gongjuzhuangtai;
    private String gouzhishui;
    /**
     * An absent key leaves false, which looks the same as an explicit false. Following the bean
     * rule for booleans, the getter is named isHasTransfer.
     */
    private boolean hasTransfer;
    private int houbeixiang;
    private int houxiangdiban;
    /**
     * Read from importantImages. Like the other image lists, it is null, not empty, when the key
     * is missing.
     */
    @SerializedName("importantImages")
    private List<MainAuctionGalleryImages> mainAuctionImportantImagesList;//重要图片

    private String jiaoqiangxiandaoqiri;
    private int jigaineiyuan;
    private String keyId;

    /**
     * All six image lists share the element type MainAuctionGalleryImages, so a change to that
     * class affects every one of them.
     */
    @SerializedName("galleryImages")
    private List<MainAuctionGalleryImages> mainAuctionGalleryImagesList;//拍卖图片

    private String menshou;

    private int modelId;
    private String nianshenyouxiaoqi;
    /**
     * Read from overviewImages; the Java name and the JSON key differ, and only the key matters to
     * Gson.
     */
    @SerializedName("overviewImages")
    private List<MainAuctionGalleryImages> mainAuctionOverviewImagesList;
    private String pailiang;
    private String paiqixitong;
    private String peizhi;
    private String pinpai;
    /**
     * A String, unlike the int price fields above. Gson keeps a JSON number here as text, so 12.5
     * arrives as "12.5", while the same value in feePrice would fail the parse.
     */
    private String price;
    private String qidongjizhuanxiangxitong;
    private String ranyouleixing;
    private String shangyexian;
    private String shifouyishouche;
    private String shiyongxingzhi;
    private int shouhoubaozhang;
    private String shuomingshu;
    private String xinchezhibao;
    private String xingshiben;//行驶证
    /**
     * A single string, not a list like the other image fields; whatever the JSON holds is stored
     * unchanged.
     */
    private String xszImage;
    private int youAzhu;//右A柱
    private int youBzhu;//右B柱
    private int youCzhu;//右C柱
    private int youhoumen;//右后门
    private int youhouyiziban;//右后翼子板
    private int youqianmen;//右前门
    private int youqianyiziban;//右前翼子板
    private String yuanshifapiao;
    private String zhidongqi; 
    /**
     * The zuo fields mirror the you fields above one for one: the same seven suffixes and the same
     * int type with a default of 0.
     */
    private int zuoAzhu;//左A柱
    private int zuoBzhu;//左B柱
    private int zuoCzhu;//左C柱
    private int zuohoumen;//左后门
    private int zuohouyiziban;//左后翼子板
    private int zuoqianmen;//左前门
    private int zuoqianyiziban;//左前翼子板


    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this object.
     */
    public List<MainAuctionGalleryImages> getMaintenancerecordsImagesList() {
        return maintenancerecordsImagesList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show through the getter. Null is
     * accepted and later returned as null.
     */
    public void setMaintenancerecordsImagesList(List<MainAuctionGalleryImages> maintenancerecordsImagesList) {
        this.maintenancerecordsImagesList = maintenancerecordsImagesList;
    }

    public List<MainAuctionGalleryImages> getAdventurerecordImagesList() {
        return adventurerecordImagesList;
    }

    public void setAdventurerecordImagesList(List<MainAuctionGalleryImages> adventurerecordImagesList) {
        this.adventurerecordImagesList = adventurerecordImagesList;
    }

    public int getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(int feePrice) {
        this.feePrice = feePrice;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    /**
     * Not checked against reservePrice or startPrice; any int, negative values included, is
     * stored.
     */
    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }

    public int getModstatus() {
        return modstatus;
    }

    public void setModstatus(int modstatus) {
        this.modstatus = modstatus;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    /**
     * Nothing ties this to startPrice or finalPrice; a reserve above the final price is stored
     * without complaint.
     */
    public void setReservePrice(int reservePrice) {
        this.reservePrice = reservePrice;
    }

    public int getReviewstatus() {
        return reviewstatus;
    }

    public void setReviewstatus(int reviewstatus) {
        this.reviewstatus = reviewstatus;
    }

    public int getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(int servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * Accepts null as well as any text, and the getter then returns null.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the int as stored; interpreting values beyond 0 and 1 is left to the caller.
     */
    public int getAnquanwushigu() {
        return anquanwushigu;
    }

    public void setAnquanwushigu(int anquanwushigu) {
        this.anquanwushigu = anquanwushigu;
    }

    public String getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(String auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        this.auctionDate = auctionDate;
    }

    public int getAuctionIndex() {
        return auctionIndex;
    }

    public void setAuctionIndex(int auctionIndex) {
        this.auctionIndex = auctionIndex;
    }

    public String getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(String auctionNum) {
        this.auctionNum = auctionNum;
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
     * The accessor names keep the field's mixed case after the get or set prefix.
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
     * Accessor names follow field names, not JSON keys, so this returns the list read from
     * galleryImages, or null if it was absent.
     */
    public List<MainAuctionGalleryImages> getMainAuctionGalleryImagesList() {
        return mainAuctionGalleryImagesList;
    }

    public void setMainAuctionGalleryImagesList(List<MainAuctionGalleryImages> mainAuctionGalleryImagesList) {
        this.mainAuctionGalleryImagesList = mainAuctionGalleryImagesList;
    }

    /**
     * Returns the list read from generalImages. The order of accessors in this class does not
     * match the field order, and Gson ignores both.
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
     * Returns false both when the input said false and when the key was missing.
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
     * Returns the list from importantImages by reference, or null if it was absent.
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
     * Returns the list from overviewImages by reference, or null if it was absent.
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
     * Returns the raw text. Turning it into a number is left to the caller, which must handle null
     * and non-numeric text.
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
     * Returns the string exactly as read, or null if the key was absent.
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

    /**
     * Like every setter here, it overwrites without validation. No equals or hashCode is declared,
     * so two instances with equal fields are still unequal under equals.
     */
    public void setZuoqianyiziban(int zuoqianyiziban) {
        this.zuoqianyiziban = zuoqianyiziban;
    }
}
