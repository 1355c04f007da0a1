package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

/** Stand-in for the ad SDK's native ad adapter (not served): no ad ever loads, and the listener is told so. */
public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String adUnit) {
        listener.onNativeAdLoadFailed("No ads in this build: " + adUnit);
    }
}
