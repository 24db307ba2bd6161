/*
 * Renders a screen of named shopping-bag lists, each with its item count and up to four product
 * thumbnails, and wires its menu actions to FavouriteListViewModel. FavouriteListRoute collects
 * the view model's list state to choose between a shimmer, an empty state and BagList, which draws
 * one BagRow per list. Tapping a row's menu button stores that list's id, name and items in
 * remembered state and opens a menu sheet. Its choices either call back to the host or open
 * confirmation dialogs that call the view model. Two further flows, for deleting a list and for
 * removing its items, drive a progress overlay and trigger a refresh once a call reports success.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.selravik.kompis.base.component.CircularLoading
import com.selravik.kompis.base.component.CustomDialog
import com.selravik.kompis.base.component.FavouriteListViewMore
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags
import com.selravik.kompis.shoppinglist.R
import com.selravik.kompis.shoppinglist.slider.helper.SliderAppUtils

/**
 * Hosts the screen; createFavouriteList receives a list id and name for the rename action and is
 * also handed to the empty state, while onItemClick receives a row's id and name when the row is
 * tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavouriteListRoute(
    favouriteListViewModel: FavouriteListViewModel,
    createFavouriteList: (String, String) -> Unit,
    loginClick: () -> Unit = {},
    onItemClick: (String, String) -> Unit,
) {
    // Starts from Loading, so the shimmer shows until the flow emits its first value.
    val uiState by favouriteListViewModel.uiState.collectAsState(FavouriteListViewModel.FavouriteUiState.Loading)

    var showViewMore by remember { mutableStateOf(false) }
    var showDialogRemoveAllItems by remember { mutableStateOf(false) }
    var showDialogDeleteList by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    // The selection is kept apart from the menu flag so that dialogs opened after the menu closes
    // can still read which list was picked.
    var selectedBagId by remember { mutableStateOf<String?>(null) }
    var selectedBagName by remember { mutableStateOf<String?>(null) }
    var selectedShoppingBags by remember { mutableStateOf<List<ShoppingBagItem>?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Rebinding the delegated state to a local value lets each branch smart-cast it, so bags
        // can be read in the Success branch.
        when (val uiState = uiState) {
            is FavouriteListViewModel.FavouriteUiState.Loading -> {
                LoadingViewShimmer()
            }

            is FavouriteListViewModel.FavouriteUiState.Error -> {
                // An error shows the same empty state as a successful load with no lists.
                FavoritesEmptyState(onLogin = loginClick, onCreateList = createFavouriteList)
            }

            is FavouriteListViewModel.FavouriteUiState.Success -> {
                with(uiState) {
                    // A null or empty ref list shows the empty state.
                    if (bags.shoppingBagRefList?.shoppingBagRef.isNullOrEmpty()) {
                        FavoritesEmptyState(onLogin = loginClick, onCreateList = createFavouriteList)
                    } else {
                        // The more-click callback records the tapped list's id, name and items,
                        // then opens the menu sheet.
                        BagList(bags, onItemClick) { bagId, name, shoppingBagItems ->
                            showViewMore = true
                            selectedBagId = bagId
                            selectedBagName = name
                            selectedShoppingBags = shoppingBagItems
                        }
                    }
                }
            }

            else -> { }
        }

        // Starts Idle, so neither the overlay nor the refresh runs before any delete call has been
        // made.
        val deleteList by favouriteListViewModel.deleteList.collectAsState(initial = FavouriteListViewModel.FavouriteUiState.Idle)

        // Restarts whenever the collected delete state changes; on success it reloads the lists
        // with refresh(false) and then calls clearState.
        LaunchedEffect(deleteList) {
            if (deleteList is FavouriteListViewModel.FavouriteUiState.SuccessApiCall) {
                favouriteListViewModel.refresh(false)
                favouriteListViewModel.clearState()
            }
        }

        val removeItemsFromFavourite by favouriteListViewModel.removeItemsFromFavourite.collectAsState(initial = FavouriteListViewModel.FavouriteUiState.Idle)

        // Same success handling as for deletion, here for removing all items from a list.
        LaunchedEffect(removeItemsFromFavourite) {
            if (removeItemsFromFavourite is FavouriteListViewModel.FavouriteUiState.SuccessApiCall) {
                favouriteListViewModel.refresh(false)
                favouriteListViewModel.clearState()
            }
        }

        // Keyed on both states so the derived value is rebuilt when either changes; it is true
        // while either call is Loading, so a delete in flight with removal still Idle shows the
        // overlay.
        val isProgressbar by remember(deleteList, removeItemsFromFavourite) {
            derivedStateOf {
                deleteList is FavouriteListViewModel.FavouriteUiState.Loading || removeItemsFromFavourite is FavouriteListViewModel.FavouriteUiState.Loading
            }
        }

        if (showViewMore) {
            // Every action hides the sheet first. isBagHaveProduct is false when no items were
            // captured or when convertToRequest yields nothing. Rename needs both id and name and
            // passes them to createFavouriteList; it clears only the id.
            FavouriteListViewMore(
                visible = true,
                isBagHaveProduct = selectedShoppingBags?.let { favouriteListViewModel.convertToRequest(it).isNotEmpty() } ?: false,
                onDismissRequest = {
                    showViewMore = false
                }, onRename = {
                    showViewMore = false
                    selectedBagId?.let { bagId ->
                        selectedBagName?.let { bagName ->
                            createFavouriteList.invoke(bagId, bagName)
                        }
                    }
                    selectedBagId = null
                }, onDelete = {
                    showViewMore = false
                    showDialogDeleteList = true
                }, onRemoveAll = {
                    showViewMore = false
                    showDialogRemoveAllItems = true
                }, onAddAllToCart = {
                    showViewMore = false
                    if (selectedShoppingBags != null) {
                        // Converts the captured items to request items and adds them to the cart
                        // whose bag id comes from ShoppingCartManager, using an empty string when
                        // the manager or its id is null.
                        val listOfRequestItem =
                            favouriteListViewModel.convertToRequest(selectedShoppingBags!!)
                        favouriteListViewModel.addAllItemsInCart(
                            listOfRequestItem,
                            ShoppingCartManager.getInstance()?.shoppingBagId ?: "",
                        )
                    }

                    selectedShoppingBags = null
                    selectedBagId = null
                },
            )
        }

        if (showDialogRemoveAllItems) {
            CustomDialog(
                stringResource(R.string.are_u_want_remove_all_items),
                stringResource(R.string.yes_please_proceed),
                onClose = {
                    showDialogRemoveAllItems = false
                }, onSubmit = {
                    showDialogRemoveAllItems = false
                    if (selectedShoppingBags != null) {
                        // Runs only if items were captured for the selection; a missing id is sent
                        // as an empty string, and the selection is cleared either way.
                        favouriteListViewModel.removeAllItemsFromList(selectedBagId ?: "")
                    }
                    selectedBagId = null
                    selectedShoppingBags = null
                },
            )
        }

        if (showDialogDeleteList) {
            // On submit the dialog closes first; with no selected id the labelled return leaves
            // the lambda before any delete call, otherwise the list is deleted and the id cleared.
            CustomDialog(
                stringResource(R.string.do_want_delete_list),
                stringResource(R.string.yes_please_proceed),
                onClose = {
                    showDialogDeleteList = false
                }, onSubmit = {
                    showDialogDeleteList = false
                    favouriteListViewModel.deleteFavouriteList(selectedBagId ?: return@CustomDialog)
                    selectedBagId = null
                },
            )
        }

        // Declared last in the Box so it is drawn over the list; matchParentSize fits it to the
        // Box without changing the Box's own size.
        CircularLoading(isProgressbar, Modifier.matchParentSize())
    }
}

/**
 * Lays the rows out in a white, padded column with 4 dp between entries; each row gets the item
 * list that bags.getShoppingBagItemList returns for its bagId.
 */
@Composable
private fun BagList(bags: ShoppingBags, onItemClick: (String, String) -> Unit, modifier: Modifier = Modifier, onMoreClick: (String, String, List<ShoppingBagItem>) -> Unit) {
    LazyColumn(
        modifier = modifier
            .background(Color.White)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The limit warning appears only for a logged-in user with at least 10 list refs: 10 refs
        // show it, 9 do not, and a null ref list never does.
        if (UserService.getInstance().user.isLoggedIn && bags.shoppingBagRefList?.shoppingBagRef?.let { it.size >= 10 } == true) {
            item {
                Text(
                    stringResource(com.selravik.kompis.shoppingcart.R.string.limit_exceeded),
                    fontSize = 14.sp,
                    color = colorResource(R.color.ikea_table_header_red),
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontFamily = notosBold,
                )
            }
        }

        // Null entries in the ref list are dropped, and a null list yields no rows.
        items(bags.shoppingBagRefList?.shoppingBagRef.orEmpty().filterNotNull()) { bag ->
            BagRow(bag, bags.getShoppingBagItemList(bag.bagId), onItemClick, onMoreClick)
        }
    }
}

/**
 * Draws one list: a header with its name and a menu button, the item count, then a strip of
 * thumbnails or a placeholder.
 */
@Composable
private fun BagRow(
    bag: ShoppingBagRef,
    shoppingBagItem: List<ShoppingBagItem>?,
    onItemClick: (String, String) -> Unit,
    onMoreClick: (String, String, List<ShoppingBagItem>) -> Unit,
) {
    val context = LocalContext.current
    // clickable comes before padding, so the padded area is part of the tap target; a null id or
    // name is passed on as an empty string.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onItemClick.invoke(bag.bagId.orEmpty(), bag.bagName.orEmpty())
            }
            .padding(16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1f lets the name take the remaining width, which keeps the menu button at the
            // row's end.
            Text(
                text = bag?.bagName.orEmpty(),
                fontSize = 14.sp,
                color = colorResource(R.color.black),
                fontFamily = notosBold,
                modifier = Modifier.weight(1f),
            )
            // The menu callback gets an empty list rather than null when the bag has no items,
            // matching the non-null parameter of onMoreClick.
            IconButton(
                onClick = {
                    onMoreClick.invoke(bag.bagId.orEmpty(), bag.bagName.orEmpty(), shoppingBagItem.orEmpty())
                },
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                )
            }
        }

        // The count is followed by the localized word for items, joined by a space.
        Text(
            text = bag?.noOfItems.toString() + " " + context.getString(R.string.items),
            color = colorResource(R.color.black),
            fontSize = 12.sp,
            fontFamily = notos,
        )

        Spacer(modifier = Modifier.height(16.dp))

        if (!shoppingBagItem.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.color_f5f5f5))
                    .padding(horizontal = 4.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // At most four thumbnails are shown, each in a square cell of equal weight.
                val itemsToShow = shoppingBagItem.take(4)
                itemsToShow.forEach { item ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(1.dp)),
                    ) {
                        AsyncImage(
                            model = SliderAppUtils.getThumbnailImageURL(item.retailItemCommunication),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
                // Fillers make up the rest of the four cells so thumbnails keep one width: with 2
                // items, 2 spacers are added and each cell takes a quarter of the row.
                val empty = (4 - itemsToShow.size).coerceAtLeast(0)
                repeat(empty) {
                    Spacer(Modifier.weight(1f).aspectRatio(1f))
                }
            }
        } else {
            // A null or empty item list shows a placeholder message in place of the thumbnail
            // strip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.color_f5f5f5))
                    .padding(horizontal = 16.dp, vertical = 31.dp),
            ) {
                Text(
                    text = stringResource(R.string.waiting_for_product),
                    color = colorResource(R.color.black),
                    fontSize = 12.sp,
                    fontFamily = notos,
                )
            }
        }
    }
}
