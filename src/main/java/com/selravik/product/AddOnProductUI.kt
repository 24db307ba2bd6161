package com.selravik.product

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selravik.kompis.base.AppCache
import com.selravik.kompis.base.CommonBaseLogic
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.component.loadNetworkImage
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailMedia
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.product.analytics.ProductAnalytics

/**
 * Shows a title, a two-column grid with one tile per add-on category, and a button that opens the
 * full list. Tapping a tile or the button sets the selection state held here and shows a modal
 * sheet that receives that selection. Nothing at all is drawn while groupedData is empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddOnProductUI(navigation: WelcomeScreenActions, productName: String) {
    val context = LocalContext.current
    // The ViewModel is scoped to the hosting activity rather than to this composable, so other
    // callers in the same activity get the same instance. The cast throws if LocalContext is not a
    // ComponentActivity.
    val viewModel: AddOnProductViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // Each inner list is one category group of add-on items. Collecting as state recomposes this
    // screen whenever the ViewModel emits a new grouping.
    val groupedData by viewModel.groupedData.collectAsState()
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A category index of -1 means "view all". ProductBottomSheet maps -1 to the top of its list
    // instead of to a category.
    val selectedCategoryIndex = remember { mutableStateOf(0) }
    val selectedItemIndex = remember { mutableStateOf(0) }
    val showBottomSheet = remember { mutableStateOf(false) }
    // The accessories_for string resource is expected to hold a format placeholder that receives
    // productName.
    val addOnProductTitle = String.format(context.getString(R.string.accessories_for), productName)
    if (groupedData.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = addOnProductTitle,
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(R.color.color_111111),
                fontFamily = notosBold,
                fontSize = 18.sp
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color.LightGray),
                contentAlignment = Alignment.TopStart
            ) {
                // The grid always reports item index 0. A tile tap therefore selects the first
                // item of that category before the sheet opens.
                TwoByTwoLazyGrid(groupedData) { categoryIndex, itemIndex ->
                    selectedCategoryIndex.value = categoryIndex
                    selectedItemIndex.value = itemIndex
                    showBottomSheet.value = true
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The button sets the category to -1 but leaves selectedItemIndex at whatever a
            // previous tile tap stored.
            ElevatedButton(
                onClick = {
                    ProductAnalytics.trackAddOnPIPViewAllCategory()
                    showBottomSheet.value = true
                    selectedCategoryIndex.value = -1
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(30.dp),
                colors = ButtonDefaults.elevatedButtonColors(containerColor = Color.Black),
                content = {
                    LocalizedText(
                        R.string.view_complete_collection,
                        style = TextStyle(
                            color = Color.White, fontFamily = com.selravik.product.notosRegular, fontSize = 14.sp
                        )
                    )
                },
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The sheet is composed only while the flag is true. Both a swipe or scrim dismissal
            // and the close icon inside the sheet reset the flag, which removes the sheet.
            if (showBottomSheet.value) {
                ModalBottomSheet(
                    onDismissRequest = { showBottomSheet.value = false },
                    sheetState = sheetState,
                    shape = RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    ),
                    containerColor = colorResource(R.color.white),
                    dragHandle = null,
                    windowInsets = WindowInsets.navigationBars
                ) {
                    // Receives the current selection as plain values, so each reopening builds the
                    // sheet from the latest indices.
                    ProductBottomSheet(
                        groupedData,
                        navigation,
                        productName,
                        selectedCategoryIndex.value,
                        selectedItemIndex.value
                    ) {
                        showBottomSheet.value = false
                    }
                }
            }
        }
    }
}

/**
 * Builds a flat list with a header item followed by one Category item per group, then shows it in
 * a scrolling column that starts at the selected category. Category names come from the cached
 * catalog, looked up by the first item's catalog reference.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductBottomSheet(
    groupedData: List<List<RetailItemCommunication>>,
    navigation: WelcomeScreenActions,
    productName: String,
    selectedCategoryIndex: Int,
    selectedItemIndex: Int,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // When AppCache or its catalog is null, the lookup below searches an empty list and every
    // category name falls back to "".
    val catalogResponse = AppCache.getInstance()?.getCatalog()
    val prodAccessoriesFor =
        String.format(context.getString(R.string.accessories_for), productName)
    val prodCompleteLook = String.format(context.getString(R.string.complete_the_look), productName)
    val categories = groupedData
    // Keyed only on categories, so the list is rebuilt when groupedData changes and reused across
    // other recompositions.
    val uiList: List<UiItem> = remember(categories) {
        buildList {
            add(UiItem.HeaderTop)
            // Reads group[0], so every group must contain at least one item.
            categories.forEach { group ->
                val categoryProductId =
                    group[0].catalogRefList?.catalogRef?.find { it.catalog?.catalogId == "products" }?.catalogElementList?.catalogElement?.firstOrNull()?.id
                        ?: ""
                val category = CommonBaseLogic()
                    .findCatalogName(catalogResponse?.catalogList ?: emptyList(), categoryProductId)
                // A null result from findCatalogName gives the category an empty name.
                add(UiItem.Category(categoryName = category?.name ?: "", items = group))
            }
        }
    }
    // Position of the selected category in uiList, shifted by one for the header item
    val initIndex = remember(groupedData, selectedCategoryIndex, selectedItemIndex) {
        // For example, with 4 groups, category 2 maps to list position 3 (header at 0, categories
        // at 1 to 4), and -1 maps to 0, the header.
        when {
            selectedCategoryIndex == -1 -> 0
            selectedCategoryIndex in groupedData.indices -> selectedCategoryIndex + 1
            else -> groupedData.size + 1
        }
    }
    BoxWithConstraints {
        // The sheet's content is capped 80dp short of the height the sheet offers, so it never
        // fills the whole space.
        val maxBoxHeight = maxHeight - 80.dp
        Column(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxBoxHeight)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable {
                            onClose()
                        }
                )
            }
            // rememberLazyListState uses its initial index only when first created. Keying on
            // initIndex discards the old state and creates a new one, so a different selection
            // scrolls to its own position instead of keeping the previous scroll.
            key(initIndex) {
                val listState = rememberLazyListState(initIndex)
                // The LazyListScope content comes from productBottomSheetContent, built from
                // uiList, both title strings, the navigation actions and the raw selected category
                // index.
                LazyColumn(
                    state = listState,
                    content = productBottomSheetContent(
                        uiList,
                        prodAccessoriesFor,
                        prodCompleteLook,
                        navigation,
                        selectedCategoryIndex
                    )
                )
            }
        }
    }
}

/**
 * Each group becomes one tile showing its first item's image. maxItemsInEachRow with weight(1f)
 * makes two tiles share each row equally, and a lone tile on the last row takes the full width.
 * The light gray row background showing through the 1dp spacing draws the divider lines between
 * tiles.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TwoByTwoLazyGrid(retail: List<List<RetailItemCommunication>>, onItemClick: (Int, Int) -> Unit) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray), horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        maxItemsInEachRow = 2
    ) {
        retail.forEachIndexed { index, group ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(Color.Gray)
                    .clickable {
                        // Analytics is tracked before the click is forwarded, with the group's
                        // position as the category index.
                        ProductAnalytics.trackAddOnPIPViewCategory()
                        onItemClick(index, 0)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The first item's image list is requested in size S3 and drawn at a fixed 200dp
                // height, so every tile in a row has the same height.
                loadNetworkImage(
                    imageUrl = UiUtil2.getImageURL(
                        RetailMedia.Size.S3, group[0].retailItemImageList?.retailItemImage
                    ), modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                )
                // The badge counts the items beyond the one pictured: a group of 4 shows "+3", and
                // a single-item group shows no badge.
                if (group.size > 1) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(10.dp)
                            .background(Color.Black, RoundedCornerShape(25.dp))
                            .padding(horizontal = 14.dp, vertical = 7.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "+" + (group.size - 1),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

// The composer and key arguments are not used; this simply forwards to AddOnProductUI.
@Composable
fun AddOnProductUI(navigation: WelcomeScreenActions, mProductName: String, composer: Composer, key: Int) {
    AddOnProductUI(navigation, mProductName)
}
