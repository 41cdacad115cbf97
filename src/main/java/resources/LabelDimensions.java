package resources;

/** Resource ids of R.drawable for the energy label classes, under the names the energy label mapper reads. */
public class LabelDimensions extends com.velvevex.mobile.app.R.drawable {
}
