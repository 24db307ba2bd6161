/*
 * Shows the parts of a combination product from the shared scan-and-go view model as a Compose
 * list inside a fragment, and lets the user add the whole combination at once. onCreateView wraps
 * a ComposeView whose content collects the view model's combination list, so each new list
 * recomposes the button, the header and one ProductItemCard per entry. A remembered flag is raised
 * the first time checkIfListHaveFullServe reports a match. That flag both triggers a one-off
 * dialog through the host FragmentActivity and disables the add button. A button press saves the
 * list in the cart first and then calls setResultCombination on the host activity, if it is a
 * ProductDetailActivityForScan.
 */
package com.selravik.kompis.scanGo

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.base.component.loadNetworkImage
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.products.RetailItemCommunicationUtil
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailMedia
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.vision.R

class CombinationProductListFragment : Fragment() {
    /**
     * Resolved lazily, so ViewModelFactory is first asked for the view model when the composition
     * below reads it, not when the fragment is constructed.
     */
    private val sharedViewModel: ScanAndGoDataSharedViewModel by lazy {
        ViewModelFactory.getSharedViewModel()
    }

    // Walks the ContextWrapper chain until an Activity is found
    private fun Context.findActivity(): Activity? {
        // Starts from the receiver itself, so a receiver that is already an Activity is returned
        // on the first pass.
        var current = this
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            // Unwraps one layer per pass; the loop ends with null once it reaches a context that
            // is not a ContextWrapper.
            current = current.baseContext
        }
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context).apply {
            // MATCH_PARENT in both directions makes the Compose content fill whatever container
            // the fragment is placed in.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                MaterialTheme {
                    CombinationProductList(sharedViewModel)
                }
            }
        }
        return composeView
    }

    @Composable
    fun CombinationProductList(viewModel: ScanAndGoDataSharedViewModel) {
        // collectAsState with no initial value reads the flow's current value, and every new list
        // it emits recomposes this function.
        val combinationList by viewModel.combinationProductInfo.collectAsState()

        // Remembered across recompositions, and nothing here sets it back to false. Once raised,
        // it keeps the button disabled and grey for the life of this composition, even if a later
        // list has no full-serve part.
        val showDialog = remember { mutableStateOf(false) }
        val searchQuery = remember { mutableStateOf("") }

        // Uses the fragment's own context, keyed in remember, and casts the found activity. With
        // any other host activity this is null, and the button's safe call to setResultCombination
        // does nothing.
        val productDetailActivityForScan: ProductDetailActivityForScan? =
            remember(this.context) { this.context?.findActivity() as? ProductDetailActivityForScan }

        val context = LocalContext.current
        // Null when LocalContext is not itself a FragmentActivity, for example a wrapped context.
        // In that case no dialog is shown, but the flag below is still raised.
        val activity = context as? FragmentActivity

        // Show dialog if full serve combination product
        if (!showDialog.value && viewModel.checkIfListHaveFullServe(combinationList)) {
            // Writing state during composition causes a recomposition. The guard on the flag stops
            // the dialog from being shown again: on the first pass the flag is false and the check
            // is true, so the dialog opens; on the next pass the flag is true and this block is
            // skipped.
            showDialog.value = true
            if (activity != null) {
                val ikeaDialogFragment = IkeaDialogFragment.newInstance(
                    context.getString(R.string.got_it),
                    context.getString(R.string.contact_coworker_full_serve), true,
                )
                // Passes a null tag, so the fragment manager holds no tag by which to find this
                // dialog later.
                ikeaDialogFragment.showAllowStateLoss(activity.supportFragmentManager, null)
            }
        }

        // Back handler registered in disabled state
        BackHandler(enabled = false) {
            (context as? Activity)?.finish()
        }

        Scaffold(topBar = {
            Text(
                text = searchQuery.value,
                color = colorResource(id = R.color.color_111111),
                fontFamily = notosBold,
            )
        }, containerColor = Color.White) { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(20.dp).padding(paddingValues).fillMaxSize().background(Color.White),
            ) {
                // The button adds the whole combination to the store bag and hands back to the
                // scanner; while a full-serve part is in it, it is disabled and says to ask a
                // co-worker.
                item {
                    // 22dp + 5dp gives a 27dp gap above the button; the same 27dp follows every
                    // card below.
                    Spacer(modifier = Modifier.height(22.dp + 5.dp))
                    // The label, the enabled state and the background colour all read the same
                    // flag, so they switch together in one recomposition.
                    RoundedButton(
                        text = if (showDialog.value) stringResource(R.string.contact_co_worker_scan)
                        else stringResource(R.string.add_this_comb),
                        modifier = Modifier.fillMaxWidth().height(40.dp),
                        onClick = {
                            viewModel.saveCombinationInCart(combinationList)
                            productDetailActivityForScan?.setResultCombination()
                        },
                        enabled = !showDialog.value,
                        backgroundColor = if (showDialog.value) colorResource(R.color.gray) else Color(0xFF0058A3),
                    )
                }
                // One card is drawn per entry, in list order.
                if (combinationList.isNotEmpty()) {
                    // The header is only added when there is at least one entry, so an empty list
                    // shows just the button.
                    item(content = CombinationProductListItems.header)
                    // No key is passed, so items are identified by position and a reordered list
                    // recomposes cards by index.
                    items(combinationList) { item ->
                        ProductItemCard(item, viewModel)
                        Spacer(modifier = Modifier.height(22.dp + 5.dp))
                    }
                }
            }
        }
    }

    @Composable
    fun ProductItemCard(item: RetailItemCommunication, viewModel: ScanAndGoDataSharedViewModel) {
        // Asks for the S4 size of the item's product image; the URI is passed straight to
        // loadNetworkImage.
        val imageUrl = RetailItemCommunicationUtil.getProductImageUri(item, RetailMedia.Size.S4)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                loadNetworkImage(
                    imageUrl, modifier = Modifier.size(80.dp)
                )

                Spacer(modifier = Modifier.width(16.dp))

                // weight(1f) gives the text column all width left between the 80dp image plus the
                // 16dp gap and the price text at the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null product name shows as an empty line rather than failing.
                    Text(
                        text = item.getProductName() ?: "",
                        color = colorResource(id = R.color.color_111111),
                        fontSize = dimensionResource(id = R.dimen.text_size_14sp).value.sp,
                        fontFamily = notosBold,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = viewModel.getProductDesc(item),
                        color = colorResource(id = R.color.color_111111),
                        fontSize = dimensionResource(id = R.dimen.text_size_14sp).value.sp,
                        fontFamily = notos,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .background(Color.Black)
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                        ) {
                            // A missing item number is passed to the formatter as an empty string.
                            Text(
                                text = UiUtil2.getFormattedArticle(item.getItemNo() ?: ""),
                                color = colorResource(id = R.color.white),
                                fontSize = dimensionResource(id = R.dimen.text_size_12sp).value.sp,
                                fontFamily = notosBold,
                            )
                        }

                        // A null quantity leaves the text next to the article number empty.
                        val quantity = item.combination.getQuantityWithMultiply() ?: ""
                        Text(
                            text = quantity,
                            color = colorResource(id = R.color.black),
                            fontSize = dimensionResource(id = R.dimen.text_size_12sp).value.sp,
                            fontFamily = notosBold,
                        )
                    }
                }

                val price = item.getPrice();
                // The first argument is the literal 1 for every card, whatever the quantity text
                // beside the article number shows.
                val subtotal = StoreCartManager.getInstance().getSubTotal(1, price);
                Text(
                    text = subtotal,
                    color = colorResource(id = R.color.color_111111),
                    fontSize = dimensionResource(id = R.dimen.text_size_14sp).value.sp,
                    fontFamily = notosBold,
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            // The chain yields null when businessStructure is missing, and isNullOrEmpty then
            // hides the whole location row, just as it does for an empty name.
            if (!item.businessStructure?.homeFurnishingBusinessName.isNullOrEmpty()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    loadDrawableImage(
                        R.drawable.ic_info_outline,
                        "",
                        modifier = Modifier
                            .width(16.dp),
                        contentScale = ContentScale.Fit,
                        )

                    Spacer(
                        modifier = Modifier.width(6.dp)
                    )

                    // Label text first, then the business name in bold after a 4dp gap, both at
                    // the 11sp size.
                    Text(
                        text = stringResource(id = R.string.item_comb_location),
                        color = colorResource(id = R.color.color_111111),
                        fontSize = dimensionResource(id = R.dimen.text_size_11sp).value.sp,
                        fontFamily = notos,
                    )

                    Spacer(
                        modifier = Modifier.width(4.dp)
                    )

                    Text(
                        text = item.businessStructure?.homeFurnishingBusinessName ?: "",
                        color = colorResource(id = R.color.color_111111),
                        fontSize = dimensionResource(id = R.dimen.text_size_11sp).value.sp,
                        fontFamily = notosBold,
                    )
                }
            }

        }
    }
}
