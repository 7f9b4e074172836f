/*
 * Lets the user enter an invitation code, or shows who invited them if that is already on record.
 * When the view is created it requests the inviter info. A non-null data payload switches to the
 * "already invited" layout with the time and inviter name; otherwise the entry layout is shown.
 * Submitting posts the trimmed code as invCode while a wait dialog is shown. On success it removes
 * the submit listener and repeats the inviter request, which switches the screen once the server
 * returns data. The invited-state button posts the string "000" on the default EventBus.
 */
package com.galravio.module_mine.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.InviterUserInfoBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handles both buttons, which it tells apart by view id.
 */
public class InputInvitationCodeFragment extends Fragment implements View.OnClickListener {

    private EditText input_no_invitation_code_ed;

    private View view;
    private String code = "";
    private TextView input_no_invitation_code_commit;
    private TextView input_is_invitation_code_commit;
    private TextView input_is_invitation_code_hint;
    private TextView input_is_invitation_code_time;
    private RelativeLayout input_no_invitation_code_layout;
    private RelativeLayout input_is_invitation_code_layout;
    private RelativeLayout input_invitation_code_bg;

    /**
     * Creates a fragment with no arguments; all of its state comes from the network request
     * started in onCreateView.
     */
    public static InputInvitationCodeFragment newInstance() {
        Log.d("EventFragment", "创建Fragment 组件拼接Fragment");
        return new InputInvitationCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("EventFragment生命周期", "触发 onCreateView ");
        // attachToRoot is false, so the fragment manager adds the view to container later.
        View view = inflater.inflate(R.layout.fragment_input_invitation_code, container, false);
        // initView has to run before initData, because the request callbacks write to the views
        // that initView looks up.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        input_no_invitation_code_ed = view.findViewById(R.id.input_no_invitation_code_ed);
        input_no_invitation_code_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is 14 sp once anything is typed and goes back to 12 sp when the field
                // is cleared.
                if (s.toString().length() > 0) {
                    input_no_invitation_code_ed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    input_no_invitation_code_ed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }
        });
        input_invitation_code_bg = view.findViewById(R.id.input_invitation_code_bg);
        /*初始化没有被邀请*/
        input_no_invitation_code_commit = view.findViewById(R.id.input_no_invitation_code_commit);
        // Submit button of the entry state; its listener is removed again after a successful
        // submission.
        input_no_invitation_code_commit.setOnClickListener(this);
        input_no_invitation_code_layout = view.findViewById(R.id.input_no_invitation_code_layout);
        /*初始化已被邀请*/
        input_is_invitation_code_time = view.findViewById(R.id.input_is_invitation_code_time);
        input_is_invitation_code_hint = view.findViewById(R.id.input_is_invitation_code_hint);
        input_is_invitation_code_commit = view.findViewById(R.id.input_is_invitation_code_commit);
        // Button of the invited state; tapping it posts the EventBus event.
        input_is_invitation_code_commit.setOnClickListener(this);
        input_is_invitation_code_layout = view.findViewById(R.id.input_is_invitation_code_layout);
    }

    private void initData() {
        //判断有没有邀请人
        HashMap<String, String> map = new HashMap<>();
        // Sends no query parameters; the result alone decides which state is shown.
        BaseServiceImp.getInstance().doGet(UrlConstant.InviterInfo, map, new OnLoadListener<InviterUserInfoBean>() {
            @Override
            public void success(InviterUserInfoBean bean) {
                // A null data payload, not an error, means there is no inviter. Both layouts are
                // set in each branch, so the call repeated after submitting can switch states.
                if (bean != null && bean.getData() != null) {
                    InviterUserInfoBean.DataDTO data = bean.getData();
                    input_is_invitation_code_layout.setVisibility(View.VISIBLE);
                    input_no_invitation_code_layout.setVisibility(View.GONE);

                    //显示提交时间
                    input_is_invitation_code_time.setText(data.getCreateTime());
                    //显示邀请人
                    input_is_invitation_code_hint.setText("已接收来自 (" + data.getWebUserName() + ") 的邀请");
                } else {
                    input_is_invitation_code_layout.setVisibility(View.GONE);
                    input_no_invitation_code_layout.setVisibility(View.VISIBLE);
                    input_is_invitation_code_commit.setOnClickListener(InputInvitationCodeFragment.this);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // getActivity() is checked because the response can arrive after the fragment is
                // detached, when there is no context for the Toast.
                if (error != null && getActivity() != null) {
                    Toast.makeText(getActivity(), error.getEmsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, InviterUserInfoBean.class);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_no_invitation_code_commit) {
            // The host is cast to AppCompatActivity for WaitDialog. The dialog is shown before the
            // request and dismissed in both callbacks.
            TipDialog show = WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
            HashMap<String, String> map = new HashMap<>();
            // The code is sent trimmed; an empty field still sends an empty string.
            map.put("invCode", input_no_invitation_code_ed.getText().toString().trim());
            BaseServiceImp.getInstance().doPost(UrlConstant.FillInviterCode, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    show.doDismiss();
                    Log.d("InputInvitationCodeFrag", "关联邀请人 成功 --> " + bean.getMsg());
                    Toast.makeText(getActivity(), "关联成功", Toast.LENGTH_SHORT).show();
                    // Removing the listener stops the code from being submitted a second time
                    // after it succeeded.
                    input_no_invitation_code_commit.setOnClickListener(null);
                    // Requests the inviter info again, so the layout switches to the invited state
                    // once the server returns it.
                    initData();
                }

                @Override
                public void fail(OkHttpException error) {
                    show.doDismiss();
                    if (error != null && getActivity() != null) {
                        Toast.makeText(getActivity(), error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, CommonBean.class);
        }
        if (v.getId() == R.id.input_is_invitation_code_commit) {
            // Posts the plain string "000" as the event, so it reaches subscribers for String
            // events on the default bus.
            EventBus.getDefault().post("000");
        }
    }
}
