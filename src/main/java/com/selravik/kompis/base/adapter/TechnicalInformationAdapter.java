/*
 * RecyclerView adapter that flattens a list of technical information groups into one list of rows,
 * each a view model of text, unit and background colour, and binds each row through data binding.
 * update rebuilds the whole list and refreshes every row, and the colours alternate within each
 * group.
 */
package com.selravik.kompis.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.TechnicalInformationItemBinding;
import com.selravik.kompis.base.model.TechnicalInformationViewModel;
import com.selravik.kompis.base.products.model.RetailItemTechnicalInformation;
import com.selravik.kompis.base.products.model.RetailItemTechnicalInformationGroup;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.ArrayList;
import java.util.List;

public class TechnicalInformationAdapter extends RecyclerView.Adapter<TechnicalInformationAdapter.ViewHolder> {

    /**
     * Flat rows across all groups; only update changes it, and onBindViewHolder reads it by
     * position.
     */
    private final List<TechnicalInformationViewModel> mTechnicalInfoList;

    public TechnicalInformationAdapter() {
        mTechnicalInfoList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        TechnicalInformationItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.technical_information_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TechnicalInformationViewModel viewModel = mTechnicalInfoList.get(position);
        holder.bind(viewModel);
    }

    @Override
    public int getItemCount() {
        return mTechnicalInfoList.size();
    }

    public void update(List<RetailItemTechnicalInformationGroup> technicalInformationGroupList) {
        mTechnicalInfoList.clear();
        // A null list leaves the adapter with no rows.
        if (technicalInformationGroupList == null) {
            return;
        }
        for (RetailItemTechnicalInformationGroup technicalInformationGroup : technicalInformationGroupList) {
            // Row index within the current group, reset for each group so the striping restarts: a
            // group of three rows gets light gray, white, light gray.
            int i = 0;
            // A group with a heading but no list adds no rows.
            if (technicalInformationGroup.getRetailItemTechnicalInformationList() == null) {
                continue;
            }
            for (RetailItemTechnicalInformation technicalInfo : technicalInformationGroup
                    .getRetailItemTechnicalInformationList()
                    .getRetailItemTechnicalInformation()) {
                int color = isOdd(i) ? R.color.white : R.color.light_gray;
                // The unit is passed through JavaUtil.safeValue with an empty-string fallback.
                String unit = JavaUtil.safeValue(technicalInfo.getTechnicalInformationTextUnit(), "");
                TechnicalInformationViewModel viewModel = new TechnicalInformationViewModel(
                        technicalInfo.getTechnicalInformationText(),
                        unit,
                        color);
                mTechnicalInfoList.add(viewModel);
                i++;
            }
        }
        // Full refresh, since rows may be added, removed or recoloured anywhere in the list.
        notifyDataSetChanged();
    }

    private boolean isOdd(int i) {
        // For a negative i the remainder is -1, but i here never goes below 0.
        return i % 2 == 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TechnicalInformationItemBinding mBinding;

        ViewHolder(TechnicalInformationItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        void bind(final TechnicalInformationViewModel viewModel) {
            mBinding.setTechnicalInformation(viewModel);
            // Applies the binding now rather than on the next frame, so the row shows the new
            // values before RecyclerView measures it.
            mBinding.executePendingBindings();
        }
    }
}
