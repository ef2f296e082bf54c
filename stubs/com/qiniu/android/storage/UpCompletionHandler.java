// Replacement of Qiniu's UpCompletionHandler (com.qiniu.android.storage): the Qiniu cloud can't be reached here;
// called on the main thread when UploadManager's upload to the replacement server ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
