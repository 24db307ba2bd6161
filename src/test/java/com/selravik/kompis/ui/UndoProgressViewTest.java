/*
 * Checks that the action handed to startProgress runs once the view's wait has passed, and never
 * runs after the undo button is clicked, while the undo listener still hears that click. Time
 * moves only through ShadowLooper, so each assertion reads the two counters at a known clock
 * position.
 */
package com.selravik.kompis.ui;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.base.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** A removal waits for the undo time: it goes ahead when it runs out, and never after undo. */
@RunWith(RobolectricTestRunner.class)
public class UndoProgressViewTest {

    @Test
    public void pendingActionRunsWhenTheTimeRunsOutUnlessUndone() {
        // The bar's frames would otherwise move the test clock on by themselves.
        ShadowChoreographer.setPaused(true);
        UndoProgressView view = new UndoProgressView(ApplicationProvider.getApplicationContext());
        AtomicInteger removed = new AtomicInteger();
        AtomicInteger undone = new AtomicInteger();
        view.setOnUndoClickListener(v -> undone.incrementAndGet());

        view.startProgress(removed::incrementAndGet);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0, removed.get());
        // The action had not run after 1000 ms but has run once by 3500 ms in all, so the wait
        // ends somewhere between the two.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(1, removed.get());

        view.startProgress(removed::incrementAndGet);
        ((Button) view.findViewById(R.id.undo_button)).performClick();
        // 5000 ms is longer than the 3500 ms that sufficed above, so a removal that survived the
        // click would have run by now.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(1, removed.get());
        assertEquals(1, undone.get());
    }
}
