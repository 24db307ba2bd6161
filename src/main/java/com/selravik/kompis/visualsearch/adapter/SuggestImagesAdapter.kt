/*
 * Shows suggestion images in a RecyclerView and reports the bitmap of a tapped item. updateList
 * adds Images entries, and onBindViewHolder loads each url into a CustomTarget. That target sets
 * the ImageView, fits it to the bitmap's aspect ratio through setImageRatio, and keeps the bitmap
 * in the view's tag. A failed load falls back to bundled drawables for the first four positions,
 * and a tap hands the tagged bitmap to onItemClick.
 */
package com.selravik.kompis.visualsearch.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selravik.ikano.store.R
import com.selravik.kompis.base.model.visualsearch.Images
import com.selravik.kompis.base.util.ImageLoader

import timber.log.Timber

class SuggestImagesAdapter(val mContext: Context, val onClick: onItemClick) :
    RecyclerView.Adapter<SuggestImagesAdapter.MyViewHolder>() {

    /**
     * target holds the load bound to this holder, so a rebind can cancel it before the holder
     * shows another position.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vsimages: ImageView = itemView.findViewById<ImageView>(R.id.vsimages)!!
        var mConstraint: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.mConstraint)!!
        var target: CustomTarget<Bitmap>? = null
    }

    /**
     * One ConstraintSet is shared by all holders. setImageRatio clones the holder's own layout
     * into it first, so constraints left from another holder are overwritten, not applied.
     */
    private val set: ConstraintSet = ConstraintSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // inflate and return your view holder
        val view = LayoutInflater.from(parent.context).inflate(R.layout.suggest_image_item, parent, false)
        return MyViewHolder(view)
    }

    private var mlist: ArrayList<Images> = arrayListOf()
    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setImageRatio(resource, holder)
                holder.vsimages.setImageBitmap(resource)
                holder.vsimages.tag = resource

            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                try {
                    // adapterPosition is read when the load fails, not at bind time. Positions
                    // past 3, or -1 for a detached holder, leave the view and tag as they were.
                    when (holder.adapterPosition) {
                        0 -> {
                            val bm = BitmapFactory.decodeResource(mContext.resources, R.drawable.visual1)
                            setImageRatio(bm!!, holder)
                            holder.vsimages.setImageResource(R.drawable.visual1)
                            holder.vsimages.tag = bm
                        }
                        1 -> {
                            val bm = BitmapFactory.decodeResource(mContext.resources, R.drawable.visual2)
                            setImageRatio(bm!!, holder)
                            holder.vsimages.setImageResource(R.drawable.visual2)
                            holder.vsimages.tag = bm
                        }
                        2 -> {
                            val bm = BitmapFactory.decodeResource(mContext.resources, R.drawable.visual4)
                            setImageRatio(bm!!, holder)
                            holder.vsimages.setImageResource(R.drawable.visual4)
                            holder.vsimages.tag = bm
                        }
                        3 -> {
                            val bm = BitmapFactory.decodeResource(mContext.resources, R.drawable.visual3)
                            setImageRatio(bm!!, holder)
                            holder.vsimages.setImageResource(R.drawable.visual3)
                            holder.vsimages.tag = bm
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
        }

        // Cancels the earlier Glide load so a late result for the old position cannot overwrite
        // this one.
        holder.target?.let { Glide.with(mContext).clear(it) }
        holder.target = target

        // A null url starts no load, so the view keeps its previous image and tag.
        if (mlist[position].url != null) {


            ImageLoader.loadImage(mContext, mlist[position].url!!, target)
        }

        holder.mConstraint.setOnClickListener {
            try {
                // The tag is set only once a bitmap arrives. A tap before that fails the cast,
                // which is logged, and no click is reported.
                onClick.onClick(holder.vsimages.tag as Bitmap)

            } catch (e: Exception) {
                Timber.e(e)

            }
        }


    }

    private fun setImageRatio(resource: Bitmap, holder: MyViewHolder) {
        // Builds the width:height ratio string, e.g. an 800x600 bitmap gives "800:600", so the
        // view keeps 4:3 proportions.
        val ratio = String.format("%d:%d", resource.width, resource.height)
        set.clone(holder.mConstraint)
        set.setDimensionRatio(holder.vsimages.id, ratio)
        set.applyTo(holder.mConstraint)
    }

    interface onItemClick {
        fun onClick(bitmap: Bitmap)
    }


    fun updateList(list: ArrayList<Images>) {

        // Appends to the current items instead of replacing them, then redraws every row.
        mlist.addAll(list)
        notifyDataSetChanged()
    }
}
