/*
 * Holds one request's Api, its parameter map and whether a progress dialog was asked for; the
 * request builders take the URL from the Api and the parameters from the map.
 */
package com.cynemex.cardealer.baseCode.model;

import com.cynemex.cardealer.constant.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求的参数和是否显示加载框
 */
public class DataParams
{

    ////请求的参数
    private Map<String, String> params = new HashMap<>();
    private Api api;
    private boolean showLoading;


    public DataParams(Api api, boolean showLoading)
    {
        this.api = api;
        this.showLoading = showLoading;
    }

    public Map<String, String> getParams()
    {
        // Returns the live map, so a caller that changes it changes what will be sent.
        return params;
    }

    public void setParams(Map<String, String> params)
    {
        // Replaces the map by reference; later addParam calls write into the map passed in.
        this.params = params;
    }

   /**
     * 新建一参数
     * @param key key
     * @param value value
     */
    public void addParam(String key, String value)
    {
        // A repeated key overwrites the earlier value.
        params.put(key, value);
    }

    /**
     * 新建参数List
     * @param kVMap kVMap
     */
    public void addParams(Map<String, String> kVMap)
    {
        params.putAll(kVMap);
    }


    public Api getApi()
    {
        return api;
    }

    public boolean isShowLoading()
    {
        return showLoading;
    }


    public String getRequestUrl()
    {
        return api.getUrl();
    }
}
