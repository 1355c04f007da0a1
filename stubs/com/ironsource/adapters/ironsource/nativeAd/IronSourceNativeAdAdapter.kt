// Stand-in for the ad SDK's native ads (not served): no ad ever loads, and the listener is told so.
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import org.json.JSONObject

open class IronSourceNativeAdAdapter {
    companion object {
        fun a(adapter: IronSourceNativeAdAdapter, config: JSONObject, listener: NativeAdSmashListener, adUnit: String) {
            listener.onNativeAdLoadFailed("No ads in this build: $adUnit")
        }
    }
}
