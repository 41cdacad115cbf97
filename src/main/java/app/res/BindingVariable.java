package app.res;

/** The app's one BR under the name this package reads. */
public class BindingVariable extends com.velvevex.mobile.model.BR {
}
