package resources;

/** Resource ids of R.string, under the name the recall screen reads. */
public class StringResKey extends com.velvevex.mobile.app.R.string {
}
