/*
 * Reuses the registration screen with managing() returning false, so it lists only approved
 * registrations and opens identity pages without review extras.
 */
package com.galravio.module_practice_center.activities;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 已报名：活动 actId 审核通过的报名者，点一行看其身份资料（报名管理页的只读版）。
 */
@Route(path = "/module_practice_center/HaveEnrollActivity")
public class HaveEnrollActivity extends EnrollManageActivity {

    @Override
    protected boolean managing() {
        return false;
    }
}
