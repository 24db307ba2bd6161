/*
 * Shows a list of banner entries as rows of two kinds, text or image, chosen per entry from its
 * type string. getItemViewType maps each entry to a view type. onCreateViewHolder inflates the
 * matching data-binding layout into a holder, and onBindViewHolder hands the entry at that
 * position to the holder's binding. The list is kept by reference, so rows show whatever the
 * caller's list holds when they are bound.
 */
package com.selravik.kompis.flashbanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databinding.ListRowBannerImageBinding;
import com.selravik.kompis.base.databinding.ListRowBannerTextBinding;
import com.selravik.kompis.base.flashbanner.BannerData;
import com.selravik.vision.R;

import java.util.List;

public class FlashBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    /**
     * The caller's list. A position indexes into it both for choosing the row type and for
     * binding.
     */
    private final List<BannerData> list;

    public FlashBannerAdapter(List<BannerData> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TEXT) {
            ListRowBannerTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_row_banner_text, parent, false);
            return new BannerTextViewHolder(binding);
        } else {
            ListRowBannerImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_row_banner_image, parent, false);
            return new BannerImageViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the view type for this position. onCreateViewHolder built the holder from the
        // same type, so the cast below matches the holder class.
        if (getItemViewType(position) == VIEW_TYPE_TEXT) {
            BannerTextViewHolder textViewHolder = (BannerTextViewHolder) holder;
            textViewHolder.binding.setBanner(list.get(position));

        } else {
            BannerImageViewHolder imageViewHolder = (BannerImageViewHolder) holder;
            imageViewHolder.binding.setBanner(list.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case, so "text" or "TEXT" also give a text row. Every other type
        // value falls through to the image row.
        if (list.get(position).type.equalsIgnoreCase("Text"))
            return VIEW_TYPE_TEXT;
        else
            return VIEW_TYPE_IMAGE;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the text-row binding so onBindViewHolder can set the banner on it.
     */
    public static class BannerTextViewHolder extends RecyclerView.ViewHolder {
        private final ListRowBannerTextBinding binding;

        public BannerTextViewHolder(ListRowBannerTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class BannerImageViewHolder extends RecyclerView.ViewHolder {
        private final ListRowBannerImageBinding binding;

        public BannerImageViewHolder(ListRowBannerImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
