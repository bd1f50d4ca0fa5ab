/*
 * Constant strings used as feature keys when reading or writing feature values.
 */
package app.display

/**
 * 集中管理 Feature Key 字符串
 */
object FeatureKeys {
    const val keyEdgeDistance = "edge_distance"
    const val keyRotationMode= "rotationMode"
    const val keyRotMode = "rotMode"
    const val keyIsAndroid = "isAndroid"
}
