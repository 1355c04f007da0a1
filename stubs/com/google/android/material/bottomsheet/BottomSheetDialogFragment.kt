// Stand-in for Material's bottom sheet (not served): a plain dialog fragment.
package com.google.android.material.bottomsheet

import android.app.DialogFragment

/**
 * A framework DialogFragment here; Material's shows a BottomSheetDialog.
 */
open class BottomSheetDialogFragment : DialogFragment() {
    fun requireContext() = context ?: throw IllegalStateException("$this is not attached")
}
