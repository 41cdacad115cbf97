package resources;

/** Resource ids of R.bool, under the name the 360° image loader reads. */
public class FeatureFlags extends com.velvevex.mobile.app.R.bool {
}
