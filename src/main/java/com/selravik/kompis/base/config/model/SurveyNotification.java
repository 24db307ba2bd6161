package com.selravik.kompis.base.config.model;

import java.io.Serializable;

/**
 * Part of the configuration that the app reads no values from yet.
 */
public class SurveyNotification implements Serializable {
}
