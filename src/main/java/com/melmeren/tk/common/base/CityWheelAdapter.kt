package com.melmeren.tk.common.base

import com.melmeren.tk.common.net.entity.CityBean
import p8.a_2

class CityWheelAdapter(val list: List<CityBean>) : a_2<String> {
    override fun a(): Int {
        return list.size
    }

    override fun getItem(index: Int): String {
        // Throws IndexOutOfBoundsException for an index outside 0 until list.size.
        return list[index].name
    }

    override fun indexOf(o: String?): Int {
        return 0
    }

}
