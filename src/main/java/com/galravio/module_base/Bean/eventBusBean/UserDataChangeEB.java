/*
 * Pairs a type string with a value string, so one holder can describe a change to any user-data
 * field. The value stays a string whatever the field, and both fields start null.
 */
package com.galravio.module_base.Bean.eventBusBean;

public class UserDataChangeEB {
    private String UserDataChangeType;//需要更改的type
    private String UserDataChangeValue;//改变为对应Type的值

    public String getUserDataChangeType() {
        return UserDataChangeType;
    }

    public void setUserDataChangeType(String userDataChangeType) {
        UserDataChangeType = userDataChangeType;
    }

    public String getUserDataChangeValue() {
        return UserDataChangeValue;
    }

    public void setUserDataChangeValue(String userDataChangeValue) {
        UserDataChangeValue = userDataChangeValue;
    }
}
