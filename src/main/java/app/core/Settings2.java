/*
 * One process-wide instance answers feature checks from an EnumSet of granted FeatureKey values,
 * under the instance lock, so a key counts only when the set contains it.
 */
package app.core;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media licence's feature switches. A feature is available only when an installed licence
 * grants it; this build installs none, so every gated feature answers as unlicensed.
 */
public final class Settings2 {
    private static final Settings2 INSTANCE = new Settings2();

    private final Set<FeatureKey> granted = EnumSet.noneOf(FeatureKey.class);

    private Settings2() {
    }

    public static Settings2 getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isAvailable(FeatureKey key) {
        return granted.contains(key);
    }
}
