package ratingview;

/** Resource ids of R.layout, under the name this package reads. */
public class RatingLayoutIds extends com.velvevex.mobile.app.R.layout {
}
