/*
 * Renders the home page as a mixed list of StartItemModel rows, where each model's integer
 * viewType picks its row kind. setItems replaces the whole list and redraws it. onCreateViewHolder
 * builds a holder for a view type and wires in constructor callbacks and analytics helpers;
 * onBindViewHolder then casts the holder and the model for that same type and binds them. Both
 * when blocks accept only types 0, 2–6, 8–16 and 18–21, and any other value throws. The adapter
 * also carries the scroll state of the recommendations row across recycling and rebinding through
 * recoLayoutState and recoViewHolder.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsManager
import app.databinding.EvreToBaseBinding
import app.databinding.CampaignGroupTitleBinding
import app.databinding.CampaignItemBinding2
import app.databinding.LastSeenSliderBinding
import app.databinding.ListScreenBinding2
import app.databinding.LanteDexItemBinding
import app.databinding.RecipesSliderBinding
import app.databinding.RecyclerOverviewBinding
import app.databinding.StarTextTeaserBinding
import app.databinding.WebLinkBinding
import app.legalnotice.StartStarTextLinkBinding
import app.device.isTablet
import app.firebase.AnalyticsTracker
import app.header.HeaderHolder
import app.home.recommendation.RecommendationsSectionViewHolder
import app.lastseen2.LastSeenProductModel
import app.offer.StartPageListener
import app.productdetail.StartMarketingMessageModel
import app.start.viewholder.AwardViewHolder
import app.start.viewholder.CampaignGridViewHolder
import app.start.viewholder.CampaignGroupTitleViewHolder
import app.start.viewholder.ElteBexViewHolder
import app.start.viewholder.DealOfTheDayViewHolder
import app.start.viewholder.InspirationTeaserViewHolder
import app.start.viewholder.LastSeenProductSliderViewHolder
import app.start.viewholder.MarketingMessageViewHolder
import app.start.viewholder.LanteDexViewHolder
import app.start.viewholder.RecipesSliderViewHolder
import app.start.viewholder.ShopOfferViewHolder
import app.start.viewholder.ShortcutViewHolder
import app.start.viewholder.StartCountdownViewHolder
import app.start.viewholder.TeaserSliderViewHolder
import app.start.viewholder.WebLinkViewHolder
import app.teaser.holder.EvreToViewHolder
import app.teaser.holder.StarTextViewHolder
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import com.velvevex.eci.service.viewstatemodel.WebLinkModel
import com.velvevex.eci.service.viewstatemodel.productoverview.StarTextTeaserModel
import com.velvevex.eci.service.viewstatemodel.start.AwardModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignGridContainerModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserClickSource
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserSliderModel
import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel
import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel
import com.velvevex.eci.service.viewstatemodel.start.RecipesSliderModel
import com.velvevex.eci.service.viewstatemodel.start.RootStarTextTeaserModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutItemModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutSliderModel
import com.velvevex.eci.service.viewstatemodel.start.StartCountdownModel
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartLastSeenProductSliderModel
import com.velvevex.eci.service.viewstatemodel.start.StartStarTextLinkModel
import com.velvevex.eci.service.viewstatemodel.start.TeaserSliderModel
import com.velvevex.mobile.model.remote.Recipe
import com.velvevex.mobile.model.remote.staticpages.StaticPageType

/**
 * Each constructor callback reaches a row in one of two ways: it is passed to the holder's
 * constructor in onCreateViewHolder, or it is passed to bind in onBindViewHolder.
 * offerAndShopClickListener is shared by row types 2, 3, 4, 5, 6, 10 and 16.
 */
class HomeAdapter(
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val translationUtils: TranslationFormatter,
    private val useRecommandationRedesign: Boolean,
    private val offerAndShopClickListener: StartPageListener,
    private val onAddLastSeenProductToShoppingList: (LastSeenProductModel) -> Unit,
    private val onShowAllLastSeenProducts: () -> Unit,
    private val onClickLastSeenProduct: (LastSeenProductModel) -> Unit,
    private val onClickMarketingMessage: (uuid: String) -> Unit,
    private val onClickWebLink: (url: String) -> Unit,
    private val onClickWebDialogLink: (url: String) -> Unit,
    private val onClickDealOfTheDay: (StartDealOfTheDayModel) -> Unit,
    private val onClickRecipe: (Recipe) -> Unit,
    private val onClickShowAllRecipes: (slider: String) -> Unit,
    private val onClickCountdown: (uuid: String, link: String) -> Unit,
    private val onClickInspirationTeaser: (InspirationTeaserClickSource, url: String, inspirationName: String) -> Unit,
    private val onShortcutItemClickListener: (ShortcutItemModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Last saved layout-manager state of the recommendations row. onViewRecycled and
     * saveRecoLayoutState write it, and binding type 6 reads it back, so the inner list returns to
     * its earlier scroll position after the row is rebuilt.
     */
    private var recoLayoutState: Parcelable? = null
    /**
     * The most recently bound recommendations holder, set only if it had a layout manager.
     * saveRecoLayoutState uses it to snapshot the state while the row is still bound;
     * onViewRecycled can only do this once the row leaves.
     */
    private var recoViewHolder: RecommendationsSectionViewHolder? = null

    /**
     * Backing list owned by the adapter. Only setItems changes it, and every position-based method
     * indexes into it.
     */
    private val items: MutableList<StartItemModel> = ArrayList()

    init {
        // With stable ids, RecyclerView can match existing holders to rows by getItemId after
        // notifyDataSetChanged, instead of treating every row as new.
        setHasStableIds(true)
    }

    /**
     * Runs before a holder is reused for another position. A marketing holder is told to recycle,
     * and a recommendations holder has its scroll state saved before it is rebound elsewhere. The
     * base call comes last.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MarketingMessageViewHolder) {
            holder.recycle()
        }
        if (holder is RecommendationsSectionViewHolder) {
            recoLayoutState = holder.recyclerLayoutManager?.onSaveInstanceState()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Public hook for callers that need a snapshot while the row is visible. It does nothing if no
     * recommendations row has been bound yet or if its layout manager is null.
     */
    fun saveRecoLayoutState() {
        // Only touch the saved state once a recommendations holder has been bound
        recoViewHolder?.let { holder ->
            recoLayoutState = holder.recyclerLayoutManager?.onSaveInstanceState()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<StartItemModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The model's hashCode, widened to Long, serves as the stable id, so any two models with
        // matching hash codes share an id.
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // This value drives both when blocks below, so the viewType of a model and its class must
        // correspond.
        return items[position].viewType
    }

    /**
     * The holder and the model are cast to the classes expected for the view type. If a model's
     * viewType does not match its class, a ClassCastException is thrown here. Types 1, 7 and 17
     * fall through to the exception.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val viewType = getItemViewType(position)) {
            0 -> (holder as CampaignGroupTitleViewHolder).bind(items[position] as CampaignGroupTitleItemModel)
            2 -> (holder as ShopOfferViewHolder).bind(items[position] as CampaignItemModel, offerAndShopClickListener)
            3 -> (holder as ElteBexViewHolder).bind(position, items[position] as ElteBexItemModel, offerAndShopClickListener)
            4 -> (holder as LanteDexViewHolder).bind(items[position] as LanteDexStartItemModel, offerAndShopClickListener)
            5 -> (holder as EvreToViewHolder).bind(items[position] as EvreToModel, offerAndShopClickListener)
            // Products are bound first and the saved scroll state is restored afterwards, so the
            // restored position applies to the new content. The holder is remembered only when it
            // has a layout manager.
            6 -> {
                (holder as RecommendationsSectionViewHolder).bindRecommendations((items[position] as ProductRecommendationsItemModel).products)
                holder.recyclerLayoutManager?.let { manager ->
                    recoLayoutState?.let { state ->
                        manager.onRestoreInstanceState(state)
                    }
                    recoViewHolder = holder
                }
            }
            // The HTML content of the root model is wrapped in a StarTextTeaserModel before
            // binding. Links inside it go to onClickWebDialogLink.
            8 ->
                (holder as StarTextViewHolder).bind(StarTextTeaserModel((items[position] as RootStarTextTeaserModel).htmlContent), onClickWebDialogLink)
            9 ->
                (holder as LastSeenProductSliderViewHolder).bind(items[position] as StartLastSeenProductSliderModel)
            // When the header is clicked, it reduces the link model to its staticPageType and
            // passes that to the shared listener.
            10 -> {
                (holder as HeaderHolder).bind((items[position] as StartStarTextLinkModel).starTextLinkModel) { starTextLinkModel ->
                    offerAndShopClickListener.onStaticPageClick(starTextLinkModel.staticPageType)
                }
            }
            11 ->
                (holder as WebLinkViewHolder).bind(items[position] as WebLinkModel, onClickWebLink)
            12 ->
                (holder as DealOfTheDayViewHolder).bind(items[position] as StartDealOfTheDayModel)
            13 ->
                (holder as RecipesSliderViewHolder).bind(items[position] as RecipesSliderModel)
            14 ->
                (holder as StartCountdownViewHolder).bind(items[position] as StartCountdownModel)
            15 ->
                (holder as MarketingMessageViewHolder).bind(items[position] as StartMarketingMessageModel)
            16 ->
                (holder as CampaignGridViewHolder).bind(items[position] as CampaignGridContainerModel, offerAndShopClickListener)
            // The adapter position is passed along so the slider can use it, just as with the type
            // 3 and type 21 holders.
            18 ->
                (holder as InspirationTeaserViewHolder).bind(items[position] as InspirationTeaserSliderModel, position)
            19 ->
                (holder as AwardViewHolder).bind(items[position] as AwardModel)
            // The shortcut holder can report a null item; a null is dropped and any other item is
            // forwarded to onShortcutItemClickListener.
            20 ->
                (holder as ShortcutViewHolder).bind(items[position] as ShortcutSliderModel) { shortcutItem -> shortcutItem?.let(onShortcutItemClickListener) }
            21 ->
                (holder as TeaserSliderViewHolder).bind(items[position] as TeaserSliderModel, position)
            else -> throw IllegalStateException("Invalid ViewType: $viewType")
        }
    }

    /**
     * Bindings are inflated with attachToParent false because RecyclerView attaches the views
     * itself. Types 3, 12, 14, 15, 18, 19, 20 and 21 each get a fresh ComposeView on the parent's
     * context instead of an inflated layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> CampaignGroupTitleViewHolder(CampaignGroupTitleBinding.inflate(layoutInflater, parent, false))
            2 -> ShopOfferViewHolder(CampaignItemBinding2.inflate(layoutInflater, parent, false))
            3 -> ElteBexViewHolder(ComposeView(parent.context))
            4 -> LanteDexViewHolder(LanteDexItemBinding.inflate(layoutInflater, parent, false))
            5 -> EvreToViewHolder(EvreToBaseBinding.inflate(layoutInflater, parent, false))
            // The recommendations holder receives the redesign flag and the shared listener when
            // it is created, so changing either needs a newly created holder.
            6 -> RecommendationsSectionViewHolder(
                ListScreenBinding2.inflate(layoutInflater, parent, false),
                googleAnalyticsUtils,
                useRecommandationRedesign,
                offerAndShopClickListener,
            )
            8 -> StarTextViewHolder(
                StarTextTeaserBinding.inflate(
                    layoutInflater,
                    parent,
                    false,
                ),
            )
            9 -> LastSeenProductSliderViewHolder(
                LastSeenSliderBinding.inflate(layoutInflater, parent, false),
                onClickLastSeenProduct,
                onAddLastSeenProductToShoppingList,
                onShowAllLastSeenProducts,
            )
            10 -> HeaderHolder(StartStarTextLinkBinding.inflate(layoutInflater, parent, false))
            11 -> WebLinkViewHolder(WebLinkBinding.inflate(layoutInflater, parent, false))
            12 -> DealOfTheDayViewHolder(
                ComposeView(parent.context),
                translationUtils,
                onClickDealOfTheDay,
                firebaseUtils,
                googleAnalyticsUtils,
                onClickWebLink,
            )
            13 -> RecipesSliderViewHolder(
                RecipesSliderBinding.inflate(layoutInflater, parent, false),
                onClickRecipe,
                onClickShowAllRecipes,
            )
            14 -> StartCountdownViewHolder(ComposeView(parent.context), onClickCountdown)
            // The holder may report a null uuid; such clicks are ignored and any other uuid goes
            // to onClickMarketingMessage.
            15 -> MarketingMessageViewHolder(ComposeView(parent.context)) { uuid -> uuid?.let(onClickMarketingMessage) }
            16 -> CampaignGridViewHolder(RecyclerOverviewBinding.inflate(layoutInflater, parent, false))
            // A click without a click source is dropped. Otherwise the source, URL and inspiration
            // name are forwarded unchanged.
            18 -> InspirationTeaserViewHolder(ComposeView(parent.context)) { clickSource, url, inspirationName ->
                clickSource?.let { onClickInspirationTeaser(it, url, inspirationName) }
            }
            19 -> AwardViewHolder(
                ComposeView(parent.context),
                onClickWebDialogLink,
                firebaseUtils,
                googleAnalyticsUtils,
            )
            // isTablet is evaluated once when the holder is created, so the holder keeps that
            // value for as long as it exists.
            20 -> ShortcutViewHolder(
                ComposeView(parent.context),
                parent.context.isTablet(),
            )
            // The teaser slider gets both analytics helpers together with onClickWebLink, which is
            // the same callback handed to the web link and deal of the day rows.
            21 -> TeaserSliderViewHolder(
                ComposeView(parent.context),
                firebaseUtils,
                googleAnalyticsUtils,
                onClickWebLink,
            )
            else -> throw IllegalStateException("Invalid ViewType: $viewType")
        }
    }
}
