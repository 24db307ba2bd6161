/*
 * Shows a mixed list of date headers and delivery time windows in a RecyclerView and reports the
 * time window a user taps. update copies the given items and redraws the whole list. Each item's
 * type enum ordinal becomes its view type, and onCreateViewHolder turns that ordinal back into the
 * enum to choose a layout. Each row's data binding is stored as its root view's tag at creation
 * and read back in bind. Taps on time window rows go to the ChangeDeliveryDateViewModel, which
 * serves as the callback.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItemType;
import com.selravik.kompis.mcommerce.checkout.changedelivery.DateHeaderListItem;
import com.selravik.kompis.mcommerce.checkout.changedelivery.DeliveryTimeWindowListItem;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DateHeaderViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryTimeWindowItemViewModel;
import com.selravik.kompis.mcommerce.databinding.DateHeaderBinding;
import com.selravik.kompis.mcommerce.databinding.TimeWindowItemBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter for the delivery date headers and their time windows.
 */

@SuppressWarnings({"squid:S1210"})
public class ChangeDeliveryDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Receives the time window held by the row the user tapped.
    public interface AdapterCallback {
        void onItemClicked(@NonNull final DeliveryTimeWindowHolder selectedTimeWindowHolder);
    }

    // The adapter's own copy of the rows; update replaces it as a whole.
    private final List<ChangeDeliveryDateListItem> mItems = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final Context mContext;
    // Set once from the view model. The click handler still checks it for null before calling it.
    private AdapterCallback mCallback;

    /**
     * Constructor.
     *
     * @param context the context
     */
    public ChangeDeliveryDateAdapter(@NonNull final Context context,
                                     @NonNull final ChangeDeliveryDateViewModel changeDeliveryDateViewModel) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // This assignment only compiles because the view model type implements AdapterCallback.
        mCallback = changeDeliveryDateViewModel;
    }

    /**
     * Sets the new delivery date list.
     *
     * @param deliveryDateList list of items to render including date headers
     */
    public void update(@NonNull final List<ChangeDeliveryDateListItem> deliveryDateList) {
        Timber.d("Setting delivery date list, count %d", deliveryDateList.size());
        // Clearing and then adding copies the items. Later changes to the caller's list are not
        // seen until the next update.
        mItems.clear();
        mItems.addAll(deliveryDateList);
        // Every row is rebound, since no finer-grained change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The enum ordinal serves as the view type. onCreateViewHolder turns it back into the enum
        // through values(), so the two methods must stay in step.
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both concrete holders created here extend ChangeDeliveryDateViewHolder, so this cast
        // holds.
        final ChangeDeliveryDateViewHolder viewHolder = (ChangeDeliveryDateViewHolder) holder;
        viewHolder.bind(mItems.get(position));
    }

    @Override
    public ChangeDeliveryDateViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Reverses getItemViewType by using the ordinal as an index into values().
        final ChangeDeliveryDateListItemType listItemType = ChangeDeliveryDateListItemType.values()[viewType];
        ChangeDeliveryDateViewHolder viewHolder = null;

        final ViewDataBinding binding;
        switch (listItemType) {
            case DATE_HEADER:
                binding = DataBindingUtil.inflate(mInflater, R.layout.date_header, parent, false);
                // The binding is kept as the root view's tag because the holders do not store it;
                // bind reads it back with getTag.
                binding.getRoot().setTag(binding);
                viewHolder = new DateHeaderViewHolder(binding.getRoot());
                break;
            case DELIVERY_TIME_WINDOW_ITEM:
                binding = DataBindingUtil.inflate(mInflater, R.layout.time_window_item, parent, false);
                binding.getRoot().setTag(binding);
                viewHolder = new DeliveryTimeWindowViewHolder(binding.getRoot());
                break;
            default:
                break;
        }

        return viewHolder;
    }

    // Base class for both row holders. It is an inner (non-static) class so its subclasses can use
    // mContext and mCallback.
    private abstract class ChangeDeliveryDateViewHolder extends RecyclerView.ViewHolder {

        ChangeDeliveryDateViewHolder(final View view) {
            super(view);
        }

        public abstract void bind(final ChangeDeliveryDateListItem item);
    }

    private class DateHeaderViewHolder extends ChangeDeliveryDateAdapter.ChangeDeliveryDateViewHolder {

        DateHeaderViewHolder(final View view) {
            super(view);
        }

        @Override
        public void bind(final ChangeDeliveryDateListItem item) {
            // This cast relies on rows of type DATE_HEADER being DateHeaderListItem instances.
            final String deliveryDateItem = ((DateHeaderListItem) item).getDate();

            final DateHeaderBinding binding = (DateHeaderBinding) itemView.getTag();

            // Hands the localized words for today and tomorrow to the header view model along with
            // the date string.
            final DateHeaderViewModel model = new DateHeaderViewModel(deliveryDateItem,
                    mContext.getString(R.string.today), mContext.getString(R.string.tomorrow));

            binding.setDateHeader(model);
            binding.executePendingBindings();
        }
    }

    private class DeliveryTimeWindowViewHolder extends ChangeDeliveryDateAdapter.ChangeDeliveryDateViewHolder {

        /**
         * The time window of the row currently bound. It is null between the holder's creation and
         * its first bind.
         */
        private DeliveryTimeWindowHolder mDeliveryTimeWindowHolder;

        DeliveryTimeWindowViewHolder(final View view) {
            super(view);

            // One listener is set per holder at creation. It reads the field at tap time, so it
            // reports the window most recently bound to this row.
            view.setOnClickListener(v -> {
                if (mDeliveryTimeWindowHolder != null && mCallback != null) {
                    mCallback.onItemClicked(mDeliveryTimeWindowHolder);
                }
            });
        }

        @Override
        public void bind(final ChangeDeliveryDateListItem item) {
            // This cast relies on DELIVERY_TIME_WINDOW_ITEM rows being DeliveryTimeWindowListItem
            // instances.
            final DeliveryTimeWindowListItem deliveryTimeWindowItem = (DeliveryTimeWindowListItem) item;

            mDeliveryTimeWindowHolder = deliveryTimeWindowItem.getTimeWindowHolder();

            final TimeWindowItemBinding binding = (TimeWindowItemBinding) itemView.getTag();

            final DeliveryTimeWindowItemViewModel model = new DeliveryTimeWindowItemViewModel(mDeliveryTimeWindowHolder);

            binding.setTimeWindow(model);
            binding.executePendingBindings();
        }
    }
}
