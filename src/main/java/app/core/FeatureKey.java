package app.core;

/**
 * Features that the media licence grants one by one.
 */
public enum FeatureKey {
    // composing clips with transitions and exporting them (Exporter)
    reverse_video,
    // recording with the camera recorder (PermissionChecker)
    record,
}
