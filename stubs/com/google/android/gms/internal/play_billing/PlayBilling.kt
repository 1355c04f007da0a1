// Stand-in for the Play billing library's internals (not served): a check, a warning, log events.
package com.google.android.gms.internal.play_billing

import android.util.Log

object zzaa {
    @JvmStatic
    fun zzc(value: Any?, message: String) = value ?: throw NullPointerException(message)
}

object zzb {
    @JvmStatic
    fun zzl(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }
}

class zzga

class zzge

class zzgu

class zzhd {
    private val event = zzhe()

    fun zzn(logContext: zzgu) {
        event.logContext = logContext
    }

    fun zzl(clientEvent: zzga) {
        event.event = clientEvent
    }

    fun zzm(errorEvent: zzge) {
        event.event = errorEvent
    }

    fun zzf() = event
}

class zzhe {
    var logContext: zzgu? = null
    var event: Any? = null

    override fun toString() = "$logContext: $event"

    companion object {
        @JvmStatic
        fun zzy() = zzhd()
    }
}
