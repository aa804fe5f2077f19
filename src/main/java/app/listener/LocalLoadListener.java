/*
 * Reloads the locally saved favorites whenever the fragment asks for data, by delegating to the
 * fragment's own loadFavorites.
 */
package app.listener;

import alan.angp.fragment.FragmentLoadSongsFromLocal;

import com.ab.fragment.AbFragment;

public final class LocalLoadListener implements AbFragment.AbFragmentOnLoadListener {
    public LocalLoadListener(FragmentLoadSongsFromLocal fragment) {
        this.fragment = fragment;
    }

    public final FragmentLoadSongsFromLocal fragment;

    @Override
    public final void onLoad() {
        fragment.loadFavorites();
    }
}
