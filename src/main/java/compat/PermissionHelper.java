/*
 * Checks and requests runtime permissions through the platform's own calls (Android 6.0 and later).
 */
package compat;

import android.app.Activity;
import android.content.Context;

public class PermissionHelper {
	public static int checkPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}

	public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
