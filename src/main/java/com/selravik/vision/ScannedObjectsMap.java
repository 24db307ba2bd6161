package com.selravik.vision;

import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the values read from successive frames, keyed by the article number found in them.
 * A value that holds no article number (and is no web address) is not taken.
 */
class ScannedObjectsMap {

    /** How often the same article number must be read before it counts as a hit. */
    private static final int HITS_NEEDED = 1;

    private final Map<ArticleNumber, ScannedObject> mObjects = new HashMap<>();
    private final Map<ArticleNumber, Integer> mHits = new HashMap<>();

    /**
     * @return true when the value was taken
     */
    boolean addObject(final String value, final int format) {
        final ArticleNumber articleNumber = URLUtil.isNetworkUrl(value)
            ? new ArticleNumber(value, ArticleNumber.CodeType.URL)
            : new ArticleNumberExtractor(value).getArticleNumber();
        if (!articleNumber.isValid()) {
            return false;
        }
        mObjects.put(articleNumber, new ScannedObject(value, format, articleNumber));
        final Integer hits = mHits.get(articleNumber);
        mHits.put(articleNumber, hits == null ? 1 : hits + 1);
        return true;
    }

    /**
     * @return the most often read object once it was read often enough, else null
     */
    ScannedObject getValidHit() {
        ArticleNumber best = null;
        int bestHits = 0;
        for (Map.Entry<ArticleNumber, Integer> entry : mHits.entrySet()) {
            if (entry.getValue() > bestHits) {
                best = entry.getKey();
                bestHits = entry.getValue();
            }
        }
        return bestHits >= HITS_NEEDED ? mObjects.get(best) : null;
    }

    void clear() {
        mObjects.clear();
        mHits.clear();
    }
}
