package de.talnolor.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.talnolor.android.citytrip";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standaloneProd";
  public static final String FLAVOR_server = "prod";
  public static final String FLAVOR_customer = "standalone";
  public static final int VERSION_CODE = 1001430;
  public static final String VERSION_NAME = "9.0.1 (143)";
  public static final String BUILD_VERSION_LABEL = "Citytrip";
  public static final String BUILD_VERSION_LABEL_FULL = "Citytrip standalone-prod";
  public static final String BUILD_FLAVOR_NAME = "standalone-prod";
  public static final String BUILD_DEVELOP_INFO = "";
  public static final String BUILD_JOB_VARIANT = "";
  public static final String HCI_VERSION = "1.77";
  public static final String TALNOLOR_VERSION_NAME = "9.0.1 (143)";
  public static final int TALNOLOR_VERSION_CODE = 1001430;
  public static final String BUILD_YEAR = "2025";
  public static final String BUILD_GIT_COMMIT ="8ebd7076561d03a7db302e5a58bf790009ace92a";
  public static final int UI_TEST_ITERATIONS = 1;
}
