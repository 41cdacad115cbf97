package unnamed;

import android.content.Context;

import java.io.IOException;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;

/**
 * Shows a failed request as an error message in the screen's title bar: no connection, a server
 * error, or anything else.
 */
public class ResultErrorHandler {

	private TitleBar titleBar;
	private final Context context;

	public ResultErrorHandler(TitleBar titleBar, Context context) {
		this.titleBar = titleBar;
		this.context = context;
	}

	public void setTitleBar(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	public void handleError(Exception exception, ResultEncapsulation encapsulation) {
		if (titleBar == null) {
			return;
		}
		int message;
		if (exception instanceof IOException && (encapsulation == null || encapsulation.getStatusCode() == 0)) {
			message = R.string.error_no_connection;
		} else if (encapsulation != null && encapsulation.getStatusCode() >= 500) {
			message = R.string.error_server;
		} else {
			message = R.string.error_general;
		}
		titleBar.showMessageId(TitleBar.MessageType.ERROR, Integer.valueOf(message));
	}
}
