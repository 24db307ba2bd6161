/*
 * Callback contract for a tap on a filter, with its position.
 */
package com.selravik.kompis.filter.adapter

import com.selravik.kompis.base.browse.model.Filter

interface FilterItemListener {
    fun filterItemClick(filter: Filter, position: Int)
}
