package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.adapter.TechnicalInformationAdapter;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.databinding.CustomUiToastTopBinding;
import com.selravik.kompis.base.databinding.EnergyLabelFicheBinding;
import com.selravik.kompis.base.databinding.LayoutCustomToastBinding;
import com.selravik.kompis.base.model.EnergyLabelFicheViewModel;
import com.selravik.kompis.base.model.stores.StoreLocation;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * UI helpers shared by the app's screens: toasts, keyboard, text, screen size and intents.
 */
public final class UiUtil2 {

    /** A network toast is shown at most once in this time. */
    private static final long NETWORK_TOAST_INTERVAL_MS = 5000;
    private static final int TABLET_MIN_WIDTH_DP = 600;
    private static final int TOAST_TOP_OFFSET_DP = 64;
    private static final long BLINK_DURATION_MS = 500;
    private static final int STOCK_DOT_SIZE_DP = 8;
    /** Article numbers have eight digits and read as 123.456.78. */
    private static final int ARTICLE_DIGITS = 8;

    private static long sLastNetworkToastTime;

    private UiUtil2() {
    }

    // ---- toasts ----

    public static void showCustomToast(@StringRes final int message, final Context context) {
        showCustomToast(context.getString(message), context);
    }

    /**
     * Shows the message in the app's toast at the bottom of the screen.
     */
    public static void showCustomToast(final String message, final Context context) {
        LayoutCustomToastBinding binding = LayoutCustomToastBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(message);
        binding.toastClose.setVisibility(View.GONE);
        showToast(context, binding.getRoot(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0);
    }

    /**
     * Shows the message in the top toast, below the toolbar.
     */
    public static void showCustomToastInTop(final String message, final Context context) {
        showTopToast(message, context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Shows the message in the top toast across the screen width.
     */
    public static void showCustomToastInTopNew(final String message, final Context context) {
        showTopToast(message, context, Gravity.TOP | Gravity.FILL_HORIZONTAL);
    }

    /**
     * Shows the message in the top toast's style at the bottom of the screen.
     */
    public static void showCustomToastInBottom(final String message, final Context context) {
        CustomUiToastTopBinding binding = CustomUiToastTopBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(message);
        showToast(context, binding.getRoot(), Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0);
    }

    private static void showTopToast(final String message, final Context context, final int gravity) {
        CustomUiToastTopBinding binding = CustomUiToastTopBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(message);
        showToast(context, binding.getRoot(), gravity, (int) pxFromDp(context, TOAST_TOP_OFFSET_DP));
    }

    private static void showToast(final Context context, final View view, final int gravity, final int yOffset) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    /**
     * @return true when no network toast was shown in the last few seconds; the call counts as showing one
     */
    public static synchronized boolean needToShowToast() {
        long now = System.currentTimeMillis();
        if (now - sLastNetworkToastTime < NETWORK_TOAST_INTERVAL_MS) {
            return false;
        }
        sLastNetworkToastTime = now;
        return true;
    }

    /**
     * Gives a snackbar the app's colours.
     */
    public static void setIkeaSnackbarStyle(final Context context, final Snackbar snackbar) {
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_111111));
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(ContextCompat.getColor(context, R.color.white));
            text.setMaxLines(3);
        }
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.yellow));
    }

    // ---- keyboard ----

    public static void hideKeyBoard(final Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * @return true when the touch lies on the drawable at the end of the field
     */
    public static boolean isTouchPositionOnDrawableRight(final MotionEvent event, final EditText editText) {
        Drawable end = editText.getCompoundDrawables()[2];
        if (end == null) {
            return false;
        }
        return event.getX() >= editText.getWidth() - editText.getPaddingRight() - end.getBounds().width();
    }

    // ---- text ----

    /**
     * Upper-cases the first character and leaves the rest as it is.
     */
    public static String capitalizeFirstLetter(final String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Sentence case: the first character upper case, the rest lower case.
     */
    public static String simulateTextCapSentences(final String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return capitalizeFirstLetter(text.toLowerCase(Locale.getDefault()));
    }

    public static Spanned fromHtml(final String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Told when a link of a text is tapped.
     */
    public interface LinkClickListener {
        void onClick(URLSpan span);
    }

    /**
     * Replaces each link span with one that draws no underline and opens its URL.
     */
    public static Spannable removeUnderlines(final Spannable spannable) {
        return removeUnderlines(spannable, null);
    }

    /**
     * Replaces each link span with one that draws no underline; a tap goes to the listener, or
     * opens the URL when there is none.
     */
    public static Spannable removeUnderlines(final Spannable spannable, @Nullable final LinkClickListener listener) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(@NonNull final View widget) {
                    if (listener != null) {
                        listener.onClick(span);
                    } else {
                        super.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull final TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Makes the first occurrence of the clickable part inside the text a link that runs the listener.
     */
    public static SpannableString makeSpannableString(final Context context, final String text, final String clickablePart,
                                                      final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int start = clickablePart == null ? -1 : spannable.toString().indexOf(clickablePart);
        if (start < 0) {
            return spannable;
        }
        final int linkColor = ContextCompat.getColor(context, R.color.blue);
        spannable.setSpan(new TouchableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
            }
        }, start, start + clickablePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Keeps the text left to right inside right-to-left text, e.g. a name with digits.
     */
    public static String forceLtrText(final String text) {
        if (text == null) {
            return null;
        }
        return "\u202A" + text + "\u202C";
    }

    public static boolean isEmpty(final String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Writes an article number with dots, e.g. "12345678" as "123.456.78". Other text stays as it is.
     */
    public static String getFormattedArticle(final String articleNo) {
        if (articleNo == null || articleNo.length() < ARTICLE_DIGITS) {
            return articleNo;
        }
        String prefix = articleNo.substring(0, articleNo.length() - ARTICLE_DIGITS);
        String digits = articleNo.substring(articleNo.length() - ARTICLE_DIGITS);
        if (!TextUtils.isDigitsOnly(digits) || (!prefix.isEmpty() && TextUtils.isDigitsOnly(prefix))) {
            return articleNo;
        }
        return prefix + digits.substring(0, 3) + "." + digits.substring(3, 6) + "." + digits.substring(6);
    }

    /**
     * @return the store name after the chain's name
     */
    public static String getStoreNameWithIkeaAppended(final Context context, final String storeName) {
        return context.getString(R.string.ikea) + " " + (storeName == null ? "" : storeName.trim());
    }

    /**
     * @return the store name as it shows, trimmed: callers put the chain's name in front where they need it
     */
    public static String getFormattedStoreName(final Context context, final String storeName) {
        return storeName == null ? "" : storeName.trim();
    }

    /**
     * @return the translated text whose resource name is the key in lower case, or null when there is none
     */
    public static String getLocalizeString(final Context context, final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ResourceUtil.getString(context, resourceName(key));
    }

    /**
     * @return the translated name of a sort or filter option, or the name itself when it has no translation
     */
    public static String getLocalizeStringFilters(final Context context, final String name) {
        String localized = getLocalizeString(context, name);
        return localized != null ? localized : name;
    }

    /**
     * @return the translated colour name, or the name itself when it has no translation
     */
    public static String getColorNameForLocale(final Context context, final String colorName) {
        String localized = getLocalizeString(context, colorName);
        return localized != null ? localized : colorName;
    }

    private static String resourceName(final String key) {
        return key.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * @return the message to show for a failed request: the network message when offline,
     * otherwise the server message for code 500 and the generic one for others
     */
    public static String getErrorMsg(final String errorCode, final Exception exception, final Context context) {
        if (context == null) {
            return "";
        }
        if (exception instanceof IOException) {
            return context.getString(R.string.network_error);
        }
        if ("500".equals(errorCode)) {
            return context.getString(R.string.internal_server_error);
        }
        return context.getString(R.string.generic_server_error);
    }

    /**
     * Shows the campaign headline when it has one, and hides the view otherwise.
     */
    public static void setHiddenTitle(final Context context, final TextView titleView, final Campaign campaign) {
        if (titleView == null) {
            return;
        }
        String headline = campaign == null ? null : campaign.getMainHeadline();
        if (TextUtils.isEmpty(headline)) {
            titleView.setVisibility(View.GONE);
            return;
        }
        titleView.setText(fromHtml(headline));
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the stock text for the status and puts a dot of that colour before it.
     */
    public static void setStockTextColorAndDrawable(final Context context, final TextView textView,
                                                    final ProductService.STOCK_STATUS status) {
        if (textView == null || status == null) {
            return;
        }
        int colorRes;
        switch (status) {
            case IN_STOCK:
                colorRes = R.color.stock_in;
                break;
            case LOW_STOCK:
            case ORDER_SOME_PARTS_IN_STORE:
                colorRes = R.color.stock_low;
                break;
            case NOT_STOCK:
            case NOT_SALE:
                colorRes = R.color.stock_out;
                break;
            default:
                textView.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                return;
        }
        int color = ContextCompat.getColor(context, colorRes);
        textView.setTextColor(color);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        int size = (int) pxFromDp(context, STOCK_DOT_SIZE_DP);
        dot.setSize(size, size);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null);
        textView.setCompoundDrawablePadding(size);
    }

    /**
     * @return a blink that fades the view out and in again, three times
     */
    public static Animation getAlphaBlinkAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(BLINK_DURATION_MS);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(5);
        return animation;
    }

    // ---- product data ----

    /**
     * @return the URL of the image of the given size, the first image's URL when none has that size,
     * or null for no images
     */
    @Nullable
    public static String getImageURL(final RetailMedia.Size size, @Nullable final List<RetailItemImage> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        for (RetailItemImage image : images) {
            if (image != null && size != null && size.name().equalsIgnoreCase(image.getImageSize())) {
                return image.getImageUrl();
            }
        }
        return images.get(0) == null ? null : images.get(0).getImageUrl();
    }

    /**
     * @return the text after the last dot of a file name or URL, with the dot, e.g. ".png"; empty without one
     */
    public static String getImageExtension(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot).toLowerCase(Locale.ROOT);
    }

    /**
     * @return the length unit of a meter item in the market's measuring system, or an empty string
     */
    public static String getQuantityUnit(final RetailItemCommunication item, final Context context) {
        String unit = AppConfigManager.getInstance().isMetric() ? item.getPriceUnitTextMetric() : item.getPriceUnitTextImperial();
        return unit == null ? "" : unit;
    }

    /**
     * Shows the item's energy label sheet in a dialog: the label image with the item's technical
     * information beneath it. Nothing opens for an item without a label image.
     */
    public static void openEnergyLabelFiche(final View view, final RetailItemCommunication item) {
        final String imageUrl = item.getRetailItemTechnicalInformationSVG().getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        final Context context = view.getContext();
        EnergyLabelFicheBinding binding = EnergyLabelFicheBinding.inflate(LayoutInflater.from(context));
        binding.setFiche(new EnergyLabelFicheViewModel(imageUrl, recyclerView -> {
            TechnicalInformationAdapter adapter = new TechnicalInformationAdapter();
            if (item.getRetailItemTechnicalInformationGroupList() != null) {
                adapter.update(item.getRetailItemTechnicalInformationGroupList().getRetailItemTechnicalInformationGroup());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }));
        binding.executePendingBindings();
        new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.close, null)
                .show();
    }

    /**
     * Shopping-list changes are synchronised only while the kill switch allows it.
     */
    public static boolean isSyncSLWorking() {
        return AppConfigManager.getInstance().isSyncShoppingBag();
    }

    // ---- screen and device ----

    public static float pxFromDp(final Context context, final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float getScreenWidth(final Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isTablet(final Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public static boolean isLandscape(final Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean hasBackCamera(final Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    // ---- intents ----

    /**
     * Hands the URL to the app that handles it, such as a store page or a browser.
     */
    public static void launchExternalApplication(final Context context, final String url) {
        startView(context, Uri.parse(url));
    }

    public static void openUrl(final Context context, final String url) {
        ChromeCustomTabsHelper.openUrl(context, url);
    }

    public static void handleCall(final String phoneNumber, final Context context) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        startIntent(context, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    public static void handleEmail(final String email, final Context context) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        startIntent(context, new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }

    /**
     * Opens the market's family sign-up page.
     */
    public static void handleSignUpForIkeaFamily(final Activity activity) {
        AppConfigManager config = AppConfigManager.getInstance();
        String url = config.shouldShowExternalFamilyCardUrl() ? config.getExternalFamilyCardUrl() : config.getFamilyCardUrl();
        if (!TextUtils.isEmpty(url)) {
            ChromeCustomTabsHelper.openUrl(activity, url);
        }
    }

    /**
     * Opens directions from the current location to the store in a maps app.
     */
    public static void showNavigation(final Context context, @Nullable final Location from, final StoreLocation to) {
        if (to == null || to.isLatLongNotFound()) {
            return;
        }
        String uri = "https://www.google.com/maps/dir/?api=1&destination=" + to.getLat() + "," + to.getLong();
        if (from != null) {
            uri += "&origin=" + from.getLatitude() + "," + from.getLongitude();
        }
        startView(context, Uri.parse(uri));
    }

    private static void startView(final Context context, final Uri uri) {
        startIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void startIntent(final Context context, final Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app for %s", intent.getData());
        }
    }
}
