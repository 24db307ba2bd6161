/*
 * Shows the shopping bags (favourite lists) available for one retail item and lets the user choose
 * a bag or delete the item from a bag, driven by several flows on FavouriteListViewModel. bagCount
 * decides whether the create-list action appears, uiState supplies the bag list, and
 * itemClickState and deleteSingleProduct end the screen through onBack once they report
 * SuccessApiCall. The bag name and id from the last tap are held in local state so those success
 * effects can pass them back. ListCard draws each bag and, based on the view model, makes it
 * either selectable or deletable.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.kompis.base.component.CircularLoading
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.ConnectivityUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef
import com.selravik.kompis.shoppinglist.R
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState

/**
 * Top-level screen: a white app bar with back and optional create actions, above a grey column
 * that holds loading indicators and the bag list; onBack receives the selected bag name, bag id
 * and whether the result came from a delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectFavouriteListScreen(
    retailItemCommunication: RetailItemCommunication,
    onBack: ((String, String, Boolean) -> Unit),
    createFavouriteList: () -> Unit,
    favouriteListViewModel: FavouriteListViewModel,
    onSelectedBagClick: (String) -> Unit,
) {
    // The context is cast to Activity with a safe cast, so hosting this screen outside an Activity
    // makes the back button do nothing.
    val context = LocalContext.current

    // A count of -1 hides the create action, whatever the login state.
    val bagCount by favouriteListViewModel.bagCount.collectAsState()

    // The back button sets RESULT_CANCELED before finishing, so the calling activity sees a cancel
    // rather than any bag choice.
    Scaffold(modifier = Modifier.background(colorResource(id =R.color.white)),

        topBar = {
                 CenterAlignedTopAppBar(modifier = Modifier.shadow(4.dp),
                     navigationIcon = {
                         IconButton(onClick = {
                             (context as? Activity)?.setResult(Activity.RESULT_CANCELED)
                             (context as? Activity)?.finish()
                         }) {
                             Icon(
                                 imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                 contentDescription = null
                             )
                         }
                     },
                     title = {
                         Text(
                             text = context.resources.getString(R.string.add_to_list),
                             fontSize = 14.sp,
                             fontFamily = notosBold
                         )
                     },

                     actions = {
                         if(bagCount != -1 && (bagCount < 10 && UserService.getInstance().user.isLoggedIn || bagCount == 0)) {

                             // Reached when bagCount is not -1 and either the user is logged in
                             // with fewer than 10 bags or there are no bags at all, because &&
                             // binds tighter than ||; e.g. 10 bags logged in hides it, 0 bags
                             // logged out shows it.
                             IconButton(onClick = createFavouriteList) {
                                 Icon(
                                     imageVector = Icons.Filled.AddCircle,
                                     contentDescription = null
                                 )
                             }
                         }

                     },
                     colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                         containerColor = Color.White,
                         navigationIconContentColor = Color.Black,
                         titleContentColor = Color.Black,
                         actionIconContentColor = Color.Black,
                     ),
                 )
        }

    ) { it ->
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.wish_list_grey_bg))
                .padding(it)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // uiState is read as Idle until its first emission, so nothing is drawn in the content
            // area before loading starts.
            val state = favouriteListViewModel.uiState.collectAsState(FavouriteListViewModel.FavouriteUiState.Idle)
            val itemClickState = favouriteListViewModel.itemClickState.collectAsState()

            // Tracks the delete request separately from item clicks, so a delete has its own
            // loading indicator and its own success effect.
            val deleteSingleProduct =
                favouriteListViewModel.deleteSingleProduct.collectAsState()
            // Defaults are "Favourite" and an empty id; these are what onBack gets if a success
            // arrives before any card is tapped, and plain remember loses them on configuration
            // changes.
            var selectedBagName by remember { mutableStateOf("Favourite") }
            var selectedBagId by remember { mutableStateOf("") }
            // Recomputed only when the delete state changes, and true only while it is Loading.
            val isDeleteLoading by remember(deleteSingleProduct.value) {
                derivedStateOf { deleteSingleProduct.value is FavouriteUiState.Loading }
            }

            // Restarts on every change of itemClickState; the tap handlers set the name and id
            // before calling onSelectedBagClick, so a later SuccessApiCall reports the tapped bag
            // with the delete flag false.
            LaunchedEffect(itemClickState.value) {
                if (itemClickState.value == FavouriteUiState.SuccessApiCall) {
                    onBack(selectedBagName, selectedBagId, false)
                }

            }

            // Same pattern for deletes, reporting the bag whose delete icon was tapped with the
            // flag true.
            LaunchedEffect(deleteSingleProduct.value) {
                if (deleteSingleProduct.value == FavouriteUiState.SuccessApiCall) {
                    onBack(selectedBagName, selectedBagId, true)
                }
            }


            // Two indicators are composed: this one for deletes and the one below for item clicks,
            // so either request can show a spinner on its own.
            CircularLoading(isDeleteLoading)
            // The null branch shows itemClickState can hold null; only Loading turns its spinner
            // on, and Idle, SuccessApiCall and null draw nothing here.
            when(itemClickState.value ){
                is FavouriteUiState.Error -> CircularLoading(false)
                FavouriteUiState.Loading -> CircularLoading(true)
                is FavouriteUiState.Success -> CircularLoading(false)
                FavouriteUiState.Idle -> {}
                FavouriteUiState.SuccessApiCall -> {}
                null -> {}
            }


            // Chooses the main content from the bag-loading state; Idle and SuccessApiCall leave
            // the area empty.
            when (state.value) {
                is FavouriteListViewModel.FavouriteUiState.Loading -> {
                    // A shimmer placeholder replaces the list while bags load.
                    LoadingViewShimmer()
                }


                is FavouriteListViewModel.FavouriteUiState.Success -> {

                    // state.value is a property read, not a local, so Kotlin cannot smart-cast it
                    // and an explicit cast is needed.
                    val bags = (state.value as FavouriteUiState.Success).bags
                    bags.let { bag ->

                        val bagList = bag.shoppingBagRefList?.shoppingBagRef

                        // A null or empty bag list renders nothing, not even the heading.
                        if (bagList != null && bagList.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(8.dp))
                            // The heading switches to the remove wording when the item is already
                            // in a wishlist, matching cards that then offer delete.
                            Text(
                                text =
                                    if(retailItemCommunication.isProductAddedInWishlist()){
                                        context.getString(R.string.remove_title)
                                    } else context.getString(R.string.select_favourite_list),
                                fontSize = 14.sp,
                                fontFamily = notosBold
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            LazyColumn(
                                contentPadding = PaddingValues(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(
                                    16.dp
                                ))
                            {
                                // Each bag becomes a card; a null bagName or bagId becomes an
                                // empty string before it is stored or passed on, and a delete tap
                                // records the bag and then asks the view model to remove the item
                                // from that bag id.
                                items(bagList!!) { ref ->
                                    ListCard(
                                        ref = ref,
                                        onSelectedBagClick = {
                                            selectedBagName = ref.bagName ?: ""
                                            selectedBagId = ref.bagId ?: ""
                                            onSelectedBagClick(ref.bagId ?: "")
                                        },
                                        onDeleteClick = {
                                            selectedBagId = ref.bagId ?: ""
                                            selectedBagName = ref.bagName ?: ""
                                            favouriteListViewModel.deleteItemFromBag(
                                                retailItemCommunication, selectedBagId
                                            )

                                        },
                                        favouriteListViewModel = favouriteListViewModel,
                                        retailItemCommunication = retailItemCommunication
                                    )
                                }
                            }
                        }
                    }

                }

                is FavouriteUiState.Error -> {
                    // Keyed on the error value, so the toast appears once per new error instead of
                    // on each recomposition; connectivity decides between the server-error toast
                    // and the offline toast.
                    LaunchedEffect(state.value) {
                        if (ConnectivityUtil.isConnectionAvailable(context)) {
                            UiUtil2.showCustomToast(
                                R.string.internal_server_error, context
                            )
                        } else ConnectionUIUtil.showNetworkToast(context, false)
                    }
                }

                FavouriteUiState.Idle -> {
                    /* No-op */
                }

                FavouriteUiState.SuccessApiCall -> {
                    /* No UI */
                }
            }

            }

        }




}

/**
 * One row per bag: the bag name plus, when deletion applies, a delete icon.
 */
@Composable
private fun ListCard(
    ref: ShoppingBagRef,
    onSelectedBagClick: () -> Unit,
    onDeleteClick: () -> Unit,
    favouriteListViewModel: FavouriteListViewModel,
    retailItemCommunication: RetailItemCommunication,
    modifier: Modifier = Modifier
) {

    // Asked again on each recomposition, from this bag and the item, whether the card is in delete
    // mode.
    val showDelete = favouriteListViewModel.isShowDelete(ref, retailItemCommunication)

        val shape = RoundedCornerShape(12.dp)
        // Clipping comes before clickable so the ripple follows the rounded shape; in delete mode
        // a tap on the card does nothing and only the icon acts, so a card is never both
        // selectable and deletable.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .clickable() { if (showDelete) {} else onSelectedBagClick() },
            shape = shape,
            color = colorResource(id = R.color.white),
            tonalElevation = 1.dp,
            shadowElevation = 0.dp,
            border = BorderStroke(
                1.dp, color = DividerDefaults.color.copy(alpha = 0.4f)
            )
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 27.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the name all the space left beside the icon, and long names end
                // in an ellipsis on one line.
                Text(
                    text = ref.bagName ?: "",
                    fontSize = 14.sp,
                    fontFamily = notosBold,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The icon only calls onDeleteClick; the screen's delete success effect then
                // leaves the screen.
                if (showDelete){
                    IconButton(onClick = { onDeleteClick() }, modifier = Modifier.size(40.dp)) {
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = null
                        )
                    }
                }

            }
        }


}
