/*
 * Stand-in for the Volley copy inside the andbase library (no registry serves andbase).
 */
package com.ab.network.toolbox;

import android.content.Context;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
