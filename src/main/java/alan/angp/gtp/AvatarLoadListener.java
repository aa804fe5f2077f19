/*
 * Receives the singer avatar download for the viewer and, once every page bitmap is present,
 * starts a background task that saves the song to favorites. The avatar is stored on the activity
 * first, so SaveFavoritesTask can write it into the first page's row. The menu item is passed
 * along so that task can disable it after saving.
 */
package alan.angp.gtp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MenuItem;

import com.ab.image.toolbox.ImageLoader;
import com.ab.network.toolbox.VolleyError;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.util.AbToastUtil;

public final class AvatarLoadListener implements ImageLoader.ImageListener {
    public final GTPMainViewerActivity activity;
    public final MenuItem menuItem;

    public AvatarLoadListener(final GTPMainViewerActivity activity,
                       final MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // A failed avatar download only shows a toast, so no favorite is saved in that case.
        AbToastUtil.showToast(activity, "获取头像图片失败！");
    }

    @Override
    public final void onResponse(final ImageLoader.ImageContainer response,
                                 final boolean isImmediate) {
        final Bitmap bitmap = response.getBitmap();
        // An immediate answer without a bitmap only means the download is still running; the
        // save waits for the answer that carries the avatar.
        if (bitmap == null) {
            return;
        }
        // The avatar is stored even when the save below does not start.
        activity.avatarBitmap = bitmap;
        final AbTask mAbTask = new AbTask();
        final AbTaskItem item = new AbTaskItem();
        // Saving starts only when no page slot in mListBitmap is still null. If any page has not
        // loaded yet, nothing is saved, and the AbTask and AbTaskItem created above go unused.
        if (!activity.mListBitmap.contains(null)) {
            final Intent intent = activity.getIntent();
            // The song name comes from the activity's launch intent. getStringExtra returns null
            // when the extra is missing, and that null would then be saved as the first page's
            // song name.
            final String songName = intent
                    .getStringExtra("songName");
            item.setListener(new SaveFavoritesTask(AvatarLoadListener.this, songName));
            mAbTask.execute(item);
        }
    }
}
