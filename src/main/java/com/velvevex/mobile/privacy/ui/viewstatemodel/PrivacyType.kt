/*
 * Two privacy variants; @Keep stops code shrinkers from removing or renaming the constants.
 */
package com.velvevex.mobile.privacy.ui.viewstatemodel

import androidx.annotation.Keep

@Keep
enum class PrivacyType {
    ON_BOARDING,
    MORE_MENU,
}
