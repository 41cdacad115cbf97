package app.listeners;

import android.view.View;

/** Click listener that forwards an item's position to a handler. */
public final class PositionClickListener implements View.OnClickListener {

    /** Consumes item clicks. */
    public interface ItemClickHandler {

        /**
         * Handles a click on the item at {@code position}.
         *
         * @param position position of the item
         * @param view the clicked view
         */
        void onItemClick(int position, View view);
    }

    final ItemClickHandler handler;
    /**
     * Position is fixed when the listener is made; if the item moves, bind a new listener or
     * clicks report the old position.
     */
    final int position;

    /**
     * Creates a new click listener for the item at the given position.
     *
     * @param handler callback that consumes click events
     * @param position position of the item
     */
    public PositionClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null handler is not rejected at construction and only throws here, on the first click.
        handler.onItemClick(position, view);
    }

}
