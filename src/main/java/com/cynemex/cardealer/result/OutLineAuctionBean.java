/*
 * Holds one record decoded by Gson that links an account, by both a nested Account object and an
 * accountId string, to an auction car id. It has int status codes for account, auction, supplier
 * and line-auction confirmation or state, with matching confirm times kept as strings, plus an int
 * price, a transfer flag and a uuid. Each field is filled from the JSON key of the same name and
 * exposed unchanged through its getter and setter. Unlike MainAuction, this class does not
 * implement Serializable.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class OutLineAuctionBean {
    /**
     * The annotation names the key "account", the same as the field, so the mapping stays fixed
     * even if the field is renamed.
     */
    @SerializedName("account")
    private Account account;
    private int accountConfirmStatus;
    private String accountConfirmTime;
    /**
     * accountId is stored separately from the nested account object, and the class does not check
     * that the two agree.
     */
    private String accountId;
    private String auctionCarId;
    private int auctionConfirmStatus;
    private String createTime;
    /**
     * A missing "hasTransfer" key leaves this false, the same as an explicit false.
     */
    private boolean hasTransfer;
    private int lineAuctionPrice;
    private int lineAuctionStatus;
    private int supplierConfirmStatus;
    private String supplierConfirmTime;
    private String uuid;


    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public int getAccountConfirmStatus() {
        return accountConfirmStatus;
    }

    public void setAccountConfirmStatus(int accountConfirmStatus) {
        this.accountConfirmStatus = accountConfirmStatus;
    }

    public String getAccountConfirmTime() {
        return accountConfirmTime;
    }

    public void setAccountConfirmTime(String accountConfirmTime) {
        this.accountConfirmTime = accountConfirmTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(String auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public int getAuctionConfirmStatus() {
        return auctionConfirmStatus;
    }

    public void setAuctionConfirmStatus(int auctionConfirmStatus) {
        this.auctionConfirmStatus = auctionConfirmStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Follows the JavaBean is-prefix for booleans, which gives the accessor the name
     * isHasTransfer.
     */
    public boolean isHasTransfer() {
        return hasTransfer;
    }

    public void setHasTransfer(boolean hasTransfer) {
        this.hasTransfer = hasTransfer;
    }

    public int getLineAuctionPrice() {
        return lineAuctionPrice;
    }

    public void setLineAuctionPrice(int lineAuctionPrice) {
        this.lineAuctionPrice = lineAuctionPrice;
    }

    public int getLineAuctionStatus() {
        return lineAuctionStatus;
    }

    public void setLineAuctionStatus(int lineAuctionStatus) {
        this.lineAuctionStatus = lineAuctionStatus;
    }

    public int getSupplierConfirmStatus() {
        return supplierConfirmStatus;
    }

    public void setSupplierConfirmStatus(int supplierConfirmStatus) {
        this.supplierConfirmStatus = supplierConfirmStatus;
    }

    public String getSupplierConfirmTime() {
        return supplierConfirmTime;
    }

    public void setSupplierConfirmTime(String supplierConfirmTime) {
        this.supplierConfirmTime = supplierConfirmTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
