/*
 * Shows a volunteer's profile from the serializable "dataBean" argument, switching between an
 * empty view and the content view. With no arguments or a null bean, only the empty view shows and
 * no field is bound. Otherwise each text view is filled from a getter, and gender, phone and brief
 * are converted before display.
 */
package com.galravio.module_practice_center.activities.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.utils.TextViewUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.IdentityDataBean;

/**
 * 身份资料页的“资料”标签：显示调用方传来的 dataBean（IdentityDataBean.DataBean，可为 null）。
 */
@Route(path = "/module_practice_center/VolunteerDataFragment")
public class VolunteerDataFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pc_fragment_volunteer_data, container, false);
        TextView empty = root.findViewById(R.id.pc_volunteer_data_empty);
        View content = root.findViewById(R.id.pc_volunteer_data_content);
        // Missing arguments and a missing key both yield null, which leads to the empty state.
        IdentityDataBean.DataBean data = getArguments() == null ? null
                : (IdentityDataBean.DataBean) getArguments().getSerializable("dataBean");
        if (data == null) {
            empty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            // Returning early skips every field lookup, so the content views keep their layout
            // defaults.
            return root;
        }
        empty.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        this.<TextView>find(root, R.id.pc_volunteer_data_name).setText(data.getWebVolName());
        // Maps 1 to "男" and 2 to "女". Any other value, including 0, shows "未知".
        String gender = data.getWebVolGender() == 1 ? "男" : data.getWebVolGender() == 2 ? "女" : "未知";
        this.<TextView>find(root, R.id.pc_volunteer_data_gender).setText(gender);
        // A null phone shows an empty string; otherwise TextViewUtils.settingPhone formats it
        // first.
        this.<TextView>find(root, R.id.pc_volunteer_data_phone).setText(data.getWebVolPhone() == null ? "" : TextViewUtils.settingPhone(data.getWebVolPhone()));
        this.<TextView>find(root, R.id.pc_volunteer_data_politics).setText(data.getWebVolPoliticsName());
        this.<TextView>find(root, R.id.pc_volunteer_data_diploma).setText(data.getWebVolDiplomaName());
        this.<TextView>find(root, R.id.pc_volunteer_data_area).setText(data.getComRegFullName());
        this.<TextView>find(root, R.id.pc_volunteer_data_address).setText(data.getWebVolAddr());
        // A null or empty brief is shown as "暂无" instead of a blank line.
        this.<TextView>find(root, R.id.pc_volunteer_data_brief).setText(TextUtils.isEmpty(data.getWebVolBrief()) ? "暂无" : data.getWebVolBrief());
        this.<TextView>find(root, R.id.pc_volunteer_data_time).setText(data.getCreateTime());
        return root;
    }

    /**
     * Generic, so a caller picks the view type with this.<TextView>find. If the id points at a
     * view of another type, the mistake surfaces as a ClassCastException where the result is used.
     */
    private <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }
}
