/*
 * Stand-in for the Volley copy inside the andbase library (no registry serves andbase): the queue
 * an ImageLoader is made with; each load runs on its own worker thread.
 */
package com.ab.network.toolbox;

public class RequestQueue {
}
