package mapstyle;

/** Resource ids of R.raw (the map styles), under the name this package reads. */
public class MapStyleResources extends com.velvevex.mobile.app.R.raw {
}
