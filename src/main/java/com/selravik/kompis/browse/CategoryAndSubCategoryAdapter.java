/*
 * ListView adapter showing the name of each CatalogElement in the given list, one row per element,
 * and reusing row views through a view holder.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.browse.model.CatalogElement;

import java.util.List;

public class CategoryAndSubCategoryAdapter extends BaseAdapter {

    private final List<CatalogElement> mCatalogLists;

    /**
     * Keeps the caller's list itself, so changes to it appear after notifyDataSetChanged.
     */
    CategoryAndSubCategoryAdapter(final List<CatalogElement> catalogLists) {
        mCatalogLists = catalogLists;
    }

    @Override
    public int getCount() {
        return mCatalogLists.size();
    }

    @Override
    public Object getItem(final int i) {
        return mCatalogLists.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, final View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        View rowView = view;
        // Only a new row is inflated and has its title view cached in the tag; a recycled row
        // reuses its holder.
        if (rowView == null) {
            final LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.category_subcategory_item, viewGroup, false);
            holder = new ViewHolder();
            holder.mCatalogName = (TextView) rowView.findViewById(R.id.title);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        //get category name
        final String catalogName = ((CatalogElement) getItem(i)).getName();
        //set category name
        holder.mCatalogName.setText(catalogName);
        return rowView;
    }

    private static class ViewHolder {
        private TextView mCatalogName;
    }


}
