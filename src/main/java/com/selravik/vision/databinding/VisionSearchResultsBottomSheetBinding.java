/*
 * Binds the views of the vision search results bottom sheet layout. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up the four required children by
 * ID and stores them in final fields beside the root LinearLayout. Callers reach each child
 * through the public fields and the whole sheet through getRoot. bind throws if any child is
 * absent, so every binding object holds non-null references to all four children.
 */
package com.selravik.vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.vision.R;

/**
 * ViewBinding view binder for
 * {@code R.layout.vision_search_results_bottom_sheet}
 */
@SuppressWarnings("unused")
public final class VisionSearchResultsBottomSheetBinding implements ViewBinding {

    /**
     * The four public fields are set only by the private constructor, from views that bind has
     * already found, so none of them is null.
     */
    @NonNull
    public final LinearLayout emptySearchResult;
    @NonNull
    public final TextView emptySearchResultMessage;
    @NonNull
    public final ImageButton resultCloseButton;
    @NonNull
    public final RecyclerView visionResultsRecycler;
    /**
     * Typed as LinearLayout because bind casts the inflated root to it, and getRoot returns this
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so the only way to get an instance is through bind, after each child lookup has
     * succeeded.
     */
    private VisionSearchResultsBottomSheetBinding(@NonNull LinearLayout rootView,
                                                  @NonNull LinearLayout emptySearchResult, @NonNull TextView emptySearchResultMessage,
                                                  @NonNull ImageButton resultCloseButton, @NonNull RecyclerView visionResultsRecycler) {
        this.rootView = rootView;
        this.emptySearchResult = emptySearchResult;
        this.emptySearchResultMessage = emptySearchResultMessage;
        this.resultCloseButton = resultCloseButton;
        this.visionResultsRecycler = visionResultsRecycler;
    }

    @NonNull
    public static VisionSearchResultsBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @SuppressWarnings("SameParameterValue")
    @NonNull
    public static VisionSearchResultsBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below, so bind
        // always receives the layout's own root rather than the parent. Passing parent still lets
        // the inflater build the root's layout params for that parent.
        View root = inflater.inflate(R.layout.vision_search_results_bottom_sheet, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, or addView is called
        // on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisionSearchResultsBottomSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // was not found. Reaching the return inside means all four children were found.
        missingId:
        {
            id = R.id.empty_search_result;
            LinearLayout emptySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchResult == null) {
                break missingId;
            }

            id = R.id.empty_search_result_message;
            TextView emptySearchResultMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchResultMessage == null) {
                break missingId;
            }

            id = R.id.result_close_button;
            ImageButton resultCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (resultCloseButton == null) {
                break missingId;
            }

            id = R.id.vision_results_recycler;
            RecyclerView visionResultsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (visionResultsRecycler == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
            return new VisionSearchResultsBottomSheetBinding((LinearLayout) rootView,
                    emptySearchResult, emptySearchResultMessage, resultCloseButton, visionResultsRecycler);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
        // message names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
