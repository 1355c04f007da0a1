package codec;

/** The options handed through decoders, encoders and transcoders. */
public final class Options {
}
