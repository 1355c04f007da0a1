package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUtils {
    /** The file among the app's files where the download of url is kept, named by its last segment. */
    public static File getFile(Context context, String url) {
        return new File(context.getFilesDir(), Uri.parse(url).getLastPathSegment());
    }
}
