/*
 * Collects a volunteer's personal details and sends them as a new application, or as a
 * resubmission when a "dataBean" extra is present. initView binds the fields and prefills them
 * from dataBean. It then starts two dictionary loads, whose callbacks fill the political-status
 * and degree lists and preselect the stored values. The region cannot be typed: it arrives through
 * callBackValue, which stores the chosen id in webRegId. submit validates the form in a fixed
 * order, builds an ApplyVolunteerRequestBean and posts it, then opens the status page on success.
 */
package com.galravio.module_practice_center.register.volunteer;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.HighestDegreeSelectAdapter;
import com.galravio.module_practice_center.adapter.PoliticalStatusSelectAdapter;
import com.galravio.module_practice_center.bean.ApplyVolunteerRequestBean;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;
import com.galravio.module_practice_center.bean.SelectCommonBean;
import com.galravio.module_practice_center.bean.VolunteerCurrentInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * 志愿者注册：新申请提交到 /platform/volunteer/apply；带 dataBean（被驳回后重新提交或修改资料）时预填并提交到
 * /platform/volunteer/resubmit。所在地区经省、市选择页回传（type 7），政治面貌与最高学历取自字典。
 * 提交成功后打开申请状态页。
 */
@Route(path = "/module_practice_center/VolunteerRegisterActivity")
public class VolunteerRegisterActivity extends BaseAppCompatActivity {

    /**
     * Non-null only in edit or resubmit mode. It decides the title, the prefilled values, the
     * dictionary preselection, the target URL and whether webVolId is sent.
     */
    private VolunteerCurrentInfoBean.DataBean dataBean;
    private EditText name, code, phone, address, brief;
    private RadioButton male, female;
    private TextView region;
    /**
     * Holds the region id as text; null or empty means no region is chosen, and submit refuses to
     * send. It is set by the prefill or by callBackValue.
     */
    private String webRegId;
    /**
     * In each adapter, mCheckedPosition is the chosen dictionary row, and submit reads the value
     * from that row of getData.
     */
    private PoliticalStatusSelectAdapter politicsAdapter;
    private HighestDegreeSelectAdapter diplomaAdapter;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_volunteer_register;
    }

    @Override
    protected void initView() {
        dataBean = (VolunteerCurrentInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
        findViewById(R.id.pc_volunteer_register_back).setOnClickListener(v -> finish());
        name = findViewById(R.id.pc_volunteer_register_name);
        code = findViewById(R.id.pc_volunteer_register_code);
        phone = findViewById(R.id.pc_volunteer_register_phone);
        address = findViewById(R.id.pc_volunteer_register_address);
        brief = findViewById(R.id.pc_volunteer_register_brief);
        male = findViewById(R.id.pc_volunteer_register_male);
        female = findViewById(R.id.pc_volunteer_register_female);
        region = findViewById(R.id.pc_volunteer_register_region);
        // The province picker does not return an activity result: the choice comes back later as
        // an EventBus event handled in callBackValue.
        region.setOnClickListener(v -> ARouter.getInstance().build("/module_practice_center/SelectRegionProvincesActivity").navigation());

        RecyclerView politics = findViewById(R.id.pc_volunteer_register_politics);
        politicsAdapter = new PoliticalStatusSelectAdapter();
        politics.setLayoutManager(new LinearLayoutManager(this));
        politics.setAdapter(politicsAdapter);
        // A tap only moves the checked position; the dictionary value is read from it at submit
        // time.
        politicsAdapter.setOnItemClickListener((a, view, position) -> {
            politicsAdapter.mCheckedPosition = position;
            politicsAdapter.notifyDataSetChanged();
        });
        RecyclerView diploma = findViewById(R.id.pc_volunteer_register_diploma);
        diplomaAdapter = new HighestDegreeSelectAdapter();
        diploma.setLayoutManager(new LinearLayoutManager(this));
        diploma.setAdapter(diplomaAdapter);
        diplomaAdapter.setOnItemClickListener((a, view, position) -> {
            diplomaAdapter.mCheckedPosition = position;
            diplomaAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.pc_volunteer_register_submit).setOnClickListener(v -> submit());

        // Status 1 gives the "modify details" title and any other status "resubmit", but both
        // modes post to the resubmit URL.
        if (dataBean != null) {
            ((TextView) findViewById(R.id.pc_volunteer_register_title)).setText(dataBean.getWebVolStatus() == 1 ? "修改资料" : "重新提交");
            name.setText(dataBean.getWebVolName());
            code.setText(dataBean.getWebVolCode());
            phone.setText(dataBean.getWebVolPhone());
            address.setText(dataBean.getWebVolAddr());
            brief.setText(dataBean.getWebVolBrief());
            // Gender 1 checks male and 2 checks female; any other value leaves both unchecked, so
            // submit asks for a gender again.
            male.setChecked(dataBean.getWebVolGender() == 1);
            female.setChecked(dataBean.getWebVolGender() == 2);
            region.setText(dataBean.getComRegFullName());
            // A region id of 0 counts as unset: 0 gives null, which forces a new region choice,
            // while 35 gives "35".
            webRegId = dataBean.getWebRegId() == 0 ? null : String.valueOf(dataBean.getWebRegId());
        }
        // Both loads start after dataBean is read, because their callbacks use it to preselect a
        // row.
        getDictionary("politics", politicsAdapter);
        getDictionary("diploma", diplomaAdapter);
    }

    /** 取字典并选中 dataBean 里已有的值。 */
    private void getDictionary(String type, CommonAdapter<SelectCommonBean.DataBean> adapter) {
        // The type string also picks the stored field to match: "politics" reads webVolPolitics,
        // and any other type reads webVolDiploma.
        HashMap<String, String> map = new HashMap<>();
        map.put("comDicType", type);
        BaseServiceImp.getInstance().doGet(UrlConstant.GET_DICTIONARY_LIST, map, new OnLoadListener<SelectCommonBean>() {
            @Override
            public void success(SelectCommonBean bean) {
                if (bean == null || bean.getData() == null) {
                    return;
                }
                List<SelectCommonBean.DataBean> list = bean.getData();
                if (dataBean != null) {
                    int selected = "politics".equals(type) ? dataBean.getWebVolPolitics() : dataBean.getWebVolDiploma();
                    for (int i = 0; i < list.size(); i++) {
                        // Stored values are ints and dictionary values are strings, so the int is
                        // turned into text first. For example, a stored 3 matches the row whose
                        // comDicValue is "3"; the loop does not stop, so if several rows match,
                        // the last one wins.
                        if (String.valueOf(selected).equals(list.get(i).getComDicValue())) {
                            // The position is set on the concrete adapter that matches, identified
                            // by comparing references with the adapter passed in.
                            if (adapter == politicsAdapter) {
                                politicsAdapter.mCheckedPosition = i;
                            } else {
                                diplomaAdapter.mCheckedPosition = i;
                            }
                        }
                    }
                }
                // The checked position is set before setList, so the list shows the preselected
                // row as soon as it is bound.
                adapter.setList(list);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, SelectCommonBean.class);
    }

    private void submit() {
        String volName = name.getText().toString().trim();
        String volCode = code.getText().toString().trim();
        String volPhone = phone.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast, in this order: name, ID
        // number and phone; gender; region; then both dictionary choices. Address and brief are
        // optional.
        if (TextUtils.isEmpty(volName) || TextUtils.isEmpty(volCode) || TextUtils.isEmpty(volPhone)) {
            ToastUtils.show("请填写姓名、身份证号和手机号");
            return;
        }
        if (!male.isChecked() && !female.isChecked()) {
            ToastUtils.show("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(webRegId)) {
            ToastUtils.show("请选择所在地区");
            return;
        }
        // A negative position means nothing was chosen in that list, and the lines below index
        // getData with it.
        if (politicsAdapter.mCheckedPosition < 0 || diplomaAdapter.mCheckedPosition < 0) {
            ToastUtils.show("请选择政治面貌和最高学历");
            return;
        }
        ApplyVolunteerRequestBean request = new ApplyVolunteerRequestBean();
        request.setWebVolName(volName);
        request.setWebVolCode(volCode);
        request.setWebVolPhone(volPhone);
        // The check above guarantees one button is checked, so anything other than male is sent as
        // "2".
        request.setWebVolGender(male.isChecked() ? "1" : "2");
        request.setWebRegId(webRegId);
        // The region's display text is read from the TextView, which the prefill or callBackValue
        // sets together with webRegId.
        request.setComRegFullName(region.getText().toString());
        request.setWebVolAddr(address.getText().toString().trim());
        request.setWebVolBrief(brief.getText().toString().trim());
        request.setWebVolPolitics(politicsAdapter.getData().get(politicsAdapter.mCheckedPosition).getComDicValue());
        request.setWebVolDiploma(diplomaAdapter.getData().get(diplomaAdapter.mCheckedPosition).getComDicValue());
        // The default target is apply; edit mode switches to resubmit and adds the existing
        // record's id.
        String url = UrlConstant.VOLUNTEER_APPLY;
        if (dataBean != null) {
            request.setWebVolId(dataBean.getWebVolId());
            url = UrlConstant.VOLUNTEER_RESUBMIT;
        }
        BaseServiceImp.getInstance().doPostBodyObj(url, request, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("提交成功");
                // On success the status page opens and this screen closes; on failure the form
                // stays as it was and a toast shows the error.
                ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity").navigation();
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /** 地区选择页选定的结果。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackValue(RegisterCallbackValueBean bean) {
        // Only type-7 events with a non-empty value change the region; events of other types are
        // ignored here.
        if (bean.getType() == 7 && !TextUtils.isEmpty(bean.getValue())) {
            region.setText(bean.getName());
            webRegId = bean.getValue();
        }
    }
}
