/*
 * Shows a three-page swipeable help carousel for the store search, with three tab labels and a row
 * of dots that track the current page. onCreate loads the drawables and tab views first, then
 * setupViewPager builds the pager and dots, which depend on those fields. Pager positions 1 to 3
 * are the real pages: onPageSelected feeds the position to updateTabs and (position - 1) to
 * updateIndicators. The end positions are jumped over in onPageScrollStateChanged. A checkbox
 * stores a preference flag, and a start button launches the store search unless the screen was
 * opened from it.
 */
package de.cydavia.mobile.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.SmoothViewPager;
import android.text.Html;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePagerAdapter;
import unnamed.NavigationUtils;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import unnamed.StringResolver;
import unnamed.TintedDrawable;
import unnamed.PreferenceStore;

public class StoreSearchHelpActivity extends TrackedBaseActivity implements View.OnClickListener {

    /**
     * Tab labels that show the current page by font class and icon, and jump the pager to pages 1
     * to 3 when tapped.
     */
    private LidlTextView tabTextFirst;
    private LidlTextView tabTextSecond;
    private LidlTextView tabTextThird;

    /**
     * Dot backgrounds swapped by updateIndicators. Both are built in onCreate before
     * setupViewPager needs them.
     */
    private TintedDrawable selectedDotDrawable;
    private TintedDrawable unselectedDotDrawable;

    /**
     * Active and inactive icon pairs per tab, set as left compound drawables by updateTabs.
     */
    private Drawable tabOneActiveIcon;
    private Drawable tabOneInactiveIcon;
    private Drawable tabTwoActiveIcon;
    private Drawable tabTwoInactiveIcon;
    private Drawable tabThreeActiveIcon;
    private Drawable tabThreeInactiveIcon;

    /**
     * Package-private so the anonymous listeners in setupViewPager can reach them.
     */
    LinearLayout indicatorLayout;
    SmoothViewPager viewPager;

    /**
     * Only gets a click listener when the activity was not opened from the store search; otherwise
     * it is hidden.
     */
    private LidlButton startSearchButton;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_search_help;
    }

    @Override
    protected String getTrackingName() {
        return "StoreSearch-Help";
    }

    /**
     * Needs the dot drawables and tab fields from onCreate, so it must run after they are
     * assigned.
     */
    private void setupViewPager() {
        this.indicatorLayout = (LinearLayout) findViewById(R.id.activity_help_store_search_pagination);
        this.viewPager = (SmoothViewPager) findViewById(R.id.activity_help_store_search_viewpager);
        List<Integer> images = new ArrayList<Integer>();
        images.add(R.drawable.store_help_1);
        images.add(R.drawable.store_help_2);
        images.add(R.drawable.store_help_3);
        // One dot is created per image, so pageCount sets the dot count, here 3.
        final int pageCount = images.size();
        this.indicatorLayout.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.VISIBLE);
        Display display = this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // The pager is half as tall as the screen is wide, for example 540 px tall on a 1080 px
        // wide display. The same height goes to the adapter.
        int height = width / 2;
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
        viewPager.setAdapter(new ImagePagerAdapter(images, height));
        // Clears any earlier dots so calling this again does not duplicate them.
        this.indicatorLayout.removeAllViews();
        // A single page gets no dots at all. updateIndicators then loops over zero children and
        // does nothing.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                View view = View.inflate(this, R.layout.activity_info_tutorial_list_item_item, null);
                ((ImageView) view.findViewById(R.id.activity_info_tutorial_list_item_item_imageview)).setBackgroundDrawable(this.unselectedDotDrawable);
                this.indicatorLayout.addView(view);
            }
            this.indicatorLayout.getChildAt(0).findViewById(R.id.activity_info_tutorial_list_item_item_imageview).setBackgroundDrawable(selectedDotDrawable);
        }
        // Horizontal drags inside a scrolling parent would otherwise be taken by that parent.
        // While moving, the parent is told not to intercept, and on UP or CANCEL that hold is
        // released.
        this.viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }

                indicatorLayout.setVisibility(View.VISIBLE);

                // Returning false lets the pager still handle the touch itself.
                return false;
            }
        });
        this.viewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // Wrap around: jump from the extra page at either end back into the real range
                if ((state == ViewPager.SCROLL_STATE_IDLE) || (state == ViewPager.SCROLL_STATE_DRAGGING)) {
                    // With an adapter count of 5, landing on item 4 jumps silently to 1 and marks
                    // dot 0, and landing on item 0 jumps to item 3 and marks dot 2. Passing false
                    // skips the animation, so the jump is not seen.
                    if (viewPager.getAdapter().getCount() - 1 == viewPager.getCurrentItem()) {
                        updateIndicators(0);
                        viewPager.setCurrentItem(1, false);
                    } else if (viewPager.getCurrentItem() == 0) {
                        int index = viewPager.getAdapter().getCount() - 2;
                        updateIndicators(index - 1);
                        viewPager.setCurrentItem(index, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager position p maps to tab p and dot p - 1. Positions outside 1 to 3 leave the
                // tabs as they are.
                updateTabs(position);
                updateIndicators(position - 1);
            }
        });
        // Starts on the first real page rather than item 0, which the wrap logic treats as the
        // extra page before the first.
        this.viewPager.setCurrentItem(1);
        this.updateTabs(1);
        // Resets the dots so that exactly dot 0 is selected once the pager has been positioned.
        if (pageCount > 1) {
            for (int i = 0; i < this.indicatorLayout.getChildCount(); i++) {
                this.indicatorLayout.getChildAt(i).findViewById(R.id.activity_info_tutorial_list_item_item_imageview).setBackgroundDrawable(this.unselectedDotDrawable);
            }
            this.indicatorLayout.getChildAt(0).findViewById(R.id.activity_info_tutorial_list_item_item_imageview).setBackgroundDrawable(selectedDotDrawable);
        }
    }

    /**
     * Expects a pager position from 1 to 3. Any other value matches no case and changes nothing.
     * The active tab gets font class 5 and its active icon, and the other two get font class 4 and
     * inactive icons.
     */
    private void updateTabs(int position) {
        switch (position) {
        case 1:
            tabTextFirst.setFontClass(5);
            this.tabTextFirst.setCompoundDrawablesWithIntrinsicBounds(tabOneActiveIcon, null, null, null);
            tabTextSecond.setFontClass(4);
            this.tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(tabTwoInactiveIcon, null, null, null);
            tabTextThird.setFontClass(4);
            this.tabTextThird.setCompoundDrawablesWithIntrinsicBounds(tabThreeInactiveIcon, null, null, null);
            break;
        case 2:
            tabTextFirst.setFontClass(4);
            this.tabTextFirst.setCompoundDrawablesWithIntrinsicBounds(tabOneInactiveIcon, null, null, null);
            tabTextSecond.setFontClass(5);
            this.tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(tabTwoActiveIcon, null, null, null);
            tabTextThird.setFontClass(4);
            this.tabTextThird.setCompoundDrawablesWithIntrinsicBounds(tabThreeInactiveIcon, null, null, null);
            break;
        case 3:
            tabTextFirst.setFontClass(4);
            this.tabTextFirst.setCompoundDrawablesWithIntrinsicBounds(tabOneInactiveIcon, null, null, null);
            tabTextSecond.setFontClass(4);
            this.tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(tabTwoInactiveIcon, null, null, null);
            tabTextThird.setFontClass(5);
            this.tabTextThird.setCompoundDrawablesWithIntrinsicBounds(tabThreeActiveIcon, null, null, null);
            break;
        }
    }

    /**
     * Takes a zero-based dot index. An index outside the child range, such as -1, leaves every dot
     * unselected.
     */
    private void updateIndicators(int position) {
        for (int i = 0; i < this.indicatorLayout.getChildCount(); i++) {
            View view = this.indicatorLayout.getChildAt(i).findViewById(R.id.activity_info_tutorial_list_item_item_imageview);
            if (i == position) {
                view.setBackgroundDrawable(selectedDotDrawable);
            } else {
                view.setBackgroundDrawable(unselectedDotDrawable);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and back button are set before views are looked up, and the intent extra
        // defaults to false when missing.
        this.setTitleResource(R.string.activity_help_store_search_actionbar, null);
        Intent intent = this.getIntent();
        boolean fromStoreSearch = false;
        if (intent != null) {
            fromStoreSearch = intent.getBooleanExtra("FROM_STORE_SEARCH", false);
        }
        this.addLeftBackButton();
        LidlTextView textView = (LidlTextView) this.findViewById(R.id.activity_help_store_search_text_top);
        // The top text is resolved as a string resource and rendered as HTML, so markup in that
        // resource shows as formatting.
        textView.setText(Html.fromHtml(StringResolver.getInstance().getString(R.string.activity_help_store_search_text_top)));
        this.tabTextFirst = (LidlTextView) this.findViewById(R.id.activity_help_store_search_text_first);
        this.tabTextSecond = (LidlTextView) this.findViewById(R.id.activity_help_store_search_text_second);
        this.tabTextThird = (LidlTextView) this.findViewById(R.id.activity_help_store_search_text_third);
        // All three tabs and the start button share this activity as click listener; onClick tells
        // them apart by identity.
        tabTextFirst.setOnClickListener(this);
        tabTextSecond.setOnClickListener(this);
        tabTextThird.setOnClickListener(this);
        // Both dot drawables get the same tint color. The selected and unselected looks come from
        // their different base drawables.
        final int colorSelected = this.getResources().getColor(R.color.lidl_yellow);
        selectedDotDrawable = new TintedDrawable(this.getResources().getDrawable(R.drawable.activity_info_tutorial_dot_selected), colorSelected, colorSelected);
        unselectedDotDrawable = new TintedDrawable(this.getResources().getDrawable(R.drawable.activity_info_tutorial_dot_unselected), colorSelected, colorSelected);
        this.tabOneActiveIcon = this.getResources().getDrawable(R.drawable.help_icon_1);
        this.tabOneInactiveIcon = this.getResources().getDrawable(R.drawable.help_icon_1_17_inactive);
        this.tabTwoActiveIcon = this.getResources().getDrawable(R.drawable.help_icon_2);
        this.tabTwoInactiveIcon = this.getResources().getDrawable(R.drawable.help_icon_2_19_inactive);
        this.tabThreeActiveIcon = this.getResources().getDrawable(R.drawable.help_icon_3);
        this.tabThreeInactiveIcon = this.getResources().getDrawable(R.drawable.help_icon_3_inactive);
        // Must follow the drawable and tab assignments above, because setupViewPager calls
        // updateTabs and sets the dot backgrounds.
        this.setupViewPager();
        this.startSearchButton = (LidlButton) this.findViewById(R.id.layout_store_search_help_button);
        LidlCheckBox autostartCheckbox = (LidlCheckBox) this.findViewById(R.id.layout_store_search_checkbox);
        // The checkbox starts from the stored flag, which is false when unset, and every toggle
        // writes the new state back at once.
        autostartCheckbox.setChecked(PreferenceStore.getInstance().getBoolean("PREFERENCE_SHOW_STORE_SEARCH_HELP", false));
        autostartCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.getInstance().putBoolean("PREFERENCE_SHOW_STORE_SEARCH_HELP", isChecked);
            }
        });
        // When opened from the store search, the button is hidden and never wired, so a click on
        // it cannot start a second search.
        if (fromStoreSearch) {
            this.startSearchButton.setVisibility(View.GONE);
        } else {
            this.startSearchButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view.equals(this.tabTextFirst)) {
                // Each tab maps to pager positions 1 to 3 with a smooth scroll. The resulting
                // onPageSelected then updates the tabs and dots.
                this.viewPager.setCurrentItem(1, true);
            } else if (view.equals(this.tabTextSecond)) {
                this.viewPager.setCurrentItem(2, true);
            } else if (view.equals(this.tabTextThird)) {
                this.viewPager.setCurrentItem(3, true);
            } else if (view.equals(this.startSearchButton)) {
                // The click is tracked before the search starts, so it is counted even when
                // starting fails.
                TrackingUtils.trackButtonClick(this, ButtonType.START_STORE_SEARCH);
                // The activity closes only when startStoreSearch reports success. Otherwise it
                // stays open and shows the backend error text as an info message in the title bar.
                if (NavigationUtils.startStoreSearch(this, true, true))
                    this.finish();
                else {
                    this.getTitleBar().showMessage(MessageType.INFO, StringResolver.getInstance().getString(R.string.backend_error_exception_message));
                }
            }
        }
    }

}
