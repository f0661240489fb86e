package com.talrera.module.base;

/**
 * Answer of a NetCallback: data is the response body (null on failure), status the HTTP status
 * (200 = ok) or -1 when the call failed.
 */
public interface BaseCallBack<T> {
    void onResult(T data, int status);
}
