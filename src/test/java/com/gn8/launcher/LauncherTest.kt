/*
 * Robolectric tests that build the launcher activity, click its widgets, sheets, search actions,
 * gallery settings and touch helpers, and then check the intents started, the broadcasts sent, the
 * toasts shown and the widget types saved. JUnit creates a fresh LauncherTest for every test, so
 * each test gets its own launcher, while the search and gallery activities are built only when a
 * test first reads them. Work that finishes off the main thread is reached through await, which
 * keeps draining the main looper, and through sheet, which idles before looking up a dialog's
 * list. Tests that change a global flag or a system property set it back themselves.
 */
package com.gn8.launcher

import android.app.*
import android.content.*
import android.net.Uri
import android.os.Looper
import android.provider.AlarmClock
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.image.StreamBitmapLoader
import app.touch.ForwardingTouchListener
import com.example.search.SearchActivity
import com.gn8.launcher.folder.FolderPagedView
import com.gn8.launcher.widget.custom.*
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.launcher.auto.wallpaper.gallery.GallerySettingsActivity
import com.launcher.auto.wallpaper.settings.AboutActivity
import com.sun.net.httpserver.HttpServer
import com.weather.widget.*
import items.AppItem
import launcher.launcher.note.R
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import results.SearchResults
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Polls done up to 1000 times, sleeping 10 ms and then running whatever the main looper has
 * queued, so results posted from background work land between checks; that gives roughly ten
 * seconds before the final assertTrue fails the test.
 */
fun await(done: () -> Boolean) {
    repeat(1000) {
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(done())
}

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * fields below look them up.
     */
    val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
    val app = launcher.application
    val clock = launcher.findViewById<SamsungClockView>(R.id.samsung_clock)
    val widget = launcher.findViewById<ComposeClockWeatherWidgetView>(R.id.compose_widget)
    val notes = ComponentName("notes", "notes.Main")
    /**
     * Lazy, so a search or gallery activity is built only in the tests that read it.
     */
    val search by lazy { Robolectric.buildActivity(SearchActivity::class.java).setup().get() }
    val gallery by lazy { Robolectric.buildActivity(GallerySettingsActivity::class.java).setup().get() }

    /**
     * Idles the main looper first so the dialog fragment shown by a click is committed; the cast
     * throws if no fragment carries the tag.
     */
    fun sheet(tag: String): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        return (launcher.fragmentManager.findFragmentByTag(tag) as DialogFragment).view.findViewById(R.id.rv)
    }

    /**
     * Reads the selected mark of the item at position; getChildAt works as an item index because
     * the RecyclerView stub adds every bound item as a child.
     */
    fun RecyclerView.selected(position: Int) = getChildAt(position).findViewById<View>(R.id.selected).visibility

    /**
     * Builds a StreamBitmapLoader around an AppItem holding the intent; the context defaults to
     * the application, and tests pass the search activity when the action is expected to finish
     * it.
     */
    fun actions(intent: Intent, context: Context = app) = StreamBitmapLoader(SearchResults(app), AppItem(intent), context)

    /**
     * Broadcasts recorded by the shadow application in the order they were sent, so index 0 is the
     * first one of the test.
     */
    fun sent() = shadowOf(app).broadcastIntents

    @Test
    fun startsWithItsFourWidgets() {
        assertTrue(widget is ComposeClockWeatherWidgetView && clock is SamsungClockView)
        assertTrue(launcher.findViewById<View>(R.id.liu_clock) is LiuDigtalClock)
        assertTrue(launcher.findViewById<View>(R.id.folder) is FolderPagedView)
    }

    @Test
    fun clockWeatherTapOpensTheWeather() {
        widget.performClick()
        assertEquals(WidgetWeatherActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun digitalClockTapOpensTheAlarms() {
        launcher.findViewById<View>(R.id.liu_clock).performClick()
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).nextStartedActivity.action)
    }

    @Test
    fun folderTapClosesIt() {
        val folder = launcher.findViewById<View>(R.id.folder)
        folder.performClick()
        assertEquals(View.GONE, folder.visibility)
    }

    @Test
    fun clockSheetShowsTheFreshListAndKeepsTheTappedStyle() {
        // Seeds the cached style list with a single entry; the sheet is still expected to show
        // three children, the first being the empty choice, marked selected.
        File(launcher.cacheDir, "oreo-parallax").writeText("[{name:'a',resources:{}}]")
        clock.performClick()
        val rv = sheet("samsung_clock")
        // Children arrive asynchronously, so the test polls instead of checking right after the
        // click.
        await { rv.childCount == 3 }
        assertEquals(View.GONE, (rv.parent as View).findViewById<View>(R.id.progress).visibility)
        val empty = rv.getChildAt(0).findViewById<ImageView>(R.id.iv)
        assertEquals(R.drawable.widget_empty_2x2, shadowOf(empty.drawable).createdFromResId)
        assertEquals(View.VISIBLE, rv.selected(0))
        val digital = rv.getChildAt(1).findViewById<ImageView>(R.id.iv)
        // The preview drawable is set asynchronously, so the tap waits for it.
        await { digital.drawable != null }
        digital.performClick()
        // A tap is expected to change the live clock and to store the same type in
        // WidgetTypeSettings under the clock's view id.
        assertEquals("digital", clock.widgetType)
        assertEquals("digital", WidgetTypeSettings.getWidgetType(launcher, R.id.samsung_clock))
        // Idling lets the sheet's dismissal commit before the fragment is looked up again.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(launcher.fragmentManager.findFragmentByTag("samsung_clock"))
    }

    @Test
    fun clockSheetLeavesAnUpgradeOfTheSameSize() {
        // Holds each server response until the test releases a permit, so the sheet first shows
        // the cached list and only then gets the download.
        val lists = Semaphore(0)
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            // Waits at most five seconds, so a request beyond the single released permit still
            // answers after the timeout.
            lists.tryAcquire(5, TimeUnit.SECONDS)
            // Answers each request path with the bytes of the same path under stubs/server.
            val body = File("stubs/server" + it.requestURI.path).readBytes()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        // setProperty returns the earlier value, which the finally block puts back.
        val files = System.setProperty("request.server", "http://127.0.0.1:${server.address.port}")
        try {
            val kept = File(launcher.cacheDir, "oreo-parallax")
            // Three cached styles come to about 73 characters, so a file longer than 200 bytes
            // later shows the download has rewritten it.
            kept.writeText("[{name:'a',resources:{}},{name:'b',resources:{}},{name:'c',resources:{}}]")
            // Selects the first cached style before the sheet opens.
            clock.widgetType = "a"
            clock.performClick()
            val rv = sheet("samsung_clock")
            await { rv.childCount == 3 }
            // Lets one held request answer.
            lists.release()
            await { kept.length() > 200 }
            // A short sleep and an idle give the refreshed list time to reach the RecyclerView
            // before the selection is checked.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            // The first item is expected to keep its mark after the list is replaced.
            assertEquals(View.VISIBLE, rv.selected(0))
        } finally {
            server.stop(0)
            System.setProperty("request.server", files)
        }
    }

    @Test
    fun theRrBuildSortsClockStylesByName() {
        // Two styles given out of order, tall before analog.
        val styles = listOf("tall", "analog").map { SamsungClockWidgetBean().apply { name = it } }
        val list = ArrayList<SamsungClockWidgetBean>()
        // The flag is global, so it is set just around the run and cleared before the assertion
        // can fail.
        Utilities.IS_RR_LAUNCHER = true
        // Called directly; the sorted styles are expected in list as soon as run() returns.
        TaskRunnable(list, ArrayList(styles), RecyclerView(launcher, null), View(launcher), 1).run()
        Utilities.IS_RR_LAUNCHER = false
        // analog first means the styles were sorted by name rather than kept in the given order.
        assertEquals("analog", list[0].name)
    }

    @Test
    fun composeWidgetSheetSavesTheTappedType() {
        widget.performLongClick()
        val rv = sheet("compose_widget")
        await { rv.childCount == 2 }
        // The second item is expected to be the weather type.
        rv.getChildAt(1).findViewById<View>(R.id.iv).performClick()
        assertEquals("weather", widget.text.toString())
        assertEquals("weather", WidgetTypeSettings.getWidgetType(launcher, R.id.compose_widget))
    }

    @Test
    fun widgetTypesAreReplacedWhileDetachedAndTheProgressStays() {
        val list = ArrayList<ComposeWidgetBean>()
        val fresh = arrayListOf(ComposeWidgetBean())
        val progress = View(launcher)
        // The RecyclerView is never attached to a window; list is still expected to take fresh's
        // contents and the progress view to stay visible.
        TaskRunnable(list, fresh, RecyclerView(launcher, null), progress, 0).run()
        assertEquals(fresh, list)
        assertEquals(View.VISIBLE, progress.visibility)
    }

    @Test
    fun aNativeAdIsHandedToTheAdapter() {
        var told = ""
        // The ad adapter stub always reports a failure naming the ad unit, so this only proves
        // that TaskRunnable hands the adapter, listener and ad unit over.
        TaskRunnable(IronSourceNativeAdAdapter(), JSONObject(), NativeAdSmashListener { told = it }, "home", 2).run()
        assertEquals("No ads in this build: home", told)
    }

    @Test
    fun searchClearButtonEmptiesTheQuery() {
        // Non-empty text is expected to hide the voice button.
        search.binding.searchEdit.setText("no")
        assertEquals(View.GONE, search.binding.voiceButton.visibility)
        search.binding.clearButton.performClick()
        assertEquals("", search.binding.searchEdit.text.toString())
        assertEquals(View.VISIBLE, search.binding.searchIcon.visibility)
        assertEquals(View.GONE, search.binding.clearButton.visibility)
    }

    @Test
    fun sendToDesktopBroadcastsTheComponent() {
        // Expects a broadcast to the package launcher.launcher.note with the component as its
        // toString text, followed by a success toast.
        actions(Intent().setComponent(notes)).onActionClick(100)
        assertEquals("launcher.launcher.note.ACTION_SEND_TO_DESKTOP", sent()[0].action)
        assertEquals(notes.toString(), sent()[0].getStringExtra("componentName"))
        assertEquals("launcher.launcher.note", sent()[0].`package`)
        assertEquals(app.getString(R.string.send_to_desktop_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun positioningClosesTheSearchAndAnItemWithoutComponentSendsNothing() {
        // With the search activity as context, this action is expected to send the component
        // itself as a parcelable extra and finish the search.
        actions(Intent().setComponent(notes), search).onActionClick(103)
        assertEquals("launcher.launcher.note.ACTION_PISITIONING", sent()[0].action)
        assertEquals(notes, sent()[0].getParcelableExtra<ComponentName>("componentName"))
        assertTrue(search.isFinishing)
        // An intent with no component: this action is expected to show no toast, while the next
        // one shows Error.
        actions(Intent(), search).onActionClick(100)
        assertNull(ShadowToast.getLatestToast())
        actions(Intent(), search).onActionClick(103)
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun galleryAddsThePickedFolder() {
        // Expects a document tree picker started for result with request code 2, and a toast about
        // internal storage.
        gallery.findViewById<View>(R.id.add_folder).performClick()
        val pick = shadowOf(gallery).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        assertEquals(2, pick.requestCode)
        assertEquals(app.getString(R.string.gallery_internal_storage_message), ShadowToast.getTextOfLatestToast())
        // Feeds the picker's result back; the tree URI is expected as the first entry of the
        // folder list.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://tree/a")))
        assertEquals("content://tree/a", gallery.findViewById<ListView>(R.id.folder_list).adapter.getItem(0))
    }

    @Test
    fun galleryWithoutAPickerShowsTheError() {
        // With activity checks on, Robolectric throws ActivityNotFoundException when nothing
        // resolves an intent, so the picker cannot start.
        shadowOf(app).checkActivities(true)
        gallery.findViewById<View>(R.id.add_folder).performClick()
        val shown = ArrayList<View>()
        // Searches the whole window for the error text, expecting exactly one view showing it.
        gallery.window.decorView.findViewsWithText(shown, app.getString(R.string.gallery_add_folder_error), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }

    @Test
    fun aboutLinkOpensThePageInACustomTab() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Clicks the first child of the content view, which is expected to open the about page.
        about.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        val page = shadowOf(about).nextStartedActivity
        assertEquals("https://www.androidexperiments.com/experiment/muzei", page.dataString)
        // The CustomTabsIntent stub sends ACTION_VIEW with the toolbar colour as an extra, so the
        // colour is read straight from the intent.
        assertEquals(about.getColor(R.color.theme_primary), page.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
    }

    @Test
    fun touchGoesToTheViewThenToTheTargetsCentre() {
        val seen = ArrayList<String>()
        // Two 100 by 50 views that record every coordinate they receive; returning the result of
        // add marks each event handled.
        val (view, target) = List(2) {
            object : View(app) {
                override fun onTouchEvent(event: MotionEvent) = seen.add("${event.x},${event.y}")
            }.apply { layout(0, 0, 100, 50) }
        }
        view.setOnTouchListener(ForwardingTouchListener(target))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
        // The view is expected to see the touch where it landed, and the target to get it moved to
        // its centre: 100 / 2 = 50 and 50 / 2 = 25.
        assertEquals(listOf("10.0,20.0", "50.0,25.0"), seen)
    }

    @Test
    fun viewInfoPrintsItsFields() {
        val info = ViewInfo().apply { view_id = "clock" }
        // Pins the exact toString, including the field name postion as spelled and the defaults of
        // every field left unset.
        assertEquals("ViewInfo(view_id='clock', view_type='', bg='', postion=null, text_color='#FFFFFF', text_size=16, text='', text_font='')", info.toString())
    }
}
