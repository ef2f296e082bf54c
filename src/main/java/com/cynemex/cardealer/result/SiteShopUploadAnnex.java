/*
 * Flat record of the "siteshopuploadannex" object: a shop id, several text fields, and a set of
 * fields whose names end in image or photo, all Strings. Gson matches JSON keys to field names
 * exactly, since no field is annotated. Setters store values unchanged, and only getDrivingphoto
 * replaces null. Every other getter can therefore return null for a key the response lacks.
 */
package com.cynemex.cardealer.result;

public class SiteShopUploadAnnex {
    private String shopid;
    private String consignfvin;
    private String contactcardid;
    private String ownername;
    private String ownercardid;
    private String remarks;
    /**
     * Numbered pairs such as contactcardimage1 and contactcardimage2 are separate keys. A response
     * carrying only the first leaves the second null, and neither getter falls back to the other.
     */
    private String contactcardimage1;
    private String contactcardimage2;
    private String creditcode;

    /**
     * Like the fields above, these hold whatever string the server sends; the class neither checks
     * nor transforms it.
     */
    private String licenseimage;
    private String cardidimage;
    private String saleagreementimage1;
    private String saleagreementimage2;
    private String driveimage;

    /**
     * drivingphoto and driveimage are separate keys, and only the drivingphoto getter shields
     * callers from null.
     */
    private String drivingphoto;
    private String remarksimage1;
    private String remarksimage2;

    /**
     * Returns "" for a missing or null value. A response without "drivingphoto" gives "" here,
     * while getDriveimage in the same case gives null, so an isEmpty() check is only null-safe on
     * this getter.
     */
    public String getDrivingphoto() {
        return drivingphoto == null ? "" : drivingphoto;
    }

    /**
     * Stores the argument as is, null included; the getter, not this setter, turns null into "".
     */
    public void setDrivingphoto(String drivingphoto) {
        this.drivingphoto = drivingphoto;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public String getConsignfvin() {
        return consignfvin;
    }

    public void setConsignfvin(String consignfvin) {
        this.consignfvin = consignfvin;
    }

    public String getContactcardid() {
        return contactcardid;
    }

    public void setContactcardid(String contactcardid) {
        this.contactcardid = contactcardid;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getOwnercardid() {
        return ownercardid;
    }

    public void setOwnercardid(String ownercardid) {
        this.ownercardid = ownercardid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getContactcardimage1() {
        return contactcardimage1;
    }

    public void setContactcardimage1(String contactcardimage1) {
        this.contactcardimage1 = contactcardimage1;
    }

    public String getContactcardimage2() {
        return contactcardimage2;
    }

    public void setContactcardimage2(String contactcardimage2) {
        this.contactcardimage2 = contactcardimage2;
    }

    public String getLicenseimage() {
        return licenseimage;
    }

    public void setLicenseimage(String licenseimage) {
        this.licenseimage = licenseimage;
    }

    public String getCardidimage() {
        return cardidimage;
    }

    public void setCardidimage(String cardidimage) {
        this.cardidimage = cardidimage;
    }

    public String getSaleagreementimage1() {
        return saleagreementimage1;
    }

    public void setSaleagreementimage1(String saleagreementimage1) {
        this.saleagreementimage1 = saleagreementimage1;
    }

    public String getSaleagreementimage2() {
        return saleagreementimage2;
    }

    public void setSaleagreementimage2(String saleagreementimage2) {
        this.saleagreementimage2 = saleagreementimage2;
    }

    public String getDriveimage() {
        return driveimage;
    }

    public void setDriveimage(String driveimage) {
        this.driveimage = driveimage;
    }

    public String getRemarksimage1() {
        return remarksimage1;
    }

    public void setRemarksimage1(String remarksimage1) {
        this.remarksimage1 = remarksimage1;
    }

    public String getRemarksimage2() {
        return remarksimage2;
    }

    public void setRemarksimage2(String remarksimage2) {
        this.remarksimage2 = remarksimage2;
    }
}
