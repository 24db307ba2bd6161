/*
 * Receives analytics events from web page JavaScript and forwards them to Firebase through
 * FirebaseAnalyticsController. logEvent picks a parser by event name: names containing "purchase"
 * are read as a typed purchase object and reported as "purchase", and all others are flattened
 * from a JSON object into a Bundle. Static helpers build fixed checkout and web-view bundles for
 * native callers.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.selravik.kompis.base.model.analytics.checkout.PurchaseEvent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsWebInterface {

    public static final String TAG = "AnalyticsWebInterface";

    /**
     * Exposed to JavaScript when an instance is added to a WebView, and called on a WebView
     * background thread rather than the main thread.
     */
    @JavascriptInterface
    public void logEvent(String eventName, String params) {
        LOGD("logEvent:" + eventName);
        Bundle bundle;
        // Any name containing purchase, e.g. "purchase" or "ecommerce_purchase", is sent under the
        // fixed name "purchase".
        if (eventName.contains("purchase")) {
            bundle = bundleFromPurchaseJson(params);
            FirebaseAnalyticsController.getInstance().firebaseTrack("purchase",bundle);
        } else {
            bundle = bundleFromJson(params);
            FirebaseAnalyticsController.getInstance().firebaseTrack(eventName, bundle);
        }

    }

    private Bundle bundleFromPurchaseJson(String json) {
        Bundle bundle = new Bundle();
        try {
            Gson gson = new Gson();
            // Gson returns null for null input, so a missing payload fails at the first getter and
            // lands in the catch.
            PurchaseEvent pe = gson.fromJson(json, PurchaseEvent.class);
            // The value goes through text so parseDouble can read it; a null or non-numeric value
            // throws.
            bundle.putDouble("value", Double.parseDouble(String.valueOf(pe.getParams().getValue())));
            bundle.putString("currency", pe.getParams().getCurrency());
            bundle.putBoolean("mobile_checkout", true);
            bundle.putString("transaction_id",pe.getParams().getTransactionId());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the partly filled fields and returns an empty bundle, so the
            // purchase event is still sent, without parameters.
            bundle = new Bundle();
        }
        return bundle;
    }

    private Bundle bundleFromJson(String json) {
        // Null or empty input gives an empty bundle without parsing.
        if (TextUtils.isEmpty(json)) {
            return new Bundle();
        }
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only top-level keys are copied; e.g. {"item":"x","qty":2,"price":9.5,"ok":true}
            // yields item, qty as int and price as double, while ok is skipped with a warning, as
            // are nested objects, arrays and numbers too large for an int.
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    if (key.contains("purchase")) {
                        bundle.putString(key, (String) value);
                    } else {
                        bundle.putString(key, (String) value);
                    }
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else {
                    Log.w(TAG, "Value for key " + key + " not one of [String, Integer, Double]");
                }
            }
        } catch (JSONException e) {
            // A malformed string, e.g. a JSON array, gives an empty bundle rather than a partial
            // one.
            Log.w(TAG, "Failed to parse JSON, returning empty Bundle.", e);
            return new Bundle();
        }
        return bundle;
    }

    /**
     * Tracks the start of checkout with the given currency and price.
     */
    public static void beginCheckoutAnalytics(String currency, double price) {
        // The amount goes under "price" and the event name is begin_checkout.
        Bundle bundle = new Bundle();
        bundle.putString("currency", currency);
        bundle.putDouble("price", price);
        FirebaseAnalyticsController.getInstance().firebaseTrack("begin_checkout", bundle);
    }

    public static void trackCheckoutProgressAnalytics(String checkout_step, String checkout_option){
        Bundle bundle = new Bundle();
        bundle.putString("checkout_step", checkout_step);
        bundle.putString("checkout_option", checkout_option);
        FirebaseAnalyticsController.getInstance().firebaseTrack("checkout_progress", bundle);
    }

    public static void trackWebViewUrl(String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        FirebaseAnalyticsController.getInstance().firebaseTrack("web_view_open_from_internal", bundle);
    }

    private void LOGD(String s) {
        // Debug logging is disabled.
    }
}
