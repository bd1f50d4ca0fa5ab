package com.melmeren.tk.common.net.entity

/**
 * Body of /user/edit: only the items being changed are set; Gson leaves the null ones out.
 * userPhotos is the whole photo list as JSON.
 */
data class EditRequest(
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val birthday: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val purpose: String? = null,
    val career: String? = null,
    val sign: String? = null,
    val address: String? = null,// 语音签名地址
    val audioLength: Int? = null,
    val nowProvince: Int? = null,
    val nowCity: Int? = null,
    val homeProvinceId: Int? = null,
    val homeCityId: Int? = null,
    val userPhotos: String? = null,
    val bodyPartSatisfied: List<String>? = null,
    val bodyPartExpected: List<String>? = null,
    val bodyDescription: String? = null,
    val annualIncome: String? = null,
)
