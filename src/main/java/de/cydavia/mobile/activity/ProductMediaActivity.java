/*
 * Shows a product's images, videos and 360-degree view as tabs, each backed by a fragment page in
 * a NoScrollViewPager. onCreate reads the product and options from the intent and builds a
 * FragmentInfo for each media kind the product has. It then adds one tab per entry and hands the
 * same list to MediaPagerAdapter. Two listeners keep tabs and pages in step: a tab change moves
 * the pager and a page selection moves the tab host. onStart reports a screen view for the
 * product.
 */
package de.cydavia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.NoScrollViewPager;
import de.cydavia.mobile.model.FragmentInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.ProductMedia;
import de.cydavia.mobile.model.UserProduct;
import de.cydavia.mobile.tracking.TrackingUtils;

import java.util.ArrayList;

import unnamed.IntentExtrasHelper;
import unnamed.ListUtils;
import unnamed.MediaPagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import unnamed.ProductImagesFragment;
import unnamed.ProductMediaFragment;
import unnamed.ProductTabContentFactory;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.TabViewUtils;

public class ProductMediaActivity extends BaseActivity implements TabHost.OnTabChangeListener, OnPageChangeListener {
    public ProductMediaActivity() {
        // IMAGE stays only when there is no intent; otherwise onCreate replaces it with the
        // MEDIA_TYPE extra.
        this.mediaType = ProductMedia.Type.IMAGE;
    }
    
    private NoScrollViewPager viewPager;
    private ProductMedia.Type mediaType;
    private Product product;
    private UserProduct userProduct;
    private TabHost tabHost;
    
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_media;
    }
    
    @Override
    public void onTabChanged(final String tabId) {
        // Tab index and page index agree because tabs and pages are built from one list in the
        // same order.
        this.viewPager.setCurrentItem(this.tabHost.getCurrentTab());
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Skipped when no product arrived. The product id is always added, while title and ERP
        // number are added only when non-empty.
        if (this.product != null) {
            final SparseArray<String> trackingParams = new SparseArray<String>();
            trackingParams.put(3, String.valueOf(this.product.getProductId()));
            final ProductLanguageSet productLanguageSet = this.product.getProductLanguageSet();
            if (productLanguageSet != null && StringUtils.isNotEmpty(productLanguageSet.getTitle())) {
                trackingParams.put(4, productLanguageSet.getTitle());
            }
            if (StringUtils.isNotEmpty(this.product.getErpNumber())) {
                trackingParams.put(7, String.valueOf(this.product.getErpNumber()));
            }
            TrackingUtils.trackScreenView(this, "ProductMedia", trackingParams);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = this.getIntent();
        final TabWidget tabWidget = (TabWidget)this.findViewById(android.R.id.tabs);
        this.tabHost = (TabHost)this.findViewById(android.R.id.tabhost);
        this.viewPager = (NoScrollViewPager)this.findViewById(R.id.product_activity_view_pager);
        this.tabHost.setOnTabChangedListener(this);
        this.viewPager.setOnPageChangeListener(this);
        int startPosition = 0;
        if (intent != null) {
            this.userProduct = IntentExtrasHelper.getInstance().getExtra(intent, "OBJECT_USER_PRODUCT", UserProduct.class);
            this.product = IntentExtrasHelper.getInstance().getExtra(intent, "OBJECT_PRODUCT", Product.class);
            // START_POSITION defaults to 0 and is handed only to the images fragment.
            startPosition = intent.getIntExtra("START_POSITION", 0);
            this.mediaType = (ProductMedia.Type)intent.getSerializableExtra("MEDIA_TYPE");
        }
        // Campaign styling comes from the product's primary campaign when it has one.
        if (this.product != null && this.product.getPrimaryCampaign() != null) {
            this.applyCampaignTitle(this.product.getPrimaryCampaign().getCampaignType(), false);
        }
        this.addLeftBackButton();
        this.setTitleResource(R.string.product_detail_titlebar_landscap_mode, null);
        final ArrayList<FragmentInfo> list = new ArrayList<FragmentInfo>();
        if (this.product != null) {
            // The images tab needs media or a main image, the video tab needs either video id
            // string, and the 360 tab needs both a length and an id. Tabs are added in that order.
            if (ListUtils.isNotEmpty(this.product.getMedia()) || this.product.getMainImage() != null) {
                final Bundle imageArgs = new Bundle();
                imageArgs.putSerializable(UserProduct.class.getName(), this.userProduct);
                imageArgs.putSerializable(Product.class.getName(), this.product);
                imageArgs.putSerializable("MEDIA_TYPE", ProductMedia.Type.IMAGE);
                imageArgs.putInt("START_POSITION", startPosition);
                list.add(new FragmentInfo(StringResolver.getInstance().getString(R.string.product_detail_titlebar_image_mode), "TAB_TYPE_PRODUCT_IMAGES", ProductImagesFragment.class.getName(), imageArgs));
            }
            if (StringUtils.isNotEmpty(this.product.getVideoIdsYoutube()) || StringUtils.isNotEmpty(this.product.getVideoIdsMovingImage())) {
                final Bundle videoArgs = new Bundle();
                videoArgs.putSerializable(Product.class.getName(), this.product);
                videoArgs.putSerializable("MEDIA_TYPE", ProductMedia.Type.VIDEO);
                list.add(new FragmentInfo(StringResolver.getInstance().getString(R.string.product_detail_titlebar_video_mode), "TAB_TYPE_PRODUCT_VIDEO", ProductMediaFragment.class.getName(), videoArgs));
            }
            if (this.product.getThreeSixtyDegreeLength() != null && StringUtils.isNotEmpty(this.product.getThreeSixtyDegreeId())) {
                final Bundle threeSixtyArgs = new Bundle();
                threeSixtyArgs.putSerializable(Product.class.getName(), this.product);
                threeSixtyArgs.putSerializable("MEDIA_TYPE", ProductMedia.Type.THREE_SIXTY);
                list.add(new FragmentInfo(StringResolver.getInstance().getString(R.string.product_detail_titlebar_three_sixty_mode), "TAB_TYPE_PRODUCT_THREE_SIXTY", ProductMediaFragment.class.getName(), threeSixtyArgs));
            }
        }
        // The tab strip is made visible only with two or more tabs; with fewer, its visibility is
        // left as it is.
        if (list.size() > 1) {
            tabWidget.setVisibility(View.VISIBLE);
        }
        // TabHost requires setup() before tabs are added here.
        this.tabHost.setup();
        int tabIndex = 0;
        int currentItem = 0;
        for (final FragmentInfo fragmentInfo : list) {
            // The tab whose MEDIA_TYPE argument equals the requested type becomes the start page;
            // with no match it stays 0. For example, with image and video tabs and type VIDEO,
            // currentItem is 1, the image tab gets only the first flag and the video tab only the
            // last. A single tab gets both flags.
            if (fragmentInfo.getTargetParameter() != null && this.mediaType.equals(fragmentInfo.getTargetParameter().getSerializable("MEDIA_TYPE"))) {
            	currentItem = tabIndex;
            }
            final TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(fragmentInfo.getTabTag()).setIndicator(TabViewUtils.createTabIndicator(this, fragmentInfo.getTabText(), tabIndex == 0, tabIndex == list.size() - 1));
            tabSpec.setContent(new ProductTabContentFactory(this));
            this.tabHost.addTab(tabSpec);
            ++tabIndex;
        }
        // The adapter gets the same list, so page i shows the content for tab i.
        this.viewPager.setAdapter(new MediaPagerAdapter(list, this, this.getSupportFragmentManager()));
        this.viewPager.setCurrentItem(currentItem);
        this.refreshTitleBar();
    }
    
    @Override
    public void onPageSelected(final int currentTab) {
        this.tabHost.setCurrentTab(currentTab);
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
 
}
