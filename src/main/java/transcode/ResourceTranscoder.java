/*
 * Converts one resource into another, such as a bitmap into its PNG bytes.
 */
package transcode;

import codec.Options;

import resource.Resource;

public interface ResourceTranscoder {
    Resource transformDrawable(Resource resource, Options options);
}
