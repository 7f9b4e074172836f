/*
 * Shows one text string passed in through the fragment arguments: `getInstance` stores it under
 * "text", and `initDatas` reads it back into the view found in `initViews`.
 */
package com.galravio.module_service;

import android.os.Bundle;
import android.widget.TextView;

import com.kongzue.baseframework.BaseFragment;

public class CurriculumVitaeFragment extends BaseFragment<DissertationActivity> {

    private TextView curriculumVitaeText;

    public static CurriculumVitaeFragment getInstance(String text) {
        CurriculumVitaeFragment fragment = new CurriculumVitaeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text",text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_curriculum_vitae;
    }

    @Override
    public void initViews() {
        curriculumVitaeText=(TextView) findViewById(R.id.curriculum_vitae_text);

    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        // The text comes from the bundle built in `getInstance`, so this depends on the fragment
        // having been created through that factory.
        String text = bundle.getString("text");
        curriculumVitaeText.setText(text);
    }

    @Override
    public void setEvents() {

    }
}
