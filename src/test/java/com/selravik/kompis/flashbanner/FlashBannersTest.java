/*
 * Feeds a banners JSON into Firebase Remote Config as a default value, waits for it to be served,
 * and lists the English text of each banner that AppConfigManager returns. Each of the eight
 * banners differs from a shown one in a single respect. The expected list therefore shows which
 * rules drop a banner, and that sortId, not list order, decides the result.
 */
package com.selravik.kompis.flashbanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.flashbanner.BannerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which of the remote config's flash banners the home tab shows, and in which order. */
@RunWith(RobolectricTestRunner.class)
public class FlashBannersTest {

    @Test
    public void onlyActiveBannersInTheirScheduleWithTheLanguagesTextOrAKnownImageShowInSortOrder() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // With English selected, the _en fields are the ones read, so a banner with only
        // message_lc has no text to show.
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "dd/MM/yyyy");
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // Schedule times are epoch seconds; running spans one minute on either side of now.
        String running = ", scheduleDateStart: " + (now - 60) + ", scheduleDateEnd: " + (now + 60);
        Task<Void> served = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("banners", "{banners: ["
                + "{sortId: 3, isActive: 1, type: 'text', message_en: 'Third'" + running + "},"
                + "{sortId: 1, isActive: 1, type: 'Text', message_en: 'First'" + running + "},"
                + "{sortId: 2, isActive: 0, type: 'text', message_en: 'Switched off'" + running + "},"
                + "{sortId: 4, isActive: 1, type: 'text', message_en: 'Over', scheduleDateStart: " + (now - 120) + ", scheduleDateEnd: " + (now - 60) + "},"
                + "{sortId: 5, isActive: 1, type: 'text', message_lc: 'Bara på svenska'" + running + "},"
                + "{sortId: 6, isActive: 1, type: 'image', message_en: 'Moving picture', image_en: 'https://example.com/b.gif?v=2'" + running + "},"
                + "{sortId: 7, isActive: 1, type: 'image', message_en: 'Vector', image_en: 'https://example.com/b.svg'" + running + "},"
                + "{sortId: 8, isActive: 1, type: 'video', message_en: 'Film'" + running + "}]}"));
        // The defaults task completes through the main looper, so the looper is idled for up to
        // 200 rounds of 10 ms; if the task never completes, the assertion below fails instead of
        // hanging.
        for (int i = 0; i < 200 && !served.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        List<String> shown = new ArrayList<>();
        for (BannerData banner : AppConfigManager.getInstance().getFlashBannerJson(app)) {
            shown.add(banner.getLocalizedBannerText());
        }

        // Third and First pass with type text in either case. SortId 2 is switched off, 4 has
        // ended and 5 has no English text. The gif passes despite its query string, while the svg
        // and the video do not.
        assertEquals(List.of("First", "Third", "Moving picture"), shown);
    }
}
