package com.selravik.kompis;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric plug-in (META-INF/services): each test gets a new application in the same class loader, so Glide's
 * static "tag used" flag from an earlier test would refuse the tag id that IkeaApplication.onCreate sets. It is
 * cleared before the application is made, as in a new process.
 */
public class GlideTagReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
