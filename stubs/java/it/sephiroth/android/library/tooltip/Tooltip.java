// Stand-in for the sephiroth target-tooltip library, which no registry serves: the V2 code takes
// only the side a tooltip is shown on from it; the project's TooltipHelper shows the tooltip.
package it.sephiroth.android.library.tooltip;

public final class Tooltip {

    private Tooltip() {
    }

    /** The side of the anchor view that a tooltip is shown on. */
    public enum Gravity {
        TOP
    }
}
