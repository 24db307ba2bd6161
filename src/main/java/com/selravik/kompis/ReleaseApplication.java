package com.selravik.kompis;

import com.selravik.kompis.base.log.LogFactory;

import timber.log.Timber;

public final class ReleaseApplication extends IkeaApplication {

    /**
     * Initialize log tree for release log trees.
     * Used current timber release log tree {@link LogFactory#getLogTree()}
     */
    @Override
    void initLogTools() {
        Timber.plant(LogFactory.getLogTree());
    }
}
