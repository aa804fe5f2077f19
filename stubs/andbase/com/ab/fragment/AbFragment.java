/*
 * Stand-in for the andbase library's AbFragment (no registry serves andbase): a fragment that shows
 * a load view while its listener's onLoad() fetches the data, then the content view, or a refresh
 * view whose tap loads again.
 */
package com.ab.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AbFragment extends Fragment {
    public interface AbFragmentOnLoadListener {
        void onLoad();
    }

    private int loadDrawable;
    private String loadMessage;
    private int refreshDrawable;
    private String refreshMessage;
    private AbFragmentOnLoadListener onLoadListener;
    private View contentView;
    private View loadView;
    private View refreshView;

    public void setResource() {
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setResource();
        FrameLayout root = new FrameLayout(getActivity());
        contentView = onCreateContentView(inflater, container, savedInstanceState);
        loadView = stateView(loadDrawable, loadMessage);
        refreshView = stateView(refreshDrawable, refreshMessage);
        refreshView.setOnClickListener(v -> load());
        root.addView(contentView);
        root.addView(loadView);
        root.addView(refreshView);
        load();
        return root;
    }

    private View stateView(int drawable, String message) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getActivity());
        if (drawable != 0) {
            image.setImageResource(drawable);
        }
        TextView text = new TextView(getActivity());
        text.setText(message);
        view.addView(image);
        view.addView(text);
        return view;
    }

    private void load() {
        show(loadView);
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
    }

    private void show(View shown) {
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        loadView.setVisibility(shown == loadView ? View.VISIBLE : View.GONE);
        refreshView.setVisibility(shown == refreshView ? View.VISIBLE : View.GONE);
    }

    public void showContentView() {
        show(contentView);
    }

    public void showRefreshView() {
        show(refreshView);
    }

    public void setAbFragmentOnLoadListener(AbFragmentOnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoadDrawable(int resId) {
        loadDrawable = resId;
    }

    public void setLoadMessage(String message) {
        loadMessage = message;
    }

    public void setRefreshDrawable(int resId) {
        refreshDrawable = resId;
    }

    public void setRefreshMessage(String message) {
        refreshMessage = message;
    }
}
