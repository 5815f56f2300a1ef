// Stand-in for QuickSDK, the channel sign-in and billing service, which cannot be had here:
// only the members that YouAiSDKHelper calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    /** What the next login answers instead of a sign-in: "cancel", or a failure message; set by tests. */
    public static String refuseNextLogin = null;

    // The player's channel account on this device; each sign-in gets a new token.
    private final String uid = "qk" + UUID.randomUUID().toString().substring(0, 8);

    /** The role last given by the game, and whether it was just created. */
    public GameRoleInfo gameRoleInfo;
    public boolean roleCreated;

    public static User getInstance() {
        return instance;
    }

    /**
     * Answers inside login with no sign-in screen, unlike the real SDK.
     */
    public void login(Activity activity) {
        String refusal = refuseNextLogin;
        refuseNextLogin = null;
        if ("cancel".equals(refusal)) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else if (refusal != null) {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", refusal);
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /**
     * Only kept for tests to read; the real SDK reports the role to the channel.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.roleCreated = isCreateRole;
    }
}
