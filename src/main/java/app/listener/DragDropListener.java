/*
 * Moves a dragged favorites group to its drop position in the local list adapter. Only the
 * in-memory order changes; ActionClickListener writes the new positions to the database when the
 * done button is pressed.
 */
package app.listener;

import alan.angp.database.Favorites;
import alan.angp.fragment.FragmentLoadSongsFromLocal;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

public final class DragDropListener implements DragSortListView.DropListener {
    public DragDropListener(FragmentLoadSongsFromLocal fragment) {
        this.fragment = fragment;
    }

    public final FragmentLoadSongsFromLocal fragment;

    @Override
    public final void drop(int from, int to) {
        // Dropping a row back where it started does nothing.
        if (from != to) {
            FragmentLoadSongsFromLocal inner = fragment;
            // The group is read before remove, because removing shifts later rows up a place; it
            // is then inserted again at the target index.
            List<Favorites> item = (List<Favorites>) inner.localAdapter.getItem(from);
            inner.localAdapter.remove(from);
            inner.localAdapter.insert(item, to);
            inner.localAdapter.notifyDataSetChanged();
        }
    }
}
