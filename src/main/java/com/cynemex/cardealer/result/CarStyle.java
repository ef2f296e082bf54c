/*
 * Gson target for one style entry that mixes int ids and years with String text fields, all keyed
 * by their snake_case field names. It has only accessors and no logic, and it is not Serializable.
 */
package com.cynemex.cardealer.result;

public class CarStyle {

    /**
     * The int fields brand_id, model_id and series_id stay 0 when their keys are missing, so 0
     * cannot be told apart from an absent id.
     */
    private int brand_id;

    private String discharge_standard;

    private String gear_type;

    private String liter;

    /**
     * Setters store values unchecked, so nothing keeps min_reg_year at or below max_reg_year, and
     * both read 0 when absent. Gson parses a quoted number such as "2015" into these ints, but a
     * fraction such as 2015.5 fails the parse.
     */
    private int max_reg_year;

    private int min_reg_year;

    private int model_id;

    private String model_name;

    /**
     * Kept as a String, so a JSON number here arrives as its text form, and any arithmetic needs
     * the caller to parse it.
     */
    private String model_price;

    private String model_year;

    private String seat_number;

    private int series_id;

    private String short_name;

    /**
     * Stored as raw text; this class does no date parsing.
     */
    private String update_time;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getDischarge_standard() {
        return discharge_standard;
    }

    public void setDischarge_standard(String discharge_standard) {
        this.discharge_standard = discharge_standard;
    }

    public String getGear_type() {
        return gear_type;
    }

    public void setGear_type(String gear_type) {
        this.gear_type = gear_type;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public int getMax_reg_year() {
        return max_reg_year;
    }

    public void setMax_reg_year(int max_reg_year) {
        this.max_reg_year = max_reg_year;
    }

    public int getMin_reg_year() {
        return min_reg_year;
    }

    public void setMin_reg_year(int min_reg_year) {
        this.min_reg_year = min_reg_year;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getModel_price() {
        return model_price;
    }

    public void setModel_price(String model_price) {
        this.model_price = model_price;
    }

    public String getModel_year() {
        return model_year;
    }

    public void setModel_year(String model_year) {
        this.model_year = model_year;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
