package com.selravik.kompis.survey.db.dao;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import io.reactivex.Single;

public abstract class SurveyMessageDao {

    /**
     * Update or insert SurveyMessageEntity.
     *
     * @param item {@link SurveyMessageEntity}.
     */
    public void updateOrInsertSurveyMessage(SurveyMessageEntity item) {
        // Only the text columns are updated, so an existing row keeps its ShowTime across
        // refreshes.
        long updated = update(
                item.getId(),
                item.getTitle(),
                item.getTeaser(),
                item.getAction());

        // Insert if nothing was updated.
        if (updated <= 0) {
            insertSurveyMessage(item);
        }
    }

    /**
     * Insert SurveyMessageEntity, replacing an existing one with the same id.
     *
     * @param item {@link SurveyMessageEntity}.
     */
    public abstract void insertSurveyMessage(SurveyMessageEntity item);

    /**
     * Update SurveyMessageEntity.
     *
     * @param id Survey id.
     * @param title Survey title.
     * @param teaser Survey teaser.
     * @param action Survey action.
     * @return rows count.
     */
    abstract long update(String id, String title, String teaser, String action);

    /**
     * Fetch the survey with the given id, only if it was last shown on or before yesterday.
     */
    public abstract Single<SurveyMessageEntity> getSurveyMessages(String id);

}
