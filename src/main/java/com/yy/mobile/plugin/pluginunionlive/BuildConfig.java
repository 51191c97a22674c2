package com.yy.mobile.plugin.pluginunionlive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.plugin.pluginunionlive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3465;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  // Fields from build type: release
  public static final String BUILD_TIMESTAMP = "2020-02-25 15:45:44";
  public static final String[] KINDS_INJECT_NAME_ARRAY = {"audienceoppo$$liveannotation","audienceoppo$$liveapi","audienceoppo$$livecompiler","audienceoppo$$plugin_ent_live_core","audienceoppo$$pluginunionlive","audienceoppo$$livetemplate" };
  public static final String LAUNCH_MODE = "ENT_GET_CORE,ACTION_LIVE_CORE,START_ACTION_LIVE_ROOM,START_ACTION_MOBILE_LIVE,START_ACTION_REPLAY,START_ACTION_MULTI_MIC,START_ACTION_REVENUE,LIVE_ACTION_TURN_CHAIR,MAIN_ACTIVITY_ON_NEW_INTENT,PLUGINCNETER_PAYLOAD_INFO,MSG_CLEAR_CACHE_BY_USER";
  public static final String PLUGIN_NAME = "pluginunionlive";
  public static final String YYSDK_VER = "1.0.16-3465-null";
}
