/*
 * Holds dimension resource ids as int constants, some written as fixed literals and others read
 * from the app's generated R.dimen class.
 */
package app.resource.ids;

public final class DimenResources {

    public static final int dimen7f07007c = 2131165308;

    public static final int dimen7f070085 = 2131165317;

    public static final int dimen7f070086 = 2131165318;

    public static final int horizontalPadding = com.velvevex.mobile.app.R.dimen.variant_horizontal_padding;

    public static final int DIMEN_ID_THREE = com.velvevex.mobile.app.R.dimen.repairability_label_padding;

}
