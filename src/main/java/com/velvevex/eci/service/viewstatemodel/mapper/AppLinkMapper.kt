package com.velvevex.eci.service.viewstatemodel.mapper

import android.content.pm.PackageManager
import app.search4.isPackageInstalled
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import com.velvevex.mobile.model.remote.evreto.AppLink
import com.velvevex.mobile.model.remote.evreto.AppLinkContainer

/**
 * Mapper extension to convert AppLink to EvreToModel
 */
fun AppLink.toEvreToModel(packageManager: PackageManager?): EvreToModel =
    EvreToModel(
        title = title,
        subtitle = subtitle,
        imageUrl = appIconUrl,
        packageName = packageName,
        adjustStoreUrl = appStoreUrl,
        isInstalled = packageManager?.isPackageInstalled(packageName) == true
    )

/**
 * Mapper extension to convert list of AppLink to list of EvreToModel
 */
fun List<AppLink>.toEvreToModels(packageManager: PackageManager?): List<EvreToModel> =
    map { it.toEvreToModel(packageManager) }

/**
 * Mapper extension to convert AppLinkContainer to list of EvreToModel
 */
fun AppLinkContainer.toEvreToModelsFromContainer(packageManager: PackageManager?): List<EvreToModel> =
    this.links.toEvreToModels(packageManager)
