package com.selravik.product;

import static com.selravik.kompis.AppStart.clickable;
import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

/** Test support: the product page as a returning user opens it, from a product row of the home tab's carousel. */
public final class ProductPage {

    private ProductPage() {
    }

    /**
     * Starts the app, selects the carousel tab with this title (Offers, New products, Popular) and taps the row that
     * shows the product's name and type; returns the product page the home screen then shows.
     */
    public static ProductDetailsFragment open(String tab, String name, String type) {
        WelcomeActivity activity = AppStart.returningUser();
        View home = AppStart.shown(activity, R.id.content).requireView();
        TabLayout tabs = home.findViewById(R.id.header_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            if (tab.contentEquals(title.getText())) {
                tabs.getTabAt(i).select();
            }
        }
        AppStart.idle();
        // The carousel shows one product a page: the user swipes on until the product shows.
        ViewPager pager = pager(home.findViewById(R.id.carousel_content));
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        View row = null;
        for (int page = 0; row == null && page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            AppStart.idle();
            layOut(home);
            for (int i = 0; row == null && i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    row = row(pager.getChildAt(i), name, type);
                }
            }
        }
        clickable(row).performClick();
        ProductDetailsFragment page = (ProductDetailsFragment) AppStart.shown(activity, R.id.content);
        TextView shown = page.requireView().findViewById(R.id.product_detail_type);
        waitFor(() -> type.contentEquals(shown.getText()));
        return page;
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(View view, String name, String type) {
        if (view instanceof ViewGroup) {
            TextView productName = view.findViewById(R.id.product_name);
            TextView productType = view.findViewById(R.id.product_type);
            if (view.hasOnClickListeners() && productName != null && productType != null
                    && name.contentEquals(productName.getText()) && type.contentEquals(productType.getText())) {
                return view;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
