// Replacement of the private "tz common" library (com.tz.common), which no registry serves: the HTTP method of an Api entry.
package com.tz.common.constant;

/**
 * How DataLoadActivity/DataLoadFragment send a request: GET with a query string, POST as a form,
 * POST_JSON as a JSON body. getMethod() is the HTTP verb, for the request logs.
 */
public enum HttpMethod {
    GET("GET"), POST("POST"), POST_JSON("POST");

    private final String method;

    HttpMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
