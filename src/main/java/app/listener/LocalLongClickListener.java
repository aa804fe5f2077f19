/*
 * Switches the local favorites list into reorder mode on a long press by showing the done button
 * and setting listChanged. ActionClickListener later clears that flag and saves the new order.
 */
package app.listener;

import alan.angp.fragment.FragmentLoadSongsFromLocal;

import android.view.View;
import android.widget.AdapterView;

public final class LocalLongClickListener implements AdapterView.OnItemLongClickListener {
    public LocalLongClickListener(FragmentLoadSongsFromLocal fragment) {
        this.fragment = fragment;
    }

    public final FragmentLoadSongsFromLocal fragment;

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        FragmentLoadSongsFromLocal inner = fragment;
        // A null entry is the placeholder left after the last group is removed, so long presses on
        // it are ignored.
        if (inner.items.get(i) != null) {
            inner.localAdapter.onItemLongClicked();
            inner.doneButton.setVisibility(View.VISIBLE);
            inner.listChanged = true;
            inner.localAdapter.notifyDataSetChanged();
        }
        // It returns true even when nothing changed, so the long press is always consumed and no
        // ordinary item click follows it.
        return true;
    }
}
