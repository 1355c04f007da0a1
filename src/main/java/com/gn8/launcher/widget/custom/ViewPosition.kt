/*
 * An empty class marked Keep, so that code shrinking keeps it and its name.
 */
package com.gn8.launcher.widget.custom

import androidx.annotation.Keep

@Keep
class ViewPosition
