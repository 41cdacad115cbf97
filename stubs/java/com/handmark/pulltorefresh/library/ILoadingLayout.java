/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves: the members V1 calls. A FrameLayout holding the refreshable view; a refresh is started by setRefreshing. */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
