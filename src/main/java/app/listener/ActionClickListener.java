/*
 * Handles a view click chosen by kind. Kind 0, the only kind the constructor sets, runs the local
 * favorites done button: it saves the current drag order to the database and leaves reorder mode.
 */
package app.listener;

import alan.angp.database.Favorites;
import alan.angp.fragment.FragmentLoadSongsFromLocal;

import android.view.View;

import com.ab.util.AbToastUtil;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * In kind 0 this holds the result of the last database update, where -1 means failure.
     */
    public int result;

    public ActionClickListener(FragmentLoadSongsFromLocal localFragment) {
        this.target = localFragment;
        this.kind = 0;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FragmentLoadSongsFromLocal inner = (FragmentLoadSongsFromLocal) target;
                // Clearing listChanged lets ItemClickDispatcher handle taps on local rows again.
                inner.listChanged = false;
                inner.localAdapter.onDoneBtnClicked();
                // The writable database is opened once for the whole loop and closed after every
                // row is saved.
                inner.favoritesDao.startWritableDatabase(true);
                for (int pos = 0; pos < inner.localAdapter.getCount(); ++pos) {
                    List<Favorites> fLItem = (List<Favorites>) inner.localAdapter.getItem(pos);
                    for (Favorites tmpItem : fLItem) {
                        // Every Favorites in a group gets that group's adapter position, so after
                        // a drag the group now third in the list is saved with sID 2 for all its
                        // entries.
                        tmpItem.setsID(pos); // store the new sequential id
                        result = inner.favoritesDao.update(tmpItem);
                        // The first failed update shows a toast and stops, so later groups keep
                        // their old sID and the done button stays visible.
                        if (result == -1) {
                            AbToastUtil.showToast(inner.activity, "移动失败！请检查手机数据存储。");
                            inner.favoritesDao.closeDatabase();
                            return;
                        }
                    }
                }
                inner.favoritesDao.closeDatabase();
                // The done button is hidden only after every group has been saved.
                view.setVisibility(View.GONE);
                break;
        }
    }
}
