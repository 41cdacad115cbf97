/*
 * Base screen that every activity extends. onCreate first checks whether the app was started
 * properly; if not, it only sets restartRequired. Otherwise it fills a shared container layout
 * with the title bar, the floating start-text button, the subclass layout from getLayoutResource,
 * an error handler and a flyer-download receiver. onResume records the activity as current and
 * registers that receiver, or schedules a restart and finishes; onPause unregisters it again.
 * Messages and errors go through the title bar, and ERROR messages also show a placeholder inside
 * the content. bindListView links a list's scrolling to the floating button's position and
 * visibility.
 */
package de.cydavia.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yyxu.download.error.FileAlreadyExistException;
import com.yyxu.download.error.NoMemoryException;

import de.cydavia.mobile.MobileApplication;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.Campaign.CampaignType;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.ItemFilter;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ScrollDirection;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.TrackingUtils.EventAction;
import de.cydavia.mobile.tracking.TrackingUtils.PushStatus;
import de.cydavia.mobile.util.AppNotificationManager.NotificationType;
import de.cydavia.mobile.util.AppUtils;
import de.cydavia.mobile.util.FlyerDownloadManager;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.CartCounter;
import unnamed.ConfigManager;
import unnamed.ContainerCallback;
import unnamed.IntentExtrasHelper;
import unnamed.IntentFactory;
import unnamed.NavigationUtils;
import unnamed.PreferenceStore;
import unnamed.ProductMenuListener;
import unnamed.ReloadableAdapter;
import unnamed.ResultCallback;
import unnamed.ResultEncapsulation;
import unnamed.ResultErrorHandler;
import unnamed.ScreenTracker;
import unnamed.StaticContentCache;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

/**
 * Base screen with title bar, floating start text button, flyer download
 * notifications and list refresh handling.
 */
public abstract class BaseActivity extends FragmentActivity implements
        ContainerCallback, ResultCallback {

    protected static final Integer codeOne = 1;
    protected static final Integer codeEleven = 11;
    protected static final Integer codeTwentyTwo = 22;
    protected static final Integer codeThirtyThree = 33;
    protected static final Integer codeFortyFour = 44;

    /**
     * Created during construction, which happens on the main thread, so showMessageWithOk can post
     * UI work to it from any thread.
     */
    protected final Handler handler = new Handler();

    protected MobileApplication application;
    protected InputMethodManager inputMethodManager;
    protected FrameLayout contentFrame;
    ImageView floatingButton;
    /**
     * Set by bindListView; when true, scheduleHideFloatingButton shows the button without queuing
     * the delayed hide.
     */
    private boolean autoHideTitle;
    protected int leftPadding;
    protected int topPadding;
    protected int rightPadding;
    protected int bottomBarHeight;
    /**
     * Becomes true once the bound list scrolls away from offset zero or its last item shows.
     * Nothing in this class sets it back to false, so after that scheduleHideFloatingButton does
     * nothing.
     */
    boolean titleHidden;
    /**
     * Turned on only by bindListView when start text exists; until then setFloatingButtonVisible
     * and moveFloatingButton leave the button alone.
     */
    private boolean hasFloatingButton;
    private TitleBar titleBar;
    protected Display display;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * Built in onCreate from the title bar, so it stays null when onCreate takes the restart path.
     */
    private ResultErrorHandler errorHandler;

    private View contentView;
    /**
     * Set when onCreate skipped the content setup or onResume found the app not properly started;
     * subclasses can read it to skip their own setup.
     */
    protected boolean restartRequired;

    /**
     * Title bar type passed in the intent extra, or null; when set, it always wins over
     * currentTitlebarType in refreshTitleBarState.
     */
    protected TitleBar.TitlebarType titlebarType;
    /**
     * Changed by applyCampaignTitle, but refreshTitleBarState overwrites it with titlebarType
     * whenever the intent supplied one.
     */
    protected TitleBar.TitlebarType currentTitlebarType = TitleBar.TitlebarType.NORMAL;
    /**
     * Fixed once in onCreate: true only when both the "startext" and "startext_adults_only"
     * entries are in the static content cache.
     */
    private boolean hasStartext;

    /**
     * Built in onCreate but only listening between onResume and onPause.
     */
    private BroadcastReceiver downloadReceiver;

    /**
     * Subclasses override this to give their own log tag; every log call in this class uses it.
     */
    public String getLogTag() {
        return "ECI_BaseActivity";
    }

    /**
     * Layout that onCreate inflates and adds to the content frame.
     */
    protected abstract int getLayoutResource();

    // title from the intent extra, falls back to the given string resource
    public void setTitleFromIntent(Intent i, int titleRes) {
        // The "TITLE" extra takes precedence. A missing or empty extra falls back to the resource
        // string, and both are trimmed, so " Offers " becomes "Offers". The subtitle is always
        // cleared.
        String title = null;
        if (i != null) {
            title = i.getStringExtra("TITLE");
        }
        setTitleAndSubtitle(
                (StringUtils.isEmpty(title) ? StringResolver.getInstance()
                        .getString(titleRes) : title).trim(),
                null);
    }

    /**
     * Hook that runs just before setContentView, and only on the normal (non-restart) path of
     * onCreate.
     */
    public void onBeforeContentSet() {
        return;
    }

    /**
     * Animates visibility only after bindListView has enabled the button; before that, calls do
     * nothing.
     */
    protected void setFloatingButtonVisible(boolean visible) {
        if (hasFloatingButton) {
        	ViewAnimator.animateVisibility(floatingButton,
                    visible);
        }
    }

    /**
     * Passes the given title bar to the error handler.
     */
    public void setTitleBar(TitleBar tb) {
        // Only the error handler's title bar changes; the field returned by getTitleBar stays the
        // same. A null argument is ignored.
        if (errorHandler != null && tb != null) {
            errorHandler.setTitleBar(tb);
        }
    }

    public void showDefaultNotice() {
        showInfoMessage(2131493131);
    }

    /**
     * Subclasses return true so that a tap on the floating button opens "startext_adults_only"
     * instead of "startext".
     */
    public boolean isAdultsOnly2() {
        return false;
    }

    /**
     * Clears any touch listener on the list. Scroll listeners set by bindListView stay in place.
     */
    public void disableListTouch(ListView lstOverview) {
        lstOverview.setOnTouchListener(null);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // The menu width is recalculated before super handles the new configuration, so the menu
        // fits the new screen width.
        if (this.getTitleBar() != null && this.getTitleBar().hasMenu()) {
            this.getTitleBar().updateMenuWidth();
        }
        super.onConfigurationChanged(config);
    }

    /**
     * Needs floatingButton, which is only set on the normal onCreate path. The button shows unless
     * the list has already scrolled; without autoHideTitle it hides again after 5000 ms unless a
     * scroll or last-item event cancels the task first.
     */
    protected void scheduleHideFloatingButton() {
        if (!titleHidden) {
            setFloatingButtonVisible(true);
            if (!autoHideTitle) {
                floatingButton.postDelayed(hideFloatingButtonTask, 5000L);
            }
        }
    }

    /**
     * A single shared instance, so removeCallbacks in the list listeners can cancel exactly the
     * hide queued by scheduleHideFloatingButton.
     */
    final Runnable hideFloatingButtonTask = new Runnable() {
        @Override
        public void run() {
            setFloatingButtonVisible(false);
        }
    };

    /**
     * Clears the application's current activity if it is this one.
     */
    private void clearCurrentActivity() {
        // The check is needed because another activity may have become current before this one
        // pauses or is destroyed; clearing it without checking would wipe the newer activity.
        Activity activity = application.getCurrentActivity();
        if (activity != null && activity.equals(this)) {
            application.setCurrentActivity(null);
        }
    }

    /**
     * autoHideTitle is stored in every case, but the listeners are attached only when start text
     * exists. They replace any last-item or scroll listener already on the list.
     */
    public void bindListView(PullToRefreshListView lst, boolean autoHideTitle) {
        this.autoHideTitle = autoHideTitle;

        if (hasStartext) {
            hasFloatingButton = true;

            lst.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    // Reaching the end hides the button for good: any pending hide is cancelled
                    // and titleHidden blocks later scheduling.
                    titleHidden = true;
                    floatingButton.removeCallbacks(hideFloatingButtonTask);
                    setFloatingButtonVisible(false);
                }
            });

            lst.setOnScrollListener(new OnScrollListener() {

                // Offset seen by the previous onScroll call, used to detect a change of direction.
                private int lastScrollOffset;
                // Reference offset taken when a drag or fling starts and moved when the direction
                // reverses; direction is the sign of firstScrollOffset minus the current offset.
                private int firstScrollOffset;

                private ScrollDirection scrollDirection = ScrollDirection.NONE;

                @Override
                public void onScrollStateChanged(AbsListView view,
                        int scrollState) {
                    // A drag or fling is starting, so the reference offset is captured from the
                    // current position.
                    if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                        View childAt = view.getChildAt(0);
                        if (childAt != null) {
                            // The offset is estimated as if every row had the first visible row's
                            // height. For example, position 3, height 100 and child top -40 give
                            // 3*100+40 = 340.
                            int top = -childAt.getTop();
                            int firstVisiblePosition = view
                                    .getFirstVisiblePosition();
                            int height = childAt.getHeight();
                            firstScrollOffset = height * firstVisiblePosition + top;
                        }
                    } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        // only when the list has stopped scrolling
                        if (scrollDirection
                                .equals(ScrollDirection.BOTTOM_TO_TOP)) {
                            setFloatingButtonVisible(false);
                        } else if (scrollDirection
                                .equals(ScrollDirection.TOP_TO_BOTTOM)) {
                            setFloatingButtonVisible(true);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
                    View childAt = view.getChildAt(0);
                    if (childAt != null) {
                        int top = -childAt.getTop();
                        int height = childAt.getHeight();
                        int scrollOffset = height * firstVisibleItem + top;

                        // The first non-zero offset cancels the timed hide and marks the title as
                        // hidden.
                        if (!titleHidden
                                && Math.abs(scrollOffset) != 0) {
                            floatingButton
                                    .removeCallbacks(hideFloatingButtonTask);
                            titleHidden = true;
                        }

                        // follow the offset while the direction keeps changing
                        if (firstScrollOffset > scrollOffset && scrollOffset > lastScrollOffset) {
                            firstScrollOffset = scrollOffset;
                        } else if (firstScrollOffset < scrollOffset && scrollOffset < lastScrollOffset) {
                            firstScrollOffset = scrollOffset;
                        }

                        lastScrollOffset = scrollOffset;

                        // scroll up/down
                        float diff = firstScrollOffset - scrollOffset;
                        if (diff > 0) {
                            scrollDirection = ScrollDirection.TOP_TO_BOTTOM;
                            moveFloatingButton(scrollDirection);
                        } else if (diff < 0) {
                            scrollDirection = ScrollDirection.BOTTOM_TO_TOP;
                            moveFloatingButton(scrollDirection);
                        } else if (visibleItemCount == totalItemCount) {
                            setFloatingButtonVisible(false);
                        }
                    }
                }
            });

            // Shown immediately after binding, before any scroll.
            floatingButton.setVisibility(View.VISIBLE);
        }
    }

    // moves the floating button one pixel in or out of the screen
    private void moveFloatingButton(ScrollDirection direction) {
        if (hasFloatingButton) {

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) floatingButton
                    .getLayoutParams();

            if (direction == ScrollDirection.BOTTOM_TO_TOP) {
                if (rlp.bottomMargin + 1 <= 0) {
                    rlp.setMargins(0, 0, 0, rlp.bottomMargin + 1);
                }
            } else {
                if (rlp.bottomMargin - 1 >= floatingButton.getHeight() * -1) {
                    rlp.setMargins(0, 0, 0, rlp.bottomMargin - 1);
                }
            }

            floatingButton.setLayoutParams(rlp);
        }
    }

    /**
     * Slide-in from the left and slide-out to the left, built in onCreate; both are null on the
     * restart path.
     */
    public Animation getInAnimation() {
        return inAnimation;
    }

    public Animation getOutAnimation() {
        return outAnimation;
    }

    /**
     * dialogType must not be null, because the switch needs a value. PRODUCT_NOTIFICATION sets
     * only a title, while the two shopping-list types also set a message. Null listeners are
     * replaced by defaults: cancel dismisses, and OK removes the product through CartCounter and
     * calls callback only when the removal reports success.
     */
    public void showProductDialog(Context context, final Product product,
            final DialogType dialogType,
            DialogInterface.OnClickListener onClickOnCancel,
            String cancelButtonTitle,
            DialogInterface.OnClickListener onClickOnOK, String okButtonTitle,
            final ProductMenuListener callback) {

        Log.i(getLogTag(), "showDialog");

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        String fullMessage = null;
        String title = null;
        // An empty string rather than null, so the formatted shopping-list message never shows
        // "null" for a product without a title.
        String productTitle = "";
        if (product != null && product.getProductLanguageSet() != null
                && product.getProductLanguageSet().getTitle() != null) {
            productTitle = product.getProductLanguageSet().getTitle();
        }
        switch (dialogType) {
        case PRODUCT_NOTIFICATION:
            title = StringResolver.getInstance().getString(2131493157);
            break;
        case SHOPPING_LIST:
            Log.i(getLogTag(), "delete " + productTitle + " from shoppinglist");
            title = StringResolver.getInstance().getString(2131493155);
            fullMessage = String
                    .format(StringResolver
                            .getInstance()
                            .getString(2131493158),
                            productTitle);
            break;
        case SHOPPING_LIST_NOTIFICATION:
            title = StringResolver.getInstance().getString(2131492986);
            fullMessage = StringResolver.getInstance().getString(2131492985);
            break;
        }

        alert.setTitle(title);

        alert.setMessage(fullMessage);

        if (onClickOnCancel == null) {
            onClickOnCancel = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        // For SHOPPING_LIST_NOTIFICATION the default OK handler removes nothing, so callback is
        // never invoked for that type.
        if (onClickOnOK == null) {
            onClickOnOK = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    boolean removed = false;

                    switch (dialogType) {
                    case PRODUCT_NOTIFICATION:
                        removed = CartCounter.getInstance().removeNotification(product);
                        if (removed) {
                            TrackingUtils.trackProductEvent(
                                    BaseActivity.this,
                                    EventAction.REMOVE_NOTIFICATION, product,
                                    null);
                        }
                        break;
                    case SHOPPING_LIST:
                        removed = CartCounter.getInstance().removeFromShoppingList(product);
                        if (removed) {
                            TrackingUtils.trackProductEvent(
                                    BaseActivity.this,
                                    EventAction.REMOVE_FROM_SHOPPING_LIST,
                                    product, null);
                        }
                        break;
                    }
                    if (removed) {
                        callback.onProductRemoved();
                    }
                }
            };
        }

        // alternative cancel button text
        if (StringUtils.isEmpty(cancelButtonTitle)) {
            alert.setNegativeButton(android.R.string.no, onClickOnCancel);
        } else {
            alert.setNegativeButton(cancelButtonTitle, onClickOnCancel);
        }

        // alternative ok button text
        if (StringUtils.isEmpty(okButtonTitle)) {
            alert.setPositiveButton(android.R.string.yes, onClickOnOK);
        } else {
            alert.setPositiveButton(okButtonTitle, onClickOnOK);
        }

        // Cancelable, so Back or an outside tap closes the dialog without calling either listener.
        alert.setCancelable(true);
        alert.create().show();
    }

    /**
     * Uses the default titles and default listeners; callback must be non-null if the default OK
     * handler can remove something.
     */
    public void showProductDialogDefault(Context context, Product product,
            DialogType dialogtype, ProductMenuListener callback) {
        showProductDialog(context, product, dialogtype, null, null, null, null,
                callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the manifest to declare MobileApplication as the application class.
        application = (MobileApplication) getApplicationContext();

        Log.i(getLogTag(), "onCreate");

        Intent intent = getIntent();

        if (intent != null) {
            // May stay null, which leaves the title bar type to currentTitlebarType.
            titlebarType = IntentExtrasHelper.getInstance().getExtra(intent,
                    "OBJECT_TITLEBAR_TYPE", TitleBar.TitlebarType.class);

            NotificationType notificationType = IntentExtrasHelper
                    .getInstance()
                    .getExtra(intent,
                            "OBJECT_NOTIFICATION_TYPE",
                            NotificationType.class);

            String notificationTypeName = null;
            if (notificationType != null) {
                notificationTypeName = notificationType.toString();
            }

            // A click on a push notification is tracked with the intent's EXTRA_TEXT as its
            // payload.
            if (StringUtils.isNotEmpty(notificationTypeName)
                    && NotificationType.PUSH.toString().equals(
                            notificationTypeName)) {
                TrackingUtils.trackPushStatus(
                        this,
                        PushStatus.CLICKED,
                        intent.getStringExtra(android.content.Intent.EXTRA_TEXT));
            }
        }

        // not properly started: skip the content setup
        if (!(this instanceof SplashActivity)
                && AnalyticsTracker.getInstance().isRestartPending()
                || !(this instanceof CrashReportActivity)
                        && (!(this instanceof SplashActivity)
                                && !(this instanceof CountrySelector) && StringUtils
                                    .isEmpty(PreferenceStore.getInstance().getCountry()))) {
            restartRequired = true;
        } else {
            // onDestroy removes it again.
            ActivityStack.add(this);

            onBeforeContentSet();

            // get content place holder
            setContentView(2130903048);

            this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            this.display = getWindowManager().getDefaultDisplay();

            // load animation resources
            this.inAnimation = AnimationUtils.makeInAnimation(this, true);
            this.outAnimation = AnimationUtils.makeOutAnimation(this, false);
            
            // Pixel sizes kept in fields for subclasses to use in their layouts.
            this.leftPadding = this.getResources().getDimensionPixelSize(
                    2131230726);
            this.topPadding = this.getResources().getDimensionPixelSize(
                    2131230729);
            this.rightPadding = this.getResources().getDimensionPixelSize(
                    2131230728);
            this.bottomBarHeight = this.getResources().getDimensionPixelSize(
                    2131230731);

            View mainContentParent = findViewById(2131296306);

            // With the default of 0, setBackgroundResource removes any background.
            mainContentParent.setBackgroundResource(getBackgroundResource());

            contentFrame = (FrameLayout) this.findViewById(2131296346);

            this.titleBar = (TitleBar) this.findViewById(2131296314);
            // Also called with null when the intent carried no type.
            this.getTitleBar().setOverrideTitleType(titlebarType);
            this.titleBar.setTag("MAIN");

            this.titleBar.setProgressLayout((LinearLayout) this
                    .findViewById(2131296312));
            this.floatingButton = (ImageView) this
                    .findViewById(2131296347);
            // Runs on touch events instead of clicks and returns false, so the event is not
            // consumed; a tap is tracked before the static content opens.
            floatingButton.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    TrackingUtils.trackStartextClick(BaseActivity.this);

                    if (isAdultsOnly2()) {
                        NavigationUtils
                                .openStaticContent(v.getContext(),
                                        "startext_adults_only",
                                        StringResolver.getInstance().getString(2131493056), titlebarType);
                    } else {
                        NavigationUtils
                                .openStaticContent(v.getContext(),
                                        "startext",
                                        StringResolver.getInstance().getString(2131493056), titlebarType);
                    }
                    return false;
                }
            });

            // Because it is evaluated only here, bindListView must be called after super.onCreate
            // to see the real value.
            hasStartext = StaticContentCache.getInstance().get(
                    "startext") != null
                    && StaticContentCache.getInstance().get(
                            "startext_adults_only") != null;

            // Inflated without a parent, so the root element's layout_ attributes in that file
            // have no effect here.
            contentView = View.inflate(this, getLayoutResource(), null);

            // Unless a subclass takes over the padding, the frame gets a top margin from a
            // dimension resource; RelativeLayout params assume the frame sits in a RelativeLayout.
            if (!hasCustomContentPadding()) {
                // adjust the top margin
                RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                contentLayoutParams.setMargins(0, this.getResources().getDimensionPixelSize(2131230749), 0, 0);

                contentFrame.setLayoutParams(contentLayoutParams);
            }
            
            contentFrame.addView(contentView);

            // Must come after the title bar lookup, because the handler reports errors through it.
            this.errorHandler = new ResultErrorHandler(this.getTitleBar(), this);

            // flyer download broadcasts
            downloadReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    if (intent != null) {
                        int type = intent.getIntExtra("type", -1);

                        String url = intent.getStringExtra("url");

                        Class<?> exceptionClass;
                        String exceptionMessage;

                        switch (type) {
                        case 0:
                            String processProgress = intent
                                    .getStringExtra("process_progress");
                            long processSpeed = intent
                                    .getLongExtra("process_speed", 0L);
                            long processCurrentSize = intent
                                    .getLongExtra("process_current_size", 0L);
                            long processTotalSize = intent
                                    .getLongExtra("process_total_size", 0L);

                            onDownloadProgress(url, processProgress,
                                    processSpeed, processCurrentSize,
                                    processTotalSize);
                            break;
                        case 1:
                            showDownloadMessage(url);
                            break;
                        case 3:
                            onDownloadFinished();
                            break;
                        case 9:
                            // The exception class and message travel as serializable extras, so
                            // either can be null when absent.
                            exceptionClass = (Class<?>) intent
                                    .getSerializableExtra("exception_class");
                            exceptionMessage = (String) intent
                                    .getSerializableExtra("exception_message");
                            onDownloadError(url, exceptionMessage,
                                    exceptionClass);
                            break;
                        }

                    }
                }
            };

            // set app version on the start screen
            if (this instanceof SplashActivity) {
                // Only the splash screen has the version view; it is hidden when no version string
                // is available.
                String appVersion = StringUtils
                        .getAppVersion(this);
                LidlTextView textVersion = (LidlTextView) findViewById(2131296348);
                if (StringUtils.isNotEmpty((CharSequence) appVersion)) {
                    textVersion.setText(appVersion);
                    textVersion.setVisibility(View.VISIBLE);
                } else {

                    textVersion.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Can be called off the main thread because the work is posted to handler. Only title is
     * shown, with "OK" as the text. message is not displayed: on tap it is turned into an intent
     * by IntentFactory, started if non-null, and then the message is hidden.
     */
    public void showMessageWithOk(final String title, final String message) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                ScreenTracker.update();

                showMessage(MessageType.INFO, title, "OK", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent webIntent = IntentFactory.createIntent(BaseActivity.this, message, false);
                        if (webIntent != null) {
                            BaseActivity.this.startActivity(webIntent);
                        }
                        getTitleBar().hideMessage();
                    }
                }, null, Integer.valueOf(Color.WHITE));
            }
        });
    }

    /**
     * Returns true when an image URL was found, even if showLogo is false. Campaign types without
     * a case leave both key and title bar type unchanged. refreshTitleBar runs in every case,
     * including a null campaign.
     */
    public boolean applyCampaignTitle(CampaignType campaignType,
            boolean showLogo) {

        boolean done = false;

        if (campaignType != null) {
            ConfigurationEntryKey configurationImageKey = null;

            switch (campaignType) {
            case CHEAPER_MONDAY:
                currentTitlebarType = TitleBar.TitlebarType.CHEAPER_MONDAY;
                configurationImageKey = ConfigurationEntryKey.IMAGE_CHEAPER_MONDAY;
                break;
            case CHEAPER_THURSDAY:
                currentTitlebarType = TitleBar.TitlebarType.CHEAPER_THURSDAY;
                configurationImageKey = ConfigurationEntryKey.IMAGE_CHEAPER_THURSDAY;
                break;
            case CHEAPER:
                currentTitlebarType = TitleBar.TitlebarType.CHEAPER;
                configurationImageKey = ConfigurationEntryKey.IMAGE_CHEAPER;
                break;
            case PERMANENT_CHEAPER:
                currentTitlebarType = TitleBar.TitlebarType.PERMANENT_CHEAPER;
                configurationImageKey = ConfigurationEntryKey.IMAGE_PERMANENT_CHEAPER;
                break;
            case SUPER_SATURDAY:
                currentTitlebarType = TitleBar.TitlebarType.SUPER_SATURDAY;
                configurationImageKey = ConfigurationEntryKey.IMAGE_SUPER_SATURDAY;
                break;
            }

            if (configurationImageKey != null) {
                String configurationImageUrl = ConfigManager.getInstance()
                        .getString(configurationImageKey,
                                null);

                // for days fall back to Cheaper if no day specific image url
                if (StringUtils.isEmpty(configurationImageUrl)) {
                    if (ConfigurationEntryKey.IMAGE_CHEAPER_MONDAY
                            .equals(configurationImageKey)
                            || ConfigurationEntryKey.IMAGE_CHEAPER_THURSDAY
                                    .equals(configurationImageKey)) {

                        configurationImageUrl = ConfigManager.getInstance().getString(
                                ConfigurationEntryKey.IMAGE_CHEAPER,
                                null);
                    }
                }

                if (StringUtils.isNotEmpty(configurationImageUrl)) {
                    if (showLogo) {
                        getTitleBar().showLogoImage(
                                configurationImageUrl);
                    }

                    done = true;
                }
            }
        }

        refreshTitleBar();

        return done;
    }

    public void refreshTitleBar() {
        refreshTitleBarState(null, null);
    }

    /**
     * menuIndex and buttonPosition matter only for the NAVIGATION type's text color. ViewUtils
     * then applies the chosen type to the whole activity.
     */
    public void refreshTitleBarState(Integer menuIndex,
            ButtonPosition buttonPosition) {
        if (titlebarType != null) {
            currentTitlebarType = titlebarType;
        }

        if (TitleBar.TitlebarType.NAVIGATION.equals(currentTitlebarType)) {
            this.getTitleBar().setTextColor(
                    this.getResources().getColor(
                    2131165215), menuIndex, buttonPosition);
        }

        ViewUtils.applyTitlebarType(this, currentTitlebarType);
    }

    /**
     * Empty hook for download events of type 3.
     */
    public void onDownloadFinished() {
    }

    /**
     * An info message whose tap hides it and opens the settings screen.
     */
    public void showDownloadMessage(String url) {
    	this.getTitleBar().showMessageResIds(MessageType.INFO,
                Integer.valueOf(2131492912), Integer.valueOf(2131492911),
                new OnClickListener() {
                    public void onClick(View v) {
                        getTitleBar().hideMessage();
                        NavigationUtils.openSettings(BaseActivity.this);
                    }
                }, null, null);
    }

    /**
     * Empty hook for progress events of type 0; subclasses override it to show progress.
     */
    public void onDownloadProgress(String url, String processProgress,
            long processSpeed, long processCurrentSize, long processTotalSize) {
    }

    /**
     * Every failure except FileAlreadyExistException, including a null class, makes the download
     * manager forget the URL. NoMemoryException gets its own text and all others share one.
     * FlyerActivity shows the text alone, while other screens add a line whose tap opens settings.
     */
    public void onDownloadError(String url, String exceptionMessage,
            Class<?> exceptionClass) {

        Log.i(getLogTag(),
                "onDownloadError for URL:" + url + " ExceptionClass:"
                        + exceptionClass + " ExceptionMessage:"
                        + exceptionMessage);

        if (exceptionClass != FileAlreadyExistException.class) {
            new FlyerDownloadManager(this).forgetDownloadUrl(url);
        }

        if (exceptionClass == NoMemoryException.class) {
            if (this instanceof FlyerActivity) {
                showErrorMessage(2131492910);
            } else {
                showMessageSimple(
                        MessageType.ERROR,
                        StringResolver
                                .getInstance()
                                .getString(2131492910),
                        StringResolver
                                .getInstance()
                                .getString(2131492911),
                        new OnClickListener() {
                            public void onClick(View v) {
                                NavigationUtils.openSettings(v.getContext());
                            }
                        }, null);
            }
        } else {
            if (this instanceof FlyerActivity) {
                showErrorMessage(2131492909);
            } else {
                showMessageSimple(
                        MessageType.ERROR,
                        StringResolver
                                .getInstance()
                                .getString(2131492909),
                        StringResolver
                                .getInstance()
                                .getString(2131492911),
                        new OnClickListener() {
                            public void onClick(View v) {
                                NavigationUtils.openSettings(v.getContext());
                            }
                        }, null);
            }
        }
    }

	/**
	 * Background for the shared container; 0 means none.
	 */
	protected int getBackgroundResource() {
        return 0;
    }

    /**
     * The filter lives in the shared AppSettings, so it is the same for all activities rather than
     * per screen.
     */
    public ItemFilter getItemFilter() {
        return AppSettings.getInstance().getItemFilter();
    }

    public void setItemFilter(ItemFilter itemFilter) {
        AppSettings.getInstance().setItemFilter(itemFilter);
    }

    public ItemFilter getDefaultItemFilter() {
        return AppSettings.getInstance().getDefaultItemFilter();
    }

    public void setDefaultItemFilter(ItemFilter itemFilter) {
        AppSettings.getInstance().setDefaultItemFilter(itemFilter);
    }

	/**
	 * Only ERROR messages do this, and only when the subclass layout contains the error-reload
	 * view; other types or layouts leave the content unchanged.
	 */
	private void showErrorPlaceholder(TitleBar.MessageType messageType) {
        if (TitleBar.MessageType.ERROR.equals(messageType) && contentView != null) {
            View errorReloadLayout = contentView
                    .findViewById(2131296399);
            if (errorReloadLayout != null) {
                NavigationUtils.showPlaceholder(errorReloadLayout, true,
                       StringResolver.getInstance().getString(2131493109));
            }
        }
    }

    /**
     * Every showMessage variant calls showErrorPlaceholder first, so errors are reflected both in
     * the title bar and in the content.
     */
    public void showMessage(MessageType messageType, String messageTitle,
            String messageText, OnClickListener onClickPossitive,
            OnClickListener onClickNegative, Integer textColor) {
        showErrorPlaceholder(messageType);
        getTitleBar().showMessageFull(messageType, messageTitle, messageText,
                onClickPossitive, onClickNegative, textColor);
    }

    public void showMessageSimple(MessageType messageType, String messageTitle,
            String messageText, OnClickListener onClickPossitive,
            OnClickListener onClickNegative) {
        showErrorPlaceholder(messageType);
        getTitleBar().showMessageFull(messageType, messageTitle, messageText, onClickPossitive,
                onClickNegative, null);
    }

    public void showMessageText(MessageType messageType, String message) {
        showErrorPlaceholder(messageType);
        getTitleBar().showMessage(messageType, message);
    }

    public void showMessageResource(MessageType messageType,
            int messageResourceId) {
        showErrorPlaceholder(messageType);
        getTitleBar().showMessageId(messageType, Integer.valueOf(messageResourceId));
    }

    /**
     * Subclasses return true to keep the frame's own layout params instead of the top margin set
     * in onCreate.
     */
    public boolean hasCustomContentPadding() {
        return false;
    }

    @Override
    public boolean isContainerDisabled() {
        return false;
    }

    /**
     * Empty lists get their placeholder and reloadable adapters reload; returns false after
     * starting this.
     */
    @Override
    public boolean onContainerRefresh() {
        showEmptyStateForLists(contentFrame);
        return false;
    }

    public EditText showSearch(boolean expand, String hint, String title,
            TextView.OnEditorActionListener onEditorAction) {
        Log.i(getLogTag(), "showSearch");
        return getTitleBar().showSearch(expand, hint, title,
                onEditorAction);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void hideButton(TitleBar.ButtonPosition buttonPosition) {
        Log.i(getLogTag(), "hideButton");
        getTitleBar().hideButton(buttonPosition);
    }

    /**
     * The back button tracks the tap and then finishes this activity.
     */
    public FrameLayout addLeftBackButton() {
        return addButton(ButtonPosition.LEFTOUTER,
                Integer.valueOf(2130837688),
                null,
                null,
                new OnClickListener() {
                    public void onClick(View v) {
                        TrackingUtils.trackButtonClick(BaseActivity.this,
                                ButtonType.TITLEBAR_BACK);
                        finish();
                    }
                });
    }

    public FrameLayout addButton(ButtonPosition buttonPosition,
            Integer iconResId, Integer overlayImageResId, Integer urlResId,
            OnClickListener clickListener) {
        // A null background lets the title bar use its default; addButtonWithIcon passes one
        // explicitly.
        return getTitleBar().showButton(buttonPosition, null, iconResId,
                overlayImageResId, urlResId, clickListener);
    }

    public FrameLayout addButtonWithIcon(ButtonPosition buttonPosition,
            Integer backgroundResId, Integer iconResId,
            Integer overlayImageResId, Integer urlResId,
            OnClickListener clickListener) {
        return getTitleBar().showButton(buttonPosition, backgroundResId,
                iconResId, overlayImageResId, urlResId, clickListener);
    }

    public void setButtonVisible(ButtonPosition buttonPosition, boolean visible,
            Integer tintResouce) {
        // The visible flag goes to the title bar's setButtonClickable together with the tint
        // resource.
        getTitleBar().setButtonClickable(buttonPosition, visible, tintResouce);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before the start check, so even an activity that is about to finish is briefly
        // current.
        application.setCurrentActivity(this);
        Log.i(getLogTag(), "onResume");

        // The app counts as properly started only if startup ran and no restart is pending; the
        // splash screen is exempt from the pending-restart check.
        if (NavigationUtils.isAppStarted()
                && (this instanceof SplashActivity || !AnalyticsTracker
                        .getInstance().isRestartPending())) {
            this.getTitleBar().loadClaimImage();

            // The receiver is not exported, so it only receives this package's ".flyerIntent"
            // broadcasts.
            ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(
                    getPackageName() + ".flyerIntent"), ContextCompat.RECEIVER_NOT_EXPORTED);

            this.titleBar.setCorrectClaimLogo();

        } else {
            restartRequired = true;

            Log.i(getLogTag(),
                    "detected a not properly started app, finishing!");

            // A restart is scheduled and this screen closes instead of running with missing state.
            NavigationUtils.scheduleRestart(this);

            finish();
        }
    }

    @Override
    protected void onPause() {
        // The current activity is cleared before super.onPause.
        clearCurrentActivity();
        super.onPause();
        Log.i(getLogTag(), "onPause");

        if (downloadReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver was not
                // registered, as happens after onResume took the restart path; that case is only
                // logged.
                unregisterReceiver(downloadReceiver);
            } catch (IllegalArgumentException e) {
                Log.e(getLogTag(), e.getMessage(), e);
            }
        }
    }

    public void setTitleResource(int titleResource, Integer subtitleResource) {
        // Sets both the window title and the title bar title.
        setTitle(titleResource);
        getTitleBar().setTitle(Integer.valueOf(titleResource), subtitleResource);
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        setTitle(title);
        getTitleBar().setTitle(title, subtitle, false);
    }
    
    /**
     * isLogin is passed on to the title bar, whereas setTitleAndSubtitle always passes false.
     */
    public void setTitleAndSubtitleFlag(String title, String subtitle, boolean isLogin) {
        setTitle(title);
        getTitleBar().setTitle(title, subtitle, isLogin);
    }

    public void showErrorMessage(int messageRessource) {
        showErrorPlaceholder(MessageType.ERROR);
        getTitleBar().showMessageId(MessageType.ERROR, Integer.valueOf(messageRessource));
    }

    /**
     * Info messages do not touch the content placeholder.
     */
    protected void showInfoMessage(int messageRessource) {
        getTitleBar().showMessageId(MessageType.INFO, Integer.valueOf(messageRessource));
    }

    /**
     * Error from a resource id whose click handler goes in the title bar's fourth listener slot.
     */
    protected void showErrorWithAction(int messageRessource,
            OnClickListener onClickOfferBelow) {
        showErrorPlaceholder(MessageType.ERROR);
        getTitleBar().showMessageTextResId(MessageType.ERROR, messageRessource, null, null,
                onClickOfferBelow, null);
    }

    /**
     * Only starts the title bar's progress indicator.
     */
    public void clearTitleSearch() {
        getTitleBar().showProgress();
    }

    /**
     * Only stops the title bar's progress indicator.
     */
    public void collapseTitleBar() {
        getTitleBar().hideProgress();
    }

    protected void refreshButton(ButtonPosition buttonPosition,
            Integer iconResId, Integer overlayImageResId, Integer urlResId,
            OnClickListener clickListener, boolean refreshMenu) {
    	
    	Log.i(getLogTag(), "refreshButton");
    	
        // Unlike addButton, this replaces an existing button and can ask the title bar to rebuild
        // its menu.
        getTitleBar().setButton(buttonPosition, null, iconResId, overlayImageResId, urlResId,
        		clickListener, refreshMenu);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i(getLogTag(), "onKeyUp");
        // Back closes an open title bar menu first; otherwise the subclass may consume it through
        // handleBackKey, and only then does the default behaviour run. Each Back key-up is
        // tracked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TrackingUtils.trackButtonClick(this, ButtonType.HARDWARE_BACK);
            if (getTitleBar() != null && getTitleBar().hasMenu()
                    && getTitleBar().isMenuVisible()) {
                getTitleBar().toggleMenu();
                return true;
            } else if (handleBackKey()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Subclasses return true to consume Back themselves.
     */
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return true;
    }

    /**
     * Shows the empty view of empty lists, otherwise reloads the list
     * adapters; handles pull to refresh lists too.
     * 
     * @param layout
     */
    private void showEmptyStateForLists(ViewGroup layout) {

    	if (layout != null && layout.getChildCount() > 0) {
    		for (int i = 0; i < layout.getChildCount(); i++) {
    			View child = layout.getChildAt(i);
    			// ListView is tested first; PullToRefreshListView is a wrapper layout, so it
    			// reaches its own branch.
    			if (child instanceof ListView) {

    				ListAdapter adapter = ((ListView) child)
    						.getAdapter();
    				if (adapter != null) {
    					if (adapter.getCount() == 0) {
    						NavigationUtils.showPlaceholder(((ListView) child)
    								.getEmptyView(), true, StringResolver
    								.getInstance().getString(2131493109));
    						break;
    					} else {
    						if (adapter instanceof ReloadableAdapter) {
    							((ReloadableAdapter) adapter).reload();
    						}
    					}
    				}
    			} else if (child instanceof PullToRefreshListView) {

    				((PullToRefreshListView) child).setRefreshing(true);

    				// A null adapter or null empty view raises NullPointerException here; it is
    				// logged, and the refresh state stays as set.
    				try {
    					
    					ListAdapter adapter = ((PullToRefreshListView) child).getRefreshableView().getAdapter();
    					
						if (adapter.getCount() == 0) {
							NavigationUtils.showPlaceholder(((PullToRefreshListView) child).getRefreshableView().getEmptyView(), true, StringResolver
									.getInstance().getString(2131493109));
						}
					} catch (NullPointerException e) {
						Log.e(getLogTag(), e.getMessage(), e);
					}
    				
    				break;
    			} else if (child instanceof ViewGroup) {
    				showEmptyStateForLists((ViewGroup) child);
    			}
    		}
    	}
    }

    @Override
    protected void onDestroy() {
        // The current activity is cleared first, then the list walk, the stack removal and the
        // release of app services run after super.onDestroy.
        clearCurrentActivity();
        super.onDestroy();
        showEmptyStateForLists(this.contentFrame);
        ActivityStack.remove(this);
        AppServices.getInstance().release();
        Log.i(getLogTag(), "onDestroy");
    }

    @Override
    public void onResultSuccess(Object result, Class<?> resultClass) {
        Log.i(getLogTag(), "onResultSuccess");
    }

    @Override
    public void onResultError(String className, Exception exception, ResultEncapsulation encapsulation) {
        Log.i(getLogTag(), "onResultError");
        TrackingUtils.trackException(this, className);
        showErrorPlaceholder(MessageType.ERROR);
        errorHandler.handleError(exception, encapsulation);
    }

    @Override
    public void onDeprecated() {
        showMessageSimple(MessageType.ERROR,
                StringResolver.getInstance()
                        .getString(2131493066),
                StringResolver.getInstance()
                        .getString(2131493065),
                new OnClickListener() {
                    public void onClick(View v) {
                        NavigationUtils.openMarket(v.getContext(), null);

                        // terminate application
                        AppUtils.killApp();
                    }
                }, new OnClickListener() {
                    public void onClick(View v) {
                        // terminate application only
                        AppUtils.killApp();
                    }
                });
    }
}
