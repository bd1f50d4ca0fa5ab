package com.melmeren.tk.common.net.entity

/**
 * The make-friend filter: the reply of /home/getMakeFriendCond and the body of
 * /home/editMakeFriendCond. The height range bounds, purpose and assets are option texts; the hometown ids are 0 for
 * "unlimited" (the names are shown); the age range is in years.
 */
data class HomeFilterBean(
    var heightStart: String? = null,
    var heightEnd: String? = null,
    var homeProvinceId: Int? = null,
    var homeCityId: Int? = null,
    var homeProvinceName: String? = null,
    var homeCityName: String? = null,
    var purpose: String? = null,
    var assets: String? = null,
    var ageStart: Int? = null,
    var ageEnd: Int? = null,
    /** 1: only users with a verified real portrait. */
    var isRealPortrait: Int? = null,
)
