package com.gn8.launcher.widget.custom

import androidx.annotation.Keep

/** Where a custom widget view stands: ViewInfo.position. */
@Keep
class ViewPosition
