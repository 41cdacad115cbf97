package flyer;

/** Resource ids of R.dimen, under the name this package reads. */
public class DimenIds extends com.velvevex.mobile.app.R.dimen {
}
