/*
 * Stand-in for the andbase library's AbDialogUtil (no registry serves andbase): shows alerts and
 * progress dialogs, one at a time for each context, and closes the one shown for a context.
 */
package com.ab.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.ab.fragment.AbAlertDialogFragment;
import com.ab.fragment.AbAlertDialogFragment2;

import java.util.Map;
import java.util.WeakHashMap;

public class AbDialogUtil {
    private static final Map<Context, Dialog> dialogs = new WeakHashMap<>();

    public static void showAlertDialog(Context context, String message) {
        show(context, new AlertDialog.Builder(context).setMessage(message).create());
    }

    public static void showAlertDialog(Context context, String title, String message,
                                       AbAlertDialogFragment2.AbDialogOnClickListener2 listener) {
        show(context, new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.onPositiveClick()).create());
    }

    public static void showAlertDialog(Context context, String title, String message,
                                       AbAlertDialogFragment.AbDialogOnClickListener listener) {
        show(context, new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.onPositiveClick())
                .setNegativeButton("取消", (dialog, which) -> listener.onNegativeClick()).create());
    }

    public static void showProgressDialog(Context context, int indeterminateDrawable, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        if (indeterminateDrawable != 0) {
            dialog.setIndeterminateDrawable(context.getDrawable(indeterminateDrawable));
        }
        dialog.setMessage(message);
        dialog.setCancelable(false);
        show(context, dialog);
    }

    public static void removeDialog(Context context) {
        Dialog dialog = dialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void show(Context context, Dialog dialog) {
        removeDialog(context);
        dialogs.put(context, dialog);
        dialog.show();
    }
}
