/*
 * Holds the annotation options of a map request as MapValue fields. Each setter mirrors the
 * value's type into the base bundle through putParam, and toMap rebuilds a map from only the
 * fields that are set.
 */
package app.map

import app.bundle.BaseBundle
import app.bundle.ControlBundle
import app.value.MapValue

/**
 * 标注信息
 *
 */
class MapAnnotationBundle : BaseBundle {

    private var aiType: MapValue? = null
    private var landmarksType: MapValue? = null

    constructor(controlBundle: ControlBundle) : super(controlBundle)

    /**
     * Builds the map from the fields alone, in insertion order aitype then landmarks_type. Unset
     * fields are left out, so an empty bundle yields an empty map.
     */
    override fun toMap(): LinkedHashMap<String, Any> {
        val map: LinkedHashMap<String, Any> = LinkedHashMap()
        if (aiType != null) {
            map["aitype"] = aiType!!.type
        }
        if (landmarksType != null) {
            map["landmarks_type"] = landmarksType!!.type
        }
        return map
    }

    fun aiType(): MapValue? = aiType
    fun landmarksType(): MapValue? = landmarksType
    /**
     * Passing null clears the field but makes no putParam call, so a parameter stored earlier is
     * not removed from the base bundle.
     */
    fun setAiType(`val`: MapValue?) {
        aiType = `val`
        if (`val` != null) {
            putParam("aitype", `val`.type)
        }
    }
    fun setLandmarksType(`val`: MapValue?) {
        landmarksType = `val`
        if (`val` != null) {
            putParam("landmarks_type", `val`.type)
        }
    }
}
