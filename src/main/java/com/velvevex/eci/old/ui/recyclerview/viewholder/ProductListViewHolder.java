/*
 * Shows one product in a list row. bindProduct fills the data-binding view model and the
 * ButterKnife-bound views (image, rating-prefixed title, subtitle, energy labels, ribbon,
 * availability, cart and shopping-list buttons) from a Product, and keeps that Product in a field.
 * The cart button listener is set once in the constructor and reads that field, so bindProduct
 * must run before any click. A cart click on a product with variants, sales staggerings or digital
 * delivery posts a variant dialog event on the bus; otherwise it adds one unit to the cart and
 * tracks it. Clicking the row posts a ProductClickedEvent.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.eci.R;
import com.velvevex.eci.databinding.ItemEnergyLabelSmallBinding;
import com.velvevex.eci.databinding.ItemProductListBinding;
import com.velvevex.eci.intent.CollectionUtils;
import com.velvevex.eci.intent.FadeAnimations;
import com.velvevex.eci.intent.FontUtils;
import com.velvevex.eci.intent.ProductStateUtils;
import com.velvevex.eci.intent.ResourceHelper;
import com.velvevex.eci.intent.StringUtils;
import com.velvevex.eci.listener.ShoppingListClickListener;
import com.velvevex.eci.model.AvailabilityText;
import com.velvevex.eci.model.Product;
import com.velvevex.eci.model.Ribbon;
import com.velvevex.eci.old.eventbus.BusProvider;
import com.velvevex.eci.old.events.ui.dialog.WebViewDialogEvent;
import com.velvevex.eci.old.events.ui.product.ProductClickedEvent;
import com.velvevex.eci.old.span.CustomTypefaceSpan;
import com.velvevex.eci.old.ui.layout.AvailabilityLayout;
import com.velvevex.eci.service.local.CountryManager;
import com.velvevex.eci.service.presentation.mapper.EnergyLabelMapper;
import com.velvevex.eci.service.presentation.mapper.ProductViewModelMapper;
import com.velvevex.eci.service.presentation.model.EnergyLabelViewModel;
import com.velvevex.eci.service.presentation.model.ProductViewModel;
import com.velvevex.eci.service.remote.model.extension.ProductExtensionsKt;
import com.velvevex.eci.service.remote.model.extension.RatingExtensionsKt;
import com.velvevex.eci.ui.common.animation.AnimationRequest;
import com.velvevex.eci.ui.common.tracking.cart.AddToCartTracker;
import com.velvevex.eci.ui.common.utils.ImageLoader;
import app.translation.TranslationFormatter;
import com.velvevex.eci.ui.product.model.ProductTrackingInformation;
import com.velvevex.eci.ui.product.variant.dialog.ProductVariantDialogFactory;
import com.velvevex.eci.ui.shoppinglist.data.ShoppingListManager;

import java.util.List;
import java.util.Locale;

public class ProductListViewHolder extends BaseViewHolder {

    @BindView(R.id.leftAvailabilityLayout)
    public AvailabilityLayout leftAvailabilityLayout;
    @BindView(R.id.rightAvailabilityLayout)
    public AvailabilityLayout rightAvailabilityLayout;
    @BindView(R.id.ivAddToShoppingCartImage)
    public AppCompatImageView ivAddToShoppingCartImage;
    @BindView(R.id.ivAddToShoppingList)
    public AppCompatImageView ivAddToShoppingList;
    @BindView(R.id.ivImage)
    public AppCompatImageView ivImage;
    /**
     * tvTitle and layoutPrice come from de.cydavia.mobile.R, not com.velvevex.eci.R; the binding class
     * uses the same ids, so both must change together.
     */
    @BindView(de.cydavia.mobile.R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvSubtitle)
    public AppCompatTextView tvSubtitle;
    @BindView(R.id.llEnergyLabelsContainer)
    public LinearLayout llEnergyLabelsContainer;
    @BindView(R.id.rlEnergyLabelsContainer)
    public LinearLayout rlEnergyLabelsContainer;
    @BindView(R.id.cvRibbon)
    public CardView cvRibbon;
    @BindView(R.id.tvRibbon)
    public AppCompatTextView tvRibbon;

    @BindView(de.cydavia.mobile.R.id.layoutPrice)
    public View priceView;

    /**
     * Generated data-binding object for the row, whose root is the item view; bindProduct pushes a
     * fresh ProductViewModel into it on each bind when it is not null.
     */
    private ItemProductListBinding binding;
    /**
     * Product from the latest bindProduct call; the cart click handler and updateAvailability read
     * it later, and it is null until the first bind.
     */
    private Product product;
    private Context context;
    /**
     * Translation lookup resolved from Koin, used for the deposit text, the accessibility
     * descriptions and the energy label mapper.
     */
    private TranslationFormatter stringResolver;

    /**
     * The source string is kept only by the cart click listener, which passes it into the variant
     * dialog or into the cart tracking information.
     */
    public ProductListViewHolder(ItemProductListBinding binding, String source) {
        super(binding.getRoot());
        this.binding = binding;

        init(source);
    }

    /**
     * ButterKnife.bind must fill the view fields before the listener is attached to
     * ivAddToShoppingCartImage, or that field would still be null.
     */
    private void init(final String source) {
        context = itemView.getContext();
        stringResolver = org.koin.java.KoinJavaComponent.get(TranslationFormatter.class);

        ButterKnife.bind(this, itemView);

        // The lambda captures source but reads the product field at click time, so it acts on the
        // most recently bound product.
        ivAddToShoppingCartImage.setOnClickListener(view -> addToCartOrSelectVariant(source, view));
    }

    /**
     * Any one of variants, sales staggerings or a digital product takes the dialog route; only a
     * product with none of the three is added straight to the cart.
     */
    private void addToCartOrSelectVariant(String source, View view) {
        if (product.hasVariants() || product.isHasSalesStaggerings() || product.isDigital()) {
            // A missing language set gives an empty title, which is passed both as the dialog
            // title and as the factory's last argument.
            String title = product.getProductLanguageSet() != null ? product.getProductLanguageSet().getTitle() : "";
            WebViewDialogEvent event = new WebViewDialogEvent(ProductVariantDialogFactory.create(product.getProductId(),
                    title, "", false, false, false, source, title),
                    "PRODUCT_VARIANT_DIALOG");
            // This method only posts the event with the "PRODUCT_VARIANT_DIALOG" tag; showing the
            // dialog is up to whichever subscriber handles WebViewDialogEvent on the bus.
            BusProvider.get().post(event);
        } else {

            ProductTrackingInformation productTrackingInformation = new ProductTrackingInformation(source, "",
                    0, false, "");

            // Adds a quantity of 1 and requests the add-to-cart animation resource.
            ProductExtensionsKt.addToShoppingCart(product, 1, productTrackingInformation, "",
                    new AnimationRequest(R.raw.animation_addtocart));

            // Fades the price layout once the item has been added.
            FadeAnimations.fade(priceView);

            // The tracker is resolved from Koin on each click rather than held in a field.
            AddToCartTracker addToCartTracker = org.koin.java.KoinJavaComponent.get(AddToCartTracker.class);

            addToCartTracker.track("agywzj");
        }
    }

    /**
     * Views that depend on optional data are set visible or gone on every call, and the image and
     * the energy label list are cleared first, so a reused holder shows nothing of the previous
     * product.
     */
    public void bindProduct(Product product) {
        this.product = product;

        // The mapped view model feeds the data-binding layout; the explicitly bound views below
        // are filled separately from the same product.
        ProductViewModel viewModel = ProductViewModelMapper.map(product, 0, false, false);

        if (binding != null) {
            binding.setViewModel(viewModel);
            // executePendingBindings applies the model immediately instead of on the next frame,
            // so the row is complete when bindProduct returns.
            binding.executePendingBindings();
        }

        // Update selected variant
        if (ProductExtensionsKt.isVariant(product)) {
            ProductStateUtils.updateVariantState(product, product.getShoppingCartEntity().getSelectedVariant());
        }

        ProductStateUtils.resetProductState(product);
        ProductStateUtils.setCartQuantity(product, -1);

        // Clearing the bitmap and the tag drops the previous product's image before the new load
        // starts.
        ivImage.setImageBitmap(null);
        ivImage.setTag(null);

        // With a main image, its medium URL is loaded while the small placeholder shows; without
        // one, only the placeholder is set.
        if (product.getMainImage() != null) {
            ImageLoader.with(ivImage)
                    .load(product.getMainImage().getMediumUrl())
                    .placeholder(R.drawable.placeholder_lidllogo_small)
                    .into(ivImage);
        } else {
            ivImage.setImageResource(R.drawable.placeholder_lidllogo_small);
        }

        String title = "";
        String subtitle = "";

        // Without a language set, title and subtitle stay empty and both views are hidden below.
        if (product.getProductLanguageSet() != null) {
            title = product.getProductLanguageSet().getTitle();
            subtitle = product.getProductLanguageSet().getPackagingTextOrSubtitle();
        }

        String basicPrice = "";
        if (StringUtils.isNotEmpty(product.getBasicprice())) {
            basicPrice += " " + product.getBasicprice();
        }

        if (StringUtils.isNotEmpty(product.getDepositDisplayText())) {
            if (basicPrice.length() > 0) {
                basicPrice += ", ";
            }

            basicPrice += stringResolver.getTranslatedString(R.string.cc_plus_deposit, product.getDepositDisplayText());
        }

        if (StringUtils.isNotEmpty(subtitle)) {
            // Html.fromHtml strips markup from the subtitle, and toString drops any resulting
            // spans, so the subtitle displays as plain text.
            tvSubtitle.setText(Html.fromHtml(subtitle).toString());
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(title)) {
            // With a rating, the title is prefixed by the rating string and a space, and only the
            // prefix gets the custom typeface, the star font size and the brand colour; for
            // example, a 5-char rating string and the title "Drill" give an 11-char text with
            // characters 0 to 5 styled.
            if (product.hasRating()) {
                String ratingString = RatingExtensionsKt.getRatingString(product.getRating());
                Spannable spannable = new SpannableString(ratingString
                        + " " + title);

                spannable.setSpan(new CustomTypefaceSpan(context, null, FontUtils
                                .getTypeface(context),
                        R.dimen.fontsize_rating_star, R.color.brand_primary), 0,
                        ratingString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvTitle.setText(spannable);
            } else {
                tvTitle.setText(title);
            }

            // The content description uses only the lower-cased title in the default locale,
            // without the rating prefix.
            tvTitle.setContentDescription(title.toLowerCase(Locale.getDefault()));

            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Removing the old label views first keeps repeated binds from stacking labels from
        // earlier products.
        llEnergyLabelsContainer.removeAllViews();

        final boolean hasEnergyLabels = CollectionUtils.isNotEmpty(product.getEnergyLabels());

        // Only the outer container's visibility hides the labels; the inner list is only ever made
        // visible here.
        rlEnergyLabelsContainer.setVisibility(hasEnergyLabels ? View.VISIBLE : View.GONE);

        if (hasEnergyLabels && product.getEnergyLabels() != null) {
            llEnergyLabelsContainer.setVisibility(View.VISIBLE);

            final List<EnergyLabelViewModel> energyLabelViewModels = EnergyLabelMapper
                    .map(product.getEnergyLabels(), stringResolver, true, null, null);

            for (final EnergyLabelViewModel nextModel : energyLabelViewModels) {
                // Each label is inflated against the container with attachToRoot false and then
                // added explicitly, so it gets the container's layout params without being
                // attached twice.
                final ItemEnergyLabelSmallBinding smallModel = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_energy_label_small,
                        llEnergyLabelsContainer,
                        false);
                smallModel.setViewModel(nextModel);
                smallModel.executePendingBindings();
                llEnergyLabelsContainer.addView(smallModel.getRoot());
            }
        }
        final Ribbon ribbon = product.getMainRibbon();
        if (ribbon != null && StringUtils.isNotEmpty(ribbon.getTitle())) {
            int backgroundColor;
            // A background colour that fails to parse falls back to the darker brand colour
            // resource.
            try {
                backgroundColor = Color.parseColor(ribbon.getBackgroundColor());
            } catch (IllegalArgumentException e) {
                backgroundColor = ResourceHelper.get(context).getColor(R.color.brand_primary_darker);
            }

            // If the text colour fails to parse, the value stays -1, which as an ARGB int is
            // opaque white.
            int textColor = -1;
            try {
                textColor = Color.parseColor(ribbon.getTextColor());
            } catch (IllegalArgumentException ignore) {
            }

            cvRibbon.setVisibility(View.VISIBLE);
            cvRibbon.setCardBackgroundColor(backgroundColor);
            tvRibbon.setText(ribbon.getTitle());
            tvRibbon.setTextColor(textColor);
        } else {
            cvRibbon.setVisibility(View.GONE);
        }

        // The row listener is replaced on each bind so that it captures the product just bound.
        itemView.setOnClickListener(view -> onProductClicked(product, view));

        // The cart button shows only when the product is available in the online shop and new
        // stock is not flagged as coming soon; otherwise it is gone.
        ivAddToShoppingCartImage.setVisibility(
                ProductExtensionsKt.isAvailableInOnlineShop(product) &&
                        !ProductExtensionsKt.newStockWillBeAvailableSoon(product) ?
                        View.VISIBLE :
                        View.GONE);


        ivAddToShoppingCartImage.setContentDescription(stringResolver.getTranslatedString(R.string.cd_add_to_shopping_cart));

        // The shopping-list button and availability are bound last; updateAvailability reads the
        // product field assigned at the top of this method.
        bindShoppingListButton(product);
        updateAvailability();
    }

    /**
     * Posts a ProductClickedEvent carrying the product, false, and the int returned by e().
     */
    private void onProductClicked(final Product product, final View view) {
        final int position = e();

        BusProvider.get().post(new ProductClickedEvent(product, false, position));
    }

    /**
     * The listener gets a shopping-list entity mapped from the product with the country
     * CountryManager reports at bind time, so a later country change only takes effect on the next
     * bind.
     */
    private void bindShoppingListButton(final Product product) {
        ivAddToShoppingList.setOnClickListener(new ShoppingListClickListener(ProductExtensionsKt.mapToShoppingListEntity(product,
                org.koin.java.KoinJavaComponent.get(CountryManager.class).getCountry())));
        ivAddToShoppingList.setContentDescription(stringResolver.getTranslatedString(R.string.cd_add_to_shopping_list));

        // The icon reflects shopping-list membership at bind time; this method does not observe
        // later changes.
        boolean isInShoppingList = org.koin.java.KoinJavaComponent.get(ShoppingListManager.class).isInShoppingList(product.getProductId());
        ivAddToShoppingList.setImageResource(isInShoppingList ?
                R.drawable.ic_pdp_add_to_shopping_list_active :
                R.drawable.ic_pdp_add_to_shopping_list_inactive);
    }

    /**
     * Both layouts start hidden; the first availability text goes to the left layout, the second
     * to the right, and any further texts are ignored. For example, three texts show left and
     * right and drop the third, while one text shows only the left layout.
     */
    private void updateAvailability() {
        leftAvailabilityLayout.setVisibility(View.GONE);
        rightAvailabilityLayout.setVisibility(View.GONE);

        if (CollectionUtils.isNotEmpty(product.getAvailabilityTexts())) {
            for (int i = 0; i < product.getAvailabilityTexts().size(); i++) {
                AvailabilityText text = product.getAvailabilityTexts().get(i);

                if (i == 0) {
                    leftAvailabilityLayout.setAvailability(text);

                    leftAvailabilityLayout.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    rightAvailabilityLayout.setAvailability(text);

                    rightAvailabilityLayout.setVisibility(View.VISIBLE);
                }

            }

            // Widths are adjusted only when there is at least one text, after both layouts have
            // their final visibility.
            AvailabilityLayout.adjustLayoutWidths(product, leftAvailabilityLayout, rightAvailabilityLayout);
        }
    }
}
