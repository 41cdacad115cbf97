package app.ui.listeners;

import android.view.View;

/**
 * Click callback of the camera controls binding: hands each click on to the binding's handleClick
 * with the number the binding gave the view.
 */
public final class CameraClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public CameraClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        handler.handleClick(sourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void handleClick(int viewId, View callbackArg_0);
    }
}
