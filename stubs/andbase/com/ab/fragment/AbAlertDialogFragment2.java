/*
 * Stand-in for the andbase library's AbAlertDialogFragment2 (no registry serves andbase): holds the
 * listener of a one-button alert that AbDialogUtil shows.
 */
package com.ab.fragment;

public class AbAlertDialogFragment2 {
    public interface AbDialogOnClickListener2 {
        void onPositiveClick();
    }
}
