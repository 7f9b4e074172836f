/*
 * Event holder for a login-state change. It carries a status code from the set in the class
 * comment and, optionally, the user data. userData stays null unless a sender sets it.
 */
package com.galravio.module_base.Bean.eventBusBean;

import com.galravio.module_base.Bean.UserBean;

/**
 * 登录状态变化事件。loginStatus: 0 退出登录，1 登录成功，101 需设置初始密码，102 忘记密码。
 */
public class LoginEB {
    private int loginStatus;
    private UserBean.DataBean userData;

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public UserBean.DataBean getUserData() {
        return userData;
    }

    public void setUserData(UserBean.DataBean userData) {
        this.userData = userData;
    }
}
