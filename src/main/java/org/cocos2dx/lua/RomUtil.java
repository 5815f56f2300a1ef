/*
 * Matches Build.MANUFACTURER against "vivo" or "oppo" ignoring case, so "VIVO" counts as vivo.
 */
package org.cocos2dx.lua;

import android.os.Build;

public class RomUtil {

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
