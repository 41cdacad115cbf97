package designsystem;

/** Resource ids of R.color, under the name this package reads. */
public class Palette extends com.velvevex.mobile.app.R.color {
}
