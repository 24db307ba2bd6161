/*
 * Adds one lazy-list row per UiItem to a LazyListScope and hands each row's content type and
 * composable to addOnItemsContentType and addOnItemsContent, which also receive the parent product
 * name and title, navigation actions and selected category index.
 */
package com.selravik.product

import androidx.compose.foundation.lazy.LazyListScope
import com.selravik.kompis.base.activities.WelcomeScreenActions

private class AddOnProductItemsLambda(
    val uiList: List<UiItem>,
    val parentProductName: String,
    val parentProductTitle: String,
    val navigation: WelcomeScreenActions,
    val selectedCategoryIndex: Int
) : Function1<LazyListScope, kotlin.Unit> {
    override operator fun invoke(lazyListScope: LazyListScope) {
        // A null key makes Compose identify rows by their position in uiList.
        lazyListScope.items(
            count = uiList.size,
            key = null,
            contentType = addOnItemsContentType(uiList),
            itemContent = addOnItemsContent(
                uiList,
                parentProductName,
                parentProductTitle,
                uiList,
                navigation,
                selectedCategoryIndex
            )
        )
    }
}
