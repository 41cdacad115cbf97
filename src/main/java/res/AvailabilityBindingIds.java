package res;

/** Resource ids of R.layout, under the name this package reads. */
public class AvailabilityBindingIds extends com.velvevex.mobile.app.R.layout {
}
