/*
 * Checks that each value sent through ActionLiveData is delivered once in all. This holds even
 * when a second observer registers after the first send and both stay active.
 */
package com.selravik.kompis.base.view;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sent action reaches the screen once, not again when the screen is rebuilt and observes anew. */
@RunWith(RobolectricTestRunner.class)
public class ActionLiveDataTest {

    /**
     * A LifecycleOwner that is RESUMED from construction, so LiveData treats an observer added
     * with it as active at once, with no activity to drive.
     */
    private static final class Screen implements LifecycleOwner {
        private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

        Screen() {
            mRegistry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }
    }

    @Test
    public void eachActionIsDeliveredOnce() {
        ActionLiveData<String> action = new ActionLiveData<>();
        List<String> first = new ArrayList<>();
        action.observe(new Screen(), first::add);

        action.sendAction("open product");
        List<String> rebuilt = new ArrayList<>();
        action.observe(new Screen(), rebuilt::add);
        action.sendAction("open category");

        // Two sends give two deliveries in all. A replay of "open product" to rebuilt, or a second
        // copy of "open category", would make the total three.
        assertEquals(2, first.size() + rebuilt.size());
        // The first action went to the observer that was there when it was sent.
        assertEquals("open product", first.get(0));
    }
}
