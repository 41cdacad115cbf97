/*
 * Lists the typography styles of the current group, sorted by name and filtered by any active
 * search, as title rows each drawn in its own text style. Screen state sits in a MutableState of
 * BrowserScreenMetadata shared with the caller and is changed through its update extensions. A
 * back press first leaves search, and otherwise navigates to categories when the map holds one
 * group or to the groups list when it holds more.
 */
package ui.typography

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import java.util.Locale
import m0.v0_2
import models.BrowserRoute
import models.BrowserScreenMetadata
import models.ShowkaseComponentMetadata
import models.updateComponentNavigation
import models.updateRecentSearchQuery

@Composable
fun TypographyGroupScreen(
    groupedTypographyMap: Map<String, List<ShowkaseComponentMetadata>>,
    showkaseBrowserScreenMetadata: MutableState<BrowserScreenMetadata>,
    navController: NavHostController
) {
    // If currentGroup is not a key of the map, the let block is skipped: no list is drawn and no
    // back handler is registered.
    groupedTypographyMap[showkaseBrowserScreenMetadata.value.currentGroup]?.sortedBy { it.name }
        ?.filterByQuery(showkaseBrowserScreenMetadata.value)?.let {
        LazyColumn(
            modifier = Modifier
                .background(v0_2.b.h())
                .fillMaxWidth()
                .testTag("TypographyInAGroupList")
        ) {
            items(it) { typography ->
                val showkaseTypographyTitle = typography.name.replaceFirstChar { firstLetter ->
                    firstLetter.titlecase(Locale.getDefault())
                }
                Text(
                    text = showkaseTypographyTitle,
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(mediumSpace),
                    style = typography.textStyle
                )
                // A divider follows every row, including the last one.
                Divider()
            }
        }
        // With exactly one group the groups screen is skipped, and back goes straight to
        // categories.
        BackButtonHandler { navigateBack(showkaseBrowserScreenMetadata, groupedTypographyMap.size == 1, navController) }
    }
}

// Leaves an active search first, otherwise goes up to the categories or the typography groups.
private fun navigateBack(
    showkaseBrowserScreenMetadata: MutableState<BrowserScreenMetadata>,
    noGroups: Boolean,
    navController: NavHostController
) {
    when {
        // Search takes precedence; this branch only updates metadata and does not navigate.
        showkaseBrowserScreenMetadata.value.isSearchActive -> showkaseBrowserScreenMetadata.updateRecentSearchQuery()
        noGroups -> {
            // Metadata is updated before navigating, in both navigating branches.
            showkaseBrowserScreenMetadata.updateComponentNavigation()
            navController.navigateTo(BrowserRoute.SHOWKASE_CATEGORIES)
        }
        else -> {
            showkaseBrowserScreenMetadata.updateComponentNavigation()
            navController.navigateTo(BrowserRoute.TYPOGRAPHY_GROUPS)
        }
    }
}

private fun List<ShowkaseComponentMetadata>.filterByQuery(browserScreenMetadata: BrowserScreenMetadata) =
    if (browserScreenMetadata.isSearchActive &&
        browserScreenMetadata.isSearchActive == !browserScreenMetadata.searchQuery.isNullOrBlank()
    ) {
        filter { showkaseComponent ->
            matchesSearchQuery(browserScreenMetadata.searchQuery!!, showkaseComponent.name)
        }
    } else this
