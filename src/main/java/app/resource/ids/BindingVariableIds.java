package app.resource.ids;

/** Binding property ids: the app's one BR under another name. */
public class BindingVariableIds extends com.velvevex.mobile.model.BR {
  public static final int ALL_FIELDS = _all;
  public static final int VIEW_MODEL = viewModel;
}
