/*
 * Stand-in for the andbase library's AbActivity (no registry serves andbase): the base of the
 * app's screens, an androidx FragmentActivity.
 */
package com.ab.activity;

import androidx.fragment.app.FragmentActivity;

public class AbActivity extends FragmentActivity {
}
