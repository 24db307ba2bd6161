/*
 * Shows the screen for when there are no favourite lists: an illustration, a bold heading and a
 * smaller explanatory line, stacked and centred in a grey full-size column, with a row of action
 * buttons below. The composable holds no state of its own. It reads the user's login status from
 * the UserService singleton while composing and passes button taps to the two callbacks it
 * receives. The log-in button appears only for users who are not logged in, while the create-list
 * button is always shown.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.component.RoundedOutlineButton
import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.shoppinglist.R

/**
 * The caller's modifier is applied first, and the column then adds fill-max-size, background and
 * padding on top of it, so the column still fills whatever space it is given.
 */
@Composable
fun FavoritesEmptyState(
    modifier: Modifier = Modifier,
    onLogin: () -> Unit,
    onCreateList: (name: String, description: String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.wish_list_grey_bg))
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        loadDrawableImage(
            imageId = R.drawable.ill_wish_list_empty_state,
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(id = R.dimen.size_150dp)),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.dont_have_favourite),
            fontSize = 14.sp,
            fontFamily = notosBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.save_arrange),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            fontFamily = notos,
            modifier = Modifier.padding(horizontal = 40.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // When the user is logged in, the log-in button is skipped, and the create button, as
            // the row's only weighted child, takes the full width. When both buttons are present,
            // their equal weights of 1f split the width in half, less the 12 dp gap.
            if (!UserService.getInstance().getUser().isLoggedIn()) {
                RoundedOutlineButton(
                    text = stringResource(R.string.log_in),
                    onClick = onLogin,
                    borderColor = Color.White,
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                )
            }
            // The tap is wrapped in a lambda so the callback always receives an empty name and
            // description, leaving the caller to supply real values.
            RoundedButton(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                text = stringResource(R.string.create_new_list),
                backgroundColor = colorResource(R.color.black),
                onClick = {
                    onCreateList("", "")
                }
            )
        }
    }
}
