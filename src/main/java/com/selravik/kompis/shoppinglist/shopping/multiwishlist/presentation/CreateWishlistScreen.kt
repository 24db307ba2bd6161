/*
 * Screen for naming a wishlist: an empty bagName means a new list is being created, and a
 * non-empty one means an existing list is renamed and its name is prefilled. Text and validation
 * come from the view model's editState, which is cast to CreateWishlistEditState and supplies
 * text, error, count and maxLen. Each keystroke goes through onTextChanged, and Save hands the
 * context and bagId to saveList. The separate create and rename states each show a dimmed loading
 * overlay while Loading, and each calls onBack with the current text once it reaches Success.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.activities.CenterAlignedAppTopBar
import com.selravik.kompis.base.component.LoadingAnimation
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.shoppinglist.R

/**
 * bagId is passed through unchanged to saveList. bagName picks the mode and the prefill, and
 * onBack receives the list name as it stands in editState at the moment a save succeeds.
 */
@Composable
fun CreateWishlistRoute(
    favouriteListViewModel: FavouriteListViewModel,
    bagId: String,
    bagName: String,
    onBack: (String) -> Unit,
) {
    // Idle is the value used until the flow emits, so the screen starts with no overlay and no
    // navigation.
    val createListState by favouriteListViewModel.createList.collectAsState(FavouriteListViewModel.FavouriteUiState.Idle)
    val renameListState by favouriteListViewModel.renameList.collectAsState(FavouriteListViewModel.FavouriteUiState.Idle)
    // No initial value is given here, so editState must already hold a value; the cast throws if
    // that value is not a CreateWishlistEditState.
    val state = favouriteListViewModel.editState
        .collectAsState().value as FavouriteListViewModel.CreateWishlistEditState

    // Prefill the field with the current name when renaming an existing list
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, this runs once when the screen enters composition
        // and not on later recompositions. For bagName "Groceries", onTextChanged("Groceries")
        // sets the field text and its count.
        if (bagName.isNotEmpty())
            favouriteListViewModel.onTextChanged(bagName)
    }

    // Used to hide the keyboard on Done and before saving.
    val focusManager = LocalFocusManager.current
    // Needed by saveList and by the back arrow, which works only when this context is an Activity;
    // otherwise the safe cast yields null and the tap does nothing.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            val defaultTitle = stringResource(id = R.string.rename_list)
            val title =
                if (TextUtils.isEmpty(bagName)) stringResource(id = R.string.create_new_list) else defaultTitle
            CenterAlignedAppTopBar(
                title = title,
                modifier = Modifier.shadow(4.dp),
                navigationIcon = Icons.Default.ArrowBack,
                onNavigationClick = { (context as? Activity)?.onBackPressed() },
                backgroundColor = colorResource(id = R.color.white),
                contentColor = colorResource(id = R.color.black)
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.wish_list_grey_bg))
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 24.dp, vertical = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The introductory heading and its 31dp gap appear only when creating, so rename
                // mode starts directly at the name label.
                if (TextUtils.isEmpty(bagName)) {
                    Text(
                        text = stringResource(id = R.string.create_new_list_title),
                        color = colorResource(id = R.color.black),
                        fontSize = dimensionResource(id = R.dimen.text_size_14sp).value.sp,
                        fontFamily = notos
                    )
                    Spacer(modifier = Modifier.height(31.dp))
                }


                Text(
                    text = stringResource(id = R.string.list_name),
                    color = colorResource(id = R.color.color_484848),
                    fontSize = dimensionResource(id = R.dimen.text_size_14sp).value.sp,
                    fontFamily = notos
                )
                Spacer(modifier = Modifier.height(4.dp))

                // A non-null error from the edit state both shows the message under the field and
                // turns on the error styling. Done only clears focus and does not save.
                OutlinedTextField(
                    value = state.text,
                    onValueChange = { favouriteListViewModel.onTextChanged(it) },
                    modifier = Modifier
                        .fillMaxWidth(),
                    supportingText = {
                        state.error?.let { Text(text = it) }
                    },
                    isError = state.error != null,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    singleLine = true
                )
                Box(
                    modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
                ) {
                    // The counter is drawn on the right edge, because the text's CenterEnd
                    // alignment overrides the Box's TopStart default. For example, count 9 and
                    // maxLen 30 render as "9/30".
                    Text(
                        text = "${state.count}/${state.maxLen}",
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // Focus is cleared first, so the keyboard closes and the field commits its input
                // before the save starts.
                RoundedButton(
                    text = stringResource(id = R.string.save),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    onClick = {
                        focusManager.clearFocus()
                        favouriteListViewModel.saveList(context, bagId)
                    },
                    backgroundColor = colorResource(id = R.color.black)
                )
            }

            if ((createListState is FavouriteListViewModel.FavouriteUiState.Loading)) {
                // The overlay is declared after the Column in the same content slot, so it is
                // drawn on top of the form and covers the whole content area while a create is
                // Loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingAnimation(
                        modifier = Modifier.size(150.dp)
                    )
                }
            }

            if (renameListState is FavouriteListViewModel.FavouriteUiState.Loading) {
                // This overlay shows while a rename is Loading; if both states were Loading at
                // once, the two half-transparent layers would stack into a darker shade.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingAnimation(
                        modifier = Modifier.size(150.dp)
                    )
                }
            }
        }
    )

    // The effect restarts each time renameListState changes. It reads editState.value at that
    // moment, so onBack gets the text as it was saved, not a copy taken earlier in composition.
    LaunchedEffect(renameListState) {
        if (renameListState is FavouriteListViewModel.FavouriteUiState.Success) {
            val editState =
                favouriteListViewModel.editState.value as FavouriteListViewModel.CreateWishlistEditState
            onBack(editState.text)

        }
    }
    // This effect mirrors the rename one for the create flow, so either kind of save ends by
    // returning the saved name through onBack.
    LaunchedEffect(createListState) {
        if (createListState is FavouriteListViewModel.FavouriteUiState.Success) {
            val editState =
                favouriteListViewModel.editState.value as FavouriteListViewModel.CreateWishlistEditState
            onBack(editState.text)

        }

    }
}
