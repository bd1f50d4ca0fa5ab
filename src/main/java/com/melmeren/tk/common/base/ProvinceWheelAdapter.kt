package com.melmeren.tk.common.base

import com.melmeren.tk.common.net.entity.ProvinceBean
import p8.a_2

class ProvinceWheelAdapter(val list: List<ProvinceBean>) : a_2<String> {
    override fun a(): Int {
        return list.size
    }

    override fun getItem(index: Int): String {
        // The wheel shows each province's name; an out-of-range index throws
        // IndexOutOfBoundsException.
        return list[index].name
    }

    override fun indexOf(o: String?): Int {
        return 0
    }

}
