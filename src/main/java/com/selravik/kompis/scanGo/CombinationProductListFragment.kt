package com.selravik.kompis.scanGo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.vision.R
import kotlin.jvm.internal.Lambda

/**
 * Button row whose label, colour and enabled state all follow showDialogState. The click handler
 * receives fragment, scan and productsState.
 */
internal class `CombinationProductListFragment$CombinationProductList$4$1$2`(
    private val showDialogState: MutableState<Boolean>,
    private val fragment: CombinationProductListFragment,
    private val scan: ProductDetailActivityForScan,
    private val productsState: State<List<RetailItemCommunication>>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the change mask reports no changed input and the composer allows skipping, the
        // whole button row is left as last composed.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            -1401647760,
            changed,
            -1,
            "com.selravik.kompis.scanGo.CombinationProductListFragment.CombinationProductList.<anonymous>.<anonymous>.<anonymous> (CombinationProductListFragment.kt:224)"
        )
        // Gap of 22.dp + 5.dp = 27.dp above the button.
        Spacer(
            Modifier.height(22.dp + 5.dp),
            composer,
            6
        )
        val label: String
        if (showDialogState.value) {
            // Each branch opens a group under its own key, so switching the dialog flag swaps one
            // group for the other instead of reusing its slots.
            composer.startReplaceableGroup(109311515)
            label = stringResource(R.string.contact_co_worker_scan, composer, 6)
        } else {
            composer.startReplaceableGroup(109311573)
            label = stringResource(R.string.add_this_comb, composer, 6)
        }
        // This one end call closes whichever group the branch above opened. Each start must stay
        // paired with exactly one end, or the composer's groups go out of balance.
        composer.endReplaceableGroup()
        // The button is disabled for as long as the dialog flag is set, and its label and colour
        // switch along with it.
        val enabled = !showDialogState.value
        val color: Color
        composer.startReplaceableGroup(109311712)
        // Gray while the dialog flag is set, otherwise the fixed ARGB blue below.
        color = if (showDialogState.value) colorResource(R.color.gray, composer, 6)
        else {
            Color(0xFF0058A3)
        }
        composer.endReplaceableGroup()
        RoundedButton(
            label,
            Modifier
                .fillMaxWidth()
                .height(40.dp),
            `CombinationProductListFragment$CombinationProductList$4$1$2$1`(fragment, scan, productsState),
            enabled,
            null,
            null,
            color,
            null,
            composer,
            48,
            176
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}

/**
 * A null content type puts every row in one shared type, so compositions can be reused across any
 * rows.
 */
class `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$1` :
    Lambda<Void?>(1), Function1<Any?, Void?> {

    // Every item gets a null content type
    override fun invoke(it: Any?): Void? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$1`()
    }
}

class `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$2`(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        // it must lie in 0 until items.size, or List.get throws IndexOutOfBoundsException.
        return key.invoke(items.get(it))
    }
}

class `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$3`(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}

class `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$4`(
    private val items: List<RetailItemCommunication>,
    private val fragment: CombinationProductListFragment,
    private val viewModel: ScanAndGoDataSharedViewModel
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = changed
        // The caller left the scope's state unreported, so it is compared here and 4 (changed) or
        // 2 (same) is recorded in the mask.
        if ((changed and 14) == 0) {
            dirty = dirty or
                    (if (composer.changed(scope)) 4 else 2)
        }
        // The same check for index, recording 32 or 16.
        if ((changed and 112) == 0) {
            dirty = dirty or (
                    if (composer.changed(index)) 32 else 16)
        }
        // Skips the row only when neither scope nor index changed and the composer allows
        // skipping.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            -632812321,
            dirty,
            -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
        )
        // Each row draws the product at its own index from the list captured when the content was
        // built.
        fragment.ProductItemCard(
            items.get(index),
            viewModel,
            composer,
            ScanAndGoDataSharedViewModel.`$stable` shl 3 or 0x208
        )
        // The same 27.dp gap follows every product card, the last one included.
        Spacer(
            Modifier.height(22.dp + 5.dp),
            composer,
            6
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}

/**
 * Builds the list content in a fixed order: header, button, then the optional product section.
 */
internal class `CombinationProductListFragment$CombinationProductList$4$1`(
    private val otherProducts: List<RetailItemCommunication>,
    private val mainProduct: RetailItemCommunication?,
    private val titleTopState: MutableState<String>,
    private val productsState: State<List<RetailItemCommunication>>,
    private val showDialogState: MutableState<Boolean>,
    private val fragment: CombinationProductListFragment,
    private val scan: ProductDetailActivityForScan,
    private val viewModel: ScanAndGoDataSharedViewModel
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // First item is the header built from mainProduct and titleTopState.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                265441351,
                true,
                `CombinationProductListFragment$CombinationProductList$4$1$1`(
                    mainProduct,
                    titleTopState,
                    productsState
                )
            )
        )
        // Second item is the action button. It is always present, even with no products.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                -1401647760,
                true,
                `CombinationProductListFragment$CombinationProductList$4$1$2`(
                    showDialogState,
                    fragment,
                    scan,
                    productsState
                )
            )
        )
        // The extra item and the product rows are added only when there is at least one product,
        // so an empty list ends at the button row.
        if (otherProducts.isNotEmpty()) {
            listScope.item(null, null, `ComposableSingletons$CombinationProductListFragmentKt`.`lambda-1`)
            val items: List<RetailItemCommunication> = otherProducts
            // No key is given, so rows are identified by position. Reordering the products moves
            // per-row state to whichever product takes that index.
            listScope.items(
                items.size,
                null,
                `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$3`(
                    `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$1`.INSTANCE,
                    items
                ), composableLambdaInstance(
                    -632812321,
                    true,
                    `CombinationProductListFragment$CombinationProductList$4$1$invoke$$inlined$items$default$4`(
                        items,
                        fragment,
                        viewModel
                    )
                )
            )
        }
    }
}

/**
 * Screen body that takes innerPadding and reads productsState on every recomposition.
 */
internal class `CombinationProductListFragment$CombinationProductList$4`(
    private val productsState: State<List<RetailItemCommunication>>,
    private val titleTopState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
    private val fragment: CombinationProductListFragment,
    private val scan: ProductDetailActivityForScan,
    private val viewModel: ScanAndGoDataSharedViewModel
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or
                    (if (composer.changed(innerPadding)) 4 else 2)
        }
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            923633243,
            dirty,
            -1,
            "com.selravik.kompis.scanGo.CombinationProductListFragment.CombinationProductList.<anonymous> (CombinationProductListFragment.kt:146)"
        )
        // mainProduct is null when the list is empty, while otherProducts keeps the whole list,
        // first element included. An empty list therefore still shows the top two items but no
        // product rows.
        val mainProduct = productsState.value.firstOrNull()
        val otherProducts = productsState.value
        // Modifier order matters here. The 20.dp padding comes first, then innerPadding, then the
        // white background, so white covers only the area inside both paddings.
        LazyColumn(
            Modifier.padding(20.dp).padding(innerPadding)
                .fillMaxSize().background(Color.White),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            `CombinationProductListFragment$CombinationProductList$4$1`(
                otherProducts,
                mainProduct,
                titleTopState,
                productsState,
                showDialogState,
                fragment,
                scan,
                viewModel
            ),
            composer,
            0,
            254
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}

internal class `CombinationProductListFragment$onCreateView$1$1$1`(
    private val fragment: CombinationProductListFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            -1098469621,
            changed,
            -1,
            "com.selravik.kompis.scanGo.CombinationProductListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (CombinationProductListFragment.kt:99)"
        )
        // Renders the list from the fragment's sharedViewModel.
        fragment.CombinationProductList(
            fragment.sharedViewModel,
            composer,
            ScanAndGoDataSharedViewModel.`$stable` or 0x40
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}

internal object `CombinationProductListFragment$sharedViewModel$2` :
    Lambda<ScanAndGoDataSharedViewModel>(0), Function0<ScanAndGoDataSharedViewModel> {
    override fun invoke(): ScanAndGoDataSharedViewModel {
        // Calls ViewModelFactory.getSharedViewModel each time it is invoked.
        return ViewModelFactory.getSharedViewModel()
    }
}
