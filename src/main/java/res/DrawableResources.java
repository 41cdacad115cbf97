package res;

/** Resource ids of R.drawable, under the name this package reads. */
public class DrawableResources extends com.velvevex.mobile.app.R.drawable {
  public static final int endorsementIcon = com.velvevex.mobile.app.R.drawable.ic_endorsement;
}
