/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves: the members V1 calls. A FrameLayout holding the refreshable view; a refresh is started by setRefreshing. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum State {RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING}

    public enum Mode {DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY}

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final Labels labels = new Labels();
    private State state = State.RESET;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Enters the refreshing state and asks the refresh listener to load. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored: the refresh listener is called at once and no loading header is
        // shown. The library, given true, first scrolls its header into view and calls the
        // listener when that scroll ends.
        if (isRefreshing() || mode == Mode.DISABLED) {
            return;
        }
        setState(State.MANUAL_REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** Ends a refresh. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return labels;
    }

    private void setState(State newState) {
        state = newState;
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, mode == Mode.BOTH ? Mode.PULL_FROM_START : mode);
        }
    }

    /**
     * The labels are only stored; no header ever shows them, unlike the library's loading layouts,
     * whose texts these setters change.
     */
    private static final class Labels implements ILoadingLayout {
        CharSequence lastUpdated;
        CharSequence pull;
        CharSequence refreshing;
        CharSequence release;

        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
        }

        public void setPullLabel(CharSequence pullLabel) {
            pull = pullLabel;
        }

        public void setRefreshingLabel(CharSequence refreshingLabel) {
            refreshing = refreshingLabel;
        }

        public void setReleaseLabel(CharSequence releaseLabel) {
            release = releaseLabel;
        }
    }
}
