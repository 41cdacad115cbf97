/*
 * Builds a custom title bar that stacks a header row, a drop-down menu overlay and a message bar
 * inside one RelativeLayout. Screens call its methods to set a title, logo, search field, up to
 * four slot buttons, colours and short-lived messages. initViews runs from both constructors: it
 * inflates the three layouts, adds them as children and caches the child views that the other
 * methods reach through fields. Button methods record which of the four slots are active, and
 * updateTitlePadding reads those flags to shift the title text away from the side buttons. Message
 * methods share one message bar, its action and close buttons, a Handler that posts an auto-hide
 * task, and fade animations whose end listeners set views GONE.
 */
package de.cydavia.mobile.customlayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.ColorImageView;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.customview.LidlEditText;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.ContextMenuItem;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.util.imagecache.ImageLoader;

import java.util.List;

import unnamed.MenuItemAdapter;
import unnamed.TintedDrawable;
import unnamed.MenuClickHandler;
import unnamed.ViewUtils;
import unnamed.NavigationUtils;
import unnamed.ListUtils;
import unnamed.ColorUtils;
import unnamed.ConfigManager;
import unnamed.FeatureFlags;
import unnamed.StringResolver;
import unnamed.DeviceSettings;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ViewAnimator;

/**
 * This view is its own click listener only for the close icon and the three rate-me buttons wired
 * in showRateMeDialog; other buttons get listeners from callers or from the fields below.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
	private Context context;
	private Resources resources;

	// size
	private final int buttonWidth = getResources().getDimensionPixelSize(R.dimen.width_button);
	/**
	 * Used for both slots on a side when both are shown, and doubled in updateTitlePadding for
	 * such a pair.
	 */
	private final int wideButtonWidth = getResources().getDimensionPixelSize(R.dimen.width_wide_button);
	private final int buttonHeight = getResources().getDimensionPixelSize(R.dimen.height_title_button);
	private final int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.padding_horizontal_outer);
	private final int iconSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_icon);
	/**
	 * Display width in pixels, read once in initViews; it caps the menu width and serves as the
	 * available title width.
	 */
	private int screenWidth;
	/**
	 * Widest measured menu entry, at least half the screen width, computed in setMenuItems and
	 * consumed by updateMenuWidth.
	 */
	private int menuWidth;

	// color
	private final int errorTextColor = getResources().getColor(R.color.cheaper);
	private final int warningTextColor = getResources().getColor(R.color.mg_w_text);
	private final int infoTextColor = getResources().getColor(R.color.include_bar_text_color);
	private final int regionHintTextColor = getResources().getColor(R.color.sch_g_text);
	private final int regionHintBackground = getResources().getColor(R.color.sch_g_background);
	private final int infoBackground = getResources().getColor(R.color.mg_i_background);
	private final int errorBackground = getResources().getColor(R.color.mg_e_background);

	private final int warningBackground = getResources().getColor(R.color.mg_w_background);

	// button listeners
	private final OnClickListener defaultClickListener = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			// Attached to the close icon and to the whole bar whenever a caller gives no close
			// listener of its own; a tap fades the message out.
			TitleBar.this.hideMessage();
		}
	};

	// click to close
	private final OnClickListener regionHintClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The close icon drops the hint checkbox and hides the bar at once without a fade; a
			// tap anywhere else on the bar opens country selection and leaves the bar shown.
			if (v.getId() == R.id.imagebutton_messageclose) {
				clearHint();
				messageBar.setVisibility(GONE);
				return;
			}
			NavigationUtils.launchChooseCountry(context, false);
		}
	};

	/**
	 * Created on the constructing thread's looper; it carries the delayed auto-hide posted by
	 * showMessageFull, and every show or dismiss removes the pending task first so only the latest
	 * timeout can fire.
	 */
	private final Handler hideHandler = new Handler();

	/**
	 * The auto-hide task; it dismisses with the fade, so the bar turns GONE only when the fade
	 * ends.
	 */
	private final Runnable hideMessageRunnable = new Runnable() {
		@Override
		public void run() {
			TitleBar.this.dismissMessage(true);
		}
	};

	/**
	 * Attached to messageHideAnimation in initViews; the bar stays VISIBLE while fading and is set
	 * GONE only when the animation ends.
	 */
	private final Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
		public void onAnimationEnd(final Animation animation) {
			TitleBar.this.messageBar.setVisibility(GONE);
		}

		public void onAnimationRepeat(final Animation animation) {
		}

		public void onAnimationStart(final Animation animation) {
		}
	};

	// reference to views
	LinearLayout menuContainer;
	ListView menuList;
	LinearLayout messageBar;

	/**
	 * When this is NAVIGATION, setButton and setButtonIconColor replace any requested icon colour
	 * with the bar text colour, so set it before showing buttons.
	 */
	private TitlebarType overrideTitlebarType;
	/**
	 * Created on the first non-empty setMenuItems call and reused afterwards; hasMenu reports
	 * whether it exists.
	 */
	MenuItemAdapter menuAdapter;
	private ImageView claimLogo;
	private ImageView claimImage;
	private LinearLayout logoContainer;
	private LinearLayout titleContainer;
	public InputMethodManager inputMethodManager;
	private RelativeLayout searchContainer;
	private LidlEditText searchEditText;
	private LidlTextView titleView;
	private LidlTextView subtitleView;

	private LidlTextView messageView;
	private ImageView messageIcon;
	private LidlButton actionButton;
	private LidlButton rateLaterButton;
	private LidlButton rateFeedbackButton;
	private LidlButton rateButton;
	private ImageButton closeButton;
	private FrameLayout hintContainer;
	private LinearLayout progressLayout;
	/**
	 * closeIcon is shared by every message variant, and each one re-tints it to its own text
	 * colour before setting it on the close button.
	 */
	private TintedDrawable closeIcon;
	private TintedDrawable searchIcon;
	private LinearLayout leftButtons;
	private LinearLayout rightButtons;

	private LinearLayout headerBar;

	// other members
	private boolean leftOuterActive;
	/**
	 * Slot flags for left inner, right inner and right outer (leftOuterActive is above);
	 * setButtonActive writes them and updateTitlePadding reads them.
	 */
	private boolean leftInnerActive;

	private boolean rightInnerActive;
	private boolean rightOuterActive;
	/**
	 * When set, one button width is taken off the screen width before deciding whether the title
	 * has room for padding.
	 */
	private boolean titleInset;

	private Animation messageShowAnimation;
	private Animation menuShowAnimation;

	private Animation messageHideAnimation;
	private Animation menuHideAnimation;
	/**
	 * When false, showMenuList and hideMenuList do nothing, so toggleMenu and taps outside the
	 * list leave the menu as it is.
	 */
	boolean menuEnabled = true;
	/**
	 * Both constructors run initViews, which must finish before any other method touches the
	 * cached views.
	 */
	public TitleBar(final Context context) {
		super(context);
		this.initViews(context);
	}

	public TitleBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	/**
	 * Affects only padding computed after this call; no method here clears the flag again.
	 */
	public void enableTitleInset() {
		this.titleInset = true;

	}

	/**
	 * Moves text sideways by padding one edge only: a positive padding goes on the right edge and
	 * a negative one goes on the left edge as its absolute value. Padding is first cleared. It is
	 * put back only when the measured text leaves at least twice the padding free, so long titles
	 * stay unpadded rather than squeezed. Null or blank text ends with the padding cleared or
	 * untouched.
	 */
	private void applyTextPadding(final LidlTextView textView, int titleWidth, final int padding) {
		if (textView.getText() != null) {
			textView.setPadding(0, 0, 0, 0);
			final String viewText = textView.getText().toString();
			if (StringUtils.isNotBlank(viewText)) {
				final int textWidth = (int) textView.getPaint().measureText(viewText);
				// Example: titleWidth 1080, text measured at 400 px, padding -120: 1080 - 400 =
				// 680 is at least 240, so the view gets 120 px of left padding.
				final int minWidth = Math.abs(padding) * 2;
				if (titleWidth - textWidth >= minWidth) {
					if (padding > 0) {
						textView.setPadding(0, 0, padding, 0);
					} else {
						textView.setPadding(Math.abs(padding), 0, 0, 0);
					}
				}
			}
		}
	}

	/**
	 * Sums left-side widths as positive and right-side widths as negative, so equal sides cancel.
	 * A single active slot counts as buttonWidth, and two slots on one side count as twice
	 * wideButtonWidth; on the left that value replaces the running total. Example with buttonWidth
	 * 100 and wideButtonWidth 80: left outer alone plus both right slots gives 100 - 160 = -60, so
	 * the title gets 60 px of left padding if there is room. Nothing happens while the title is
	 * not VISIBLE.
	 */
	public void updateTitlePadding() {
		if (this.titleView.getVisibility() == View.VISIBLE) {
			int padding = 0;
			if (this.leftOuterActive) {
				padding += this.buttonWidth;
				if (this.leftInnerActive) {
					padding = this.wideButtonWidth * 2;
				}
			} else if (this.leftInnerActive) {
				padding += this.buttonWidth;
			}
			if (this.rightOuterActive) {
				if (this.rightInnerActive) {
					padding -= this.wideButtonWidth * 2;
				}else {
					padding -= this.buttonWidth;
				}
			}else if (this.rightInnerActive) {
					padding -= this.buttonWidth;
			}
			// The whole display width serves as the title width, not this view's measured width.
			int titleWidth = this.screenWidth;
			if (this.titleInset) {
				titleWidth -= this.buttonWidth;
			}
			this.applyTextPadding(this.titleView, titleWidth, padding);
			this.applyTextPadding(this.subtitleView, titleWidth, padding);
		}
	}

	/**
	 * Read when buttons are set or coloured, so it affects only buttons set after this call.
	 */
	public void setOverrideTitleType(final TitlebarType type) {
		this.overrideTitlebarType = type;
	}

	/**
	 * Prefers the high-resolution URL only on high-density screens, falls back to the normal URL
	 * otherwise, and hides the image when neither URL is set. The drawable is cleared first so an
	 * earlier claim image is not left in place.
	 */
	public void loadClaimImage() {

		final String claimUrl = ConfigManager.getInstance().getString(ConfigurationEntryKey.IMAGE_CLAIM, null);
		final String claimUrlHighRes = ConfigManager.getInstance().getString(ConfigurationEntryKey.IMAGE_CLAIM_HIGH_RES,
				null);

		this.claimImage.setImageDrawable(null);
		if (FeatureFlags.isHighDensity(this.context) && StringUtils.isNotBlank(claimUrlHighRes)) {
			this.claimImage.setVisibility(VISIBLE);
			ImageLoader.getInstance().loadImage(claimUrlHighRes, this.claimImage, false);
		} else if (StringUtils.isNotBlank(claimUrl)) {

			this.claimImage.setVisibility(VISIBLE);
			ImageLoader.getInstance().loadImage(claimUrl, this.claimImage, false);
		} else {

			this.claimImage.setVisibility(GONE);
		}
	}

	/**
	 * Takes the high-resolution logo URL whenever it is set, whatever the density, then the normal
	 * URL, and otherwise a bundled drawable chosen by the stored country code, with a separate one
	 * for code "it" compared in lower case. URLs are trimmed before loading. Only the URL branches
	 * set visibility; the bundled fallbacks leave it as it was.
	 */
	public void setCorrectClaimLogo() {
		final String claimLogoUrl = ConfigManager.getInstance().getString(ConfigurationEntryKey.IMAGE_CLAIM_LOGO,
				null);
		final String claimLogoUrlHighRes = ConfigManager.getInstance().getString(
				ConfigurationEntryKey.IMAGE_CLAIM_LOGO_HIGH_RES, null);
		// load fullsize logo
		if (StringUtils.isNotBlank(claimLogoUrlHighRes)) {
			this.claimLogo.setVisibility(VISIBLE);
			ImageLoader.getInstance().loadImage(claimLogoUrlHighRes.trim(), this.claimLogo, false);
		} else if (StringUtils.isNotBlank(claimLogoUrl)) {
			this.claimLogo.setVisibility(VISIBLE);
			ImageLoader.getInstance().loadImage(claimLogoUrl.trim(), this.claimLogo, false);
		} else if (StringUtils.isNotBlank(PreferenceStore.getInstance().getCountryCode())
				&& "it".equals(PreferenceStore.getInstance().getCountryCode().toLowerCase())) {
			this.claimLogo.setImageResource(R.drawable.lidl_logo_small_it);
		} else {
			this.claimLogo.setImageResource(R.drawable.lidl_logo_small);
		}
	}

	/**
	 * Adds icon spacing and outer padding on both sides to menuWidth and caps the sum at the
	 * screen width. Example: menuWidth 540, spacing 16 and padding 24 give 540 + 32 + 48 = 620 px,
	 * unless the screen is narrower.
	 */
	public void updateMenuWidth() {

		final int width = Math.min(this.menuWidth + 2 * this.resources.getDimensionPixelSize(R.dimen.spacing_icon)
				+ 2 * this.resources.getDimensionPixelSize(R.dimen.padding_horizontal_outer), this.screenWidth);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		this.menuList.setLayoutParams(params);
		this.menuList.invalidate();
	}

	// initialize view and add them to parent

	private void initViews(final Context context) {
		// Context, resources and screen width are cached first because the lookups and
		// measurements below and in later methods use them.
		this.context = context;
		this.resources = context.getResources();
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Menu and message get separate animation instances even from the same resource, so each
		// can carry its own listener: the menu hide listener sets the list GONE and the message
		// hide listener sets the bar GONE.
		this.messageShowAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.fadein);
		this.menuShowAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.fadein);

		this.messageHideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.fadeoutfast);
		this.menuHideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.fadeoutfast);
		this.menuShowAnimation.setAnimationListener(this.menuShowListener);
		this.menuHideAnimation.setAnimationListener(this.menuHideListener);
		this.messageHideAnimation.setAnimationListener(this.hideAnimationListener);
		// add title bar
		this.headerBar = (LinearLayout) View.inflate(this.getContext(), R.layout.titleheader, null);
		// messages
		this.messageBar = (LinearLayout) View.inflate(this.getContext(), R.layout.titlemessage, null);
		// Lets the message bar take focus, also in touch mode.
		this.messageBar.setFocusable(true);
		this.messageBar.setFocusableInTouchMode(true);
		// dropdown
		this.menuContainer = (LinearLayout) View.inflate(this.getContext(), R.layout.titlemenu, null);
		// Dismisses the menu on a tap outside it: on finger up, the list's on-screen rectangle is
		// tested against the raw screen coordinates. A tap outside hides the menu and consumes the
		// event, while taps inside fall through to the list.
		this.menuContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					final Rect r = new Rect();
					TitleBar.this.menuList.getGlobalVisibleRect(r);
					if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
						TitleBar.this.hideMenuList();
						return true;
					}
				}
				return false;
			}
		});
		this.menuList = (ListView) this.menuContainer.findViewById(R.id.listview_menu);
		this.leftButtons = (LinearLayout) this.headerBar.findViewById(R.id.linearlayout_leftbuttons);
		this.rightButtons = (LinearLayout) this.headerBar.findViewById(R.id.linearlayout_rightbuttons);
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// inject dropdown
		final RelativeLayout.LayoutParams layoutParamsDropdown = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The menu overlay and the message bar are both placed below the header, so this rule
		// depends on the inflated header root carrying an id.
		layoutParamsDropdown.addRule(RelativeLayout.BELOW, this.headerBar.getId());
		this.addView(this.menuContainer, layoutParamsDropdown);
		// inject messages
		final RelativeLayout.LayoutParams layoutParamsMessage = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParamsMessage.addRule(RelativeLayout.BELOW, this.headerBar.getId());
		// Children are added menu first, then message, then header; a RelativeLayout draws later
		// children on top, so the message bar covers the menu overlay where they overlap.
		this.addView(this.messageBar, layoutParamsMessage);
		// inject titlebar
		final RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.addView(this.headerBar, layoutParamsTitle);

		// title and icons
		this.hintContainer = (FrameLayout) this.findViewById(R.id.framelayout_hint);

		// Lookups go through this view, so they search all three inflated layouts at once, and
		// they only work after the addView calls above.
		this.titleContainer = (LinearLayout) this.findViewById(R.id.linearlayout_title);
		this.logoContainer = (LinearLayout) this.findViewById(R.id.linearlayout_logo);
		this.claimLogo = (ImageView) this.findViewById(R.id.imageview_claimlogo);

		this.claimLogo.invalidate();
		this.claimImage = (ImageView) this.findViewById(R.id.imageview_claimimage);

		this.searchContainer = (RelativeLayout) this.findViewById(R.id.relativelayout_searchcontainer);
		this.titleView = (LidlTextView) this.findViewById(R.id.textview_title);

		this.subtitleView = (LidlTextView) this.findViewById(R.id.textview_subtitle);
		this.searchEditText = (LidlEditText) this.findViewById(R.id.edittext_title);
		// Both icons start tinted in the bar text colour, and focus changes swap between them.
		final int color = this.resources.getColor(R.color.include_bar_text_color);
		this.closeIcon = new TintedDrawable(this.resources.getDrawable(R.drawable.ic_close), color, color);
		this.searchIcon = new TintedDrawable(this.resources.getDrawable(R.drawable.ic_search_dark), color, color);
		this.searchEditText.setCompoundDrawablesWithIntrinsicBounds(this.searchIcon, null, null, null);
		// With focus, the search icon gives way to the close icon tinted with the info background
		// colour. Losing focus brings back the search icon in the bar text colour, which overrides
		// any tint setTitlebarBackground applied.
		this.searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (hasFocus) {
					TitleBar.this.searchEditText.setCompoundDrawablesWithIntrinsicBounds(TitleBar.this.closeIcon
							.tint(TitleBar.this.infoBackground, null), null, null, null);
				} else {
					TitleBar.this.searchEditText
							.setCompoundDrawablesWithIntrinsicBounds(TitleBar.this.searchIcon.tint(TitleBar.this
									.getResources().getColor(R.color.include_bar_text_color), null), null, null, null);
				}
			}

		});

		this.messageIcon = (ImageView) this.findViewById(R.id.imageview_message);
		this.closeButton = (ImageButton) this.findViewById(R.id.imagebutton_messageclose);
		this.closeButton.setImageDrawable(this.closeIcon);
		this.messageView = (LidlTextView) this.findViewById(R.id.textview_message);

		this.actionButton = (LidlButton) this.findViewById(R.id.button_messageaction);
		this.actionButton.setTextColor(this.infoTextColor);
		this.rateLaterButton = (LidlButton) this.findViewById(R.id.button_messagelater);
		this.rateFeedbackButton = (LidlButton) this.findViewById(R.id.button_messagefeedback);
		this.rateButton = (LidlButton) this.findViewById(R.id.button_messagerate);
		// The rate-me labels are set once here; showRateMeDialog only colours and shows the
		// buttons.
		this.rateLaterButton.setText(StringResolver.getInstance().getString(R.string.button_rateme_later));
		this.rateFeedbackButton.setText(StringResolver.getInstance().getString(R.string.button_rateme_feedback));
		this.rateButton.setText(StringResolver.getInstance().getString(R.string.button_rateme_rate));
	}

	// menu

	public void setMenuItems(final TitlebarType type, final List<ContextMenuItem> menuItems) {
		// A null or empty list leaves the adapter and the width unchanged. The adapter is built
		// once with the first type, and later calls only swap its items, so a type passed later is
		// not applied to it.
		if (ListUtils.isNotEmpty(menuItems)) {
			if (this.menuAdapter == null) {
				this.menuAdapter = new MenuItemAdapter(this.getContext(), type, menuItems);
				this.menuList.setAdapter(this.menuAdapter);
			} else {
				this.menuAdapter.setItems(menuItems);
			}
			final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Entry widths are measured with the paint of a throwaway inflated filter item, not
			// with the menu rows themselves.
			final LidlTextView v = (LidlTextView) inflater.inflate(R.layout.storedetails_filter_item, null, false)
					.findViewById(R.id.txtfilter);
			final int iconHeight = this.resources.getDimensionPixelSize(R.dimen.height_icon_titlebar);
			final Rect bounds = new Rect();
			String text;
			final Paint textPaint = v.getPaint();
			// The width starts at half the screen and can only grow. Each entry's text bounds,
			// plus icon height and spacing when it has an icon key, can raise it. Example: a 1080
			// px screen starts at 540; a 300 px label with a 48 px icon and 16 px spacing needs
			// 364, so 540 stays.
			this.menuWidth = this.screenWidth / 2;
			for (final ContextMenuItem menuItem : menuItems) {
				text = menuItem.getText();
				// getTextBounds measures the drawn glyph bounds, which can be slightly narrower
				// than the advance width.
				textPaint.getTextBounds(text, 0, text.length(), bounds);
				final int width = bounds.width();
				int maxWidth;
				if (menuItem.getIconKey() != null) {
					maxWidth = width + iconHeight + this.resources.getDimensionPixelSize(R.dimen.spacing_icon);
				} else {
					maxWidth = width;
				}
				this.menuWidth = Math.max(this.menuWidth, maxWidth);
			}
			this.updateMenuWidth();
		}
	}

	/**
	 * A row click looks up that entry's id through the adapter, hides the menu, then hands the id
	 * to the handler if one was given. The overflow icon goes into the right outer slot with the
	 * caller's button listener attached as given; nothing here opens the menu on that click.
	 */
	public void showMenuWithListener(final List<ContextMenuItem> menuItems, final TitlebarType type,
			final MenuClickHandler clickHandler, final OnClickListener buttonClickListener) {
		this.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long l) {

				final int menuItem = ((ContextMenuItem) TitleBar.this.menuAdapter.getItem(position)).getMenuItemId();
				TitleBar.this.hideMenuList();
				if (clickHandler != null) {
					clickHandler.onMenuItemClick(menuItem);
				}
			}

		});
		this.setMenuItems(type, menuItems);
		this.showButton(ButtonPosition.RIGHTOUTER, null, R.drawable.ic_overflow_dark, null, null, buttonClickListener);
	}

	public boolean hasMenu() {
		return this.menuAdapter != null;
	}

	/**
	 * Sets the list GONE only when the fade ends; toggleMenu and isMenuVisible test that
	 * visibility.
	 */
	private final Animation.AnimationListener menuHideListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(final Animation animation) {
			TitleBar.this.menuList.setVisibility(GONE);
		}

		@Override
		public void onAnimationRepeat(final Animation animation) {

		}

		@Override
		public void onAnimationStart(final Animation animation) {

		}
	};

	/**
	 * Only starts the fade; the visibility change happens in menuHideListener, and the container
	 * itself stays VISIBLE.
	 */
	final void hideMenuList() {
		if (menuEnabled) {
			this.menuList.startAnimation(this.menuHideAnimation);
		}
	}
	private final Animation.AnimationListener menuShowListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationEnd(final Animation animation) {
		}

		@Override
		public void onAnimationRepeat(final Animation animation) {

		}

		@Override
		public void onAnimationStart(final Animation animation) {
		}
	};

	/**
	 * Visibility is set at once, so isMenuVisible reports true while the fade-in runs; the open
	 * menu is then announced to accessibility services.
	 */
	private void showMenuList() {
		if (menuEnabled) {

			this.menuContainer.setVisibility(VISIBLE);
			this.menuList.startAnimation(this.menuShowAnimation);

			this.menuList.setVisibility(VISIBLE);
			ViewUtils.announceForAccessibility(menuList,
					StringResolver.getInstance().getString(R.string.accessibility_cd_context_menu_open));

		}
	}

	public boolean isMenuVisible() {
		return this.menuList.getVisibility() == VISIBLE;
	}

	/**
	 * Tests for GONE, so a list that is INVISIBLE counts as shown and gets hidden. During a hide
	 * fade the list is still VISIBLE, so a second toggle restarts the hide instead of showing it.
	 */
	public void toggleMenu() {
		if (this.menuList.getVisibility() == GONE) {
			this.showMenuList();
		} else {
			this.hideMenuList();
		}
	}

	// actionbar
	public EditText showSearch(final boolean fullWidthPadding, final String hint, final String keyword,
			final TextView.OnEditorActionListener actionListener) {
		// Replaces the title and the logo with the search field and returns the field so the
		// caller can read its text or request focus.
		this.titleContainer.setVisibility(GONE);
		this.searchContainer.setVisibility(VISIBLE);
		// Full-width padding pads all four sides; otherwise only top and bottom are padded.
		if (fullWidthPadding) {
			this.searchContainer.setPadding(this.horizontalPadding, this.horizontalPadding, this.horizontalPadding,
					this.horizontalPadding);
		} else {
			this.searchContainer.setPadding(0, this.horizontalPadding, 0, this.horizontalPadding);
		}
		this.logoContainer.setVisibility(GONE);
		this.searchEditText.setHint(hint);
		// A blank or null keyword leaves any earlier text in the field.
		if (StringUtils.isNotBlank(keyword)) {
			this.searchEditText.setText("");
			this.searchEditText.append(keyword);
		}
		this.searchEditText.setOnEditorActionListener(actionListener);
		this.headerBar.setVisibility(VISIBLE);
		return this.searchEditText;
	}

	/**
	 * Maps the type to a colour resource; NORMAL and any type not listed use the bar text colour.
	 * That one colour serves as header background and search icon tint, and as the hint colour
	 * after passing through ColorUtils.withAlpha with 0.5.
	 */
	public void setTitlebarBackground(final TitlebarType type) {
		int color;
		switch (type) {
			case CHEAPER:
				color = R.color.cheaper;
				break;
			case CHEAPER_MONDAY:
				color = R.color.cheaper_monday;
				break;
			case CHEAPER_THURSDAY:
				color = R.color.cheaper_thursday;
				break;
			case PERMANENT_CHEAPER:
				color = R.color.permanent_cheaper;
				break;
			case NAVIGATION:
				color = R.color.image_bar_sec;
				break;
			case SUPER_SATURDAY:
				color = R.color.super_saturday_red;
				break;
			default:
				color = R.color.include_bar_text_color;
				break;
		}
		int rgb = this.resources.getColor(color);
		this.searchEditText.setHintTextColor(ColorUtils.withAlpha(rgb, 0.5f));

		this.searchEditText.setCompoundDrawablesWithIntrinsicBounds(this.searchIcon.tint(rgb, rgb), null, null, null);

		this.headerBar.setBackgroundResource(color);

	}

	/**
	 * Hides the claim logo and loads the URL into the claim image inside the logo container; the
	 * claim image's own visibility is not set here.
	 */
	public void showLogoImage(final String imageUrl) {
		this.claimLogo.setVisibility(GONE);
		this.searchContainer.setVisibility(GONE);
		this.titleContainer.setVisibility(VISIBLE);
		this.logoContainer.setVisibility(VISIBLE);

		ImageLoader.getInstance().loadImage(imageUrl, this.claimImage, false);
	}

	// navbar
	private void bindRegionHintListeners() {
		// Routes both the close icon and taps on the bar to regionHintClickListener, which tells
		// them apart by view id.
		this.closeButton.setOnClickListener(this.regionHintClickListener);
		this.messageBar.setOnClickListener(this.regionHintClickListener);
	}

	private void bindDefaultListeners() {
		// A tap on the close icon or on the bar fades the message out.
		this.closeButton.setOnClickListener(this.defaultClickListener);
		this.messageBar.setOnClickListener(this.defaultClickListener);
	}

	// buttons

	public void setButtonIconColor(final ButtonPosition buttonKey, Integer iconColor) {
		// Only the four single slots resolve to a button, so group positions do nothing. iconColor
		// is a colour resource id, not a colour value, and the navigation override replaces it;
		// null resets the icon to its default colour.
		final FrameLayout button = this.findButton(buttonKey, FrameLayout.class);
		if (button != null) {
			final ColorImageView view = (ColorImageView) button.findViewById(R.id.imageview_icon);

			if (TitlebarType.NAVIGATION.equals(this.overrideTitlebarType)) {
				iconColor = R.color.include_bar_text_color;
			}
			if (iconColor != null) {
				view.setDefaultColor(this.resources.getColor(iconColor), true);
			} else {
				view.resetDefaultColor();
			}
		}
	}

	/**
	 * Fills one slot's icon, title, badge and listener, sizes it against the other slot on the
	 * same side, and finally marks the slot active, which recomputes title padding. In the
	 * inflated-layout branch a title with an icon puts a tinted copy of the icon inside the text
	 * view; an icon alone uses the image view, and neither shows text alone. color is a resource
	 * id.
	 */
	public void setButton(final ButtonPosition buttonPosition, final Integer title, final Integer drawable,
			Integer color, final Integer badgeCount, final OnClickListener listener,
			final boolean loadIntoSurroundingLayout) {
		final FrameLayout buttonLayout = this.findButton(buttonPosition, FrameLayout.class);
		TintedDrawable innerTextIcon = null;
		if (buttonLayout != null) {
			final ColorImageView buttonImageView = (ColorImageView) buttonLayout.findViewById(R.id.imageview_icon);

			final LidlTextView buttonBadgeView = (LidlTextView) buttonLayout.findViewById(R.id.textview_badge);

			final LidlTextView textHolder = (LidlTextView) buttonLayout.findViewById(R.id.textview_buttontitle);

			// will be used for layout programmatically
			if (loadIntoSurroundingLayout) {

				// use background with text
				ViewUtils.setBackgroundResources(buttonLayout, drawable, title);

				// display textView with icon
				if (title != null) {
					textHolder.setVisibility(VISIBLE);
					textHolder.setText(title);
					// with icon
					if (drawable != null) {

						final Drawable d = this.resources.getDrawable(drawable);
						// Wrapped so it can be tinted below when a colour is given; its bounds
						// later feed the width calculation.
						innerTextIcon = new TintedDrawable(d, null, null);
						textHolder.setCompoundDrawablesWithIntrinsicBounds(innerTextIcon, null, null, null);
						textHolder.setCompoundDrawablePadding(this.iconSpacing);
						buttonImageView.setVisibility(GONE);
					}
				} else {
					// only icon
					if (drawable != null) {
						textHolder.setVisibility(GONE);
						buttonImageView.setImageResource(drawable);
						buttonImageView.setVisibility(VISIBLE);
					} else {

						// special case: only text
						textHolder.setVisibility(VISIBLE);
						buttonImageView.setVisibility(GONE);
					}

				}
				if (TitlebarType.NAVIGATION.equals(this.overrideTitlebarType)) {
					color = R.color.include_bar_text_color;
				}
				if (color != null) {
					// With an icon inside the text view, both the icon and the label take the
					// colour; otherwise only the image view is coloured.
					if (innerTextIcon != null) {
						innerTextIcon.tint(this.resources.getColor(color), null);
						textHolder.setCompoundDrawablesWithIntrinsicBounds(innerTextIcon, null, null, null);
						textHolder.setTextColor(this.resources.getColor(color));
					} else {
						buttonImageView.setDefaultColor(this.resources.getColor(color), true);
					}
				}

				// badge
				if (badgeCount != null && badgeCount != 0) {
					// Any count other than zero, negative ones included, is shown as its decimal
					// text.
					buttonBadgeView.setVisibility(VISIBLE);
					buttonBadgeView.setText(String.valueOf(badgeCount));
				} else {
					buttonBadgeView.setVisibility(GONE);
				}

				// Set even when null, which clears an earlier listener; the other branch keeps the
				// old listener when given null.
				buttonLayout.setOnClickListener(listener);
			} else {
				// icon
				if (drawable != null) {
					// A drawable id of -1 or below keeps the current image but still hides the
					// text.
					if (drawable > -1) {
						buttonImageView.setImageResource(drawable);
						buttonImageView.setVisibility(VISIBLE);
					}

					if (textHolder != null) {
						textHolder.setVisibility(View.GONE);
					}
				} else {
					// only text
					textHolder.setVisibility(VISIBLE);
					buttonImageView.setVisibility(GONE);
				}

				// badge
				if (buttonBadgeView != null) {
					if (badgeCount != null && badgeCount > 0) {
						buttonBadgeView.setVisibility(VISIBLE);
						buttonBadgeView.setText(String.valueOf(badgeCount));
					} else {
						buttonBadgeView.setVisibility(GONE);
					}
				}
				if (listener != null) {
					buttonLayout.setOnClickListener(listener);
				}

			}

			// If the other slot on this side is visible, that slot gets wideButtonWidth and this
			// one gets wideButtonWidth, or wrap content when it shows text. A slot alone gets
			// buttonWidth, or wrap content for text, or a computed width when the text view
			// carries an icon.
			final FrameLayout pairedButton = this.findPairedButton(buttonPosition, FrameLayout.class);
			// default widths; buttons showing text wrap their content
			int buttonWidth = this.wideButtonWidth;
			int buttonParentWidth = this.buttonWidth;
			if (textHolder != null) {
				if (textHolder.getVisibility() == VISIBLE) {

					buttonParentWidth = LayoutParams.WRAP_CONTENT;

					buttonWidth = LayoutParams.WRAP_CONTENT;
				}
			}

			// paired button
			if (pairedButton != null && pairedButton.getVisibility() == VISIBLE) {
				pairedButton.setLayoutParams(new LinearLayout.LayoutParams(this.wideButtonWidth, this.buttonHeight));
				buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, this.buttonHeight));
			} else {
				// single button
				if (textHolder != null) {
					// Example: text 200 px, icon bounds 48 px wide, horizontalPadding 24 gives 200
					// + 48 + 48 = 296 px. The bounds come from
					// setCompoundDrawablesWithIntrinsicBounds, which sets them to the drawable's
					// intrinsic size.
					if (innerTextIcon != null) {

						// calculate with rendered icon
						final Rect dimension = innerTextIcon.getBounds();
						final Paint paint = textHolder.getPaint();
						if (dimension != null) {
							final int iconHeight = dimension.width();
							final int textWidth = (int) paint.measureText(textHolder.getText().toString());
							buttonParentWidth = textWidth + iconHeight + (2 * this.horizontalPadding);
						}
					}
				}
				// for text layouts
				buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(buttonParentWidth, this.buttonHeight));
			}
			// Showing a button also shows the header, even if it was hidden.
			buttonLayout.setVisibility(VISIBLE);
			this.headerBar.setVisibility(VISIBLE);
			// update positions

			this.setButtonActive(buttonPosition, true);
		}
	}

	/**
	 * Maps one of the four single slots to its FrameLayout, cast to the requested type; ALL, LEFT
	 * and RIGHT return null.
	 */
	private <T> T findButton(final ButtonPosition buttonPosition, final Class<T> t) {
		T buttonLayout = null;
		switch (buttonPosition) {
			case LEFTOUTER:
				buttonLayout = t.cast(this.findViewById(R.id.framelayout_leftouterbutton));
				break;

			case LEFTINNER:
				buttonLayout = t.cast(this.findViewById(R.id.framelayout_leftinnerbutton));
				break;

			case RIGHTINNER:
				buttonLayout = t.cast(this.findViewById(R.id.framelayout_rightinnerbutton));
				break;

			case RIGHTOUTER:
				buttonLayout = t.cast((this.findViewById(R.id.framelayout_rightouterbutton)));
				break;

			case ALL:
			case LEFT:
			case RIGHT:
			default:
				break;
		}
		return buttonLayout;
	}

	/**
	 * Returns the other slot on the same side, outer to inner and inner to outer; group values
	 * give null.
	 */
	private <T> T findPairedButton(final ButtonPosition buttonPosition, final Class<T> t) {
		T buttonLayout = null;
		switch (buttonPosition) {
			// activate paired button
			case LEFTOUTER:
				buttonLayout = t.cast(this.findViewById(R.id.framelayout_leftinnerbutton));
				break;

			case LEFTINNER:
				buttonLayout = t.cast(this.findViewById(R.id.framelayout_leftouterbutton));
				break;

			case RIGHTINNER:
				buttonLayout = t.cast((this.findViewById(R.id.framelayout_rightouterbutton)));
				break;

			case RIGHTOUTER:
				buttonLayout = t.cast(this.findViewById(R.id.framelayout_rightinnerbutton));
				break;
			default:
				break;
		}
		return buttonLayout;
	}

	/**
	 * A null colour leaves the icon colour unchanged; a non-null one is a resource id handed to
	 * setButtonIconColor.
	 */
	public void setButtonClickable(final ButtonPosition buttonPosition, final boolean clickable, final Integer color) {
		final FrameLayout buttonLayout = this.findButton(buttonPosition, FrameLayout.class);
		if (buttonLayout != null) {
			buttonLayout.setClickable(clickable);
		}
		if (color != null) {
			setButtonIconColor(buttonPosition, color);
		}
	}

	/**
	 * Group values change no flag, but any non-null position still recomputes the title padding.
	 */
	private void setButtonActive(final ButtonPosition buttonPosition, final boolean active) {
		if (buttonPosition != null) {
			switch (buttonPosition) {
				case LEFTOUTER:
					this.leftOuterActive = active;
					break;
				case LEFTINNER:
					this.leftInnerActive = active;
					break;
				case RIGHTINNER:
					this.rightInnerActive = active;
					break;
				case RIGHTOUTER:
					this.rightOuterActive = active;
					break;
				case ALL:
				case LEFT:
				case RIGHT:
				default:
					break;
			}
			this.updateTitlePadding();
		}
	}

	/**
	 * If the other slot on this side is visible, it shrinks back to buttonWidth and the shared row
	 * stays visible; otherwise the whole row for that side is hidden. The slot keeps its inflated
	 * children, which showButtons uses to find slots that were set up.
	 */
	public void hideButton(final ButtonPosition buttonPosition) {
		final FrameLayout buttonLayout = this.findButton(buttonPosition, FrameLayout.class);
		final FrameLayout pairedButton = this.findPairedButton(buttonPosition, FrameLayout.class);
		if (pairedButton != null && pairedButton.getVisibility() == VISIBLE) {
			// resize sibling button
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.buttonWidth, this.buttonHeight);
			pairedButton.setLayoutParams(params);

		} else {
			// single button
			final LinearLayout buttonHost = (LinearLayout) buttonLayout.getParent();
			buttonHost.setVisibility(View.GONE);

		}
		this.setButtonActive(buttonPosition, false);
		buttonLayout.setVisibility(View.GONE);
	}

	/**
	 * Makes the side's row visible, inflates the button layout into the slot on first use only,
	 * then fills it through the inflated-layout branch of setButton. Returns the slot, or null for
	 * group positions, and then nothing is shown.
	 */
	public FrameLayout showButton(final ButtonPosition buttonPosition, final Integer title, final Integer drawable,
			final Integer color, final Integer badge, final OnClickListener listener) {
		final FrameLayout buttonLayout = this.findButton(buttonPosition, FrameLayout.class);
		if (buttonLayout != null) {
			final LinearLayout buttonHost = (LinearLayout) buttonLayout.getParent();
			buttonHost.setVisibility(View.VISIBLE);
			if (buttonLayout.getChildCount() == 0) {
				View.inflate(this.getContext(), R.layout.include_bar_button, buttonLayout);
			}
			this.setButton(buttonPosition, title, drawable, color, badge, listener, true);
		}
		return buttonLayout;
	}

	// title and logo
	public void setTitle(final Integer titleId, final Integer descriptionId) {
		// Null ids become null strings, which setTitle treats as blank; the subtitle does not
		// scroll.
		final String title = (titleId != null ? StringResolver.getInstance().getString(titleId) : null);
		final String description = (descriptionId != null ? StringResolver.getInstance().getString(descriptionId)
				: null);
		this.setTitle(title, description, false);
	}

	/**
	 * Walks the view tree depth first and colours every ColorImageView it finds, however deeply
	 * nested.
	 */
	private void applyIconColor(final ViewGroup view, final int iconColor) {
		final int childCount = view.getChildCount();
		View v;
		for (int i = 0; i <= childCount; i++) {
			v = view.getChildAt(i);
			if (v instanceof ColorImageView) {
				((ColorImageView) v).setDefaultColor(iconColor);
			} else if (v instanceof ViewGroup) {
				this.applyIconColor((ViewGroup) v, iconColor);
			}
		}
	}

	/**
	 * One colour goes to title, subtitle and every button icon on both sides.
	 */
	public void setTextColor(final int iconColor) {
		this.setTextColor(iconColor, null, null);
	}

	/**
	 * With both an icon colour and a position, only that group of icons is recoloured: ALL for
	 * both sides, LEFT or RIGHT for one. A single-slot position recolours no icons. If either
	 * argument is null, icons on both sides take the text colour.
	 */
	public void setTextColor(final int textColor, final Integer iconColor, final ButtonPosition buttonPosition) {
		this.titleView.setTextColor(textColor);
		this.subtitleView.setTextColor(textColor);
		if (iconColor != null && buttonPosition != null) {
			if (ButtonPosition.ALL.equals(buttonPosition)) {
				this.applyIconColor(this.rightButtons, iconColor);
				this.applyIconColor(this.leftButtons, iconColor);
			} else {
				if (ButtonPosition.RIGHT.equals(buttonPosition)) {
					this.applyIconColor(this.rightButtons, iconColor);
				} else {
					if (ButtonPosition.LEFT.equals(buttonPosition)) {
						this.applyIconColor(this.leftButtons, iconColor);
					}
				}
			}
		} else {
			this.applyIconColor(this.rightButtons, textColor);
			this.applyIconColor(this.leftButtons, textColor);
		}
	}

	/**
	 * When at least one string is not blank, shows the title container with whichever strings are
	 * present and hides logo and search. With both blank the logo container shows instead, and the
	 * old texts stay in their views. The header is made visible either way.
	 */
	public void setTitle(final String title, final String description, final boolean marquee) {
		// titlebar setting
		if (StringUtils.isNotBlank(title) || StringUtils.isNotBlank(description)) {
			// titleview
			if (StringUtils.isNotBlank(title)) {
				// Font class 2 applies to a title alone; adding a subtitle switches the title to 3
				// and the subtitle to 6, values passed as given.
				this.titleView.setFontClass(2);
				this.titleView.setText(title);
				this.titleView.setVisibility(VISIBLE);
			} else {
				this.titleView.setVisibility(GONE);
			}
			// subtitle
			if (StringUtils.isNotBlank(description)) {
				this.titleView.setFontClass(3);
				this.subtitleView.setFontClass(6);
				if (StringUtils.isNotBlank(title)) {
					// With both lines present, the title is held to one line ending in an
					// ellipsis; later calls without a subtitle do not undo this.
					this.titleView.setSingleLine();
					this.titleView.setLines(1);
					this.titleView.setEllipsize(TextUtils.TruncateAt.END);
				}
				// Marquee scrolling needs a single line and a selected view; a repeat limit of -1
				// keeps it scrolling with no end.
				if (marquee) {
					this.subtitleView.setSingleLine();
					this.subtitleView.setLines(1);
					this.subtitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					this.subtitleView.setMarqueeRepeatLimit(-1);
					this.subtitleView.setSelected(true);
				}

				// The description is parsed as HTML, while the title is set as plain text.
				this.subtitleView.setText(Html.fromHtml(description));
				this.subtitleView.setVisibility(VISIBLE);
			} else {
				this.subtitleView.setVisibility(GONE);
			}
			this.logoContainer.setVisibility(GONE);
			this.titleContainer.setVisibility(VISIBLE);
			this.searchContainer.setVisibility(GONE);
			// Recomputed because the new text changes the measured width.
			this.updateTitlePadding();
		} else {
			this.titleContainer.setVisibility(GONE);
			this.logoContainer.setVisibility(VISIBLE);
		}
		this.headerBar.setVisibility(VISIBLE);
	}

	// notifications

	public void showMessageResIds(final MessageType type, final Integer titleId, final Integer descriptionId,
			final OnClickListener actionListener, final OnClickListener closeListener, final Integer duration) {
		// Resolves both ids, with null giving null. The resolved description goes on only as the
		// action button label.
		final String title = (titleId != null ? StringResolver.getInstance().getString(titleId) : null);
		final String description = (descriptionId != null ? StringResolver.getInstance().getString(descriptionId)
				: null);
		this.showMessageFull(type, title, description, actionListener, closeListener, duration);
	}

	public void showMessageResId(final MessageType type, final String title, final int descriptionId,
			final OnClickListener actionListener, final OnClickListener closeListener, final Integer duration) {
		this.showMessageFull(type, title, StringResolver.getInstance().getString(descriptionId), actionListener,
				closeListener, duration);
	}

	public void showMessageTextResId(final MessageType type, final int title, final CharSequence description,
			final OnClickListener actionListener, final OnClickListener closeListener, final Integer duration) {
		this.showMessageFull(type, StringResolver.getInstance().getString(title), description, actionListener,
				closeListener, duration);
	}

	// hints
	private void showFirstRegionHint() {
		// Styles the bar for the region hint with its own colours and a "not now" action, which
		// fades the bar and records the hint as shown in device settings. The bar appears at once
		// with no animation and no auto-hide. Default listeners are bound last, so showRegionHint
		// binds its region listeners after calling this.
		this.rateLaterButton.setVisibility(GONE);
		this.rateFeedbackButton.setVisibility(GONE);
		this.rateButton.setVisibility(GONE);
		this.messageBar.setBackgroundColor(this.regionHintBackground);
		this.messageIcon.setImageResource(R.drawable.ic_infos);
		this.messageView.setTextColor(this.regionHintTextColor);
		this.messageView.setText(Html.fromHtml(StringResolver.getInstance().getString(R.string.hint_regionalization)));
		this.actionButton.setText(StringResolver.getInstance().getString(R.string.hint_regionalization_not_now));
		this.actionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				hideMessage();
				DeviceSettings.getInstance().setRegionHintShown(true);
			}
		});
		this.closeButton.setImageDrawable(this.closeIcon.tint(this.regionHintTextColor, this.regionHintTextColor));
		this.actionButton.setBackgroundResource(R.drawable.border_info);
		this.actionButton.setTextColor(this.regionHintTextColor);
		this.actionButton.setVisibility(VISIBLE);
		this.messageBar.setVisibility(VISIBLE);
		this.bindDefaultListeners();
	}

	/**
	 * Checks in order. No hint unless the country is set and not locked. On first run it shows the
	 * short hint without a checkbox and records both the first-run preference and the shown flag.
	 * If the user ticked hide, it stops. Otherwise it shows the hint with minHeight and a
	 * checkbox, but only while the shown flag is unset. It returns true in that last case even
	 * when the flag was already set and nothing appeared.
	 */
	public boolean showRegionHint(final int minHeight) {
		// show region hint when country is set, but not locked
		if (!DeviceSettings.getInstance().isCountrySet() || DeviceSettings.getInstance().isCountryLocked()) {
			return false;
		}
		// only first run
		if (!PreferenceStore.getInstance().getBoolean("PREFERENCE_FIRST_REGIONALIZATION_HINT_SHOWED", false)) {
			this.showFirstRegionHint();
			this.messageBar.setMinimumHeight(0);
			PreferenceStore.getInstance().putBoolean("PREFERENCE_FIRST_REGIONALIZATION_HINT_SHOWED", true);
			DeviceSettings.getInstance().setRegionHintShown(true);
			return true;
		}
		// hidden permanently by the user?
		if (PreferenceStore.getInstance().getBoolean("PREFERENCE_HIDE_REGIONALIZATION_HINT", false)) {
			return false;
		}
		// not shown yet
		if (!DeviceSettings.getInstance().isRegionHintShown()) {
			this.showFirstRegionHint();
			this.messageBar.setMinimumHeight(minHeight);
			if (this.hintContainer != null) {
				this.hintContainer.removeAllViews();

				// Called through the instance but is View's static inflate. The checkbox starts
				// from the hide preference and writes it back on every change.
				final LidlCheckBox checkbox = (LidlCheckBox) this.inflate(this.context, R.layout.checkbox, null);
				checkbox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_stat_rate_later, 0);
				checkbox.setChecked(PreferenceStore.getInstance().getBoolean("PREFERENCE_HIDE_REGIONALIZATION_HINT",
						false));
				checkbox.setText(StringResolver.getInstance().getString(R.string.hint_regionalization_hide));
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
						// checked - do not show any longer
						PreferenceStore.getInstance().putBoolean("PREFERENCE_HIDE_REGIONALIZATION_HINT", isChecked);
					}

				});
				// Replaces the default listeners bound by showFirstRegionHint, so the close icon
				// hides the bar without a fade and a tap on the bar opens country selection.
				this.bindRegionHintListeners();
				this.hintContainer.addView(checkbox);
				this.hintContainer.setVisibility(VISIBLE);
			}
		}
		return true;
	}

	/**
	 * Shown at most once, only when the stored country code equals "de" ignoring case, and returns
	 * whether it was shown. The preference is written as soon as the hint appears, so it counts as
	 * shown even if the user ignores it.
	 */
	public boolean showGlobalPushHint() {
		boolean showedNotification = false;
		if ("de".equalsIgnoreCase(PreferenceStore.getInstance().getCountryCode())
				&& !PreferenceStore.getInstance().getBoolean("PREFERENCE_GLOBAL_PUSH_DIALOG_SHOWED", false)) {
			showedNotification = true;
			this.messageBar.setMinimumHeight(0);
			this.rateLaterButton.setVisibility(GONE);
			this.rateFeedbackButton.setVisibility(GONE);
			this.rateButton.setVisibility(GONE);
			this.messageBar.setBackgroundColor(this.infoBackground);
			this.messageIcon.setImageResource(R.drawable.ic_notification_updated);
			this.messageView.setTextColor(this.infoTextColor);
			this.actionButton.setBackgroundResource(R.drawable.border_announcement);
			this.actionButton.setTextColor(this.infoTextColor);
			this.closeButton.setImageDrawable(this.closeIcon.tint(this.infoTextColor, this.infoTextColor));
			this.messageView.setText(StringResolver.getInstance().getString(R.string.hint_global_push_text));
			this.actionButton.setText(StringResolver.getInstance().getString(R.string.hint_global_push_yes));
			this.actionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					NavigationUtils.launchRegionalizationOverlay(TitleBar.this.context, false, false);
					TitleBar.this.hideMessage();
				}
			});
			this.actionButton.setVisibility(VISIBLE);
			this.messageBar.setVisibility(VISIBLE);
			// Drops any region checkbox left in the hint container so it does not show under this
			// hint.
			this.clearHint();
			this.bindDefaultListeners();
			PreferenceStore.getInstance().putBoolean("PREFERENCE_GLOBAL_PUSH_DIALOG_SHOWED", true);
		}
		return showedNotification;
	}

	// message
	/**
	 * show a comprehensive message with text and callback, durations are set automatically to reasonable values, but can
	 * be overriden in manual mode
	 */
	public void showMessageFull(final MessageType type, final String title, final CharSequence description,
			final OnClickListener actionListener, final OnClickListener closeListener, Integer d) {
		Log.i("ECI_TitleBar", "showMessage");
		// Undoes any minimum height that showRegionHint set for its checkbox hint.
		this.messageBar.setMinimumHeight(0);
		// -1 means no auto-hide. ERROR keeps it; WARNING, INFO and HINT get 7000, 5000 and 3000
		// ms. A non-null d overrides the default, and passing -1 as d also turns the auto-hide
		// off.
		int duration = -1;
		// hide rate me buttons
		this.rateLaterButton.setVisibility(GONE);
		this.rateFeedbackButton.setVisibility(GONE);
		this.rateButton.setVisibility(GONE);
		// action button with text and listener
		if (description != null && actionListener != null) {
			this.actionButton.setText(description);
			this.actionButton.setOnClickListener(actionListener);
			this.actionButton.setVisibility(VISIBLE);
		} else {
			this.actionButton.setVisibility(GONE);
		}
		// close listeners
		if (closeListener != null) {
			this.closeButton.setOnClickListener(closeListener);
			this.messageBar.setOnClickListener(closeListener);
		} else {
			this.bindDefaultListeners();
		}
		switch (type) {
			case ERROR:
				this.messageBar.setBackgroundColor(this.errorBackground);
				this.messageIcon.setImageResource(R.drawable.ic_notification_error);
				this.messageView.setTextColor(this.errorTextColor);
				this.actionButton.setBackgroundResource(R.drawable.border_error);
				this.actionButton.setTextColor(this.errorTextColor);
				this.closeButton.setImageDrawable(this.closeIcon.tint(this.errorTextColor, this.errorTextColor));
				break;
			case WARNING:
				this.messageBar.setBackgroundColor(this.warningBackground);
				this.messageIcon.setImageResource(R.drawable.ic_notification_warning);
				this.messageView.setTextColor(this.warningTextColor);
				this.actionButton.setBackgroundResource(R.drawable.border_error);
				this.actionButton.setTextColor(this.warningTextColor);
				this.closeButton.setImageDrawable(this.closeIcon.tint(this.warningTextColor, this.warningTextColor));
				duration = 7000;
				break;

			case INFO:
				this.messageBar.setBackgroundColor(this.infoBackground);
				this.messageIcon.setImageResource(R.drawable.ic_notification_updated);
				this.messageView.setTextColor(this.infoTextColor);
				this.actionButton.setBackgroundResource(R.drawable.border_announcement);
				this.actionButton.setTextColor(this.infoTextColor);
				this.closeButton.setImageDrawable(this.closeIcon.tint(this.infoTextColor, this.infoTextColor));
				duration = 5000;
				break;

			case HINT:
				this.messageBar.setBackgroundColor(this.infoBackground);
				this.messageIcon.setImageResource(R.drawable.ic_notification_updated);
				this.messageView.setTextColor(this.infoTextColor);
				this.actionButton.setBackgroundResource(R.drawable.border_announcement);
				this.actionButton.setTextColor(this.infoTextColor);
				this.closeButton.setImageDrawable(this.closeIcon.tint(this.infoTextColor, this.infoTextColor));
				duration = 3000;
				break;
		}
		// text
		this.messageView.setText(Html.fromHtml(title));
		// animate visible
		if (this.messageBar.getVisibility() == VISIBLE) {
			this.messageBar.startAnimation(this.messageHideAnimation);
			this.messageBar.setVisibility(GONE);
		}
		this.messageBar.startAnimation(this.messageShowAnimation);
		this.messageBar.setVisibility(VISIBLE);
		if (d == null) {
			d = duration;
		}
		this.clearHint();
		// Removing first makes a new message restart the timer, so an older timeout cannot hide it
		// early.
		this.hideHandler.removeCallbacks(this.hideMessageRunnable);
		if (d != -1) {
			this.hideHandler.postDelayed(this.hideMessageRunnable, d);
		}
		// Announces the title to accessibility services.
		ViewUtils.announceForAccessibility(this.messageView, title);
	}

	/**
	 * Empties and hides the hint container; message and prompt methods call it so the region
	 * checkbox does not stay under their content.
	 */
	private void clearHint() {
		if (this.hintContainer != null) {

			this.hintContainer.removeAllViews();
			this.hintContainer.setVisibility(GONE);
		}
	}

	/**
	 * Turns the bar into the rate-me prompt, with the close icon and three buttons all routed to
	 * onClick. Any pending auto-hide is cancelled and none is posted, so the prompt stays until a
	 * button is tapped. It fades in only when the bar is GONE; a bar already shown is restyled in
	 * place.
	 */
	public void showRateMeDialog() {
		String message = StringResolver.getInstance().getString(R.string.rateme_title);
		this.messageView.setText(message);
		this.messageBar.setMinimumHeight(0);
		this.messageBar.setBackgroundColor(this.infoBackground);
		this.messageView.setTextColor(this.infoTextColor);
		this.rateLaterButton.setTextColor(this.infoTextColor);
		this.rateFeedbackButton.setTextColor(this.infoTextColor);
		this.rateButton.setTextColor(this.infoTextColor);
		this.rateLaterButton.setBackgroundResource(R.drawable.border_announcement);
		this.rateFeedbackButton.setBackgroundResource(R.drawable.border_announcement);
		this.rateButton.setBackgroundResource(R.drawable.border_announcement);
		this.messageIcon.setImageResource(R.drawable.ic_notification_updated);
		this.closeButton.setOnClickListener(this);
		this.closeButton.setImageDrawable(this.closeIcon.tint(this.infoTextColor, this.infoTextColor));
		this.rateLaterButton.setOnClickListener(this);
		this.rateFeedbackButton.setOnClickListener(this);
		this.rateButton.setOnClickListener(this);
		this.actionButton.setVisibility(GONE);
		this.rateLaterButton.setVisibility(VISIBLE);
		this.rateFeedbackButton.setVisibility(VISIBLE);
		this.rateButton.setVisibility(VISIBLE);
		this.clearHint();
		this.hideHandler.removeCallbacks(this.hideMessageRunnable);
		if (this.messageBar.getVisibility() == GONE) {
			ViewAnimator.fadeIn(this.messageBar, this.messageShowAnimation);
		}
	}

	public void showMessage(final MessageType type, final String description) {
		// Title only, no action button, default close behaviour and the default duration for the
		// type.
		this.showMessageFull(type, description, null, null, null, null);
	}

	public void showMessageId(final MessageType type, final Integer description) {
		// Resolves the id as the title.
		this.showMessageResIds(type, description, null, null, null, null);
	}

	/**
	 * Hides the four buttons (while the screen can't be used).
	 */
	public void hideButtons() {
		this.hideButton(ButtonPosition.LEFTOUTER);
		this.hideButton(ButtonPosition.LEFTINNER);
		this.hideButton(ButtonPosition.RIGHTINNER);
		this.hideButton(ButtonPosition.RIGHTOUTER);
	}

	/**
	 * Shows again the buttons that were set up (those with content).
	 */
	public void showButtons() {
		// A slot counts as set up when it has inflated children, which showButton adds on first
		// use. The active flags and title padding are not updated here.
		for (final ButtonPosition position : new ButtonPosition[] { ButtonPosition.LEFTOUTER, ButtonPosition.LEFTINNER,
				ButtonPosition.RIGHTINNER, ButtonPosition.RIGHTOUTER }) {
			final FrameLayout button = this.findButton(position, FrameLayout.class);
			if (button != null && button.getChildCount() > 0) {
				((View) button.getParent()).setVisibility(View.VISIBLE);
				button.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A fresh title bar for a screen: its four buttons hidden and no message shown.
	 */
	public void reset() {
		this.hideButton(ButtonPosition.LEFTOUTER);
		this.hideButton(ButtonPosition.LEFTINNER);
		this.hideButton(ButtonPosition.RIGHTINNER);
		this.hideButton(ButtonPosition.RIGHTOUTER);
		// The message goes without a fade so the screen starts with no bar showing.
		this.dismissMessage(false);
	}

	public void hideMessage() {

		// Fades the bar out and cancels any pending auto-hide.
		this.dismissMessage(true);
	}

	public void dismissMessage(final boolean animate) {
		// Either way a pending auto-hide is cancelled. With animate, only a visible bar fades and
		// it turns GONE when the fade ends; without, it turns GONE at once.
		this.hideHandler.removeCallbacks(this.hideMessageRunnable);
		if (animate) {
			if (this.messageBar.getVisibility() == VISIBLE) {
				this.messageBar.startAnimation(this.messageHideAnimation);
			}
		} else {
			this.messageBar.setVisibility(GONE);
		}
	}

	public void showProgress() {
		// progressLayout is null until setProgressLayout is called, and until then both methods do
		// nothing.
		if (this.progressLayout != null) {
			this.progressLayout.setVisibility(VISIBLE);
		}
	}

	public void hideProgress() {
		if (this.progressLayout != null) {
			this.progressLayout.setVisibility(GONE);
		}
	}

	public void setProgressLayout(final LinearLayout progressLayout) {
		this.progressLayout = progressLayout;
	}

	/**
	 * Handles the rate-me clicks wired in showRateMeDialog. Rate and close both store the
	 * dismissed flag. Later resets the start counter to 0 instead, and feedback stores no
	 * preference. Each then fades the bar out.
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.button_messagerate:
				NavigationUtils.openStore(this.context, null);
				// 'rate me'
				TrackingUtils.trackButtonClick(this.context, ButtonType.RATE_ME_DIALOG_RATE);
				PreferenceStore.getInstance().putBoolean("PREFERENCE_RATE_DIALOG_DISMISSED", true);
				this.hideMessage();
				break;

			case R.id.button_messagefeedback:
				// feedback
				TrackingUtils.trackButtonClick(this.context, ButtonType.RATE_ME_DIALOG_FEEDBACK);
				NavigationUtils.openFeedback(this.context, null);
				this.hideMessage();
				break;
			case R.id.button_messagelater:
				// later
				TrackingUtils.trackButtonClick(this.context, ButtonType.RATE_ME_DIALOG_LATER);
				PreferenceStore.getInstance().putInt("PREFERENCE_COUNT_STARTS", 0);
				this.hideMessage();
				break;
			case R.id.imagebutton_messageclose:
				// 'no, thanks' - close
				TrackingUtils.trackButtonClick(this.context, ButtonType.TITLEBAR_MESSAGE_CLOSE);
				PreferenceStore.getInstance().putBoolean("PREFERENCE_RATE_DIALOG_DISMISSED", true);
				this.hideMessage();
				break;

			default:
				break;
		}
	}

	/** Slots of the title bar buttons; ALL, LEFT and RIGHT name groups of them. */
	public enum ButtonPosition {
		/**
		 * Only the first four map to views; the groups are used by setTextColor, and the lookups
		 * give null for them.
		 */
		LEFTOUTER, LEFTINNER, RIGHTINNER, RIGHTOUTER, ALL, LEFT, RIGHT
	}

	/** Kinds of message the message bar shows, each with its own colours and icon. */
	public enum MessageType {
		/**
		 * showMessageFull gives ERROR no auto-hide, and WARNING, INFO and HINT shrinking default
		 * durations.
		 */
		ERROR, WARNING, INFO, HINT
	}

	/** Colour schemes of the title bar. */
	public enum TitlebarType {
		/**
		 * NORMAL falls to the default colour in setTitlebarBackground; NAVIGATION, set as override
		 * type, also forces button icon colours.
		 */
		NORMAL, NAVIGATION, CHEAPER, CHEAPER_MONDAY, CHEAPER_THURSDAY, PERMANENT_CHEAPER, SUPER_SATURDAY
	}
}
