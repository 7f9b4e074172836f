/*
 * Turns a resource id from the intent into a play screen. initView reads the extras and either
 * finishes or shows a wait dialog and calls loadData. loadData posts a details request, and on
 * success showPlayFragment builds a fragment through the router and puts it in the container. The
 * built fragment is kept in playFragment so that onActivityResult can pass a device-selection
 * result to it. resourceId and waitDialog must be set before loadData runs, because the request
 * body reads the first and both callbacks dismiss the second.
 */
package com.fentato.module_live_event.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.PlayLiveEventNewDataBean;
import com.fentato.module_live_event.view.fragment.PlayLiveEventFragment_MultiPath;
import com.fentato.module_live_event.view.fragment.PlayLiveEventFragment_SimplexPath;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播活动播放页：参数 resourceId、isForFloat（从投屏悬浮窗回来）。按 resourceId 取直播活动详情
 * （Api.GetDetails，type 5），画面多于一路用多路页面 PlayLiveEventFragment_MultiPath，否则用单路页面
 * PlayLiveEventFragment_SimplexPath。投屏设备选择页（请求码 666/777）返回 6666 时交给页面开始投屏。
 */
@Route(path = "/module_live_event/PlayLiveEventActivity")
public class PlayLiveEventActivity extends BaseAppCompatActivity {

    /** 直播活动在 Api.GetDetails 里的类型 */
    private static final int TYPE_LIVE_EVENT = 5;

    /**
     * Read once from the intent in initView, then used both in the request body and as a fragment
     * argument.
     */
    private String resourceId;
    /**
     * Defaults to false when the extra is missing, and is passed unchanged to whichever fragment
     * gets built.
     */
    private boolean isForFloat;
    /**
     * Stays null until a details response succeeds, so a device result that arrives before then
     * matches neither instanceof branch and is ignored.
     */
    private Fragment playFragment;
    /**
     * Shown in initView before the request goes out; OnSuccess and OnFailed both dismiss it first,
     * so it closes on every outcome, including parse errors.
     */
    private TipDialog waitDialog;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_play_live_event;
    }

    @Override
    protected void initView() {
        resourceId = getIntent().getStringExtra("resourceId");
        isForFloat = getIntent().getBooleanExtra("isForFloat", false);
        // An empty or missing id ends the activity before any dialog or request, so loadData never
        // runs with an empty resourceId.
        if (TextUtils.isEmpty(resourceId)) {
            Toast.makeText(this, "该直播找不到了", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        waitDialog = WaitDialog.show(this, "加载中...");
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Falls back to an empty string when no user id is stored, so the request still goes out
        // for a signed-out user.
        params.put("userId", BaseApp.userSP.getString("userId", ""));
        params.put("resourceId", resourceId);
        params.put("type", TYPE_LIVE_EVENT);
        OkhttpUtils.getInstener().doPostJson(Api.GetDetails, params, new OnNetListener() {
            @Override
            public void OnSuccess(String json) {
                waitDialog.doDismiss();
                PlayLiveEventNewDataBean bean;
                // A malformed body throws here; the catch treats it like a missing response, so
                // the failure toast below covers it.
                try {
                    bean = JSON.parseObject(json, PlayLiveEventNewDataBean.class);
                } catch (Exception e) {
                    Log.d("PlayLiveEventActivity", "直播活动详情 解析异常 --> " + e, e);
                    bean = null;
                }
                // Any of three cases fails: no bean, a nonzero status, or null data. When a bean
                // exists, its desc text is shown. The activity stays open with an empty container.
                if (bean == null || bean.getStatus() != 0 || bean.getData() == null) {
                    Toast.makeText(PlayLiveEventActivity.this, bean == null ? "获取直播详情失败" : bean.getDesc(), Toast.LENGTH_SHORT).show();
                    return;
                }
                showPlayFragment(bean.getData());
            }

            @Override
            public void OnFailed(Exception e) {
                waitDialog.doDismiss();
                Log.d("PlayLiveEventActivity", "直播活动详情 失败 --> " + e);
                Toast.makeText(PlayLiveEventActivity.this, "获取直播详情失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPlayFragment(PlayLiveEventNewDataBean.DataBean data) {
        // The response arrives asynchronously and may come after the user has left; no fragment is
        // built for a finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Example: a frame list with 2 entries picks the multi-path route, while null, 0 or 1
        // entries pick the single-path route.
        boolean multiPath = data.getActivityFrameList() != null && data.getActivityFrameList().size() > 1;
        // Built by route path with three arguments: resourceId, the whole data object as dataBean,
        // and isForFloat.
        playFragment = (Fragment) ARouter.getInstance()
                .build(multiPath ? "/module_live_event/PlayLiveEventFragment_MultiPath" : "/module_live_event/PlayLiveEventFragment_SimplexPath")
                .withString("resourceId", resourceId)
                .withSerializable("dataBean", data)
                .withBoolean("isForFloat", isForFloat)
                .navigation();
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the asynchronous callback commit even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.playLiveEvent_container, playFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 换设备 / 777 首次投屏（多路），6666 是设备选择页选好设备
        if ((requestCode == 666 || requestCode == 777) && resultCode == LeLinkSearchActivity.RESULT_DEVICE_SELECTED && data != null) {
            // Routed by the fragment's concrete type; a null fragment or any other type drops the
            // result.
            if (playFragment instanceof PlayLiveEventFragment_SimplexPath) {
                ((PlayLiveEventFragment_SimplexPath) playFragment).toLeLink(data);
            } else if (playFragment instanceof PlayLiveEventFragment_MultiPath) {
                ((PlayLiveEventFragment_MultiPath) playFragment).toLeLink(data);
            }
        }
    }
}
