/*
 * Fixed build settings for the driver app: a release build with debugging off, plus its flavor,
 * application id and version values.
 */
package com.talrivan.driver;

public final class DriverBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nimbus.acmeride.driver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nimbus";
  public static final int VERSION_CODE = 11035;
  public static final String VERSION_NAME = "1.10.35";
}
