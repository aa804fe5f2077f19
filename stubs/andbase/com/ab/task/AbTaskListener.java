/*
 * Stand-in for the andbase library's AbTaskListener (no registry serves andbase): get() runs off
 * the main thread, update() on it afterwards.
 */
package com.ab.task;

public class AbTaskListener {
    public void get() {
    }

    public void update() {
    }
}
