/*
 * Lets the user choose the store for the scanned shopping bag. The activity loads scanned products
 * through the view model and reads an isStoreSelected flag from its intent. It then composes
 * StoreSelectionScreen with a preselected store number. The screen keeps the chosen store in
 * Compose state and lists every store as a StoreOption row. Its bottom button either confirms at
 * once or first opens StoreSelectionDialog. Both routes end in storeDialogConfirm, which hands the
 * store to the view model. A dimmed loading overlay covers everything when the view model's
 * isLoading flag is true.
 */
package com.selravik.kompis.scanGo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.activities.CenterAlignedAppTopBar
import com.selravik.kompis.base.component.LoadingAnimation
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.component.RoundedOutlineButton
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.base.scanGo.ScanStores
import com.selravik.vision.R

/**
 * Hosts the store picker edge to edge and passes the view model to the composables, which share
 * that one instance.
 */
class ShoppingBagStoreList : ComponentActivity() {
    private lateinit var shoppingBagStoreViewModel: ShoppingBagStoreViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lets content draw behind the system bars; the
        // navigation-bar padding applied in setContent keeps the bottom button clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // ViewModelProvider(this) scopes the view model to this activity. getScanProducts still
        // runs on every onCreate, including after a recreation.
        shoppingBagStoreViewModel = ViewModelProvider(this).get(ShoppingBagStoreViewModel::class.java)
        shoppingBagStoreViewModel.getScanProducts()
        AppCacheScanGo.getInstance().updateWelcomeTips(true)
        // A missing extra counts as false. That value selects the "start scanning" button, which
        // asks through the dialog before confirming. True gives a "confirm" button that skips the
        // dialog.
        val isStoreSelected = intent.getBooleanExtra("isStoreSelected", false)

        setContent {
            // Read inside setContent, so it is fetched again whenever this content recomposes. The
            // `!!` below requires getStoresForScan to return a non-null list here.
            val allStoreList = AppConfigManager.getInstance().getStoresForScan()
            // Prefer the store of the current scan session, fall back to the favourite store
            var favStoreDs = AppCacheScanGo.getInstance().getScanInfo()?.storeNo
            if (favStoreDs == null) {
                favStoreDs = AppConfigManager.getInstance().getFavStore()?.getStoreNo()
            }
            // When neither the scan session nor the favourite store gives a store number, no store
            // is preselected.
            (favStoreDs ?: "").let {
                // The navigation-bar insets are applied as padding on the outer box because
                // edge-to-edge drawing is enabled in onCreate.
                Box(modifier = Modifier.fillMaxSize().padding(WindowInsets.navigationBars.asPaddingValues())) {
                    StoreSelectionScreen(
                        allStoreList!!,
                        it, shoppingBagStoreViewModel, isStoreSelected
                    )
                }
            }
        }
    }

}

@Composable
fun StoreSelectionScreen(
    storeList: List<ScanStores>,
    storeNo: String,
    shoppingBagStoreViewModel: ShoppingBagStoreViewModel,
    isStoreSelected: Boolean
) {
    // The initial selection is computed once per composition lifetime. For example, storeNo ""
    // matches no storeId, so selectedStore starts as null and the bottom button stays disabled
    // until a row is tapped. Later changes to storeNo or storeList do not reset it, because
    // remember has no keys.
    var selectedStore by remember {
        mutableStateOf(storeList.find {
            it.storeId == storeNo
        })
    }
    var loading = shoppingBagStoreViewModel.isLoading
    // Shared with the confirm and dismiss lambdas, which set it back to false. Both are built from
    // storeDialogConfirm and storeDialogDismiss below.
    val showDialog = remember { mutableStateOf(false) }
    // Cast with `as?` wherever an Activity is needed. If the context is not an Activity, finish()
    // is skipped and checkStockStatus receives null. Back and the top-bar arrow both finish
    // directly, without going through the dialog.
    val context = LocalContext.current
    // Handle hardware and gesture back
    BackHandler {
        (context as? Activity)?.finish() // Close the activity when back is pressed
    }
    // The bottom button's enabled flag is true only while selectedStore is non-null. Both confirm
    // paths still pass it on as a nullable ScanStores.
    Scaffold(
        topBar = {
            CenterAlignedAppTopBar(
                title = stringResource(id = R.string.select_store_title),
                modifier = Modifier.shadow(4.dp),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {
                    (context as? Activity)?.finish() // Close the activity when back is pressed
                },
                backgroundColor = colorResource(id = R.color.white),
                contentColor = colorResource(id = R.color.black)
            )
        },
        bottomBar = {
            RoundedButton(
                text = if (isStoreSelected) stringResource(id = R.string.confirm) else stringResource(
                    id = R.string.start_scanning
                ),
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.margin_16dp),
                        vertical = dimensionResource(id = R.dimen.margin_16dp)
                    )
                    .fillMaxWidth()
                    .height(56.dp),
                onClick = {
                    if (isStoreSelected) {
                        // storeDialogConfirm only builds a lambda, so the trailing () runs it
                        // right away with the currently selected store.
                        storeDialogConfirm(
                            shoppingBagStoreViewModel,
                            context,
                            selectedStore,
                            showDialog
                        )()
                    } else {
                        // With no store chosen beforehand, confirmation waits for the dialog's
                        // "yes", which is wired to the same storeDialogConfirm lambda.
                        showDialog.value = true
                    }
                },
                enabled = if (selectedStore != null) true else false,
                icon = if (isStoreSelected) null else painterResource(id = com.selravik.ikano.store.R.drawable.ic_start_scan),
                backgroundColor = colorResource(id = R.color.black)
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(32.dp))
            // Store Icon
            Icon(
                painterResource(id = com.selravik.ikano.store.R.drawable.ic_default_store),
                contentDescription = "Store",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(width = 87.dp, height = 70.dp),
                tint = Color.Unspecified
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.current_store),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(24.dp))
            // The list and the spacer below both carry weight(1f), so they split the height left
            // after the header equally. The list scrolls within its half.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                content = {
                    items(storeList) { store ->
                        StoreOption(store, selectedStore) {
                            // Writing the remembered state recomposes the rows, so exactly the
                            // tapped store's radio button shows as selected.
                            selectedStore = it
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.weight(1f))
            // Rebuilt on every recomposition, so the confirm lambda captures whichever store is
            // selected when the dialog is shown.
            if (showDialog.value) {
                StoreSelectionDialog(
                    onConfirm = storeDialogConfirm(
                        shoppingBagStoreViewModel,
                        context,
                        selectedStore,
                        showDialog
                    ),
                    onDismiss = storeDialogDismiss(
                        shoppingBagStoreViewModel,
                        context,
                        selectedStore,
                        showDialog
                    )
                )
            }
        }
    }
    // Drawn after the Scaffold in the same parent, so it stacks on top and the dim layer covers
    // the whole screen while loading.
    if(loading){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center,
        ) {
            LoadingAnimation(
                modifier = Modifier
                    .size(150.dp)
            )
        }
    }
}

@Composable
fun StoreOption(store: ScanStores, selectedStore: ScanStores?, onSelect: (ScanStores) -> Unit) {
    // Tapping anywhere on the row and tapping the radio button both report this row's store.
    // Tapping the already selected store writes the same value again.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(store) }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The empty contentDescription leaves the icon without a spoken label; the store name next
        // to it carries the meaning.
        Icon(
            painterResource(id = com.selravik.ikano.store.R.drawable.ic_default_store),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = store.storeName,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.color_484848),
            fontSize = dimensionResource(id = R.dimen.text_size_16sp).value.sp,
            fontFamily = notos
        )
        // Selection is decided with ==, that is by ScanStores.equals, against the single store
        // held by the screen.
        RadioButton(
            selected = store == selectedStore,
            onClick = { onSelect(store) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.blue),
                )
        )
    }
}

@Composable
fun StoreSelectionDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same action as the "no"
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            RoundedButton(
                text = stringResource(id = R.string.yes),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = onConfirm,
                backgroundColor = Color(0xFF0058A3)
            )
        },
        dismissButton = {
            RoundedOutlineButton(
                text = stringResource(id = R.string.no),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = onDismiss,
            )
        },
        title = { Text(stringResource(id = R.string.store_selection_alert_message)) },
        shape = RoundedCornerShape(8.dp),
        containerColor = Color.White
    )
}

/**
 * Confirms the chosen store: the dialog closes and the bag's stock is checked there; the view
 * model then saves the store and closes the screen. An empty bag has no stock to check (the
 * stock service sends no answer for no items), so its store is saved at once.
 */
fun storeDialogConfirm(
    shoppingBagStoreViewModel: ShoppingBagStoreViewModel,
    context: Context,
    selectedStore: ScanStores?,
    showDialog: MutableState<Boolean>
): () -> Unit = {
    showDialog.value = false
    if (shoppingBagStoreViewModel.getScannedRetailItems().isEmpty()) {
        shoppingBagStoreViewModel.selectStore(selectedStore)
        (context as? Activity)?.finish()
    } else {
        // The non-empty branch leaves the activity open here and passes it to checkStockStatus,
        // which receives null when the context is not an Activity.
        shoppingBagStoreViewModel.checkStockStatus(context as? Activity, selectedStore)
    }
}

/**
 * Closes the dialog and keeps the current store.
 */
fun storeDialogDismiss(
    shoppingBagStoreViewModel: ShoppingBagStoreViewModel,
    context: Context,
    selectedStore: ScanStores?,
    showDialog: MutableState<Boolean>
): () -> Unit = {
    showDialog.value = false
}
