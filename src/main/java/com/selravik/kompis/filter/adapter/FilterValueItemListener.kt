/*
 * Callback contract for a tap on a filter value, with its position.
 */
package com.selravik.kompis.filter.adapter

import com.selravik.kompis.base.browse.model.Value

interface FilterValueItemListener {
    fun filterValueClick(value: Value, position: Int)
}
