// Stand-in for kongzue BaseFramework (not served by any registry here): receives what an activity
// opened with BaseActivity.jump(...) passed to setResponse(...) before it finished.
package com.kongzue.baseframework.util;

public interface OnJumpResponseListener {
    void OnResponse(JumpParameter jumpParameter);
}
