package icons;

/** Resource ids of R.drawable, under the name the ad tag reads its icons by. */
public class Icons_Product_und_Menu extends com.velvevex.mobile.app.R.drawable {
}
