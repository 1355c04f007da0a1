package com.google.android.material.bottomsheet;

import android.app.DialogFragment;
import android.content.Context;

/** Stand-in for Material's bottom sheet (not served): a plain dialog fragment. */
public class BottomSheetDialogFragment extends DialogFragment {
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
