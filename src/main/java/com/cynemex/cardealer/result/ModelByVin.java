/*
 * Extends Result with a payload whose "modelInfo" object describes a vehicle model. It holds
 * brand, series and model ids and names, a price, a year, registration-year bounds, gear, emission
 * standard, colour, a liter value and an extra model id. Gson fills the fields straight from
 * snake_case JSON keys that match the field names, since no key is renamed. Every String getter
 * turns null into an empty string, so callers can concatenate or compare the text without null
 * checks. The int and double getters return the stored number, which is 0 when the key was absent.
 */
package com.cynemex.cardealer.result;

public class ModelByVin extends Result {

    private ApiDataBean apiData;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public void setApiData(ApiDataBean apiData) {
        this.apiData = apiData;
    }

    /**
     * Holder for the "apiData" object, whose only content is modelInfo; that field is null when
     * the JSON omits it.
     */
    public static class ApiDataBean {

        private ModelInfoBean modelInfo;

        public ModelInfoBean getModelInfo() {
            return modelInfo;
        }

        public void setModelInfo(ModelInfoBean modelInfo) {
            this.modelInfo = modelInfo;
        }

        public static class ModelInfoBean {

            /**
             * The two registration-year bounds are independent ints, and both read 0 when their
             * keys are absent.
             */
            private int min_reg_year;
            private int max_reg_year;
            private int brand_id;
            private String brand_name;
            private String model_emission_standard;
            private String model_gear;
            private int model_id;
            private String model_name;
            /**
             * model_price is the only floating-point field, and it is stored and returned
             * unscaled.
             */
            private double model_price;
            private int model_year;
            private String series_group_name;
            private int series_id;
            private String series_name;

            private String color;

            /**
             * ext_model_id is kept apart from model_id; both are plain ints that default to 0.
             */
            private int ext_model_id;

            private String model_liter;

            public String getSeries_group_name() {
                // Null becomes "": when the JSON has no series_group_name key the field stays
                // null, but this returns an empty string.
                return series_group_name == null ? "" : series_group_name;
            }

            /**
             * Stores null as given; the null-to-empty conversion happens only on read, so the
             * field itself can still be null.
             */
            public void setSeries_group_name(String series_group_name) {
                this.series_group_name = series_group_name;
            }

            public String getColor() {
                return color == null ? "" : color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getModel_liter() {
                return model_liter == null ? "" : model_liter;
            }

            public void setModel_liter(String model_liter) {
                this.model_liter = model_liter;
            }

            public int getModel_year() {
                return model_year;
            }

            public void setModel_year(int model_year) {
                this.model_year = model_year;
            }

            public String getBrand_name() {
                return brand_name == null ? "" : brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public int getModel_id() {
                return model_id;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public int getSeries_id() {
                return series_id;
            }

            public void setSeries_id(int series_id) {
                this.series_id = series_id;
            }

            public String getModel_name() {
                return model_name == null ? "" : model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            /**
             * Returns the raw double, and a missing price reads 0.0, the same as a real zero.
             */
            public double getModel_price() {
                return model_price;
            }

            public void setModel_price(double model_price) {
                this.model_price = model_price;
            }

            public String getModel_emission_standard() {
                return model_emission_standard == null ? "" : model_emission_standard;
            }

            public void setModel_emission_standard(String model_emission_standard) {
                this.model_emission_standard = model_emission_standard;
            }

            public String getModel_gear() {
                return model_gear == null ? "" : model_gear;
            }

            public void setModel_gear(String model_gear) {
                this.model_gear = model_gear;
            }

            public String getSeries_name() {
                return series_name == null ? "" : series_name;
            }

            public void setSeries_name(String series_name) {
                this.series_name = series_name;
            }

            public int getMin_reg_year() {
                return min_reg_year;
            }

            public void setMin_reg_year(int min_reg_year) {
                this.min_reg_year = min_reg_year;
            }

            public int getMax_reg_year() {
                return max_reg_year;
            }

            public void setMax_reg_year(int max_reg_year) {
                this.max_reg_year = max_reg_year;
            }

            public int getExt_model_id() {
                return ext_model_id;
            }

            public void setExt_model_id(int ext_model_id) {
                this.ext_model_id = ext_model_id;
            }
        }
    }
}
