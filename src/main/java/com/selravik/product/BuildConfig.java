package com.selravik.product;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.selravik.product";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final String JOB_ID = "Developer build";

  public static final String CONSUMER = "CONSUMER_ID_PLACEHOLDER";

  public static final String CONTRACT = "CONTRACT_ID_PLACEHOLDER";

  public static final String DEFAULT_BACKEND = "https://backend.example/prod/";
}
