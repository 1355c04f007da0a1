/*
 * Writes a resource to a file and names the encode strategy it uses.
 */
package codec;

import java.io.File;

public interface ResourceEncoder {
    int ENCODE_TRANSFORMED = 1;

    int getEncodeStrategy(Options options);

    boolean encode(Object resource, File file, Options options);
}
