package res;

/** Resource ids of R.string, under the name the stock map reads. */
public class UStrings extends com.velvevex.mobile.app.R.string {
}
