/*
 * Hosts the wishlist creation screen. It reads the bag id and name from the launching intent and
 * gets a FavouriteListViewModel through ALLBAGSViewModelFactory. It then renders
 * CreateWishlistRoute inside a white Scaffold with a snackbar host. When the route calls onBack
 * with a name, the activity returns that name as an OK result and finishes.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.os.Bundle

import androidx.activity.viewModels
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.selravik.kompis.base.activities.BaseLocaleActivity

class CreateWishlistActivity : BaseLocaleActivity() {

    /**
     * Empty when the launching intent has no BAG_ID; set in onCreate before any content is
     * composed.
     */
    var bagId: String = ""
    var bagName: String = ""

    /**
     * Created on first access and scoped to this activity, so it outlives configuration changes.
     */
    private val favouriteListViewModel: FavouriteListViewModel by viewModels {
        ALLBAGSViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bagId = intent?.getStringExtra("BAG_ID").orEmpty()
        bagName = intent?.getStringExtra("BAG_NAME").orEmpty()

        setContent {
            // remember keeps one SnackbarHostState across recompositions.
            val snackbar = remember { SnackbarHostState() }

            Scaffold(
                snackbarHost = { SnackbarHost(snackbar) },
                containerColor = Color.White
            ) {
                CreateWishlistRoute(
                    favouriteListViewModel = favouriteListViewModel,
                    bagId = bagId,
                    bagName = bagName,
                    onBack = { createdName ->
                        // Send the created name back to the caller
                        intent.putExtra("BAG_NAME", createdName)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                )
            }
        }
    }
}
