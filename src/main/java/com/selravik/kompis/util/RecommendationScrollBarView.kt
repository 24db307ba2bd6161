/*
 * Draws a track and a fixed-width thumb whose position follows the horizontal scroll offset of a
 * RecyclerView. setRecyclerView hooks up a scroll listener that calls update, which shows or hides
 * the bar and asks for a redraw. onDraw then reads the list's scroll range, extent and offset to
 * place the thumb.
 */
package com.selravik.kompis.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.R

/**
 * A thin horizontal scroll bar under a sideways list: the thumb moves along the track as the
 * list scrolls. The bar hides itself while the whole list fits.
 */
class RecommendationScrollBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.light_gray)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black)
    }
    /**
     * Reused for every draw, first for the track, then for the thumb.
     */
    private val rect = RectF()
    private var recyclerView: RecyclerView? = null
    private var thumbWidthPx = 0f

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            update()
        }
    }

    /**
     * Follows the list's horizontal scrolling with a thumb of the given width in dp.
     */
    fun setRecyclerView(recyclerView: RecyclerView, thumbWidthDp: Float) {
        // The listener is taken off any earlier list so that list stops driving this bar.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        thumbWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbWidthDp, resources.displayMetrics)
        recyclerView.addOnScrollListener(scrollListener)
        // Posted so the first check runs after the list has laid out and its scroll range is
        // known.
        recyclerView.post { update() }
    }

    private fun update() {
        val list = recyclerView ?: return
        val scrollable = list.computeHorizontalScrollRange() > list.computeHorizontalScrollExtent()
        visibility = if (scrollable) VISIBLE else GONE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = recyclerView ?: return
        // A radius of half the height gives round ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)

        // This is the largest offset the list can reach; for example, a range of 1000 and an
        // extent of 400 give 600.
        val range = list.computeHorizontalScrollRange() - list.computeHorizontalScrollExtent()
        if (range <= 0) {
            return
        }
        val thumb = thumbWidthPx.coerceAtMost(width.toFloat())
        val fraction = (list.computeHorizontalScrollOffset().toFloat() / range).coerceIn(0f, 1f)
        // With an offset of 300 out of 600 the fraction is 0.5, so a 200 px bar and a 40 px thumb
        // put the thumb at 80. Right-to-left layouts mirror the position.
        val start = if (layoutDirection == LAYOUT_DIRECTION_RTL) (width - thumb) * (1 - fraction) else (width - thumb) * fraction
        rect.set(start, 0f, start + thumb, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, thumbPaint)
    }
}
