package com.selravik.kompis.base.update.update

/**
 * An action that does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Returns Unit with no side effects, for any slot that needs a () -> Unit.
     */
    override fun invoke() = Unit
}
