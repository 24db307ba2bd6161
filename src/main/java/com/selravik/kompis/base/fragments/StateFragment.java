package com.selravik.kompis.base.fragments;

/**
 * A fragment with an inner state, such as its own back stack, that a back press undoes first.
 */
public interface StateFragment {

    /**
     * Undoes one step of the inner state.
     *
     * @return true when there was a state to undo, so the back press is consumed
     */
    boolean hasState();
}
