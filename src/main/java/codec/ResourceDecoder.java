/*
 * Turns a source object into a Resource at a requested size, once canDecode accepts the source.
 */
package codec;

import java.io.IOException;

import resource.Resource;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean canDecode(Object source, Options options) throws IOException;
}
