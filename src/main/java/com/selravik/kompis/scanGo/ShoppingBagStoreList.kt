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

class ShoppingBagStoreList : ComponentActivity() {
    private lateinit var shoppingBagStoreViewModel: ShoppingBagStoreViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lays out behind the system bars; the content
        // then pads only the navigation bar inset itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        shoppingBagStoreViewModel = ViewModelProvider(this).get(ShoppingBagStoreViewModel::class.java)
        shoppingBagStoreViewModel.scanProducts
        AppCacheScanGo.getInstance().updateWelcomeTips(true)
        // Defaults to false when the launching intent does not carry this extra.
        val isStoreSelected = intent.getBooleanExtra("isStoreSelected", false)

        setContent {
            val allStoreList = AppConfigManager.getInstance().getStoresForScan()
            // Prefer the store of the current scan session, fall back to the favourite store
            var favStoreDs = AppCacheScanGo.getInstance().getScanInfo()?.getStoreNo()
            if (favStoreDs == null) {
                favStoreDs = AppConfigManager.getInstance().getFavStore()?.getStoreNo()
            }
            // When neither the scan session nor the favourite store gives a store number, nothing
            // is rendered.
            favStoreDs?.let {
                Box(modifier = Modifier.fillMaxSize().padding(WindowInsets.navigationBars.asPaddingValues())) {
                    // Throws if no store list is configured for scanning.
                    StoreSelectionScreen(
                        allStoreList!!,
                        it, shoppingBagStoreViewModel, isStoreSelected
                    )
                }
            }
        }
    }

}
