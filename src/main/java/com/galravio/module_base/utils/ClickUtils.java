/*
 * Throttles clicks by comparing the current time with one static last-accepted time. Both
 * overloads share that time, so a click accepted anywhere restarts the wait for every caller.
 */
package com.galravio.module_base.utils;

public class ClickUtils {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * 判断是否快速点击
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Returns true and records the time only when at least MIN_DELAY_TIME ms have passed. For
        // calls at t and t + 600 ms, the second returns false. A rejected call leaves
        // lastClickTime unchanged.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = true;
            lastClickTime = currentClickTime;
        } else
            flag = false;
        return flag;
    }

    /**
     * 判断是否快速点击
     */
    public static boolean isFastClick(int delayTime) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Applies the same rule with a delay in ms chosen by the caller. A delayTime of 0 or less
        // accepts every call.
        if ((currentClickTime - lastClickTime) >= delayTime) {
            flag = true;
            lastClickTime = currentClickTime;
        } else
            flag = false;
        return flag;
    }
}
