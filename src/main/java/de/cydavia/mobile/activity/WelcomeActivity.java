/*
 * Runs the home screen: a pull-to-refresh list whose header holds a looping teaser pager with page
 * dots and message teasers, followed by titled grouped-container sections, plus a left sliding
 * menu and an optional right menu (online shop campaign or flyer button). onCreate wires the views
 * and calls loadContent, which builds the left menu and calls requestContainers to issue a request
 * token. Results arrive in onResultSuccess. A ROOT container rebuilds the list through
 * showContainerItems and populateTeaserViews, and any other root container feeds setupRightMenu.
 * teaserPosition, containersLoaded, refreshPending, userSwiping and autoScrollTimer are shared
 * between the pager listeners, the touch handling, the menu open/close callbacks and the lifecycle
 * methods, which pause and resume auto-scrolling.
 */
package de.cydavia.mobile.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.SmoothViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.customview.MyStoreInfoView;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.ContainerItem.ContainerItemType;
import de.cydavia.mobile.model.GroupedContainer;
import de.cydavia.mobile.model.GroupedContainerLanguageSet;
import de.cydavia.mobile.model.Menu;
import de.cydavia.mobile.model.Menu.MenuActionType;
import de.cydavia.mobile.model.Menu.MenuType;
import de.cydavia.mobile.model.RootContainer;
import de.cydavia.mobile.model.RootContainer.RootContainerType;
import de.cydavia.mobile.model.Teaser;
import de.cydavia.mobile.model.Teaser.TeaserType;
import de.cydavia.mobile.model.TeaserContainer;
import de.cydavia.mobile.model.TeaserContainer.TeaserContainerType;
import de.cydavia.mobile.slidingmenue.SlidingFragmentActivity;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.TrackingUtils.EventAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.CampaignFragment;
import unnamed.ConfigManager;
import unnamed.ContainerItemsView;
import unnamed.ContainerListAdapter;
import unnamed.DeviceSettings;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.IconResolver;
import unnamed.ListUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import unnamed.MenuFragment;
import unnamed.NavigationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import unnamed.PreferenceStore;
import unnamed.ContainerCallback;
import unnamed.ScreenTracker;
import unnamed.SlidingMenuListener;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.SwipeDetector;
import unnamed.TeaserPagerAdapter;
import unnamed.ViewAnimator;
import unnamed.CartCounter;

public class WelcomeActivity extends SlidingFragmentActivity implements SlidingMenuListener, ContainerCallback {

  /**
   * Text color for grouped-container titles, read once in onCreate so showContainerItems does not
   * look it up for each title.
   */
  private int titleColor;
  /**
   * Last RootContainer received, of any type; refreshContent passes it to setupRightMenu when the
   * shop menu still has no campaign fragment.
   */
  private RootContainer rootContainer;
  private LinearLayout headerLayout;
  /**
   * Holds one dot view per carousel teaser. The first and last dots are hidden, matching the edge
   * pages that the pager swaps for an inner page.
   */
  LinearLayout indicatorLayout;
  private LinearLayout teaserMessageLayout;
  SmoothViewPager teaserPager;
  private ProgressBar progressBar;
  /**
   * Current pager page. It is saved and restored under "mTeaserPosition", defaults to 1 (the first
   * inner page), is forced to 0 for a single teaser, and is advanced by the auto-scroll timer.
   */
  int teaserPosition;
  /**
   * Receives the teaser pager's raw touch events and reports swipes and clicks to TouchListener.
   */
  SwipeDetector gestureDetector;

  PullToRefreshListView refreshList;

  /**
   * Country code the content was loaded for; refreshContent reloads everything when the current
   * country's code differs from it.
   */
  private String countryCode;
  /**
   * True from onPostResume until onSaveInstanceState; onResultSuccess builds the right menu from a
   * non-ROOT container only while it is true.
   */
  private boolean resumed;
  /**
   * Recreated on every showContainerItems call, so earlier views are dropped rather than appended
   * to.
   */
  private ContainerListAdapter listAdapter;
  private View emptyView;
  private MyStoreInfoView storeInfoView;

  private MenuFragment leftMenuFragment;

  /**
   * Set only through setCampaignFragment; while it is null and the online shop flag is on,
   * refreshContent keeps rebuilding the right menu.
   */
  private CampaignFragment campaignFragment;

  /**
   * Token returned by the latest requestContainers call; a pull-to-refresh reports it to the
   * analytics tracker before a new one is issued.
   */
  String requestToken;
  /**
   * False while a container request is outstanding. onResultSuccess stops the refresh spinner only
   * in that state, and sets the flag to true once the list is built.
   */
  boolean containersLoaded;

  private List<TeaserContainer> teaserContainers = new ArrayList<TeaserContainer>();

  /**
   * True only for a request started by loadContent (openOverlay). onResultSuccess consumes it once
   * to decide how the right menu is set up after the first ROOT result.
   */
  private boolean refreshPending;

  /**
   * Three-second countdown, created only when there is more than one carousel teaser; while it is
   * null, setAutoScrollPaused does nothing.
   */
  private CountDownTimer autoScrollTimer;
  /**
   * Set by any touch on the pager and cleared by the next onPageSelected, so only page changes
   * caused by the user are tracked as teaser views.
   */
  boolean userSwiping;

  @Override
  public String getLogTag() {
    return "ECI_WelcomeActivity";
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Marks the screen as ready for menu fragment changes from onResultSuccess.
    resumed = true;
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_welcome;
  }

  @Override
  protected String getScreenName() {
    return "Welcome";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.e(getLogTag(), "onCreate");
    // check if we are redirecting
    if (redirecting) {
      // jsut redirect
      NavigationUtils.openStartPage(this);
      finish();
    } else {
      if (savedInstanceState != null) {
        // Restores the page that onSaveInstanceState stored.
        teaserPosition = savedInstanceState.getInt("mTeaserPosition");
      } else {
        // Page 1 is the first inner page, because page 0 is an edge page that the pager wraps to
        // the end.
        teaserPosition = 1;
      }
      // establish gesture detection (for the teaser pager later on)
      // register our listener class
      gestureDetector = new SwipeDetector(this, new TouchListener());

      // pull to refresh
      // initiate inner list component
      refreshList = (PullToRefreshListView)findViewById(R.id.listContainer);
      // add the style to this list
      ViewAnimator.applyStyle(refreshList);
      // turn off fading edge for the refreshlist (gray line)
      refreshList.setVerticalFadingEdgeEnabled(false);

      // setup header layout containing teaser pager and indicator
      headerLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.list_head_pager, null);
      // These views live in the list header inflated above, not in the activity layout, so they
      // are looked up on headerLayout.
      indicatorLayout = (LinearLayout)headerLayout.findViewById(R.id.teaserIndicationContainer);
      progressBar = (ProgressBar)headerLayout.findViewById(R.id.progressBarWelcome);
      teaserPager = (SmoothViewPager)headerLayout.findViewById(R.id.teaserPager);
      teaserMessageLayout = (LinearLayout)headerLayout.findViewById(R.id.teaserMessageLayout);

      getSlidingMenu().setOnClosedListener(this);
      getSlidingMenu().setOnOpenedListener(this);

      titleColor = getResources().getColor(R.color.text_dark_gray);

      emptyView = findViewById(R.id.textEmpty);
      // The list shows this view whenever the adapter is empty; showContainerItems also fills it
      // with a no-content message.
      refreshList.setEmptyView(emptyView);

      refreshList.setOnRefreshListener(new OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
          // Passing false keeps refreshPending unset, so a pull-to-refresh does not redo the
          // right-menu setup done after the first load.
          containersLoaded = false;
          TrackingUtils.trackPullToRefresh(WelcomeActivity.this);
          AnalyticsTracker.getInstance().trackToken(requestToken);
          requestContainers(false);
        };
      });

      if (StringUtils.isEmpty(countryCode)) {
        // Runs before countryCode is recorded. refreshContent later compares the stored code with
        // the current country to decide whether to load again.
        loadContent();
      }

      // Records which country was loaded, when one is configured.
      if (ConfigManager.getInstance().getCurrentCountry() != null) {
        countryCode = ConfigManager.getInstance().getCurrentCountry().getCode();
      }
    }
  }

  private void loadContent() {
    // setup labels
    ILoadingLayout l = refreshList.getLoadingLayoutProxy();
    // Labels come from StringResolver rather than the resource table directly; the last-updated
    // label stays empty until the first ROOT result sets it.
    l.setPullLabel(StringResolver.getInstance().resolve(R.string.eci_refresh_pulltrigger));
    l.setRefreshingLabel(StringResolver.getInstance().resolve(R.string.eci_refresh_status));
    l.setReleaseLabel(StringResolver.getInstance().resolve(R.string.eci_refresh_releasetrigger));
    l.setLastUpdatedLabel(null);

    // Closes any open sliding menu before the left menu is rebuilt and new containers are
    // requested.
    getSlidingMenu().showContent();
    setupLeftMenu();

    // true marks this as a full load, so onResultSuccess will also set up the right menu.
    requestContainers(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!redirecting) {
      // Not tracked while redirecting, because onCreate has already finished the activity.
      ScreenTracker.trackScreen(this);
    }
  }

  @Override
  protected void refreshContent() {
    super.refreshContent();
    // Three cases. If the country changed, everything reloads and the new code is stored. If the
    // online shop is on but no campaign fragment is known, the right menu is rebuilt from the last
    // root container. Otherwise the existing left menu and list are only refreshed.
    if (ConfigManager.getInstance().getCurrentCountry() != null
        && !ConfigManager.getInstance().getCurrentCountry().getCode().equals(countryCode)) {
      loadContent();
      countryCode = ConfigManager.getInstance().getCurrentCountry().getCode();
    } else if (ConfigManager.getInstance()
        .getBooleanValue(ConfigurationEntryKey.HAS_ONLINE_SHOP, false) && campaignFragment == null) {
      setupRightMenu(rootContainer);
    } else {
      if (leftMenuFragment != null) {
        leftMenuFragment.refresh();
      }
      if (listAdapter != null) {
        listAdapter.notifyDataSetChanged();
      }
    }

    // Scales the content width by 0.46875, the same ratio used for the teaser height; for example,
    // a width of 640 gives 300.
    int imageWidth = (int)(contentView.getWidth() * 0.46875F);
    // check rate dialog
    if (!getRateDialog().canShow(imageWidth) && !getRateDialog().isShowing()) {
      checkRateDialog();
    }

    if (storeInfoView != null) {
      storeInfoView.refresh();
    }
    // Badge value for the left title button is the sum of the cart and wishlist counts; for
    // example, 2 cart items and 3 wishlist items give 5.
    Integer count = CartCounter.getInstance().getCartCount() + CartCounter.getInstance().getWishlistCount();
    setButton(ButtonPosition.LEFTOUTER, Integer.valueOf(-1), null, count, null, false);

    // reset indicator visibility
    indicatorLayout.setVisibility(View.GONE);
    boolean openMenu = getSlidingMenu().isLeftMenuOpen() || getSlidingMenu().isSecondaryMenuOpen();
    // Auto-scrolling restarts only when neither side menu is open.
    setAutoScrollPaused(openMenu);
  }

  private void requestContainers(boolean openOverlay) {
    // Each request resets the loaded flag and replaces the token; the result itself is delivered
    // later to onResultSuccess.
    containersLoaded = false;
    refreshPending = openOverlay;
    requestToken = AppSettings.getInstance().issueToken(this);
  }

  private void addStoreInfoView() {
    // Needs listAdapter to exist already; showContainerItems creates it first, so the store info
    // row comes before the teaser header.
    if (DeviceSettings.getInstance().isStoreInfoEnabled()) {
      storeInfoView = new MyStoreInfoView(this);
      listAdapter.addView(storeInfoView);
    }
  }

  private void showContainerItems(List<ContainerItem> containerItems) {
    // Becomes true once a teaser header or at least one section title is added; if it stays false,
    // the empty-content message is shown.
    boolean success = false;
    List<ContainerItem> groupedContainers = new ArrayList<ContainerItem>();

    // try and make a new adapter
    listAdapter = new ContainerListAdapter();

    // conditionally add the store info view here (behind headerView)
    addStoreInfoView();

    teaserContainers = new ArrayList<TeaserContainer>();

    // Only TEASERCONTAINER and GROUPEDCONTAINER items are used; items of any other type are
    // skipped.
    for (ContainerItem containerItem : containerItems) {
      if (containerItem.getContainerItemType().equals(ContainerItemType.TEASERCONTAINER)) {
        teaserContainers.add((TeaserContainer)containerItem);
      } else if (containerItem.getContainerItemType().equals(ContainerItemType.GROUPEDCONTAINER)) {
        groupedContainers.add(containerItem);
      }
    }
    if (ListUtils.hasItems(teaserContainers)) {
      if (populateTeaserViews()) {
        // The pager starts on page 1 so the leading edge page can be used for wrapping; with no
        // pages, both the pager and the progress bar are hidden.
        if (teaserPager.getAdapter() != null && teaserPager.getAdapter().getCount() > 0) {
          teaserPager.setVisibility(View.VISIBLE);
          teaserPager.setCurrentItem(1);
          progressBar.setVisibility(View.VISIBLE);
        } else {
          progressBar.setVisibility(View.GONE);
          teaserPager.setVisibility(View.GONE);
        }
        // add header view
        listAdapter.addView(headerLayout, true);
        success = true;
      }
    }

    // run over all grouped containers
    for (ContainerItem container : groupedContainers) {
      GroupedContainer groupedContainer = (GroupedContainer)container;
      GroupedContainerLanguageSet groupedContainerLanguageSet = groupedContainer.getGroupedContainerLanguageSet();

      // A group without a language set gets no title, but its items are still added below.
      if (groupedContainerLanguageSet != null) {
        // add title
        LidlTextView title = new LidlTextView(this);
        title.setText(groupedContainerLanguageSet.getTitle());
        // padding, paddingTop and paddingBottom are inherited fields, so titles line up with the
        // other padded views.
        title.setPadding(padding, paddingTop, padding, paddingBottom);
        title.setTextColor(titleColor);
        title.setFontClass(6);
        listAdapter.addView(title);
        success = true;
      }

      // add container items to list
      ContainerItemsView view = new ContainerItemsView(this, groupedContainer.getContainerItems());
      listAdapter.addView(view);
    }

    refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // canceling refresh if in progress
        if (refreshList.isRefreshing()) {
          cancelRefresh();
        } else {
          Object tag = view.getTag(R.id.selected_view);
          if (tag instanceof Campaign) {
            Campaign campaign = (Campaign)tag;
            NavigationUtils.openCampaign(WelcomeActivity.this, campaign, null);
          }
        }
      }
    });

    refreshList.setAdapter(listAdapter);

    // When the store info row is present, the list opens at position 2 instead of the top.
    if (DeviceSettings.getInstance().isStoreInfoEnabled()) {
      // set scroll position
      ListView mainList = refreshList.getRefreshableView();
      mainList.setSelection(2);
    }
    if (!success) {
      NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().resolve(R.string.eci_error_nocontent));
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // The teaser image height is derived from the content width, so the teasers and the menu width
    // are rebuilt after rotation.
    super.onConfigurationChanged(newConfig);
    populateTeaserViews();
    updateBehindWidth();
  }

  /**
   * Portrait gives the menu the content width minus the page gap; for example, 480 minus 60 gives
   * 420. Landscape uses menuwidth_max and falls back to width minus gap only if the width is at
   * most max minus gap; for example, with a max of 600 and a gap of 60, a width of 1280 keeps 600.
   */
  private void updateBehindWidth() {
    boolean portrait = contentView.getWidth() < contentView.getHeight();
    int gap = getResources().getDimensionPixelSize(R.dimen.teaserpage_margin);
    int maxWidth;
    if (portrait) {
      maxWidth = contentView.getWidth() - gap;
    } else {
      maxWidth = getResources().getDimensionPixelSize(R.dimen.menuwidth_max);
      if (contentView.getWidth() <= maxWidth - gap) {
        maxWidth = contentView.getWidth() - gap;
      }
    }
    getSlidingMenu().setBehindWidth(maxWidth);
  }

  private void openSelectedTeaser() {
    // NavigationUtils.handleTeaser gets the first chance; the URL checks below only run if it
    // reports the teaser as not handled.
    if (teaserPager != null && teaserPager.getAdapter() != null) {
      Teaser teaser = ((TeaserPagerAdapter)teaserPager.getAdapter()).getTeaserAt(getTeaserPosition());
      if (teaser != null) {
        if (!NavigationUtils.handleTeaser(this, teaser)) {
          String url = teaser.getTargetUrl();
          if (StringUtils.isNotEmpty(url)) {
            // Lowercased so the jumpto targets and the scheme checks match regardless of case.
            String lowerUrl = url.toLowerCase();
            // AR targets show an info message when the feature flag is off. The shop target
            // toggles the right menu only when the online shop is enabled. Any other URL without
            // an http or https scheme shows the same info message.
            if (("jumpto://aurasma".equals(lowerUrl) || "jumpto://explore".equals(lowerUrl))
                && !FeatureFlags.isArEnabled()) {
              showMessage(MessageType.INFO, R.string.eci_error_feature_unavailable);
            } else if ("jumpto://onlineshop".equals(lowerUrl)
                && ConfigManager.getInstance().getBooleanValue(ConfigurationEntryKey.HAS_ONLINE_SHOP, false)) {
              getSlidingMenu().toggleSecondaryMenu();
            } else {
              if (!(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"))) {
                // only http or https is possible
                showMessage(MessageType.INFO, R.string.eci_error_feature_unavailable);
              }
            }
          }
        }
      }

    }
  }

  /**
   * A single-page adapter has no edge pages, so page 0 is used instead of the stored position.
   */
  private int getTeaserPosition() {
    int position = teaserPosition;
    if (teaserPager != null && teaserPager.getAdapter() != null && teaserPager.getAdapter().getCount() == 1) {
      position = 0;
    }
    return position;
  }

  /**
   * Splits teaser containers into CAROUSEL teasers for the pager and LIST teasers for text rows,
   * skipping containers with a null type. Returns true if either list is non-empty, and
   * showContainerItems uses this to decide whether the header is added.
   */
  private boolean populateTeaserViews() {
    boolean result = false;
    List<Teaser> teasers = new ArrayList<Teaser>();
    List<Teaser> messageTeasers = new ArrayList<Teaser>();

    int imageWidth = contentView.getWidth();
    // The height keeps a fixed aspect ratio; for example, a width of 1080 gives 506.25, truncated
    // to 506.
    int imageHeigth = (int)(imageWidth * 0.46875F);

    for (TeaserContainer teaserContainer : teaserContainers) {
      TeaserContainerType type = teaserContainer.getTeaserContainerType();
      if (type != null) {
        switch (type) {
          case CAROUSEL:
            if (ListUtils.hasItems(teaserContainer.getContainerItems())) {
              for (ContainerItem item : teaserContainer.getContainerItems()) {
                if (item.getContainerItemType().equals(ContainerItemType.TEASER)) {
                  teasers.add((Teaser)item);
                }
              }
            }
            break;
          case LIST:
            if (ListUtils.hasItems(teaserContainer.getContainerItems())) {
              for (ContainerItem item : teaserContainer.getContainerItems()) {
                if (item.getContainerItemType().equals(ContainerItemType.TEASER)) {
                  messageTeasers.add((Teaser)item);
                }
              }
            }
            break;
          default:
            // do nothing
            break;
        }
      }
    }
    // Message rows are rebuilt from scratch on each call, so rotation does not duplicate them.
    teaserMessageLayout.removeAllViews();
    if (ListUtils.hasItems(messageTeasers)) {
      for (final Teaser teaser : messageTeasers) {
        // Only MESSAGE teasers become rows. Each is tracked as viewed when it is built and as
        // clicked when tapped, then its target URL is opened.
        if (TeaserType.MESSAGE.equals(teaser.getTeaserType())) {
          TrackingUtils.trackTeaserClick(this, teaser, EventAction.VIEW);

          LidlTextView teaserText = (LidlTextView)getLayoutInflater().inflate(R.layout.list_item_teaser_text, null);
          teaserText.setText(teaser.getTitle());
          teaserText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              TrackingUtils.trackTeaserClick(WelcomeActivity.this, teaser, EventAction.CLICK);
              NavigationUtils.openUrl(v.getContext(), teaser.getTargetUrl(), null, false, null, null, false, trackingScreenName);
            }
          });
          teaserMessageLayout.addView(teaserText);
        }
      }
      result = true;
    }
    if (teaserPager.getAdapter() != null) {
      // The old adapter is detached first, so a call with no carousel teasers leaves the pager
      // empty.
      teaserPager.setAdapter(null);
    }
    if (ListUtils.hasItems(teasers)) {
      result = true;
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeigth);
      teaserPager.setLayoutParams(params);
      teaserPager.setAdapter(new TeaserPagerAdapter(teasers, imageHeigth, imageWidth));

      int numPages = teasers.size();

      indicatorLayout.removeAllViews();

      if (numPages == 1) {
        teaserPosition = 0;
      } else if (numPages > 1) {
        // Cancels any existing timer before the field is replaced, so the old countdown does not
        // keep firing alongside the new one.
        setAutoScrollPaused(true);
        // onTick is ignored. onFinish moves the pager to teaserPosition, post-increments it and
        // restarts itself, so this repeats every three seconds until setAutoScrollPaused cancels
        // it.
        autoScrollTimer = new CountDownTimer(3000, 1000) {

          @Override
          public void onTick(long millisUntilFinished) {
            // nothing to do here
          }

          @Override
          public void onFinish() {
            teaserPager.setCurrentItem(teaserPosition++, teaserPosition != 0);
            this.start();
          }
        };

        for (int i = 0; i < numPages; i++) {
          View v = View.inflate(this, R.layout.teaser_indicator, null);
          ImageView image = (ImageView)v.findViewById(R.id.indicatorImage);
          image.setBackgroundResource(R.drawable.pagedot_off);
          // The outer dots belong to the edge pages that are never shown for long, so they are
          // hidden.
          if (i == 0 || i == numPages - 1) {
            image.setVisibility(View.GONE);
          }
          indicatorLayout.addView(v);
        }
        indicatorLayout.getChildAt(0).findViewById(R.id.indicatorImage).setBackgroundResource(R.drawable.pagedot_on);
      }
      // Any touch pauses auto-scrolling and reveals the dots. Returning false lets the pager still
      // handle the drag itself.
      teaserPager.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          gestureDetector.onTouchEvent(motionEvent);
          setAutoScrollPaused(true);
          userSwiping = true;
          indicatorLayout.setVisibility(View.VISIBLE);
          return false;
        }
      });

      teaserPager.setOnPageChangeListener(new OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
          updateIndicators(position);
          teaserPosition = position;
          // Page changes from the timer or from wrapping do not set userSwiping, so only swipes
          // are tracked as teaser views.
          if (userSwiping) {
            userSwiping = false;
            TrackingUtils.trackTeaserClick(WelcomeActivity.this, ((TeaserPagerAdapter)teaserPager.getAdapter())
                .getTeaserAt(position), EventAction.VIEW);
          }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          // do nothing
        }

        @Override
        public void onPageScrollStateChanged(int state) {
          // idle or dragging
          if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (teaserPager.getAdapter().getCount() - 1 == teaserPager.getCurrentItem()) {
              // update indicators
              updateIndicators(1);
              teaserPager.setCurrentItem(1, false);
            } else if (teaserPager.getCurrentItem() == 0) {
              int position = teaserPager.getAdapter().getCount() - 2;
              // update indicators
              updateIndicators(position);
              teaserPager.setCurrentItem(position, false);
            }
          }
        }
      });

      // Restores the saved page only when it is below the pager's current child view count, then
      // marks the matching dot.
      if (teaserPager.getChildCount() > 0 && teaserPosition < teaserPager.getChildCount()) {
        teaserPager.setCurrentItem(teaserPosition);
        if (numPages > 1) {
          // update indicators
          for (int i = 0 ; i < indicatorLayout.getChildCount() ; i++){
            indicatorLayout.getChildAt(i).findViewById(R.id.indicatorImage).setBackgroundResource(R.drawable.pagedot_off);
          }
          indicatorLayout.getChildAt(teaserPosition).findViewById(R.id.indicatorImage).setBackgroundResource(R.drawable.pagedot_on);
        }

      }
    }
    // Gives the header a bottom gap equal to the shared padding before the first section.
    headerLayout.setPadding(0, 0, 0, padding);
    return result;
  }

  /**
   * Applies the same edge mapping as the scroll-state handler; for example, with 5 pages, 4 maps
   * to 1, 0 maps to 3, and 1 to 3 stay unchanged.
   */
  private int wrapPageIndex(int position) {
    if (teaserPager.getAdapter().getCount() - 1 == position) {
      position = 1;
    } else if (position == 0) {
      position = teaserPager.getAdapter().getCount() - 2;
    }
    return position;
  }

  /**
   * Only the dot for the wrapped position is turned on, so the highlighted dot always belongs to
   * an inner page.
   */
  final void updateIndicators(int position) {
    int currentPage = wrapPageIndex(position);

    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
      // update indicator
      View imageView = indicatorLayout.getChildAt(i).findViewById(R.id.indicatorImage);
      if (i == currentPage) {
        imageView.setBackgroundResource(R.drawable.pagedot_on);
      } else {
        imageView.setBackgroundResource(R.drawable.pagedot_off);
      }
    }
  }

  /**
   * Estimates the pixel offset as the first visible position times the first child's height, plus
   * how far that child is scrolled above the top; for example, position 3, height 200 and top -50
   * give 650. The estimate assumes equal row heights and returns 0 when there is no list or no
   * child.
   */
  private int getScrollPosition() {
    int scrollPosition;
    if (refreshList == null || refreshList.getRefreshableView() == null
        || refreshList.getRefreshableView().getChildAt(0) == null) {
      scrollPosition = 0;
    } else {
      View firstView = refreshList.getRefreshableView().getChildAt(0);
      int top = -firstView.getTop();
      scrollPosition = refreshList.getRefreshableView().getFirstVisiblePosition() * firstView.getHeight() + top;
    }
    return scrollPosition;
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putInt("mTeaserPosition", teaserPosition);
    savedInstanceState.putInt("mScrollPosition", getScrollPosition());
    // Cleared so that results arriving after the state is saved do not rebuild the right menu.
    resumed = false;
  }

  private void setupLeftMenu() {
    // Mode, fade and touch-mode values are passed straight to the sliding menu; the width comes
    // from updateBehindWidth.
    getSlidingMenu().setMode(0);
    updateBehindWidth();
    getSlidingMenu().setFadeDegree(0);
    getSlidingMenu().setTouchModeAbove(1);
    getSlidingMenu().setMenuView(headerLayout);
    getSlidingMenu().setIgnoreViewYOffset(getResources().getDimensionPixelSize(R.dimen.list_item_padding_top));
    Menu menu = ConfigManager.getInstance().getMenu(MenuType.LEFT);
    if (menu != null) {
      // A menu fragment is created only when the configured left menu has items; otherwise a
      // warning is logged and no title button is set.
      if (menu.getMenuItems() != null && !menu.getMenuItems().isEmpty()) {
        setBehindContentView(R.layout.menue_layout);

        FragmentTransaction transaction = getFragmentHost().beginTransaction();
        leftMenuFragment = new MenuFragment();
        Bundle bundle = new Bundle();
        // The cast requires the configured item list to be Serializable; if it is not, a
        // ClassCastException is thrown here.
        bundle.putSerializable("menuItems", (Serializable)menu.getMenuItems());
        leftMenuFragment.setArguments(bundle);
        transaction.replace(R.id.leftFrame, leftMenuFragment);
        if (!isFinishing() && getFragmentHost().getBackStackEntryCount() > 0) {
          // Flag 1 is FragmentManager's inclusive pop, which clears any earlier menu navigation
          // entries before the new fragment is committed.
          getFragmentHost().popBackStack("menuNavigationFragment", 1);
        }
        transaction.commit();
        setButton(ButtonPosition.LEFTOUTER, Integer.valueOf(IconResolver.resolveIcon(menu.getIconKey(), this)), null, null,
            new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                TrackingUtils.trackButtonClick(WelcomeActivity.this, ButtonType.TITLEBAR_COUNTRY_MENU);
                getSlidingMenu().toggleLeftMenu();
              }
            });
      } else {
        Log.w(getLogTag(), "empty left menu!");
      }
    } else {
      Log.w(getLogTag(), "no left menu!");
    }
  }

  private void setupRightMenu(RootContainer rootContainer) {
    Menu menu = ConfigManager.getInstance().getMenu(MenuType.RIGHT);

    if (menu != null) {
      View.OnClickListener listener = null;
      // ONLINESHOP switches the sliding menu to mode 2 and embeds a CampaignFragment built from
      // the root container. FLYER only adds a title button that opens the flyer. Any other action
      // type gets no button.
      if (menu.getMenuActionType() == MenuActionType.ONLINESHOP) {
        getSlidingMenu().setMode(2);
        getSlidingMenu().setSecondaryMenu(R.layout.fragment_frame);
        // add secondary menu
        if (rootContainer != null) {
          if (ListUtils.hasItems(rootContainer.getContainerItems())) {

            FragmentManager fragmentManager = getFragmentHost();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            CampaignFragment fragment = new CampaignFragment();
            Bundle bundle = new Bundle();

            bundle.putSerializable("containerItems", (Serializable)rootContainer.getContainerItems());
            if (rootContainer.getRootContainerLanguageSet() != null) {
              bundle.putSerializable("title", rootContainer.getRootContainerLanguageSet().getTitle());
            }
            fragment.setArguments(bundle);
            transaction.replace(R.id.rightFrame, fragment);
            fragmentManager.popBackStack("campaignNavigationFragment", 1);
            // commitAllowingStateLoss does not throw if the state was already saved; this method
            // can be called from result callbacks at any time.
            transaction.commitAllowingStateLoss();

            listener = new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                TrackingUtils.trackButtonClick(WelcomeActivity.this, ButtonType.TITLEBAR_ONLINESHOP_MENU);
                getSlidingMenu().toggleSecondaryMenu();
              }
            };
          } else {
            Log.w(getLogTag(), "empty  onlineshop rootcontainer!");
          }
        } else {
          Log.w(getLogTag(), "null onlineshop rootcontainer !");
        }
      } else if (menu.getMenuActionType() == MenuActionType.FLYER) {
        listener = new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            TrackingUtils.trackButtonClick(WelcomeActivity.this, ButtonType.TITLEBAR_FLYER);
            NavigationUtils.openFlyer(WelcomeActivity.this);
          }
        };
      }
      if (listener != null) {
        // Only the shop button has a text title; the flyer button shows just its icon.
        Integer titleRes = null;
        if (MenuActionType.ONLINESHOP.equals(menu.getMenuActionType())) {
          titleRes = R.string.eci_menu_title_shop;
        }
        setButton(ButtonPosition.RIGHTOUTER, titleRes, Integer.valueOf(IconResolver.resolveIcon(menu.getIconKey(), this)),
            android.R.color.white,
            null, listener);
      }
    } else {
      // With no right menu configured, any earlier right button is removed.
      clearButton(ButtonPosition.RIGHTOUTER);
      Log.w(getLogTag(), "no right menu!");
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    Log.i(getLogTag(), "onKeyUp");
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      TrackingUtils.trackButtonClick(this, ButtonType.HARDWARE_BACK);
    }
    // An extra event is tracked when back is released while the shop menu is open and a campaign
    // fragment is known; the key still goes to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK && getSlidingMenu().isSecondaryMenuOpen() && campaignFragment!=null) {
      TrackingUtils.trackScannerEvent(this,"BACK_BUTTON",campaignFragment.getTrackingName());
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean handleBack() {
    // default behaviour: just finish
    finish();
    return true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Auto-scrolling stops while in the background.
    setAutoScrollPaused(true);
    // Shows the refresh state unless a refresh is already running with containers loaded;
    // onResultSuccess clears it on the next result that arrives while a load is outstanding.
    if (!refreshList.isRefreshing() || !containersLoaded) {
      refreshList.setRefreshing(true);
    }
  }

  /**
   * Container callbacks
   */

  @Override
  public void onResultSuccess(Object object, Class<?> clazz) {
    // The spinner is stopped only for results that answer an outstanding request.
    if (!containersLoaded) {
      refreshList.setRefreshing(false);
    }
    // Results of any other class are ignored. The field is updated for every RootContainer result,
    // including a null one.
    if (clazz == RootContainer.class) {
      rootContainer = (RootContainer)object;
      if (rootContainer != null) {
        // A ROOT container rebuilds the whole list. Any other root type only feeds the right menu,
        // and only while resumed.
        if (rootContainer.getRootContainerType() == RootContainerType.ROOT) {
          if (!containersLoaded) {
            refreshList.getLoadingLayoutProxy().setLastUpdatedLabel(StringResolver.getInstance().getLastUpdatedText());
          }
          showContainerItems(rootContainer.getContainerItems());
          containersLoaded = true;
          if (refreshPending) {
            refreshPending = false;
            // After the first load with the online shop on, this activity registers with
            // AppSettings as a callback. Otherwise setupRightMenu(null) sets the flyer button or
            // logs the null root.
            if (ConfigManager.getInstance().getBooleanValue(ConfigurationEntryKey.HAS_ONLINE_SHOP, false)) {
              AppSettings.getInstance().registerCallback(this);
            } else {
              setupRightMenu(null);
            }
          }
        } else if (resumed) {
          setupRightMenu(rootContainer);// open only if resumed (menu is accessible)
        }
      }
    }
  }

  public void setCampaignFragment(CampaignFragment campaignFragment) {
    this.campaignFragment = campaignFragment;
  }

  /**
   * Starting the CountDownTimer again begins a fresh three-second countdown, not a continuation.
   */
  private void setAutoScrollPaused(boolean pause) {
    if (autoScrollTimer != null) {
      if (pause) {
        autoScrollTimer.cancel();
      } else {
        autoScrollTimer.start();
      }
    }
  }

  private void handleMenuToggle() {
    // With either menu open, auto-scrolling pauses and the right menu is rebuilt from the root
    // container the open menu currently shows. With both closed, the rate dialog is set again and
    // auto-scrolling resumes.
    if (getSlidingMenu().isLeftMenuOpen()) {
      setAutoScrollPaused(true);
      if (leftMenuFragment != null && leftMenuFragment.getSelectedRoot() != null) {
        setupRightMenu(leftMenuFragment.getSelectedRoot());
      }
    } else if (getSlidingMenu().isSecondaryMenuOpen()) {
      setAutoScrollPaused(true);
      if (campaignFragment != null && campaignFragment.getRootContainer() != null) {
        setupRightMenu(campaignFragment.getRootContainer());
      }
    } else {
      setRateDialog(getRateDialog());
      setAutoScrollPaused(false);
    }
  }

  /**
   * SlidingMenu callbacks
   */

  @Override
  public void onMenuOpened() {
    // Opening and closing share one handler, which reads the menu state rather than the event.
    handleMenuToggle();
  }

  @Override
  public void onMenuClosed() {
    handleMenuToggle();
  }

  @Override
  public boolean onSearchRequested() {
    // Returning true consumes the search key; the menu is toggled and the left menu fragment, if
    // any, opens its own search.
    getSlidingMenu().toggle();
    if (leftMenuFragment != null) {
      leftMenuFragment.openSearch();
    }
    return true;
  }

  private void checkRateDialog() {
    // If the package lookup fails, the install time stays at now, so the age check below fails for
    // this call.
    long installTime = System.currentTimeMillis();
    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
      installTime = info.firstInstallTime;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(getLogTag(), e.getMessage(), e);
    }
    // installed for more than 14 hours and started more than 3 times
    if (System.currentTimeMillis() - installTime > 50400000L
        && !PreferenceStore.getInstance().getBoolean("PREFERENCE_RATE_DIALOG_DISMISSED", false)
        && PreferenceStore.getInstance().getInt("PREFERENCE_COUNT_STARTS", 0) > 3) {
      // show rate dialog
      getRateDialog().show();
    }
    // add to startcount
    PreferenceStore.getInstance().putInt("PREFERENCE_COUNT_STARTS",
        PreferenceStore.getInstance().getInt("PREFERENCE_COUNT_STARTS", 0) + 1);
  }

  /**
   * Receives swipes and taps from gestureDetector on the teaser pager. Only the left swipe always
   * returns true; the right swipe returns true only when it toggles the shop menu.
   */
  private class TouchListener extends SwipeDetector.SimpleOnSwipeListener {

    @Override
    public boolean onSwipeUp() {
      // An upward swipe cancels a running refresh; it returns false, so the event still passes on.
      if (refreshList.isRefreshing()) {
          cancelRefresh();
      }
      return false;
    }

    @Override
    public boolean onSwipeDown() {
      return false;
    }

    @Override
    public boolean onSwipeLeft() {
      getSlidingMenu().toggleLeftMenu();
      return true;
    }

    @Override
    public boolean onSwipeRight() {
      // The right menu exists only with the online shop, so otherwise the swipe is left
      // unconsumed.
      if (ConfigManager.getInstance().getBooleanValue(ConfigurationEntryKey.HAS_ONLINE_SHOP, false)) {
        getSlidingMenu().toggleSecondaryMenu();
        return true;
      }
      return false;
    }

    @Override
    public boolean onClick(View v) {
      // A tap opens the teaser at getTeaserPosition.
      openSelectedTeaser();
      return false;
    }
  }
}
