package com.selravik.kompis.survey.mapper;

import android.text.TextUtils;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;
import com.selravik.kompis.survey.network.model.SurveyMessageModel;

import timber.log.Timber;

public final class SurveyMessageEntityMapper {

    private SurveyMessageEntityMapper() {
    }

    /**
     * Copies id, title, teaser and action only, so show time stays 0. Validate first, because the
     * entity treats these fields as non-null.
     */
    public static SurveyMessageEntity mapToLocal(SurveyMessageModel mSurveyMessageModel) {
        return new SurveyMessageEntity(mSurveyMessageModel.getId(), mSurveyMessageModel.getTitle(),
            mSurveyMessageModel.getTeaser(), mSurveyMessageModel.getAction());
    }

    /**
     * Validates that all required data is available in the {@link SurveyMessageModel} object.
     *
     * @param surveyMessageModel the model that should be validated.
     * @return true if valid, false otherwise
     */
    public static boolean validateSurveyModel(SurveyMessageModel surveyMessageModel) {
        boolean isValid = true;
        // Id, teaser and action are required; the title may be empty but not null.
        if (TextUtils.isEmpty(surveyMessageModel.getId()) ||
            surveyMessageModel.getTitle() == null ||
            TextUtils.isEmpty(surveyMessageModel.getTeaser()) ||
            TextUtils.isEmpty(surveyMessageModel.getAction())) {
            isValid = false;
        }
        if (!isValid) {
            // Logs "NA" for a null or empty id so the log line still names which record failed.
            Timber.e("Survey message with id: %s contained invalid data.",
                TextUtils.isEmpty(surveyMessageModel.getId()) ? "NA" : surveyMessageModel.getId());
        }
        return isValid;
    }
}
