// Stand-in for QuickSDK, the channel sign-in and billing service, which cannot be had here:
// only the members that YouAiSDKHelper calls.
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    // The channel type of this stand-in.
    public int getChannelType() {
        // Fixed 0 in this stub; QuickSDK reports the packaged channel's type.
        return 0;
    }
}
