/*
 * Every event method writes one debug line under the tag sdkstat: the event name, then each value
 * after " | ", with the role printed by SdkStatRoleInfo.toString. A subclass that overrides only
 * some methods keeps this logging for the rest. For example, gainCoins with 5 and quest logs
 * "gainCoins | server=S3 role=Hero level=5 roleId=88 | 5 | quest".
 */
package com.meldelia.sdkstat;

import android.app.Activity;
import android.util.Log;

/**
 * The statistics hook. A game hands its own subclass to YouAiSDKHelper.initSdkStatListener; this
 * class writes each event with its values to the log.
 */
public class SdkStatListener {

    private static void log(String event, Object... values) {
        // Values go through StringBuilder.append, so null prints as null and a double 6 prints as
        // 6.0; with no values only the name is logged, as in onResume.
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(" | ").append(value);
        }
        Log.d("sdkstat", line.toString());
    }

    public void init(Activity activity, String channelId) {
        // Only channelId is logged, so a call with channel 1001 gives "init | 1001".
        log("init", channelId);
    }

    public void onResume() {
        log("onResume");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void enterGame(SdkStatRoleInfo role) {
        log("enterGame", role);
    }

    public void createRole(SdkStatRoleInfo role) {
        log("createRole", role);
    }

    public void levelUp(SdkStatRoleInfo role) {
        log("levelUp", role);
    }

    public void exitGame(SdkStatRoleInfo role) {
        log("exitGame", role);
    }

    public void payFailed(SdkStatRoleInfo role, double amount, String payType, String currency, String reason) {
        // amount is a double, so 0 appears as 0.0 in the line.
        log("payFailed", role, amount, payType, currency, reason);
    }

    public void paySuccess(SdkStatRoleInfo role, String orderId, double amount) {
        log("paySuccess", role, orderId, amount);
    }

    public void payForCoins(SdkStatRoleInfo role, double amount, int coins) {
        log("payForCoins", role, amount, coins);
    }

    public void consumeCoins(SdkStatRoleInfo role, int coins, String reason) {
        log("consumeCoins", role, coins, reason);
    }

    public void gainCoins(SdkStatRoleInfo role, int coins, String reason) {
        log("gainCoins", role, coins, reason);
    }

    public void gainItems(SdkStatRoleInfo role, String itemId, int itemCount, String reason) {
        log("gainItems", role, itemId, itemCount, reason);
    }

    public void useItems(SdkStatRoleInfo role, String itemId, int itemCount, String reason) {
        log("useItems", role, itemId, itemCount, reason);
    }

    public void startActivity(SdkStatRoleInfo role, String activityId) {
        log("startActivity", role, activityId);
    }

    public void finishActivity(SdkStatRoleInfo role, String activityId, String result) {
        log("finishActivity", role, activityId, result);
    }
}
