/*
 * Opens this app's system settings page from the stored Activity, and checks whether one runtime
 * permission is granted.
 */
package com.meldelia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionPageUtils {
    private final Activity activity;

    public PermissionPageUtils(Activity activity) {
        this.activity = activity;
    }

    // Opens this app's settings page, where the user can grant its permissions.
    public void jumpPermissionPage() {
        // The data URI has the form package:<name>, for example package:com.meldelia.game.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean selfPermissionGranted(String permission, Context context) {
        // A permission the manifest does not declare reads as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
