package app.resource.ids;

/**
 * Dimension resource ids as int constants, referenced by field name.
 */
public final class DimenResources {

    public static final int dimen7f07007c = 2131165308;

    public static final int dimen7f070085 = 2131165317;

    public static final int dimen7f070086 = 2131165318;

}
