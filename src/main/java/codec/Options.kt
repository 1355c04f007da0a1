package codec

/** The options handed through decoders, encoders and transcoders. */
class Options
