/*
 * Holds shared string codes for traffic-live display styles and one size constant.
 */
package com.galravio.module_base.utils;

public class Constant {
    public static String TrafficLive_NoStyle = "-1";
    public static String TrafficLive_LeftImage = "161";
    public static String TrafficLive_BigImage = "162";
    public static String TrafficLive_RightImage = "163";
    public static String TrafficLive_NoImage = "164";

    /**
     * Evaluates to 5 × 1024 × 1024 = 5,242,880.
     */
    public static final int PART_SIZE = 5 * 1024 * 1024;
}
