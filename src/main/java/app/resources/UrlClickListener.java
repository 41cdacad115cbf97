package app.resources;

/** Receives the URL of a link tapped in a bound text (the linkTextListener of TextViewBindings). */
public interface UrlClickListener {
  void onUrlClick(String url);
}
