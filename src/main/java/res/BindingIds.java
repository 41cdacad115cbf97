package res;

/** Binding property ids: the app's one BR under another name. */
public class BindingIds extends com.velvevex.mobile.model.BR {
}
