/*
 * Shows the favourite lists inside a Scaffold whose bottom bar can hold a login banner. The bag
 * count comes from the view model's flow, and the login status is read from the user service when
 * the bar is composed. The view model and the create, login and overlay callbacks are passed to
 * FavouriteListRoute. The padding the Scaffold hands back keeps the list clear of the banner.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selravik.kompis.component.RoundedOutlineButton
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.shoppinglist.R

@Composable
fun FavouriteContainerMain(
    favouriteListViewModel: FavouriteListViewModel,
    createFavouriteList: (String, String) -> Unit,
    loginClick: () -> Unit = {},
    onOpenOverlay: (String, String) -> Unit,
    bagDetailShowing: Boolean
) {
    // Collected as state, so a change in the count recomposes the Scaffold and can show or hide
    // the banner.
    val bagCount by favouriteListViewModel.bagCount.collectAsState()
    // With zero content insets the Scaffold adds no system bar padding, so innerPadding only
    // covers the bottom bar.
    val zeroInsets = WindowInsets(0, 0, 0, 0)
    
    Scaffold(
        bottomBar = {
            if (!UserService.getInstance().user.isLoggedIn() && bagCount > 0 && !bagDetailShowing) {
                // Shown only when all three checks pass: the user is logged out, the bag has items
                // and bag detail is hidden. With bagCount 0 it is skipped.
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.TopStart) {
                    //login banner
                    RoundedOutlineButton(
                        text = stringResource(R.string.login_keep_favourite),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        loginClick
                    )
                }
            }
        },
        contentWindowInsets = zeroInsets
    ) { innerPadding ->
        Box(
            modifier = androidx.compose.ui.Modifier.Companion
                .background(colorResource(R.color.white))
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The overlay lambda passes id and name to onOpenOverlay unchanged.
                FavouriteListRoute(
                    favouriteListViewModel,
                    createFavouriteList,
                    loginClick,
                    { id, name -> onOpenOverlay(id, name) },
                )
            }//END of Column
        }//END of Box
    }//END of Scaffold
}
