/*
 * Stand-in for the andbase library's AbTask (no registry serves andbase): runs an item's get() on a
 * worker thread, then its update() on the main thread.
 */
package com.ab.task;

import android.os.Handler;
import android.os.Looper;

public class AbTask {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(final AbTaskItem item) {
        new Thread(() -> {
            item.getListener().get();
            handler.post(() -> item.getListener().update());
        }).start();
    }
}
