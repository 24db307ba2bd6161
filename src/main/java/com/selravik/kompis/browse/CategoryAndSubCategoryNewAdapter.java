/*
 * RecyclerView adapter that binds each CatalogElementList to a data-bound row. It also gives the
 * row the callback, so row taps can reach the owning screen's onCategorySubCategoryClick. The list
 * is kept by reference: the owner mutates it and then notifies the adapter.
 */
package com.selravik.kompis.browse;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.ListRowCategorySubcategoryBinding;
import com.selravik.kompis.base.browse.model.CatalogElementList;

import java.util.List;

public class CategoryAndSubCategoryNewAdapter extends RecyclerView.Adapter<CategoryAndSubCategoryNewAdapter.CategoryAndSubCategoryViewHolder> {


    private final List<CatalogElementList> list;
    private CategorySubCategoryCallBack categorySubCategoryCallBack;

    public CategoryAndSubCategoryNewAdapter(List<CatalogElementList> list, CategorySubCategoryCallBack categorySubCategoryCallBack) {
        this.list = list;
        this.categorySubCategoryCallBack = categorySubCategoryCallBack;
    }

    @NonNull
    @Override
    public CategoryAndSubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListRowCategorySubcategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_row_category_subcategory,
                parent, false);

        return new CategoryAndSubCategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAndSubCategoryViewHolder holder, int position) {
        // The element and listener are rebound on every bind, because holders are reused for other
        // positions.
        holder.binding.setCatalogElement(list.get(position));
        holder.binding.setListener(categorySubCategoryCallBack);
        // Holders are recycled, so the scale type is set in both branches. Otherwise a row reused
        // from a "rooms" item would keep FIT_XY, the stretched fill used for room images.
        if(list.get(position).getBrowseBy().equals("rooms")){
            holder.binding.ivProduct.setScaleType(ImageView.ScaleType.FIT_XY);
        }else {
            holder.binding.ivProduct.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CategoryAndSubCategoryViewHolder extends RecyclerView.ViewHolder {

        private final ListRowCategorySubcategoryBinding binding;

        public CategoryAndSubCategoryViewHolder(ListRowCategorySubcategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
