/*
 * A single process-wide LiveData reports connectivity. While it has active observers it registers
 * a default-network callback, and it posts the state computed by ConnectivityUtil on each
 * activation and on each network gain or loss.
 */
package com.selravik.kompis.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.util.ConnectivityUtil;

/**
 * Whether the device is connected, updated while observed.
 */
public final class NetworkLiveData extends LiveData<Boolean> {

    /**
     * Created lazily under the class lock in getInstance, and later calls ignore their context
     * argument.
     */
    private static NetworkLiveData sInstance;

    private final Context mContext;
    private final ConnectivityManager mConnectivityManager;
    private final ConnectivityManager.NetworkCallback mCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(final Network network) {
            update();
        }

        @Override
        public void onLost(final Network network) {
            update();
        }
    };

    private NetworkLiveData(final Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized NetworkLiveData getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new NetworkLiveData(context);
        }
        return sInstance;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // The state is posted on activation, before any callback arrives, so a new observer gets a
        // value even if no network event follows.
        update();
        mConnectivityManager.registerDefaultNetworkCallback(mCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        mConnectivityManager.unregisterNetworkCallback(mCallback);
    }

    private void update() {
        // postValue may be called from the connectivity callback thread as well as the main
        // thread, and observers receive the value on the main thread.
        postValue(ConnectivityUtil.isConnectionAvailable(mContext));
    }
}
