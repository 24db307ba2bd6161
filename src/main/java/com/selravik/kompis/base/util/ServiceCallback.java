/*
 * Delivers a result or error to a subclass on the main thread, unless the callback has been marked
 * invalid. callbackDone may be called from any thread and posts the work to the main looper. The
 * volatile flag is checked before posting and again when the post runs, so a markInvalid call
 * between the two still suppresses delivery.
 */
package com.selravik.kompis.base.util;

import android.os.Handler;
import android.os.Looper;

import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;

import java.io.IOException;

import timber.log.Timber;

@Deprecated
public abstract class ServiceCallback<T> {

    private volatile boolean mValid = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean isValid() {
        return mValid;
    }

    public void markInvalid(){
        mValid = false;
    }

    public void markValid() {
        mValid = true;
    }

    public final void callbackDone(final T response, final Exception exception){
        if (mValid) {
            mHandler.post(() -> {
                // check one more time, just to be safe
                if (mValid) {
                    try{
                        done(response, exception);
                    }catch(IOException e){
                        Timber.w(e);
                    }catch (IkeaNetworkRequestThrowable networkRequestThrowable){
                        Timber.w(networkRequestThrowable);
                    }catch (IllegalStateException e){
                        Timber.w(e);
                    }
                }
            });
        } else {
            Timber.d("callback not valid. ignoring call");
        }
    }

    /**
     * IOException and the other declared exception thrown here, as well as IllegalStateException,
     * are logged as warnings instead of propagating on the main thread.
     */
    protected abstract void done(T response, Exception exception) throws IOException, IkeaNetworkRequestThrowable;

}
