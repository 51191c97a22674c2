/*
 * Plain mutable holder for one ranked user's identity, contribution text, portrait and level
 * values, with public fields and no behaviour.
 */
package com.yy.mobile.ui.richtop.core;

/**
 * 贡献榜上的一位用户
 */
public class RichTopInfo {
    public long uid;
    public String name;
    public String contribution;
    /** "1" 贵族保密（神秘人） */
    public String nobleHide;
    public String portraitUrl;
    public int portraitIndex;
    public int userLv;
    public int level;
    public int actNobleType;
    public int nobleV2Type;
    public int nobleV2Level;
    public int sex;
}
