/*
 * One car record, as found in the "apiAuctionCar" array, mapped by Gson field by field. Every
 * value except status is kept as a String, so dates, mileages, prices and URLs stay exactly as the
 * server sends them, and any parsing, formatting or arithmetic falls to the caller. The class has
 * no logic: each getter returns its field and each setter overwrites it, with no check for null,
 * empty or malformed values.
 */
package com.cynemex.cardealer.result;

public class CarAuction {
    private String annualtestdate;
    private String area;
    private String areasite;
    private String brand;
    /**
     * Like the other date fields, this is plain text with no enforced format; comparing two such
     * strings only orders them by time if the server always uses the same fixed-width layout.
     */
    private String businessinsurancedate;
    private String carcharacter;
    private String carcolor;
    private String carconfiguration;
    private String carid;
    private String carlevel;
    private String carlocation;
    /**
     * Mileage arrives as text; code that needs a number must parse it, and a null or non-numeric
     * value fails there, not during JSON binding.
     */
    private String carmile;
    private String cartaxdate;
    private String chepaihaoma;
    private String compulsoryinsurancedate;
    private String createdate;
    private String firstplate;
    private String fvin;
    private String installconfiguration;
    /**
     * The underscore is part of the JSON key and is matched character for character, so this field
     * name cannot switch to camel case without breaking binding.
     */
    private String key_id;
    private String maintenancemanual;
    private String model;
    private String oilsystem;
    private String outputvolume;
    /**
     * Stored as received, like phonetesturl below; nothing here checks that either value is a
     * well-formed URL or even present.
     */
    private String pctesturl;
    private String phonetesturl;
    private String platenumber;
    private String productiondate;
    /**
     * Prices are text, unlike the int prices in CarAuctionInfo. Compared as strings they sort
     * wrongly: "12000".compareTo("9000") is negative because '1' comes before '9', so parse them,
     * for example with Integer.parseInt, before comparing or adding.
     */
    private String reserveprice;
    private String sendcartype;
    private String site;
    private String sitecode;
    private String source;
    /**
     * Same text handling as reserveprice; an empty string or null here makes Integer.parseInt
     * throw.
     */
    private String startprice;
    /**
     * The only numeric field; Gson leaves it 0 when the key is absent, so 0 cannot be told apart
     * from a missing value.
     */
    private int status;
    /**
     * Kept as text even though it holds a count; parse it before doing any arithmetic.
     */
    private String transfernum;
    private String usecharacter;
    private String warrantymile;
    private String warrantytime;

    /**
     * Each accessor pair reads or replaces one field directly; setters accept null, which then
     * reaches every later caller of the matching getter.
     */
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

    public void setWarrantytime(String warrantytime) {
        this.warrantytime = warrantytime;
    }
}
