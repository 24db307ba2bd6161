/*
 * Function object that calls onSaveAsFavourite and then onDismiss, in that order, each time it is
 * invoked.
 */
package com.selravik.kompis.scanGo.component

internal class SaveAndDismissAction(
    private val onSaveAsFavourite: () -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSaveAsFavourite()
        onDismiss()
    }
}
