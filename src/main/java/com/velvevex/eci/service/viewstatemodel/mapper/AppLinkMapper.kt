package com.velvevex.eci.service.viewstatemodel.mapper

import android.content.pm.PackageManager
import packages.isPackageInstalled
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
        appIconUrl = appIconUrl,
        packageName = packageName,
        appStoreUrl = appStoreUrl,
        isAppInstalled = packageManager?.isPackageInstalled(packageName) == true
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
