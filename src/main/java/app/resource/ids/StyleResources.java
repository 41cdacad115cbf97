/*
 * Holds style resource ids as int constants, two written as fixed literals and two read from the
 * app's generated R.style class.
 */
package app.resource.ids;

public final class StyleResources {

    public static final int style7f15000d = 2132082701;

    public static final int style7f15052f = 2132084015;

    public static final int variantBottomSheet = com.velvevex.mobile.app.R.style.VariantBottomSheet;

    public static final int energyLabelText = com.velvevex.mobile.app.R.style.EnergyLabelText;

}
