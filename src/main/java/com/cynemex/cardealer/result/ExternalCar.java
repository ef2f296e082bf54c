/*
 * Mutable bean for one auction car record with 42 fields, 40 of them strings and two of them ints,
 * each reached through a plain getter and setter with no validation, conversion or derived value.
 * Dates, mileage, prices and volumes are all kept as text, so any arithmetic, comparison or
 * sorting must parse them first. The ints sendresult and status read 0 until they are set.
 * ExternalCarApiData uses this type both for its car list and for its single car.
 */
package com.cynemex.cardealer.result;

public class ExternalCar {

	   /**
	    * The auction date is unparsed text, so sorting these strings orders them by character
	    * rather than by time unless every value uses one fixed-width format.
	    */
	   private String auctiondate;
	   /**
	    * auctioncarid and carid are separate identifiers, and nothing here keeps them in step.
	    */
	   private String auctioncarid;
       /**
        * Defaults to 0 when absent, so a 0 cannot be told apart from an unset result.
        */
       private int sendresult;
       private String annualtestdate;
       /**
        * area and areasite are independent strings, and this class does not check that a site
        * belongs to its area.
        */
       private String area;       // 拍卖区域

       private String areasite;
       private String brand; // 商品品牌
       private String businessinsurancedate;
       private String carcharacter;   // 车辆性质
       private String carcolor;
       private String carconfiguration; //车辆配置
       private String carid;
       private String carlevel; //车辆级别
       private String carlocation;
       /**
        * Mileage is stored as text, so a string comparison of "9000" and "10000" puts "10000"
        * first; parse the values before comparing them.
        */
       private String carmile;

       private String cartaxdate;
       /**
        * Kept as its own field next to platenumber, and the two are not synchronised here.
        */
       private String chepaihaoma;
       private String compulsoryinsurancedate;
       private String createdate; //创建时间
       private String firstplate;

       private String fvin;
       private String installconfiguration;
       /**
        * Unlike most fields this name contains an underscore, so under Gson's default naming it
        * binds only to a key spelled exactly key_id.
        */
       private String key_id;
       private String maintenancemanual; //保养手册
       private String model;   //型号

       private String oilsystem; //燃油系统
       private String outputvolume; //排量
       /**
        * The PC and mobile report links are separate fields, and either one may be null on its
        * own.
        */
       private String pctesturl; //pc车辆检测报告
       private String phonetesturl; //移动端车辆验车报告
       private String platenumber; //车牌号

       private String productiondate; //出厂日期（上牌日期）
	   /**
	    * Reserve and start prices are strings, so "900" sorts after "1000" as text and both must
	    * be parsed before comparing. Nothing here requires the reserve to be at least the start
	    * price.
	    */
	   private String reserveprice; //保留价
       private String sendcartype;
       private String site;  //拍卖地点
       /**
        * The site code sits beside the site name with no check that the two match.
        */
       private String sitecode; //拍卖地点ID
       private String source;

	   private String startprice;  //起拍价格

       /**
        * A plain int that defaults to 0; this class attaches no meaning to its values.
        */
       private int status;
	   /**
	    * The transfer count is text rather than an int, so it can hold non-numeric values and must
	    * be parsed before any arithmetic.
	    */
	   private String transfernum;
	   private String usecharacter;
	   /**
	    * Warranty mileage and warranty time are both text, and no unit is stated here.
	    */
	   private String warrantymile;
       private String warrantytime;

    /**
     * Returns the raw date string, or null if it was never set.
     */
    public String getAuctiondate() {
        return auctiondate;
    }

    public void setAuctiondate(String auctiondate) {
        this.auctiondate = auctiondate;
    }

    public String getAuctioncarid() {
        return auctioncarid;
    }

    public void setAuctioncarid(String auctioncarid) {
        this.auctioncarid = auctioncarid;
    }

    /**
     * Returns 0 if setSendresult was never called.
     */
    public int getSendresult() {
        return sendresult;
    }

    public void setSendresult(int sendresult) {
        this.sendresult = sendresult;
    }

    public String getAnnualtestdate() {
        return annualtestdate;
    }

    public void setAnnualtestdate(String annualtestdate) {
        this.annualtestdate = annualtestdate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreasite() {
        return areasite;
    }

    public void setAreasite(String areasite) {
        this.areasite = areasite;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBusinessinsurancedate() {
        return businessinsurancedate;
    }

    public void setBusinessinsurancedate(String businessinsurancedate) {
        this.businessinsurancedate = businessinsurancedate;
    }

    public String getCarcharacter() {
        return carcharacter;
    }

    public void setCarcharacter(String carcharacter) {
        this.carcharacter = carcharacter;
    }

    public String getCarcolor() {
        return carcolor;
    }

    public void setCarcolor(String carcolor) {
        this.carcolor = carcolor;
    }

    public String getCarconfiguration() {
        return carconfiguration;
    }

    public void setCarconfiguration(String carconfiguration) {
        this.carconfiguration = carconfiguration;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarlevel() {
        return carlevel;
    }

    public void setCarlevel(String carlevel) {
        this.carlevel = carlevel;
    }

    public String getCarlocation() {
        return carlocation;
    }

    public void setCarlocation(String carlocation) {
        this.carlocation = carlocation;
    }

    public String getCarmile() {
        return carmile;
    }

    public void setCarmile(String carmile) {
        this.carmile = carmile;
    }

    public String getCartaxdate() {
        return cartaxdate;
    }

    public void setCartaxdate(String cartaxdate) {
        this.cartaxdate = cartaxdate;
    }

    public String getChepaihaoma() {
        return chepaihaoma;
    }

    public void setChepaihaoma(String chepaihaoma) {
        this.chepaihaoma = chepaihaoma;
    }

    public String getCompulsoryinsurancedate() {
        return compulsoryinsurancedate;
    }

    public void setCompulsoryinsurancedate(String compulsoryinsurancedate) {
        this.compulsoryinsurancedate = compulsoryinsurancedate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFirstplate() {
        return firstplate;
    }

    public void setFirstplate(String firstplate) {
        this.firstplate = firstplate;
    }

    public String getFvin() {
        return fvin;
    }

    public void setFvin(String fvin) {
        this.fvin = fvin;
    }

    public String getInstallconfiguration() {
        return installconfiguration;
    }

    public void setInstallconfiguration(String installconfiguration) {
        this.installconfiguration = installconfiguration;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getMaintenancemanual() {
        return maintenancemanual;
    }

    public void setMaintenancemanual(String maintenancemanual) {
        this.maintenancemanual = maintenancemanual;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOilsystem() {
        return oilsystem;
    }

    public void setOilsystem(String oilsystem) {
        this.oilsystem = oilsystem;
    }

    public String getOutputvolume() {
        return outputvolume;
    }

    public void setOutputvolume(String outputvolume) {
        this.outputvolume = outputvolume;
    }

    public String getPctesturl() {
        return pctesturl;
    }

    public void setPctesturl(String pctesturl) {
        this.pctesturl = pctesturl;
    }

    public String getPhonetesturl() {
        return phonetesturl;
    }

    public void setPhonetesturl(String phonetesturl) {
        this.phonetesturl = phonetesturl;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getProductiondate() {
        return productiondate;
    }

    public void setProductiondate(String productiondate) {
        this.productiondate = productiondate;
    }

    /**
     * Returns the reserve price text exactly as stored, with no formatting or parsing.
     */
    public String getReserveprice() {
        return reserveprice;
    }

    public void setReserveprice(String reserveprice) {
        this.reserveprice = reserveprice;
    }

    public String getSendcartype() {
        return sendcartype;
    }

    public void setSendcartype(String sendcartype) {
        this.sendcartype = sendcartype;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSitecode() {
        return sitecode;
    }

    public void setSitecode(String sitecode) {
        this.sitecode = sitecode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartprice() {
        return startprice;
    }

    public void setStartprice(String startprice) {
        this.startprice = startprice;
    }

    /**
     * Returns 0 until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTransfernum() {
        return transfernum;
    }

    public void setTransfernum(String transfernum) {
        this.transfernum = transfernum;
    }

    public String getUsecharacter() {
        return usecharacter;
    }

    public void setUsecharacter(String usecharacter) {
        this.usecharacter = usecharacter;
    }

    public String getWarrantymile() {
        return warrantymile;
    }

    public void setWarrantymile(String warrantymile) {
        this.warrantymile = warrantymile;
    }

    public String getWarrantytime() {
        return warrantytime;
    }

    /**
     * Stores the text as given and performs no validation.
     */
    public void setWarrantytime(String warrantytime) {
        this.warrantytime = warrantytime;
    }
}
