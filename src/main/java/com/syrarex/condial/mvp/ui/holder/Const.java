package com.syrarex.condial.mvp.ui.holder;

/**
 * 定位得到的省市，BDLocationUtils 写入，退出登录时清空。
 */
public class Const {
    /** 城市，如 "上海市" */
    public static String CITY = "";
    /** 省份，如 "上海市"、"江苏省" */
    public static String PROVINCE = "";
}
