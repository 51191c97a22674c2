/*
 * Stores the play version flag; parse needs a non-null status because it unboxes into an int.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

/**
 * 壁咚玩法版本
 */
@BssConfig("useBidong")
public class WallThumpTypeData {
    public int useBidongV1;

    public void parse(Integer status) {
        useBidongV1 = status;
    }
}
