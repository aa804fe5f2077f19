/*
 * Stand-in for the andbase library's string response listener (no registry serves andbase):
 * AbHttpUtil hands it a reply's body, or the failure, on the main thread.
 */
package com.ab.http;

public abstract class AbStringHttpResponseListener {
    public abstract void onSuccess(int statusCode, String content);

    public abstract void onFailure(int statusCode, String content, Throwable error);
}
