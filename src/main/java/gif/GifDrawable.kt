/*
 * Keeps a GIF's raw bytes for transcoding and draws them as a BitmapDrawable decoded from the same
 * bytes.
 */
package gif

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.DrawableWrapper

class GifDrawable(resources: Resources, @JvmField val bytes: ByteArray) :
    DrawableWrapper(BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))
