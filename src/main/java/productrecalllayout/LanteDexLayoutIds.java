package productrecalllayout;

/** Resource ids of R.layout, under the name the lantedex module's mapper reads. */
public class LanteDexLayoutIds extends com.velvevex.mobile.app.R.layout {
}
