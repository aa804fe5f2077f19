/*
 * Deletes a swiped-away favorites group from the database and then from the local list. When the
 * last group goes, the list is set back to its empty state with a placeholder entry, and reorder
 * mode is ended.
 */
package app.listener;

import alan.angp.database.Favorites;
import alan.angp.fragment.FragmentLoadSongsFromLocal;

import android.view.View;

import com.ab.util.AbToastUtil;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

public final class SwipeRemoveListener implements DragSortListView.RemoveListener {
    public SwipeRemoveListener(FragmentLoadSongsFromLocal fragment) {
        this.fragment = fragment;
    }

    public final FragmentLoadSongsFromLocal fragment;

    @Override
    public final void remove(int which) {
        FragmentLoadSongsFromLocal inner = fragment;
        inner.favoritesDao.startWritableDatabase(true);
        List<Favorites> fItem = (List<Favorites>) inner.localAdapter.getItem(which);
        for (Favorites tmpItem : fItem) {
            // Each Favorites in the group is deleted by its fID. The first failure shows a toast
            // and returns before the adapter row is removed, so the row stays on screen.
            if (inner.favoritesDao.delete(tmpItem.getfID()) == -1) {
                AbToastUtil.showToast(inner.activity,"删除失败！");
                inner.favoritesDao.closeDatabase();
                return;
            }
        }
        inner.favoritesDao.closeDatabase();
        // The row leaves the adapter only after all its database deletes succeeded.
        inner.localAdapter.remove(which);
        // track whether it's the last list
        if (inner.localAdapter.getCount() == 0) {
            inner.doneButton.setVisibility(View.GONE);
            inner.items.add(null); // placeholder
            inner.localAdapter.onDoneBtnClicked();
        }
        inner.localAdapter.notifyDataSetChanged();
    }
}
