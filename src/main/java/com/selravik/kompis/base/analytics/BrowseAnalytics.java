/*
 * Sends navigation analytics to Firebase through FirebaseAnalyticsController; the event name is
 * whatever the caller passes, such as a Param constant.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public class BrowseAnalytics {
  public static void trackBrowse(String from, String toEvent) {
    final Bundle bundle = new Bundle();

    // A blank origin omits screen_name, so the event can carry an empty bundle.
    if(!TextUtils.isEmpty(from)){
      bundle.putString("screen_name", from);
    }

    FirebaseAnalyticsController.getInstance().firebaseTrack(toEvent, bundle);
  }

  public static void trackBrowseCatalog(String from, String itemId, String itemName,
                                        String toEvent) {
    final Bundle bundle = new Bundle();

    if(!TextUtils.isEmpty(from)){
      bundle.putString("screen_name", from);
    }

    // Item id and name are put even when null, unlike screen_name.
    bundle.putString("item_id", itemId);
    bundle.putString("item_name", itemName);

    FirebaseAnalyticsController.getInstance().firebaseTrack(toEvent, bundle);
  }

  public static final class Param {
    public static final String SELECT_ROOM = "select_room";
    public static final String SELECT_TOP_CATALOG = "select_top_catalog";
    public static final String ROOM_VIEW_ALL = "room_view_all";
    public static final String CATALOG_VIEW_ALL = "catalog_view_all";
  }
}
