// Stand-in for kongzue BaseFramework (not served by any registry here): told about a BaseActivity's
// lifecycle (set with BaseActivity.setLifeCircleListener).
package com.kongzue.baseframework.interfaces;

public interface LifeCircleListener {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
