// Replacement of Qiniu's UploadManager (com.qiniu.android.storage): the Qiniu cloud can't be reached here, so put()
// POSTs the file's bytes with key and token to <qiniu.upload.host>qiniu/upload, which stores and serves it.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {

    /**
     * The options argument is never read, so this stub has no progress reports, extra parameters
     * or cancellation. Qiniu's UploadOptions carries those.
     */
    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, Object options) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject reply = null;
                try {
                    String host = System.getProperty("qiniu.upload.host", "http://localhost:8086/");
                    HttpURLConnection c = (HttpURLConnection) new URL(host + "qiniu/upload?key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8")
                            + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/octet-stream");
                    c.setFixedLengthStreamingMode(file.length());
                    OutputStream out = c.getOutputStream();
                    copy(new FileInputStream(file), out);
                    int code = c.getResponseCode();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                    if (in != null) copy(in, body);
                    String text = body.toString("UTF-8");
                    info = new ResponseInfo(code, code == 200 ? null : text);
                    if (text.trim().startsWith("{")) reply = new JSONObject(text);
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e));
                }
                if (reply == null) reply = errorReply(info.error);
                final ResponseInfo finalInfo = info;
                final JSONObject finalReply = reply;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, finalInfo, finalReply);
                    }
                });
            }
        }).start();
    }

    private static JSONObject errorReply(String error) {
        try {
            return new JSONObject().put("error", error);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
