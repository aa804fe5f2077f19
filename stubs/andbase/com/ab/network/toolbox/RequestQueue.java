/*
 * Stand-in for the Volley copy inside the andbase library (no registry serves andbase): the queue
 * an ImageLoader is made with; each load runs on its own worker thread.
 */
package com.ab.network.toolbox;

public class RequestQueue {
    /** Each load's thread ends with its load, so the stand-in's queue has no workers to stop. */
    public void stop() {
    }
}
