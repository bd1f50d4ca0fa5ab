/*
 * Asks the shared Settings2 instance on every call, caching nothing, so each check reflects the
 * current answer for FeatureKey.record.
 */
package app.player;

import app.core.FeatureKey;
import app.core.Settings2;

/**
 * The recorder's licence check: it passes only when the media licence grants recording.
 */
public final class PermissionChecker {
    public boolean check() {
        return Settings2.getInstance().isAvailable(FeatureKey.record);
    }
}
