/*
 * Screen that searches for cast devices and returns the chosen one. initDatas reads url and
 * mediaType, shows them, and starts a browse whose results replace the list on the UI thread; the
 * refresh button browses again. devices and deviceAdapter are filled together in the same order,
 * so a list position maps straight to its device. Choosing a device stops browsing, stores it in
 * DeviceManager, sets results for both kinds of caller, and finishes; onDestroy stops browsing and
 * clears the listener.
 */
package com.galravio.module_base.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备搜索：参数 url（要投的地址）、mediaType（video / live）。进来就搜同一网络里的乐联设备，
 * 点一台设备后记为 DeviceManager 的选中设备并带结果返回，两种调用方式都能收到：
 * jump 打开的收到 JumpParameter，"date"（和 "data"）为 {url, mediaType, equipmentName} 的 JSON；
 * ARouter navigation(me, 666) 打开的收到结果码 6666，extras 为 url、mediaType、equipmentName。
 */
@Route(path = "/module_base/LeLinkSearchActivity")
public class LeLinkSearchActivity extends BaseAppCompatActivity {

    /** 选好设备时的结果码 */
    public static final int RESULT_DEVICE_SELECTED = 6666;

    private TextView leLinkSearch_state;
    private ArrayAdapter<String> deviceAdapter;
    private final List<LelinkServiceInfo> devices = new ArrayList<>();
    private String url = "";
    private String mediaType = "";

    @Override
    protected int getLayoutId() {
        // The status bar theme is set here, before the layout id is returned.
        setDarkStatusBarTheme(true);
        return R.layout.activity_lelink_search;
    }

    @Override
    protected void initView() {
        findViewById(R.id.leLinkSearch_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.leLinkSearch_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        leLinkSearch_state = findViewById(R.id.leLinkSearch_state);
        ListView deviceList = findViewById(R.id.leLinkSearch_list);
        // The adapter holds only device names; the matching info objects sit in devices at the
        // same index.
        deviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes devices directly, which relies on showDevices adding to both
                // lists in step.
                select(devices.get(position));
            }
        });
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        if (parameter != null) {
            // Missing values fall back to empty, so the url shows blank and any mediaType other
            // than "live" is labeled as video.
            url = parameter.getString("url") == null ? "" : parameter.getString("url");
            mediaType = parameter.getString("mediaType") == null ? "" : parameter.getString("mediaType");
        }
        TextView leLinkSearch_media = findViewById(R.id.leLinkSearch_media);
        leLinkSearch_media.setText(("live".equals(mediaType) ? "直播：" : "视频：") + url);
        search();
    }

    /** 搜索设备，结果在主线程显示 */
    private void search() {
        leLinkSearch_state.setText("正在搜索可投屏的设备...");
        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, final List<LelinkServiceInfo> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDevices(list);
                    }
                });
            }
        });
        LelinkSourceSDK.getInstance().startBrowse();
    }

    private void showDevices(List<LelinkServiceInfo> list) {
        // Each result replaces the whole list rather than adding to it, so a device missing from
        // the latest callback disappears, and a null list leaves it empty.
        devices.clear();
        deviceAdapter.clear();
        if (list != null) {
            for (LelinkServiceInfo info : list) {
                devices.add(info);
                deviceAdapter.add(info.getName());
            }
        }
        deviceAdapter.notifyDataSetChanged();
        leLinkSearch_state.setText(devices.isEmpty()
                ? "没有找到可投屏的设备，请确认电视和手机在同一网络"
                : "选择要投屏的设备");
    }

    /** 选中设备：记下并把结果按两种方式交回 */
    private void select(LelinkServiceInfo info) {
        // Browsing stops first so the SDK stops reporting into this screen once it closes.
        LelinkSourceSDK.getInstance().stopBrowse();
        DeviceManager.getInstance().setSelectInfo(info);
        String name = info.getName() == null ? "" : info.getName();
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("mediaType", mediaType);
        json.put("equipmentName", name);
        // The same JSON string goes under both keys, so readers of either key get url, mediaType
        // and equipmentName.
        setResponse(new JumpParameter().put("date", json.toJSONString()).put("data", json.toJSONString()));
        Intent data = new Intent();
        data.putExtra("url", url);
        data.putExtra("mediaType", mediaType);
        data.putExtra("equipmentName", name);
        // Result code 6666 with extras serves callers that started this screen for a result. A
        // null device name is sent as empty in both forms.
        setResult(RESULT_DEVICE_SELECTED, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        LelinkSourceSDK.getInstance().stopBrowse();
        // Clearing the listener after stopping keeps a late result from calling into a destroyed
        // screen.
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        super.onDestroy();
    }
}
