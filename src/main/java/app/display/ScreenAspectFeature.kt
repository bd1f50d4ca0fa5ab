/*
 * When its feature is enabled, this reads the screen's height-to-width ratio and sets the edge
 * distance to 0.1 on screens taller than 16:9.
 */
package app.display

import core.AppContextHolder
import feature.BaseFeature
import model.FeaturesData
import screen.DisplayHelper

class ScreenAspectFeature : BaseFeature() {
     override fun onFeatureData(featuresData: FeaturesData) {
        applyIfEnabled (featuresData.featureName, featuresData.featureParams) {
            adjustEdgeDistance()
        }
    }

    private fun adjustEdgeDistance() {
        val screen = DisplayHelper.metricsOf(AppContextHolder.context())
        val aspectRatio = screen.heightPixels.toFloat() / screen.widthPixels //use Float
        // Example: 2340x1080 gives about 2.17, above 1.78, so 0.1 is written; 1920x1080 equals
        // 16:9 exactly, so nothing is written.
        if (aspectRatio > 16f / 9f) {
            setDouble(FeatureKeys.keyEdgeDistance, 0.1)
        }
    }
}
