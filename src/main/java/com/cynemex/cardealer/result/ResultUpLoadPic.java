package com.cynemex.cardealer.result;

/**
 * Reply of the picture upload (UpCompletionHandler), not a Result: only the stored key.
 */
public class ResultUpLoadPic {
    private String key;

    public String getKey() {
        return key;
    }
}
