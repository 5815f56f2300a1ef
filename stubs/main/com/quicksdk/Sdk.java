// Stand-in for QuickSDK, the channel sign-in and billing service, which cannot be had here:
// only the members that YouAiSDKHelper calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    // Like a real channel, init answers later, on the main thread.
    public void init(Activity activity, String productCode, String productKey) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds and ignores the product code and key, where the real SDK can
                // answer onFailed.
                QuickSDK.getInstance().initNotifier.onSuccess();
            }
        });
    }

    // As if the player confirmed the exit dialog.
    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    private static void taken(String callback) {
        Log.d("quicksdk", callback);
    }

    /**
     * These lifecycle calls only log; the real SDK passes them on to the channel.
     */
    public void onCreate(Activity activity) {
        taken("onCreate");
    }

    public void onStart(Activity activity) {
        taken("onStart");
    }

    public void onStop(Activity activity) {
        taken("onStop");
    }

    public void onPause(Activity activity) {
        taken("onPause");
    }

    public void onResume(Activity activity) {
        taken("onResume");
    }

    public void onRestart(Activity activity) {
        taken("onRestart");
    }

    public void onDestroy(Activity activity) {
        taken("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        taken("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        taken("onActivityResult " + requestCode + " " + resultCode);
    }
}
