package overview;

/** Resource ids of R.drawable, under the name this package reads. */
public class DrawableIds extends com.velvevex.mobile.app.R.drawable {
}
