package app.ids;

/**
 * Resource identifier of a layout.
 */
public final class LayoutIds {

    /**
     * A compile-time constant, so callers get the value inlined; changing it means recompiling
     * them.
     */
    public static final int layoutId = 2131558431;
}
