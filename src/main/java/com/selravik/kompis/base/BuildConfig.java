package com.selravik.kompis.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.selravik.kompis.base";
  public static final String BUILD_TYPE = "release";
  public static final boolean JENKINS_BUILD = false;
  public static final String CONTRACT = "YOUR_CONTRACT_ID";
  public static final String CONSUMER = "YOUR_CONSUMER_ID";
  public static final String JOB_ID = "Developer build";
  public static final String DEFAULT_BACKEND = "https://api.example/prod/";
  public static final String FLAVOR = "prod";
}
