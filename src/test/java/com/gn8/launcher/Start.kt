/*
 * Native graphics mode makes draw produce real pixels, so after setup each direct child of the
 * home view is printed by class name and the decor view is drawn once into a bitmap of its own
 * size.
 */
package com.gn8.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** mvn -B test -Dtest=Start: starts the launcher, prints its widgets and draws it to target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
        val home = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        repeat(home.childCount) { println(home.getChildAt(it).javaClass.name) }
        val screen = launcher.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // PNG is lossless, so quality 100 is ignored; the target directory must already exist or
        // opening the stream throws.
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
