/*
 * Turns recall teasers into start-page items: each Teaser in a container becomes a LanteDexModel
 * row, and a ready list of models is wrapped with a translated product recall title.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import translation.TranslationUtils
import com.velvevex.eci.service.remote.model.lantedex.LanteDexModel
import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel
import com.velvevex.mobile.model.remote.teaser.Teaser
import com.velvevex.mobile.model.remote.teaser.TeaserContainer
import operation.OperationType

/**
 * Entries that are not Teaser are dropped, so a container holding two teasers and one other item
 * yields two rows; no title argument is passed here.
 */
internal fun TeaserContainer.mapToViewStateModel(): LanteDexStartItemModel = LanteDexStartItemModel(
    itemList = containerItems
        .asSequence()
        .filter { it is Teaser }
        .map { (it as Teaser).toLanteDex() }
        .toList()
)

/**
 * Only the teaser's title and targetUrl are carried over.
 */
internal fun Teaser.toLanteDex(): LanteDexModel = LanteDexModel(
    title = title,
    url = targetUrl
)

/**
 * The receiver list becomes itemList as is; an empty list gives an empty item list under the
 * title.
 */
internal fun List<LanteDexModel>.toStartItem(translationUtils: TranslationUtils): LanteDexStartItemModel =
    LanteDexStartItemModel(
        title = translationUtils.translate(OperationType.PRODUCT_RECALL_TITLE),
        itemList = this
    )
