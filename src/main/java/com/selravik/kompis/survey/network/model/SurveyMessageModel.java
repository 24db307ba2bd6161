package com.selravik.kompis.survey.network.model;

/**
 * A survey message as the survey API sends it: the action is the survey's web address.
 */
public class SurveyMessageModel {

    private String id;
    private String title;
    private String teaser;
    private String action;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeaser() {
        return teaser;
    }

    public String getAction() {
        return action;
    }
}
