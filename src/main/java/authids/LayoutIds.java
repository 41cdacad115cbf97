package authids;

/** Resource ids of R.layout, under the name the auth module's mapper reads. */
public class LayoutIds extends com.velvevex.mobile.app.R.layout {
}
