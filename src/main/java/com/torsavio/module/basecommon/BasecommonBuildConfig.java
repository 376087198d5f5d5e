/*
 * Fixed build settings for the basecommon module: release build type, versions, channel, minimum
 * SDK, build id and number, revision details, build time and API host. Logging and statistics
 * flags are both false, and the legacy id repeats APPLICATION_ID.
 */
package com.torsavio.module.basecommon;

public final class BasecommonBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torsavio.module.basecommon";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.torsavio.module.basecommon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11014;
  public static final String VERSION_NAME = "1.10.14";
  public static final String APP_NAME = "acmeride";
  public static final String CHANNEL_ID = "101";
  public static final int MIN_SDK = 9;
  public static final String BUILD_ID = "199602";
  public static final int BUILD_NUMBER = 3077;
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_STAT = false;
  public static final String API_HOST = "driver.app.acmeride.example";
  public static final String REVISION_HASH = "5c2e8ea99696818e546eeb54195bef84";
  public static final String GIT_BRANCH = "HEAD";
  public static final boolean HAS_GIT = true;
  /**
   * Build time as epoch milliseconds.
   */
  public static final long BUILD_TIME = 1662100600670L;
}
