// Stand-in for the ad SDK's native ad listener (not served).
package com.ironsource.mediationsdk.ads.nativead.interfaces

fun interface NativeAdSmashListener {
    fun onNativeAdLoadFailed(reason: String)
}
