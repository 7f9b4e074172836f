/*
 * Singleton that exposes module numbers 1 to 7 as final instance fields, so callers read them
 * through getInstance() rather than statically.
 */
package com.galravio.module_base.utils;

/**
 * 可选模块的编号，GalraVioLib.initAppModule(int...) 按这些值打开对应模块。各值互不相同。
 */
public class ARouterUtils {

    private static ARouterUtils instance;

    public final int Module_Comment = 1;//评论
    public final int Module_Douyin = 2;//抖音式短视频
    public final int Module_Event = 3;//活动
    public final int Module_Fact = 4;//爆料
    public final int Module_Pae_Number = 5;//号（创作中心）
    public final int Module_Net_Ask_Politics = 6;//网络问政
    public final int Module_Integral = 7;//积分

    private ARouterUtils() {
    }

    public static synchronized ARouterUtils getInstance() {
        if (instance == null) {
            instance = new ARouterUtils();
        }
        return instance;
    }
}
