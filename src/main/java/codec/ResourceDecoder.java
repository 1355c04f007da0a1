package codec;

import java.io.IOException;

import resource.Resource;

public interface ResourceDecoder {
    /** Null when the source can't be decoded. */
    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean canDecode(Object source, Options options) throws IOException;
}
