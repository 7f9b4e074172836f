/*
 * Base activity on top of kongzue BaseActivity. It runs ARouter injection before the framework's
 * onCreate, supplies the layout from getLayoutId, and calls initView from initViews. After the
 * views are set up, it registers with the default EventBus only when the subclass chain declares
 * an @Subscribe method. Registration is undone in onDestroy before the framework's teardown.
 * Subclasses override initDatas and setEvents only when needed.
 */
package com.galravio.module_base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.util.JumpParameter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 所有页面的基类：在 kongzue BaseActivity 上按 getLayoutId() 设置布局，再调 initView()。
 * 进入时做 ARouter 参数注入；页面（或其父类）有 @Subscribe 方法时注册到 EventBus，销毁时注销。
 * initDatas / setEvents 默认为空，子类按需覆盖。
 */
public abstract class BaseAppCompatActivity extends BaseActivity {

    /** 布局 id，在 onCreate 里设置状态栏之后调用。 */
    protected abstract int getLayoutId();

    /** 布局设置好之后调用，找控件、发请求。 */
    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // @Autowired 字段要在 initView 之前就有值
        ARouter.getInstance().inject(this);
        // Injection has to come first, so fields are filled before the framework starts building
        // the page.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int resetLayoutResId() {
        // Bridges the framework's layout hook to the abstract getLayoutId.
        return getLayoutId();
    }

    @Override
    public void initViews() {
        initView();
        // 控件都找到之后再注册，粘性事件到达时页面已就绪
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initDatas(JumpParameter parameter) {
    }

    @Override
    public void setEvents() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters only what was registered, so pages without subscribers skip this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** EventBus 对没有 @Subscribe 方法的对象注册会抛异常，所以先看一下。 */
    private boolean hasSubscriber() {
        // Walks from the runtime class up to, but not including, this base class. For Page extends
        // Middle extends BaseAppCompatActivity, an @Subscribe method declared only in Middle still
        // counts. getDeclaredMethods also lists non-public methods.
        for (Class<?> c = getClass(); c != null && c != BaseAppCompatActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
