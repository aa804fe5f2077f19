/*
 * Stand-in for the andbase library's AbAlertDialogFragment (no registry serves andbase): holds the
 * listener of a confirm/cancel alert that AbDialogUtil shows.
 */
package com.ab.fragment;

public class AbAlertDialogFragment {
    public interface AbDialogOnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
