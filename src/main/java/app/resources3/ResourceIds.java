package app.resources3;

/**
 * Final holder of a single constant resource identifier, read statically.
 */
public final class ResourceIds {

    // Android resource identifier
    public static final int resourceId = 0x7F170006;

    // The name the remote config code reads.
    public static final int remoteConfigDefaults = resourceId;

}
