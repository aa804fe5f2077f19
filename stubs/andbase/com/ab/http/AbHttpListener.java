/*
 * Stand-in for the andbase library's AbHttpListener (no registry serves andbase): the base of the
 * app's listeners for a request's result.
 */
package com.ab.http;

import java.util.List;

public class AbHttpListener {
    public void onSuccess(String content) {
    }

    public void onSuccess(List list) {
    }

    public void onFailure(String content) {
    }
}
