package codec;

import java.io.File;

public interface ResourceEncoder {
    /** getEncodeStrategy's answer when the decoded and transformed resource is written. */
    int ENCODE_TRANSFORMED = 1;

    int getEncodeStrategy(Options options);

    boolean encode(Object resource, File file, Options options);
}
