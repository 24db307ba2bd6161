package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Resource look-ups that give null instead of throwing for ids and names that are not there.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * @return the string with the given resource id, or null for 0 or an unknown id
     */
    public static String getString(final Context context, final int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * @return the string resource named by the key, or null when there is none
     */
    public static String getString(final Context context, final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return getString(context, resId);
    }

    /**
     * @return the drawable with the given resource id, or null for 0 or an unknown id
     */
    public static Drawable getDrawable(final Context context, final int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
