package app.resources;

/** Resource ids of R.raw, under the name this package reads. */
public class RawResources extends com.velvevex.mobile.app.R.raw {
}
