package com.selravik.kompis.base.managers;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of data, loads it from the cloud when needed and tells the registered callbacks
 * whenever it changes.
 *
 * @param <T> type of the data held
 */
public abstract class BaseManager<T> extends DataSetObserver {

    protected final List<T> mDataList = new ArrayList<>();

    private final List<ManagerCallback<T>> mCallbacks = new ArrayList<>();

    /**
     * Receives the manager's data each time it changes.
     */
    public interface ManagerCallback<T> {
        void onDataChanged(List<T> data);
    }

    /**
     * A valid list is handed to the callback, and a load the data needs is started, on the main
     * thread once the caller has returned, as callers register before their views are ready (a
     * load may publish its list at once).
     */
    public void registerCallback(final ManagerCallback<T> callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (isDataValid()) {
            main.post(() -> {
                if (mCallbacks.contains(callback)) {
                    callback.onDataChanged(new ArrayList<>(mDataList));
                }
            });
        }
        main.post(() -> {
            if (isDataUpdateNeeded()) {
                loadDataFromCloud();
            }
        });
    }

    public void unregisterCallback(final ManagerCallback<T> callback) {
        mCallbacks.remove(callback);
    }

    public void setData(final List<T> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        onChanged();
    }

    /**
     * Tells the callbacks about the data already held, e.g. after a request that brought nothing new.
     */
    protected void notifyDataExits() {
        onChanged();
    }

    @Override
    public void onChanged() {
        for (ManagerCallback<T> callback : new ArrayList<>(mCallbacks)) {
            callback.onDataChanged(new ArrayList<>(mDataList));
        }
    }

    @Override
    public void onInvalidated() {
        mDataList.clear();
        loadDataFromCloud();
    }

    protected abstract void loadDataFromCloud();

    protected abstract boolean isDataValid();

    protected abstract boolean isDataUpdateNeeded();
}
