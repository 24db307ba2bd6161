package com.selravik.ikano.store;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selravik.ikano.store";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final long VERSION_CODE = 21L;
  public static final String VERSION_NAME = "1.6.0";
  public static final String DEFAULT_BACKEND = "https://backend.example/prod/";
  public static final boolean JENKINS_BUILD = false;
  public static final String JOB_ID = "Developer build";
  public static final String CONSUMER = "YOUR_CONSUMER_ID";
  public static final String CONTRACT = "YOUR_CONTRACT_ID";
}
