/*
 * Function object that runs onDelete and then onDismiss, in that order, on each invoke.
 */
package com.selravik.kompis.scanGo.component

internal class DeleteAndDismissAction(
    private val onDelete: () -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDelete()
        onDismiss()
    }
}
