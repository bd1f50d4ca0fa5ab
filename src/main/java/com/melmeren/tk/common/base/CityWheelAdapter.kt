/*
 * Feeds CityBean names to a wheel picker by list position; indexOf returns 0 for any string, null
 * included.
 */
package com.melmeren.tk.common.base

import com.melmeren.tk.common.net.entity.CityBean
import com.contrarywind.adapter.WheelAdapter

class CityWheelAdapter(val list: List<CityBean>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return list.size
    }

    /**
     * A plain list lookup, so an index outside 0 until list.size throws.
     */
    override fun getItem(index: Int): String {
        return list[index].name
    }

    override fun indexOf(o: String?): Int {
        return 0
    }

}
