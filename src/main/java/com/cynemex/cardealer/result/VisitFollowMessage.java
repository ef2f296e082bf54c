/*
 * Reply wrapper over Result whose apiData holds a list of NewsBean items under the JSON key news;
 * a missing key leaves the list null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitFollowMessage extends Result {
    private ApiDataBean apiData;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public static class ApiDataBean {
        @SerializedName("news")
        private List<NewsBean> news;

        public List<NewsBean> getNews() {
            return news;
        }
    }
}
