package app.ids;

/**
 * Resource identifier of an attribute.
 */
public final class AttrIds {

    /**
     * A compile-time constant, so callers get the value inlined; changing it means recompiling
     * them.
     */
    public static final int attrId = 2130772023;
}
