package com.selravik.kompis;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.request.target.ViewTarget;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FavouriteListIdManager;
import com.selravik.kompis.base.Foreground;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.LibConfig;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.scanGo.StoreCartManager;

/**
 * Base Application initializing the shared managers and services.
 */
public abstract class IkeaApplication extends Application {

    /**
     * Used to convert to kBytes and used during calculating the size of retrofit cache
     */
    private static final int KILO_BYTES = 1024;
    /**
     * Maximum Retrofit cache size
     */
    private static final long RETROFIT_CACHE_SIZE = 35 * KILO_BYTES * KILO_BYTES;
    /**
     * Application context.
     */
    private static Context sContext;

    /**
     * Initializes globally required variables.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SecureUtil.init(IkeaApplication.this);
        sContext = this;

        // Tag id Glide uses to keep its requests on views.
        ViewTarget.setTagId(R.id.glide_tag);

        // app lifecycle listener
        Foreground.init(this);
        IkeaAppManager.init(this);

        Analytics.getInstance().initialize(this);
        FirebaseAnalyticsController.getInstance();
        FirebaseAnalyticsController.initialize(this);

        AppConfigManager.init(getApplicationContext());
        KillSwitchManager.init(getApplicationContext());
        ConfigManager.init(getApplicationContext());

        initLogTools();
        LibConfig.getInstance().init(IkeaApplication.this);

        ShoppingListRepository.init(this, false);
        ShoppingCartManager.init(this);
        ScanAndShopCart.init(this);
        StoreCartManager.Companion.init(this);
        RetrofitHelper.init(this, getCacheDir(), RETROFIT_CACHE_SIZE);

        AppRemoteConfig.init(this);
        AppPreferenceManager.init(this);

        FavouriteListIdManager.INSTANCE.init(this);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }


    /**
     * Getter of the application context.
     * Use this method with caution. instead use an Activity context whenever possible
     *
     * @return application context
     * @deprecated
     */
    @Deprecated
    public static Context getContext() {
        return sContext;
    }

    /**
     * Initialize log tree for writing logs according to app requirements
     */
    abstract void initLogTools();
}
