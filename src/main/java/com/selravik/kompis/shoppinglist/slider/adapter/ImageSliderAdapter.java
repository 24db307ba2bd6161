package com.selravik.kompis.shoppinglist.slider.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.slider.model.ImageModel;
import com.selravik.kompis.shoppinglist.databinding.ListRowImageItemBinding;

import java.util.List;

/**
 * Image slider adapter used to display images in a slider, extends {@link RecyclerView.Adapter}
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ViewHolder> {

    private List<ImageModel> list;
    private ImageItemListener listener;
    private Activity context;

    /**
     * Instantiates a new Image slider adapter.
     *
     * @param context    the context
     * @param list       the list
     * @param onItemView the on item view
     */
    public ImageSliderAdapter(Activity context, List<ImageModel> list, ImageItemListener onItemView) {
        this.context = context;
        this.list = list;
        this.listener = onItemView;
    }

    @Override
    public ImageSliderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ListRowImageItemBinding binding = ListRowImageItemBinding.inflate(layoutInflater, parent, false);
        return new ImageSliderAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Measures the whole default display, not the parent view.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Each item takes three quarters of the screen width
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // A 1080 px wide display gives items 810 px wide, and the cast drops any fraction. This is
        // set on every bind because recycled holders keep their old params.
        layoutParams.width = (int) (width * 0.75);
        holder.itemView.setLayoutParams(layoutParams);

        // Not reached when list is null, since getItemCount then reports zero.
        holder.bind(list.get(position), position);
        // Applies the new bindings now instead of on the next frame, so a recycled row shows this
        // item at once.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ListRowImageItemBinding binding;

        /**
         * Instantiates a new View holder.
         *
         * @param binding the binding
         */
        public ViewHolder(ListRowImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Bind.
         *
         * @param item     the item
         * @param position the position
         */
        public void bind(ImageModel item, int position) {
            this.binding.setImageModel(item);
            // Listener and position are handed to the layout binding again on every bind.
            this.binding.setListener(listener);
            this.binding.setPosition(position);
        }
    }

    /**
     * Interface item listener, gives events for the items in the slider
     */
    public interface ImageItemListener {

        /**
         * Image item click event
         *
         * @param item the item
         */
        void imageItemClick(ImageModel item);
    }

}
