/*
 * Background task that saves the currently viewed score to the favorites database. get() writes
 * one row per page, and update() closes the dialog, shows the saved toast and disables the
 * favorite menu item. All pages share one song id, which is built from the current time, and only
 * the first row carries the song name, background text, creation time and singer avatar. After a
 * failed save, update() only closes the dialog.
 */
package alan.angp.gtp;

import alan.angp.database.Favorites;

import android.graphics.Bitmap;

import com.ab.task.AbTaskListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;

import java.util.Date;

public final class SaveFavoritesTask extends AbTaskListener {
    public final AvatarLoadListener parent;
    public final String songName;
    /** Set by get() once every page row is written. */
    private boolean saved;

    public SaveFavoritesTask(final AvatarLoadListener parent, final String songName) {
        super();

        this.parent = parent;
        this.songName = songName;
    }

    @Override
    public final void update() {
        AbDialogUtil.removeDialog(parent.activity);
        if (!saved) {
            return;
        }
        AbToastUtil.showToast(parent.activity, parent.activity.getResources()
                .getString(R.string.score_collected));
        parent.menuItem.setEnabled(false);
    }

    @Override
    public final void get() {
        try {
            // The database is opened for writing before any insert. The finally block closes it
            // again on every exit path.
            parent.activity.favoritesDao.startWritableDatabase(true); // start
            final Date dateCreateTime = new Date();
            // Rows after the first get the epoch date (0 ms) as their creation time instead of a
            // real timestamp.
            final Date dateUseTime = new Date(0L);
            // A 1 by 1 bitmap fills the singer image on pages after the first, so those rows never
            // carry a null singer image.
            final Bitmap bmpSinger = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            final String tempTimeBase = AbDateUtil.getStringByFormat(
                    dateCreateTime, "yyyyMMddHHmmss");
            // The time formatted as yyyyMMddHHmmss is a 14-digit number, which fits well inside a
            // long's 19-digit range, so parseLong does not overflow.
            parent.activity.songID = Long.parseLong(tempTimeBase);
            // Page numbers are stored 1-based. With imageCount 3, the rows get curPicSN 1, 2 and
            // 3, read from mListBitmap indexes 0, 1 and 2.
            for (int i = 0; i < parent.activity.imageCount; i++) {
                final Favorites favorites = new Favorites();
                favorites.setsID(parent.activity.songID);
                favorites.setBmpPic(parent.activity.mListBitmap.get(i));
                favorites.setCurPicSN(i + 1);
                if (i == 0) { // 第一页
                    favorites.setSongName(songName);
                    favorites.setBackgroundInfo(parent.activity.backgroundInfo);
                    favorites.setDateCreateTime(dateCreateTime);
                    favorites.setBmpSinger(parent.activity.avatarBitmap);
                } else {
                    favorites.setSongName(null);
                    favorites.setBackgroundInfo(null);
                    favorites.setDateCreateTime(dateUseTime);
                    favorites.setBmpSinger(bmpSinger);
                }
                // An insert result of -1 means failure: a toast is posted from this worker thread,
                // the database is closed, and the remaining pages are skipped.
                parent.activity.sqlID = parent.activity.favoritesDao.insert(favorites);
                if (parent.activity.sqlID == -1) {
                    // The rows already written for this song go first.
                    for (final Favorites written : parent.activity.favoritesDao.queryList(null, "song_id = ?",
                            new String[] {String.valueOf(parent.activity.songID)}, null, null, null, null)) {
                        parent.activity.favoritesDao.delete(written.getfID());
                    }
                    AbToastUtil.showToastInThread(
                            parent.activity,
                            parent.activity.getResources().getString(
                                    R.string.save_failed));
                    parent.activity.favoritesDao.closeDatabase();
                    return;
                }
            }
            saved = true;
        } catch (final Exception e) {
            // Exceptions are printed and shown as a failed save; update() then leaves the item.
            e.printStackTrace();
            AbToastUtil.showToastInThread(parent.activity,
                    parent.activity.getResources().getString(R.string.save_failed));
        } finally {
            parent.activity.favoritesDao.closeDatabase();
        }
    }
}
