/*
 * These functions map flyer data between remote models, stored entities and UI models.
 * RootContainer.toFlyers pulls flyers out of nested containers, and lists of FlyerPage become page
 * and product entities tied to a flyerId. Stored entities then become list items, download status,
 * page images and thumbnails. Observable wrappers give the UI models fields that bindings can
 * update later. toFlyerItem and toOverviewItems read page data from FlyerRepository for downloaded
 * flyers.
 */
package flyer.mapping

import app.animation.FlyerStorage
import app.flyer.FlyerRepository
import app.preview.FlyerDetailDownloadModel
import app.preview.FlyerDetailPreviewModel
import app.preview.FlyerImageModel
import app.preview.FlyerListItem
import app.ui.helpers.identity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import com.velvevex.mobile.model.remote.flyer.Flyer
import com.velvevex.mobile.model.remote.flyer.FlyerContainer
import com.velvevex.mobile.model.remote.flyer.FlyerPage
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer
import flyer.DownloadState
import flyer.FlyerEntity
import flyer.FlyerPageEntity
import flyer.FlyerPageProductEntity
import flyer.FlyerThemeEntity
import flyer.FlyerThemeWithFlyers
import app.download.DownloadStatusStrings

fun List<FlyerPageEntity>.toPageDetails(): List<FlyerImageModel> {
    // pageNumber is the zero-based position in this list, not FlyerPageEntity.page, so the input
    // order decides the numbering. The third entity gets 2.
    return mapIndexed { index, flyerPageEntity ->
        FlyerImageModel(
            imageUrl = flyerPageEntity.imageUrl,
            filePath = flyerPageEntity.filePath,
            pageNumber = index,
            thumbnailUrl = flyerPageEntity.thumbnailUrl,
            isDownloaded = flyerPageEntity.isDownloaded,
            id = flyerPageEntity.id
        )
    }
}

/**
 * Progress and state are wrapped in new observables holding the entity's values at mapping time.
 * For a downloaded flyer whose pages are numbered 3, 1 and 2, the image is page 1's filePath.
 */
fun FlyerEntity.toFlyerItem(
    flyerRepository: FlyerRepository,
    flyerCategory: String
) = FlyerListItem.FlyerItem(
    title = title,
    flyerCategory = flyerCategory,
    imageUrl = if (isDownloaded) {
        // A downloaded flyer shows its first page's stored file. When it has no page, it falls
        // back to the remote URL.
        flyerRepository.getFlyerPages(id).minByOrNull { it.page }?.filePath ?: imageUrl
    } else {
        imageUrl
    },
    flyerId = id,
    fileSize = fileSize,
    downloadProgress = ObservableInt(downloadProgress),
    state = ObservableField(state),
    positionInListOfFlyers = nrOfOrder,
    externalUrl = externalUrl
)

fun FlyerEntity.toDownloadItem(): FlyerDetailDownloadModel = FlyerDetailDownloadModel(
    textResource = ObservableInt(
        when (this.state) {
            DownloadState.IS_DOWNLOADING -> DownloadStatusStrings.downloading
            DownloadState.DOWNLOAD_PAUSED,
            DownloadState.READY_TO_DOWNLOAD -> DownloadStatusStrings.readyToDownload

            DownloadState.DOWNLOADED,
            DownloadState.DOWNLOAD_SUCCEEDED -> DownloadStatusStrings.downloaded
        }.identity()
    ),
    progress = ObservableInt(downloadProgress),
    state = ObservableField(this.state),
    fileSize = ObservableLong(this.fileSize)
)

fun FlyerPage.toPageEntity(
    flyerId: String,
    fileUtils: FlyerStorage
) = FlyerPageEntity(
    id = flyerPageId,
    flyerId = flyerId,
    page = number,
    filePath = "${fileUtils.flyerDirectory}$flyerPageId.jpg",
    imageUrl = imageUrl,
    thumbnailUrl = thumbnailUrl,
    zoomImageUrl = zoomImageUrl,
    isDownloaded = false
)

fun List<FlyerPage>.toPageEntities(
    flyerId: String,
    fileUtils: FlyerStorage
): List<FlyerPageEntity> = map {
    // Each page maps to one entity in input order.
    it.toPageEntity(flyerId, fileUtils)
}

fun List<FlyerPageEntity>.toPageThumbnails(): List<FlyerDetailPreviewModel> {
    return mapIndexed { index, flyerPageEntity ->
        FlyerDetailPreviewModel(
            pageNumber = (index + 1).toString(),
            thumbnail = if (flyerPageEntity.isDownloaded) {
                flyerPageEntity.filePath
            } else {
                flyerPageEntity.thumbnailUrl
            },
            isActive = ObservableBoolean(index == 0)
        )
    }
}

fun List<FlyerPage>.toProductEntities(
    flyerId: String
): List<FlyerPageProductEntity> = map {
    val flyerPageId = it.flyerPageId
    // Each product id on a page gives one row. Pages with no products add nothing, and duplicates
    // are kept.
    it.productIds.map { productId ->
        FlyerPageProductEntity(
            flyerId = flyerId,
            productId = productId.toLong(),
            flyerPageId = flyerPageId
        )
    }
}.flatten()

/**
 * The header shows the theme's title and subtitle.
 */
fun FlyerThemeEntity.toHeaderItem() = FlyerListItem.HeaderItem(title, subTitle)

fun List<FlyerThemeWithFlyers>.toOverviewItems(
    flyerRepository: FlyerRepository,
    downloadedOnly: Boolean
): List<FlyerListItem> {
    return buildList {
        // Themes stay in input order, and each listed theme is a header followed by its flyers.
        // With downloadedOnly false every flyer is listed. With it true, a theme holding
        // downloaded A and not-downloaded B yields its header plus A, and a theme with no
        // downloaded flyers is dropped.
        this@toOverviewItems.forEach { themeItem ->
            val flyerItems = mutableListOf<FlyerListItem.FlyerItem>()
            var foundDownloadedTheme = false
            themeItem.flyers.forEach { flyerEntity ->
                if (!downloadedOnly || flyerEntity.isDownloaded) {
                    foundDownloadedTheme = true
                    flyerItems.add(
                        flyerEntity.toFlyerItem(
                            flyerRepository = flyerRepository,
                            flyerCategory = themeItem.category.title
                        )
                    )
                }
            }

            // A theme gets a header only when at least one of its flyers is listed
            if (foundDownloadedTheme) {
                add(themeItem.category.toHeaderItem())
                if (flyerItems.size > 1) {
                    // sortBy is stable, so flyers with equal positions keep their input order.
                    flyerItems.sortBy { it.positionInListOfFlyers }
                }
                addAll(flyerItems)
            }
        }
    }
}

fun RootContainer.toFlyers(): List<Flyer> {
    // Only FlyerContainer items of the root are searched, and any nested item that is not a Flyer
    // is dropped, with order preserved.
    return containerItems.filterIsInstance(FlyerContainer::class.java)
        .map { it.containerItems }
        .flatten()
        .filterIsInstance(Flyer::class.java)
}
