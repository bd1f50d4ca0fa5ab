package model

/**
 * 下发的功能开关：名称与参数
 */
class FeaturesData(val featureName: String, val featureParams: Map<String, Any>?)
