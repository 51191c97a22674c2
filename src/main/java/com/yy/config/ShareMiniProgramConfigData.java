/*
 * Holds one int switch for mini-program sharing, filled under config key ShareMiniProgramConfig.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

/**
 * 分享微信小程序开关
 */
@BssConfig("ShareMiniProgramConfig")
public class ShareMiniProgramConfigData {
    public int mSwitch;
}
