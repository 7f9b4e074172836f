// Stand-in for kongzue BaseFramework's BaseFragment (not served by any registry here): an androidx
// Fragment that inflates resetLayoutResId() as its view (`rootView`) and, once the view exists,
// calls initViews(), initDatas() and setEvents() in that order. `me` is the hosting BaseActivity,
// typed by the optional type argument (null in any other host). onShow(...) runs whenever the
// fragment comes into view: on resume (false) and when it is un-hidden (true).
package com.kongzue.baseframework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;

public abstract class BaseFragment<ME extends BaseActivity> extends FragmentViews {

    public ME me;

    protected int resetLayoutResId() {
        return 0;
    }

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setEvents();

    /** Called each time the fragment comes into view; isSwitchFragment is true when it was un-hidden. */
    public void onShow(boolean isSwitchFragment) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        me = context instanceof BaseActivity ? (ME) context : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout = resetLayoutResId();
        rootView = layout == 0 ? null : inflater.inflate(layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initDatas();
        setEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShow(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onShow(true);
        }
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        me.jump(cls, parameter, listener);
    }
}

/** Not generic, so that findViewById keeps its type argument where the app extends BaseFragment raw. */
abstract class FragmentViews extends Fragment {
    public View rootView;

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
