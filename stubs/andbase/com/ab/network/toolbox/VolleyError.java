/*
 * Stand-in for the Volley copy inside the andbase library (no registry serves andbase): a failed
 * request.
 */
package com.ab.network.toolbox;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
