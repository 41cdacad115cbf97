package app.listeners;

import app.resources.UrlClickListener;

/**
 * Text/URL click listener that identifies itself by index when
 * forwarding events to the consuming callback.
 */
public final class IndexedTextForwarder implements UrlClickListener {

    /** Consumes labeled text events. */
    public interface IndexedTextCallback {

        /** Fires an event, labeled by the index, in response to a text click. */
        void onText(int pIndex, String pText);

    }

    final IndexedTextCallback callback;
    /**
     * Fixed per instance; give each source its own forwarder so the callback can tell their clicks
     * apart.
     */
    final int index;

    /**
     * Creates a new listener that forwards events to the given callback with the given index.
     *
     * @param pCallback callback that consumes indexed text events
     * @param pIndex index that labels text events
     */
    public IndexedTextForwarder(IndexedTextCallback pCallback, int pIndex) {
        this.callback = pCallback;
        this.index = pIndex;
    }

    @Override
    public void onUrlClick(String url) {
        // The clicked URL is passed on as the text, labeled with this instance's index, so one
        // callback can serve several sources.
        callback.onText(index, url);
    }

}
