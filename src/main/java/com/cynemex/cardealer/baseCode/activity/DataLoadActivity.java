/*
 * Turns an Api value into a Volley request and hands the reply back to subclass hooks. loadData
 * optionally shows a progress dialog, builds DataParams and lets the subclass fill it through
 * initParams(DataParams). It then sends a GET, form POST or JSON POST according to the Api's HTTP
 * method; the overload taking a tag always sends a form POST. Every reply, success or failure,
 * goes through a private disposeResult that dismisses the dialog and treats a null body as an
 * error through errorResponse. Otherwise it calls the subclass's disposeResult hook, and all
 * requests share the static VolleyDataUtils.mHeaders map as headers.
 */
package com.cynemex.cardealer.baseCode.activity;

import android.net.Uri;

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

public abstract class DataLoadActivity extends BaseActivity {

    private static final String TAG = "ServerApi_Activity";
    /**
     * Static, so one value is shared by every subclass instance; it decides whether a failed
     * request finishes the activity, and errorResponse resets it to true after each failure.
     */
    private static boolean mErrorFinish = true;

    public static String toJson(Object t) {
        return JsonUtils.toJson(t);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return JsonUtils.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type type) {
        return JsonUtils.fromJson(json, type);
    }

    /**
     * The dialog is shown here and dismissed in disposeResult only when showLoading was true, so
     * both ends read the same flag carried in DataParams.
     */
    protected void loadData(Api api, boolean showLoading) {
        if (showLoading) {
            showProgressDialog();
        }

        initParams(api, showLoading);
    }

    protected void loadData(Api api, boolean showLoading, boolean errorFinish) {
        // Turning this off covers only the next failure, since errorResponse sets it back to true
        // once it has run.
        mErrorFinish = errorFinish;

        if (showLoading) {
            showProgressDialog();
        }

        initParams(api, showLoading);
    }

    /**
     * Sends a form POST whatever HTTP method the Api declares, and routes the reply to the
     * three-argument disposeResult hook with the same tag.
     */
    protected void loadData(Api api, boolean showLoading, String tag) {
        if (showLoading) {
            showProgressDialog();
        }

        initParams(api, showLoading, tag);
    }

    private void initParams(Api api, boolean showLoading) {
        DataParams param = new DataParams(api, showLoading);
        // The subclass fills the params before the request is built, because the request reads
        // them from DataParams.
        initParams(param);
        loadData(param);
    }

    private void initParams(Api api, boolean showLoading, String tag) {
        DataParams params = new DataParams(api, showLoading);
        initParams(params);

        // Exceptions thrown while building or queueing the request are only logged; disposeResult
        // is not called for them.
        try {
            volleyString(params, Request.Method.POST, tag);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadData() exception: " + e.getMessage());
        }
    }

    private void loadData(DataParams param) {
        try {
            volleyMethod(param);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadData() exception: " + e.getMessage());
        }
    }

    private void volleyMethod(DataParams param) {
        // Picks the request type from the Api's declared method; a method with no case here sends
        // nothing.
        switch (param.getApi().getHttpMethod()) {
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

    private void volleyJson(final DataParams param, int method) {
        final String strMethod = param.getApi().getHttpMethod().getMethod();

        // Each parameter becomes a string field of the JSON body, e.g. phone=123 becomes
        // {"phone":"123"}.
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, String> map = param.getParams();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            LogUtil.d(TAG, "JSONObject: " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * JsonObjectRequest 通过 JSONObject 发送一个请求，并在响应体中返回 JSON 对象。
         * （如果）请求成功，Response.Listener 返回 JSONObject
         */
        JsonObjectRequest myRequest = new JsonObjectRequest(method,
                param.getRequestUrl(),
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.d(TAG, "Response: " + response);
                        // The response object is turned back into a string so the same
                        // disposeResult hooks as the string requests can parse it.
                        disposeResult(param.getApi(), response.toString(), param.isShowLoading());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or server error shows a toast and passes a null body on,
                        // which disposeResult turns into errorResponse.
                        showToast(R.string.request_failed);
                        disposeResult(param.getApi(), null, param.isShowLoading());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                LogUtil.d(TAG, strMethod + " request url:" + param.getRequestUrl()
                        + ", params:" + param.getParams().toString());
                return param.getParams();
            }

            //发送cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns the shared headers map itself, so a Cookie a subclass put there is sent
                // with this request.
                return VolleyDataUtils.mHeaders;
            }

        };
        VolleyDataUtils.addRequest(myRequest);
    }


    private void volleyString(final DataParams param, int method) {
        final String strMethod = param.getApi().getHttpMethod().getMethod();

        StringRequest request = new StringRequest(method,
                param.getRequestUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "Response: " + response);
                        disposeResult(param.getApi(), response, param.isShowLoading());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.request_failed);
                        disposeResult(param.getApi(), null, param.isShowLoading());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                LogUtil.d(TAG, strMethod + " request url:" + param.getRequestUrl()
                        + ", params:" + param.getParams().toString());
                // For a POST these fields become the form-encoded body.
                return param.getParams();
            }

            //重写parseNetworkResponse方法，按UTF-8解析响应内容
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    // Decodes the body as UTF-8 instead of using the charset in the response
                    // headers; if decoding fails the result is null, which reaches disposeResult
                    // as an error just like a failed request.
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            //发送cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleyDataUtils.mHeaders;
            }
        };

        VolleyDataUtils.addRequest(request);
    }

    /**
     * Same as the two-argument form except that the tag is handed back to the three-argument hook,
     * letting a subclass tell apart replies to the same Api.
     */
    private void volleyString(final DataParams param, int method, final String tag) {
        final String strMethod = param.getApi().getHttpMethod().getMethod();

        StringRequest request = new StringRequest(method,
                param.getRequestUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "Response: " + response);
                        disposeResult(param.getApi(), response, param.isShowLoading(), tag);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.request_failed);
                        disposeResult(param.getApi(), null, param.isShowLoading(), tag);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                LogUtil.d(TAG, strMethod + " request url:" + param.getRequestUrl()
                        + ", params:" + param.getParams().toString());
                return param.getParams();
            }

            //重写parseNetworkResponse方法，按UTF-8解析响应内容
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            //发送cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleyDataUtils.mHeaders;
            }
        };

        VolleyDataUtils.addRequest(request);
    }

    private void volleyGet(final DataParams param) {
        // Each parameter adds "&key=value" with both parts percent-encoded by Uri.encode, so {a=1,
        // b=2} gives "url?&a=1&b=2" in the map's iteration order, and no params give "url?".
        String url = param.getRequestUrl() + "?";
        for (Map.Entry entry : param.getParams().entrySet()) {
            url += "&" + Uri.encode(String.valueOf(entry.getKey())) + "="
                    + Uri.encode(String.valueOf(entry.getValue()));
        }

        LogUtil.d(TAG, "URL: " + url);
        final String strMethod = param.getApi().getHttpMethod().getMethod();

        // This constructor makes a GET request, since the query string is already in the URL.
        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "Response: " + response);
                        disposeResult(param.getApi(), response, param.isShowLoading());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.request_failed);
                        disposeResult(param.getApi(), null, param.isShowLoading());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                LogUtil.d(TAG, strMethod + " request url:" + param.getRequestUrl()
                        + ", params:" + param.getParams().toString());
                return param.getParams();
            }

            //重写parseNetworkResponse方法，按UTF-8解析响应内容
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            //发送cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return VolleyDataUtils.mHeaders;
            }
        };
        VolleyDataUtils.addRequest(request);
    }

    /**
     * Runs on every reply; the dialog is dismissed first so it closes even when the handler
     * throws.
     */
    private void disposeResult(Api api, String response, boolean showLoading) {
        if (showLoading) {
            dismissProgressDialog();
        }

        if (response == null) {
            errorResponse();
            return;
        }

        try {
            // Any exception thrown by the subclass while parsing is caught here and shown as a
            // process-data-error toast instead of propagating out of the Volley callback.
            disposeResult(api, response);
        } catch (Exception e) {
            showToast(R.string.process_data_error);
            LogUtil.e(TAG, "Data handler error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void disposeResult(Api api, String response, boolean showLoading, String tag) {
        if (showLoading) {
            dismissProgressDialog();
        }

        if (response == null) {
            errorResponse();
            return;
        }

        try {
            disposeResult(api, response, tag);
        } catch (Exception e) {
            showToast(R.string.process_data_error);
            LogUtil.e(TAG, "Data handler error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity unless the latest loadData call passed errorFinish false, then
     * restores the default so the next failure finishes again.
     */
    protected void errorResponse() {
        if (mErrorFinish) {
            finish();
        }
        mErrorFinish = true;
    }

    /**
     * Hook for subclasses to add request parameters to params; the default adds none.
     */
    protected void initParams(DataParams params) {
    }

    /**
     * Hook that receives the raw body of a successful reply; the default ignores it.
     */
    protected void disposeResult(Api api, String json) {
    }

    /**
     * Tagged counterpart, called only for requests sent through the loadData overload that takes a
     * tag.
     */
    protected void disposeResult(Api api, String response, String tag) {
    }
}
