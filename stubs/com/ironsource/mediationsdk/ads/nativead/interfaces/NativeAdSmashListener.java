package com.ironsource.mediationsdk.ads.nativead.interfaces;

/** Stand-in for the ad SDK's native ad listener (not served). */
public interface NativeAdSmashListener {
    void onNativeAdLoadFailed(String reason);
}
