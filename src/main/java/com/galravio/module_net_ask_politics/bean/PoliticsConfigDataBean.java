/*
 * Holds three config values: SubsMaxReleaseByDay and PolReplyNotics as text, and an int
 * SubsMaxReleaseByDayRowStatus.
 */
package com.galravio.module_net_ask_politics.bean;

public class PoliticsConfigDataBean {
    private String SubsMaxReleaseByDay;
    private int SubsMaxReleaseByDayRowStatus;

    private String PolReplyNotics;

    public String getSubsMaxReleaseByDay() {
        return SubsMaxReleaseByDay;
    }

    /**
     * The field names start upper case and the parameters lower case, so the bare assignment
     * reaches the field; a parameter with the exact field name would shadow it and leave the field
     * unchanged.
     */
    public void setSubsMaxReleaseByDay(String subsMaxReleaseByDay) {
        SubsMaxReleaseByDay = subsMaxReleaseByDay;
    }

    public int getSubsMaxReleaseByDayRowStatus() {
        return SubsMaxReleaseByDayRowStatus;
    }

    public void setSubsMaxReleaseByDayRowStatus(int subsMaxReleaseByDayRowStatus) {
        SubsMaxReleaseByDayRowStatus = subsMaxReleaseByDayRowStatus;
    }

    public String getPolReplyNotics() {
        return PolReplyNotics;
    }

    public void setPolReplyNotics(String polReplyNotics) {
        PolReplyNotics = polReplyNotics;
    }
}
