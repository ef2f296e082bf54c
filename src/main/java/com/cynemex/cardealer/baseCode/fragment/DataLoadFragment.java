/*
 * Base fragment that turns an Api description into a Volley request and routes the reply back to
 * the subclass. A subclass calls loadData(api, isLoading). That call can show the progress dialog,
 * then builds a DataParams and lets the subclass fill it through initParams. It then picks a GET,
 * form POST or JSON POST request from the Api's HTTP method and queues it through VolleyDataUtils.
 * Every success or error listener ends in the private disposeResult, which dismisses the dialog
 * and passes the body to the subclass, or calls errorResponse when there is no body.
 */
package com.cynemex.cardealer.baseCode.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tz.common.util.JsonUtils;
import com.tz.common.util.LogUtil;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起网络请求的Fragment
 * this is 和Server交互的类 下面的方法你可以直接拿去用
 */
public abstract class DataLoadFragment extends BaseFragment
{

    private final static String TAG = "ServerApi_Fragment";

    /**
     * 对象转json
     * @param object 对象
     * @return json
     */
    public static String toJson(Object object)
    {
        return JsonUtils.toJson(object);
    }

    /**
     *解析json返回实体类
     * @param json    json
     * @param classOfT 解析的实体类
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> classOfT)
    {
        return JsonUtils.fromJson(json, classOfT);
    }

    /**
     * 解析json返回list
     * @param json  json数据
     * @param type list类型
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Type type)
    {
        // The Type overload serves generic targets, such as lists, that a Class object cannot
        // express.
        return JsonUtils.fromJson(json, type);
    }


    /**
     * Entry point for subclasses; isLoading shows the dialog now and is also stored in the
     * DataParams that travels with the request.
     */
    protected void loadData(Api api, boolean isLoading)
    {
        if (isLoading)
            showProgressDialog();
        initParams(api, isLoading);
    }
    /**
     * 初始化参数
     * @param api
     * @param progressDialog
     */
    private void initParams(Api api, boolean progressDialog)
    {
        DataParams param = new DataParams(api, progressDialog);
        // The subclass adds its parameters here, so all of them must be in place before the
        // request is built in the next call.
        initParams(param);
        loadData(param);
    }

    /**
     * 子类初始化请求参数
     * @param dataParams
     */
    protected abstract void initParams(DataParams dataParams);


    /**
     * 加载数据
     * @param param
     */
    private void loadData(final DataParams param)
    {
        try
        {
            // Exceptions thrown while building or queuing the request are only logged, and no
            // result callback runs for that attempt.
            volleyMethod(param);
        } catch (Exception e)
        {
            LogUtil.e(TAG, "loadData() exception: " + e.getMessage());
        }
    }

    /**
     * 请求网络并通知Fragment处理Response
     */
    private void volleyMethod(final DataParams param)
    {
        // Only these three methods produce a request; any other value leaves the switch without
        // sending anything.
        switch (param.getApi().getHttpMethod())
        {
            case GET:
                volleyGet(param);
                break;
            case POST:
                volleyString(param, Request.Method.POST);
                break;
            case POST_JSON:
                volleyJson(param, Request.Method.POST);
                break;
        }
    }

    private void volleyJson(final DataParams param, int method)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // Every parameter becomes a string-valued JSON field, so {id=5} is sent as {"id":"5"};
            // a JSONException is printed and the request still goes out with the fields added so
            // far.
            for (Map.Entry<String, String> entry : param.getParams().entrySet())
            {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The reply must parse as a JSON object. Both listeners end in disposeResult, the success
        // one with the object's text and the error one with null.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, param
                .getRequestUrl(), jsonObject, new Response
                .Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                LogUtil.d(TAG, "Response: " + response);
                // The parsed object is turned back into text, so all three request kinds reach the
                // subclass as a string.
                disposeResult(param.getApi(), response.toString(), param.isShowLoading());
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On the error path the toast comes first, then null tells disposeResult to close
                // the dialog and call errorResponse.
                showToast(R.string.request_failed);
                disposeResult(param.getApi(), null, param.isShowLoading());
            }
        });
        VolleyDataUtils.addRequest(jsonObjectRequest);
    }

    private void volleyString(final DataParams param, int method)
    {
        final String httpMethod = param.getApi().getHttpMethod().getMethod();
        // Volley reads the body from getParams and the headers from getHeaders when it sends the
        // request, so the parameter map is read at that moment and not when this object is built.
        StringRequest stringRequest = new StringRequest(method, param.getRequestUrl(), new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s)
            {
                LogUtil.d(TAG, "Response: " + s);
                disposeResult(param.getApi(), s, param.isShowLoading());
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                showToast(R.string.request_failed);
                disposeResult(param.getApi(), null, param.isShowLoading());
            }
        })

        {
            //重写此方法，来传递请求参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                LogUtil.d(TAG, httpMethod + " request url:" + param.getRequestUrl()
                        + ", params:" + param.getParams().toString()
                        + ", headers: " + toJson(VolleyDataUtils.mHeaders));
                // Volley encodes this map as the form-urlencoded body of the POST.
                return param.getParams();
            }

            /**
             * 用来指定服务器返回的response所用的字符集
             */
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                String parsed = null;
                try
                {
                    // The body is always decoded as UTF-8, whatever charset the response headers
                    // declare; the cache entry is still built from those headers.
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            /**
             * 指定请求参数的真实校验，如果你的服务器设置了这个我需要在这里完成
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Headers come from the map shared through VolleyDataUtils, so anything set there
                // applies to every request built here.
                return VolleyDataUtils.mHeaders;
            }
        };
        VolleyDataUtils.addRequest(stringRequest);
    }

    private void volleyGet(final DataParams param)
    {
        // 在拼接一串字符串形式的请求地址
        String url = param.getRequestUrl() + "?";
        // For example, url "u" with params {a=1, b=2} becomes "u?&a=1&b=2", in the map's iteration
        // order, with keys and values appended as given.
        for (Map.Entry entry : param.getParams().entrySet())
        {
            url = url + "&" + entry.getKey() + "=" + entry.getValue();
        }
        LogUtil.d(TAG, "URL: " + url);
        final String httpMethod = param.getApi().getHttpMethod().getMethod();
        // This constructor issues a GET, so the parameters travel only in the URL built above.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s)
            {
                LogUtil.d(TAG, "Response: " + s);
                disposeResult(param.getApi(), s, param.isShowLoading());
            }

        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                showToast(R.string.request_failed);
                disposeResult(param.getApi(), null, param.isShowLoading());
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                LogUtil.d(TAG, httpMethod + " request url:" + param.getRequestUrl()
                        + ", params:" + param.getParams().toString()
                        + ", headers: " + toJson(VolleyDataUtils.mHeaders));

                return param.getParams();
            }

            /**
             * 用来指定服务器返回的response所用的字符集
             */
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                String parsed = null;
                try
                {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            /**
             * 指定请求参数的真实校验，如果你的服务器设置了这个我需要在这里完成
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                return VolleyDataUtils.mHeaders;
            }
        };

        VolleyDataUtils.addRequest(stringRequest);
    }

    /**
     * 处理返回的结果
     *
     * @param result      result
     * @param showLoading 是否显示进度
     */
    private void disposeResult(Api api, String result, boolean showLoading)
    {
        // The dialog is dismissed on every outcome, whether or not this request showed it.
        dismissProgressDialog();
        // Null is what the error listeners pass to mark a failed request.
        if (result == null)
        {
            errorResponse();
            return;
        }

        try
        {
            // Any exception from the subclass's handling, such as a parse failure, is caught here
            // and shown as a processing-error toast instead of reaching Volley.
            disposeResult(api, result);
        } catch (Exception e)
        {
            showToast(R.string.process_data_error);
            LogUtil.e(TAG, "Data handler error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 处理结果
     *
     * @param result result
     */
    protected abstract void disposeResult(Api api, String result);


    /**
     * Response返回的结果不是成功
     */
    protected void errorResponse()
    {

    }
}
