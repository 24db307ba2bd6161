/*
 * Shows a three-step self-serve walkthrough as a full-screen dialog fragment whose content is
 * drawn with Compose. onCreateDialog builds a plain Dialog, puts a ComposeView inside a
 * match-parent FrameLayout, and stretches the window over a transparent background. The composable
 * keeps the current slide index as state and hands one SelfServeItem at a time to SelfServeDialog,
 * whose next and close callbacks either advance the index or dismiss the fragment.
 */
package com.selravik.kompis.scanGo.component

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import com.selravik.vision.R

class ComposeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireContext()) {
            // Inside this anonymous Dialog, dismiss() resolves to the Dialog's own method, so back
            // closes the dialog directly rather than calling the fragment's dismiss.
            override fun onBackPressed() {
                dismiss()
            }
        }

        val composeView = ComposeView(requireContext()).apply {
            setContent {

                val showDialog = remember { mutableStateOf(false) }
                // Zero-based slide position; it is passed on plus one, so slide 0 of three shows
                // as 1.
                val currentDialogIndex = remember { mutableStateOf(0) }
                // Strings are read here because stringResource is composable and cannot be called
                // inside the remember lambda below.
                val select = stringResource(R.string.find_your_item_to_pickup)
                val byRackAndSection = stringResource(R.string.find_item_by_section_rack)
                val thenCheckout = stringResource(R.string.gather_all_item_before_checkout)
                val collected = stringResource(R.string.scanned_item_collected)
                val howToCollect = stringResource(R.string.find_more_info_how_to_collect)
                val info = stringResource(R.string.click_more_icon_for_help)
                val selfServeItems = remember {
                    mutableStateListOf(
                        SelfServeItem(
                            title = select,
                            description = byRackAndSection,
                            imageRes = com.selravik.ikano.store.R.drawable.img_self_serve_step1
                        ),
                        SelfServeItem(
                            title = thenCheckout,
                            description = collected,
                            imageRes = com.selravik.ikano.store.R.drawable.img_self_serve_step2
                        ),
                        SelfServeItem(
                            title = howToCollect,
                            description = info,
                            imageRes = com.selravik.ikano.store.R.drawable.img_self_serve_step3
                        )
                    )
                }

                SelfServeDialog(
                    item = selfServeItems[currentDialogIndex.value],
                    currentIndex = currentDialogIndex.value + 1,
                    totalSlides = selfServeItems.size,
                    onCloseDialog = { showDialog.value = false
                        dismiss()},
                    onNextDialog = {
                        if (currentDialogIndex.value < selfServeItems.size - 1) {
                            // With three items, next moves forward one slide from index 0 or 1.
                            currentDialogIndex.value++
                        } else {
                            showDialog.value = false
                            // On the last slide, next resets to the first slide and then dismisses
                            // the fragment.
                            currentDialogIndex.value = 0
                            dismiss()
                        }
                    },
                )
            }

        }

        val container = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(composeView)
        }
        dialog.setContentView(container)
        // Window size is set after setContentView so the dialog fills the screen; the transparent
        // background leaves only the composable's own drawing visible.
        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        return dialog
    }
}
