package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import codec.Options;

import com.android.billingclient.api.m0_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import gif.GifDrawable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pool.ArrayPool;
import pool.BitmapPool;

import resource.Resource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {
    final Resources resources = RuntimeEnvironment.getApplication().getResources();
    final List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
    final BitmapPool bitmapPool = new BitmapPool(1 << 20);
    final ResourceBitmapDecoder decoder = new ResourceBitmapDecoder(resources, new StreamBitmapDecoder(parsers, new ArrayPool(), bitmapPool));
    final byte[] png;
    final byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    public ImageTest() throws Exception {
        png = Files.readAllBytes(Paths.get("stubs/server/clock/previews/digital.png"));
    }

    Resource decode(byte[] bytes) throws Exception {
        return decoder.decode(new ByteArrayInputStream(bytes), 0, 0, new Options());
    }

    @Test
    public void decodesIntoALazyBitmapDrawable() throws Exception {
        assertTrue(decoder.canDecode(new ByteArrayInputStream(png), new Options()));
        assertEquals(48, ((BitmapDrawable) decode(png).get()).getBitmap().getWidth());
        assertNull(decode("not an image".getBytes()));
    }

    @Test
    public void typeOrientationAndBitmapEachReadTheImageFromItsStart() throws Exception {
        StreamBitmapLoader reader = new StreamBitmapLoader(new ByteArrayInputStream(png), parsers, new ArrayPool());
        assertEquals(ImageHeaderParser.ImageType.PNG, reader.getImageType());
        assertEquals(-1, reader.getImageOrientation());
        assertEquals(48, reader.decodeBitmap(new BitmapFactory.Options()).getHeight());
        assertEquals(ImageHeaderParser.ImageType.PNG, reader.getImageType());
        reader.rewindStream();
        BufferedImageStream stream = ((com.android.billingclient.api.u_2) reader.stream).a;
        assertEquals(stream.buffer.length, stream.markLimit);
    }

    @Test
    public void transcodesBitmapsAndGifsToBytesAndNothingElse() throws Exception {
        StreamBitmapLoader transcoder = new StreamBitmapLoader(bitmapPool, new m0_2(), new GifBytesTranscoder());
        byte[] bytes = (byte[]) transcoder.transformDrawable(decode(png), new Options()).get();
        assertEquals(48, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        assertArrayEquals(gif, (byte[]) transcoder.transformDrawable(() -> new GifDrawable(resources, gif), new Options()).get());
        assertNull(transcoder.transformDrawable(() -> new ColorDrawable(0xFF0000FF), new Options()));
    }

    @Test
    public void encodesTheDrawablesBitmapToAFile() throws Exception {
        WallpaperImageCache encoder = new WallpaperImageCache(new BitmapEncoder(), bitmapPool, true);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wallpaper.png");
        assertTrue(encoder.encode(decode(png), file, new Options()));
        byte[] written = Files.readAllBytes(file.toPath());
        assertEquals(48, BitmapFactory.decodeByteArray(written, 0, written.length).getWidth());
        assertEquals(BitmapEncoder.ENCODE_TRANSFORMED, encoder.getEncodeStrategy(new Options()));
    }
}
