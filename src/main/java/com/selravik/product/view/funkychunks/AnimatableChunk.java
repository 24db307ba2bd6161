package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * One section of the product page's chunk list. It fills itself from the product in init, and
 * writes its state into the list's shared bundle and reads it back.
 */
abstract class AnimatableChunk {

    protected final Context mContext;

    AnimatableChunk(Context context) {
        mContext = context;
    }

    /**
     * Fills the chunk from the product. Returns a text for the chunks that follow, or null.
     */
    public abstract String init(RetailItemCommunication communication, boolean isUpdate);

    protected Bundle saveState(Bundle outChunkBundle) {
        return outChunkBundle;
    }

    protected void loadState(Bundle inChunkBundle) {
    }

    /**
     * Turns the view a half turn when the chunk opens and back when it closes.
     */
    protected void rotate(boolean expanded, int duration, View view) {
        if (view != null) {
            view.animate().rotation(expanded ? 180f : 0f).setDuration(duration).start();
        }
    }
}
