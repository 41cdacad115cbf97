// Stand-in for the sephiroth target-tooltip library (it.sephiroth.android.library.targettooltip),
// which no registry serves: only the gravity the app passes to its tooltip helper.
package it.sephiroth.android.library.tooltip;

public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity {
        TOP
    }
}
