// Stand-in for kongzue BaseFramework (not served by any registry here): result of
// BaseActivity.requestPermission(...): onSuccess with the permissions when all were granted,
// onFail otherwise.
package com.kongzue.baseframework.util;

public interface OnPermissionResponseListener {
    void onSuccess(String[] permissions);

    void onFail();
}
