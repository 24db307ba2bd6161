/*
 * Shows catalog elements in a RecyclerView, binding each row's layout to its element and the
 * category callback. updateList replaces the whole contents and redraws every row. Settings read
 * in onCreateViewHolder (showingCategoryOnPLP and the browse type) shape the image card and its
 * scaling. Because of this, they affect only holders created after they are set.
 */
package com.selravik.kompis.browse

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selravik.ikano.store.databinding.BrowsingViewBinding
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.util.UiUtil2

@SuppressLint("NewApi")
class BrowsingScreenAdapter(
    private val categorySubCategoryCallBack: CategorySubCategoryCallBack,
    private val selectBrowseType: String
) :

    RecyclerView.Adapter<BrowsingScreenAdapter.BrowsingViewHolder>() {


    private var browseTypeRooms = "rooms"

    /**
     * Read only when holders are created, so set it before the first layout pass.
     */
    var showingCategoryOnPLP: Boolean = false
    private val list: ArrayList<CatalogElementList>

    init {
        list = ArrayList()
    }


    /**
     * Copies the items into the adapter's own list, and no diff is computed, so every row rebinds.
     */
    fun updateList(list: List<CatalogElementList>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowsingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BrowsingViewBinding.inflate(layoutInflater, parent, false)

        // Shrinks the image card to 110 by 65 dp, converted to pixels for the screen density.
        if (showingCategoryOnPLP) {
            binding.cardViewImage.layoutParams.width = UiUtil2.pxFromDp(
                parent.context,
                110f
            ).toInt()
            binding.cardViewImage.layoutParams.height = UiUtil2.pxFromDp(
                parent.context,
                65f
            ).toInt()
        }


        // Room images are stretched with FIT_XY to fill the card; any other browse type keeps the
        // aspect ratio with FIT_CENTER.
        if (selectBrowseType == browseTypeRooms) {
            binding.categoryImage.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            binding.categoryImage.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return BrowsingViewHolder(binding)
    }


    override fun onBindViewHolder(holder: BrowsingViewHolder, position: Int) {
        holder.binding.catalogElement = list[position]
        holder.binding.listener = categorySubCategoryCallBack

    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class BrowsingViewHolder(val binding: BrowsingViewBinding) :
        RecyclerView.ViewHolder(binding.root)

}
