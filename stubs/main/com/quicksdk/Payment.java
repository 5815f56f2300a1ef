// Stand-in for QuickSDK, the channel sign-in and billing service, which cannot be had here:
// only the members that YouAiSDKHelper calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    // A billing stand-in takes no money: every order answers unpaid.
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        // The failure comes back before pay returns; the real SDK answers only after its payment
        // screen.
        QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "-1", "unpaid: billing stand-in");
    }
}
