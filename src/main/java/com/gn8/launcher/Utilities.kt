/*
 * Holds one global flag, which stays false unless some code sets it.
 */
package com.gn8.launcher

object Utilities {
    /** Set only in the RR launcher build, which sorts the clock styles by name. */
    @JvmField var IS_RR_LAUNCHER = false
}
