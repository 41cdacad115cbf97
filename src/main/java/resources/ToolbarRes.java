package resources;

/** Resource ids of R.id (the toolbar a screen binds), under the name this package reads. */
public class ToolbarRes extends com.velvevex.mobile.app.R.id {
}
