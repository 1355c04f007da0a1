/*
 * Robolectric tests, with native graphics so bitmaps really decode and encode. They cover the
 * image pipeline, the event queue, the move of saved wallpapers, the billing log, the app
 * download, the purchase flow and the HTTP cache rule. One shared decoder chain turns a PNG from
 * the stubs folder, 48 pixels on each side, into resources that later tests transcode and encode.
 */
package app

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.graphics.drawable.*
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.billing.PurchaseFlow
import app.image.*
import codec.Options
import com.android.billingclient.api.*
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.da.config.activity.AppRecommendActivity
import com.gn8.launcher.await
import com.google.android.gms.internal.play_billing.*
import events.PendingPost
import gif.GifDrawable
import http.*
import keys.MultiClassKey
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import pool.*
import purchase.*
import resource.Resource
import wallpaper.SavedWallpaperDatabase
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {
    val app = RuntimeEnvironment.getApplication()
    val parsers = listOf(DefaultImageHeaderParser())
    /**
     * 1 shl 20 = 1,048,576 bytes of pooled bitmaps.
     */
    val bitmapPool = BitmapPool(1 shl 20)
    /**
     * The same decoder chain that Request.loadPreview builds.
     */
    val decoder = ResourceBitmapDecoder(app.resources, StreamBitmapDecoder(parsers, ArrayPool(), bitmapPool))
    /**
     * Read relative to the working directory; every width and height assertion below expects 48.
     */
    val png = File("stubs/server/clock/previews/digital.png").readBytes()
    /**
     * Fixed bytes used as GIF data and, in the download test, as file content compared byte for
     * byte.
     */
    val gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==")

    /**
     * Width and height 0, the same as a preview view before layout.
     */
    fun decode(image: ByteArray) = decoder.decode(image.inputStream(), 0, 0, Options())

    /**
     * Decodes the bytes and returns the bitmap's width; bytes that do not decode throw
     * NullPointerException.
     */
    fun width(image: Any) = (image as ByteArray).let { BitmapFactory.decodeByteArray(it, 0, it.size).width }

    @Test
    fun decodesIntoALazyBitmapDrawableOrNull() {
        assertTrue(decoder.canDecode(png.inputStream(), null))
        // The decoder wraps the bitmap as a BitmapDrawable, whose width matches the PNG.
        assertEquals(48, (decode(png).get() as BitmapDrawable).bitmap.width)
        // Bytes that are not an image give a null resource instead of throwing.
        assertNull(decode("not an image".toByteArray()))
    }

    @Test
    fun typeOrientationAndBitmapEachReadTheImageFromItsStart() {
        val reader = StreamBitmapLoader(png.inputStream(), parsers, ArrayPool())
        assertEquals(ImageType.PNG, reader.imageType)
        // A PNG without orientation data reports -1.
        assertEquals(-1, reader.imageOrientation)
        assertEquals(48, reader.decodeBitmap(BitmapFactory.Options()).height)
        reader.rewindStream()
        val stream = (reader.stream as InputStreamRewinder).bufferedStream
        // After rewindStream, the buffered stream's mark limit equals its buffer size.
        assertEquals(stream.buffer.size, stream.markLimit)
    }

    @Test
    fun transcodesBitmapsAndGifsToBytesAndNothingElse() {
        val transcoder = StreamBitmapLoader(bitmapPool, BitmapBytesTranscoder(), GifBytesTranscoder())
        // A bitmap resource becomes PNG bytes that decode back to width 48.
        assertEquals(48, width(transcoder.transformDrawable(decode(png), null).get()))
        assertArrayEquals(gif, transcoder.transformDrawable(Resource { GifDrawable(app.resources, gif) }, null).get() as ByteArray)
        // A drawable that is neither a bitmap nor a GIF transcodes to null.
        assertNull(transcoder.transformDrawable(Resource { ColorDrawable() }, null))
    }

    @Test
    fun encodesTheDrawablesBitmapToAFile() {
        val encoder = WallpaperImageCache(BitmapEncoder(), bitmapPool, true)
        val file = File(app.cacheDir, "wallpaper.png")
        assertTrue(encoder.encode(decode(png), file, null))
        assertEquals(48, width(file.readBytes()))
        // The encoder reports ENCODE_TRANSFORMED as its strategy.
        assertEquals(codec.ResourceEncoder.ENCODE_TRANSFORMED, encoder.getEncodeStrategy(null))
    }

    @Test
    fun queueKeepsTheOrder() {
        val queue = WallpaperImageCache()
        val posts = listOf(PendingPost(1), PendingPost(2))
        posts.forEach(queue::enqueue)
        // dequeue and take both return posts in the order they were enqueued.
        assertSame(posts[0], queue.dequeue())
        assertSame(posts[1], queue.take())
    }

    @Test
    fun takeTimesOutAndAHeadWithoutTailIsRefused() {
        val queue = WallpaperImageCache()
        // take on an empty queue returns null instead of blocking forever.
        assertNull(queue.take())
        // head is set directly, with no tail, to reach the state that enqueue refuses.
        queue.head = PendingPost("lost")
        assertEquals("Head present, but no tail",
            assertThrows(IllegalStateException::class.java) { queue.enqueue(PendingPost("next")) }.message)
    }

    @Test
    fun savedWallpapersMoveFromTheCacheToTheDatabases() {
        val cached = File(app.cacheDir, "saved_wallpaper_images.db")
        SQLiteDatabase.openOrCreateDatabase(cached, null).use {
            SavedWallpaperDatabase(app).onCreate(it)
            it.execSQL("INSERT INTO saved_wallpaper_images (uri) VALUES ('content://wallpapers/1')")
            // The version is stamped so that an open helper sees the file as current and neither
            // creates nor upgrades it.
            it.version = SavedWallpaperDatabase.VERSION
        }
        (WallpaperImageCache(app).head as SavedWallpaperDatabase).readableDatabase.use {
            assertFalse(cached.exists())
            assertEquals(app.getDatabasePath("saved_wallpaper_images.db").path, it.path)
            assertEquals(1, DatabaseUtils.queryNumEntries(it, "saved_wallpaper_images"))
        }
    }

    @Test
    fun billingEventsGoToTheLogButNullEventsDoNot() {
        val log = WallpaperImageCache(app, zzgu())
        log.logClientEvent(zzga())
        log.logErrorEvent(null)
        // One event leads to one log entry under BillingLogger; the null error event adds none.
        assertEquals(1, ShadowLog.getLogsForTag("BillingLogger").size)
    }

    @Test
    fun aDownloadedAppIsOfferedForInstall() {
        val apk = File(app.cacheDir, "notes.apk").apply { writeBytes(gif) }
        // A file URI as download_url keeps the download off the network.
        val open = Intent(app, AppRecommendActivity::class.java).putExtra("name", "Notes").putExtra("download_url", apk.toURI().toString())
        val activity = Robolectric.buildActivity(AppRecommendActivity::class.java, open).setup().get()
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // The download runs on its own thread, hence the wait before the started activity is read.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The downloaded file is named by the URI's last segment under filesDir, as
        // FileUtils.getFile names it.
        assertArrayEquals(gif, File(app.filesDir, install.data!!.lastPathSegment!!).readBytes())
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh manager and a fresh
     * ran flag.
     */
    val manager = PurchaseManager(Robolectric.buildActivity(Activity::class.java).setup().get())
    var ran = false

    fun result(code: Int) = BillingResult().apply { a = code }

    /**
     * Puts one header on a response with the given code and asks PurchaseFlow.isCacheable, which
     * can also set the request's cachePolicy.
     */
    fun cacheable(code: Int, header: String, value: String, request: HttpRequest = HttpRequest()) =
        PurchaseFlow.isCacheable(request, HttpResponse(code).apply { headers[header] = value })

    @Test
    fun aPurchaseMarksTheManagerAndRunsTheTask() {
        PurchaseFlow(manager) { ran = true }.onPurchaseResult(result(0))
        // Code 0 both marks the manager as purchased and runs the task.
        assertTrue(manager.purchased && ran)
    }

    @Test
    fun aFailureShowsOneToastOrBroadcastsForAPurchaseRunnable() {
        manager.showFailToast = true
        val flow = PurchaseFlow(manager) { ran = true }
        flow.onPurchaseResult(result(3))
        flow.onPurchaseResult(result(3))
        assertEquals("Purchase failed: BILLING_UNAVAILABLE", ShadowToast.getTextOfLatestToast())
        // The second identical failure adds no second toast, and code 3 neither purchases nor runs
        // the task.
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(manager.purchased || ran)
        manager.showFailToast = true
        // With a PurchaseRunnable as the task, the failure adds no toast and is broadcast to the
        // app's own package instead.
        PurchaseFlow(manager, PurchaseRunnable { ran = true }).onPurchaseResult(result(2))
        assertEquals(1, ShadowToast.shownToastCount())
        val sent = shadowOf(manager.activity!!.application).broadcastIntents[0]
        assertEquals("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT", sent.action)
        assertEquals("launcher.launcher.note", sent.`package`)
    }

    @Test
    fun productParamsKeepTheProductAndItsOfferToken() {
        val builder = PurchaseFlow(true)
        assertFalse(builder.hasProductDetails())
        val product = ProductDetails("offer-1", null)
        builder.setProductDetails(product)
        assertTrue(builder.hasProductDetails())
        assertSame(product, builder.buildParams().productDetails)
        // buildParams keeps the same product instance and takes its offer token, here offer-1.
        assertEquals("offer-1", builder.buildParams().offerToken)
    }

    @Test
    fun productParamsRefuseNoProductAndASubscriptionWithoutToken() {
        val builder = PurchaseFlow(true)
        // With no product set, buildParams throws NullPointerException with this exact message.
        assertEquals("ProductDetails is required for constructing ProductDetailsParams.",
            assertThrows(NullPointerException::class.java) { builder.buildParams() }.message)
        // A product with subscription entries but no offer token is also refused, with its own
        // message.
        builder.setProductDetails(ProductDetails(null, listOf("monthly")))
        assertEquals("offerToken is required for constructing ProductDetailsParams for subscriptions.",
            assertThrows(NullPointerException::class.java) { builder.buildParams() }.message)
    }

    @Test
    fun aPlainOkResponseIsCacheable() {
        val request = HttpRequest()
        assertTrue(cacheable(200, "Content-Type", "text/plain", request))
        // Asking about caching also sets a CachePolicy on the request.
        assertNotNull(request.cachePolicy)
    }

    @Test
    fun cacheRuleFollowsCodesFreshnessAndNoStore() {
        // In these cases 404 is cacheable with only a Date, 302 needs a max-age, 500 is never
        // cacheable even when public, and no-store in either the response or the request refuses
        // caching.
        assertTrue(cacheable(404, "Date", "today"))
        assertFalse(cacheable(302, "Date", "today"))
        // The header name's case and the directive's case both differ here, and max-age still
        // counts.
        assertTrue(cacheable(302, "cache-control", "Max-Age=60"))
        assertFalse(cacheable(500, "Cache-Control", "public"))
        assertFalse(cacheable(200, "Cache-Control", "public, no-store"))
        val noStore = HttpRequest().apply { headers["Cache-Control"] = "no-store" }
        assertFalse(cacheable(200, "Date", "today", noStore))
    }

    @Test
    fun registeringTheSameClassesAgainReplacesTheList() {
        val registry = PurchaseFlow()
        registry.register(String::class.java, Int::class.java, null, listOf(Long::class.java))
        registry.register(String::class.java, Int::class.java, null, listOf(Short::class.java))
        val detail = registry.detail as ArrayMap<*, *>
        // Registering the same three classes twice leaves one entry, holding the list from the
        // second call.
        assertEquals(1, detail.size)
        assertEquals(listOf(Short::class.java), detail[MultiClassKey(String::class.java, Int::class.java, null)])
    }
}
