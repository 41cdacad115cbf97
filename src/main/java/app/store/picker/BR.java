package app.store.picker;

/** The app's one BR under the name this package reads. */
public class BR extends com.velvevex.mobile.model.BR {
}
