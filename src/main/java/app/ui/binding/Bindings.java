package app.ui.binding;

/**
 * R and BR under the names the bindings of this package read them: the layout ids, the view ids
 * and the binding variables.
 */
public final class Bindings {
    private Bindings() {
    }

    public static class LayoutIds extends com.velvevex.mobile.app.R.layout {
    }

    public static class ActionIds extends com.velvevex.mobile.app.R.id {
    }

    public static class BindingVariables extends app.ui.BR {
    }
}
