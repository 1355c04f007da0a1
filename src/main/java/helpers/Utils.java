package helpers;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import pool.ArrayPool;

public final class Utils {
    public static int getOrientation(InputStream stream, List<ImageHeaderParser> parsers, ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getOrientation(parsers, stream, arrayPool.pool);
    }

    public static ImageHeaderParser.ImageType getType(InputStream stream, List<ImageHeaderParser> parsers, ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, stream, arrayPool.pool);
    }

    /**
     * On Android 7.0 and 7.1 a toast whose window is gone throws WindowManager.BadTokenException
     * from its internal handler. The handler is wrapped so that exception is swallowed; when
     * reflection fails the toast stays as it is.
     */
    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                        // the toast's window is gone
                    }
                }
            });
        } catch (ReflectiveOperationException ignored) {
            // the toast stays as it is
        }
    }
}
