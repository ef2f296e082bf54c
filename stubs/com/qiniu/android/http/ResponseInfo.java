// Replacement of Qiniu's ResponseInfo (com.qiniu.android.http): the Qiniu cloud can't be reached here; the HTTP
// status (-1 when no answer) and error text of an upload to the replacement server.
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
