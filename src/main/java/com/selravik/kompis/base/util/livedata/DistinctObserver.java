package com.selravik.kompis.base.util.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

/**
 * Hands a source's values on to a target LiveData only when they differ from the last one handed
 * on, so observers of the target see no repeats of an unchanged query result.
 *
 * @param <T> the value type
 */
public class DistinctObserver<T> implements Observer<T> {

    private final MutableLiveData<T> mTarget;
    private boolean mHasValue;
    private T mLastValue;

    public DistinctObserver(final MutableLiveData<T> target) {
        mTarget = target;
    }

    @Override
    public void onChanged(final T value) {
        if (mHasValue && Objects.equals(mLastValue, value)) {
            return;
        }
        mHasValue = true;
        mLastValue = value;
        mTarget.setValue(value);
    }
}
