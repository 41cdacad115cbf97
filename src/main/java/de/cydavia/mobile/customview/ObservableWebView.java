package de.cydavia.mobile.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.ScrollChangedCallback;

/**
 * A web view that tells a callback when it scrolls (the web screen hides its bottom bar then).
 */
public class ObservableWebView extends WebView {

	private ScrollChangedCallback callback;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (callback != null) {
			callback.onScrollChanged(left, top, oldLeft, oldTop);
		}
	}
}
