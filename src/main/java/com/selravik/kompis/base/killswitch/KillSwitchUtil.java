/*
 * Decides whether a newly received config should clear the catalog cache: both configs must be
 * non-null with retail codes equal ignoring case, both must carry a catalog cache, and the new
 * cache must be flagged for clearing with a time later than the old cache's time, which counts as
 * 0 unless the old one was flagged too.
 */
package com.selravik.kompis.base.killswitch;

import com.selravik.kompis.base.config.model.CatalogCache;
import com.selravik.kompis.base.config.model.KillSwitchConfig;

import timber.log.Timber;

class KillSwitchUtil {
    private KillSwitchUtil() {
    }

    static boolean isCatalogCachedToBeCleared(final KillSwitchConfig oldKillSwitchConfig,
                                              final KillSwitchConfig newKillSwitchConfig) {
        if (oldKillSwitchConfig == null || newKillSwitchConfig == null) {
            return false;
        }
        if (oldKillSwitchConfig.getRetailCode() == null || newKillSwitchConfig.getRetailCode() == null) {
            Timber.w("Unable to check if catalog cache should be cleared, retail code is null. "
                            + "Old KillSwitch: %s, new KillSwitch: %s ",
                    oldKillSwitchConfig.getRetailCode(), newKillSwitchConfig.getRetailCode());
            return false;
        }

        // Configs for different retail codes never trigger clearing here.
        if (!oldKillSwitchConfig.getRetailCode().equalsIgnoreCase(newKillSwitchConfig.getRetailCode())) {
            return false;
        }
        final CatalogCache oldCatalogCache = oldKillSwitchConfig.getCatalogCache();
        final CatalogCache newCatalogCache = newKillSwitchConfig.getCatalogCache();
        final boolean bothCachesAreProvided = null != oldCatalogCache && null != newCatalogCache;
        // Example: old cache not flagged gives a baseline of 0, so a flagged new cache stamped 50
        // clears; old flagged at 100 and new flagged at 100 does not, at 150 it does.
        final Long oldCacheLastUpdatedTime = oldCatalogCache != null && oldCatalogCache.isClearCatalog()
                ? oldCatalogCache.getLastUpdatedTime() : 0;
        return bothCachesAreProvided && newCatalogCache.isClearCatalog()
                && newCatalogCache.getLastUpdatedTime() > oldCacheLastUpdatedTime;
    }
}
