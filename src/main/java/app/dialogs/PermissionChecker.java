/*
 * Answers through ContextCompat whether the app holds a given permission, using the activity
 * passed to with(). It only checks and never asks the user for the permission.
 */
package app.dialogs;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether a screen's app holds a permission. */
public class PermissionChecker {

    private final Activity activity;

    private PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public static PermissionChecker with(Activity activity) {
        return new PermissionChecker(activity);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
