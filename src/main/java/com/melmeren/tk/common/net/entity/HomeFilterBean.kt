package com.melmeren.tk.common.net.entity

/**
 * The make-friend filter: the reply of /home/getMakeFriendCond and the body of
 * /home/editMakeFriendCond. The height range bounds are option texts; the hometown ids are 0 for
 * "unlimited".
 */
data class HomeFilterBean(
    var heightStart: String? = null,
    var heightEnd: String? = null,
    var homeProvinceId: Int? = null,
    var homeCityId: Int? = null,
)
