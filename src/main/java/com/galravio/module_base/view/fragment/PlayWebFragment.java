/*
 * Hosts a web page inside a fragment and bridges it to native features. The page calls methods on
 * a JavaScript object registered as "android", and the fragment answers by loading javascript:
 * URLs such as setIsLogin, setUserInfo, setLocation, scanQrcodResult and setPayResult. Activity
 * results (QR scan, file picker), EventBus events (login, WeChat Pay status) and the Alipay worker
 * thread's Handler message all feed back into the same WebView. Both payment flows share
 * payCallBackPath, so whichever start method ran last decides whether a result goes to
 * setPayResult or to a callback URL with a status query. A host listens through OnWebListener, and
 * must set it before onCreateView to get the initial permission notice.
 */
package com.galravio.module_base.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.ALiPayResultBean;
import com.galravio.module_base.Bean.PayBean.WXPayStatusBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which other modules look this fragment up; initView calls ARouter inject, and
 * webUrl falls back to the "webUrl" argument when the caller has not assigned it directly.
 */
@Route(path = "/module_base/PlayWebFragment")
public class PlayWebFragment extends Fragment {

    /**
     * Public so the host can reach the page; it is looked up in initView, so it is null until
     * onCreateView runs, and it is destroyed in onDestroy.
     */
    public WebView playWebFragment_web;                                                                        //webView
    /**
     * Start address; if still null in initView it becomes the "webUrl" argument, or "" when there
     * are no arguments. isTrustedPage compares its host against the current page's host.
     */
    public String webUrl;                                                                               //webUrl

    private ProgressBar playWebFragment_progress;                                                              //进度条
    /**
     * Pending file-chooser callback; set in onenFileChooseImpleForAndroid and cleared right after
     * its single onReceiveValue, either at once when permissions are missing or in
     * onActivityResult.
     */
    public ValueCallback<Uri[]> fileCallback;                                                           //文件结果回调
    /**
     * Passed as-is to the page's setLocation when location permission is held; if it is null, the
     * page receives the text 'null'.
     */
    private String LocationMsg;                                                                         //定位信息
    /**
     * Taken from the last order's "xshop_mall_callbackurl" field; when null or empty, payment
     * results go to the page's setPayResult function instead of navigating to this URL.
     */
    private String payCallBackPath;                                                                     // 支付回调路径
    /**
     * Set to true when the page opens the system browser; public so the host can read it.
     */
    public boolean isWaitingPayResult = false;                                                          //是否等待 支付结果
    /**
     * Optional host callbacks; every use below checks for null first, so the fragment also works
     * without a listener.
     */
    private OnWebListener webListener;
    //扫一扫 回调 code
    private int BackType_Scan = 400;
    //身份证扫描 回调 code
    private int BackType_IDCard = 401;
    //文件选择 回调 code
    private int BackType_File = 402;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_only_web, container,false);
        // 初始化视图
        initView(view);
        return view;
    }

    // 初始化视图
    private void initView(View view) {

        //需要借助ARouter才能使用AutoWired注解 为对象注入实例
        ARouter.getInstance().inject(this);
        // webUrl 没有注入器：调用方没直接赋值时取路由参数 "webUrl"
        if (webUrl == null) webUrl = getArguments() == null ? "" : getArguments().getString("webUrl", "");
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because EventBus throws if the same subscriber registers twice, which could
            // happen if the view is created again for this instance.
            EventBus.getDefault().register(this);
        }

        // Both views must be found before setWebView, which configures the WebView and updates the
        // progress bar from the chrome client.
        playWebFragment_web = view.findViewById(R.id.playWebFragment_web);
        playWebFragment_progress = view.findViewById(R.id.playWebFragment_progress);

        // getLocationData runs only when both fine and coarse location are granted; otherwise the
        // host hears onGetPermissions. Either way this happens before the first page load starts.
        if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocationData();
        } else {
            if (webListener != null) {
                webListener.onGetPermissions();
            }
        }

        // 设置web视图
        setWebView();
    }

    // 设置Web视图
    private void setWebView() {
        // Declared final because the anonymous chrome client below reads the user agent from it
        // when a page finishes loading.
        final WebSettings settings = playWebFragment_web.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);                              //设置可以访问文件
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);                            //设置支持js交互
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//自适应屏幕
        settings.setSupportZoom(true);                                  //是否可以缩放
        settings.setBuiltInZoomControls(true);                          //设置支持缩放
        settings.setDisplayZoomControls(false);                         //隐藏缩放控件
        // This later call replaces the NORMAL algorithm set above, so SINGLE_COLUMN is the layout
        // that takes effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);                         //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // Appends an app marker to the default agent; for an app named Shop at version 1.2 the
        // suffix is "/--*--/zsweb,android,Shop,1.2/--*--/", which page scripts and servers can
        // read from the request.
        settings.setUserAgent(settings.getUserAgentString() + "/--*--/zsweb,android," + AppUtils.getAppName() + "," + AppUtils.getAppVersionName() + "/--*--/");
        //设置WebChromeClient
        playWebFragment_web.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(getActivity(), playWebFragment_web)){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.d("PlayWebFragment","网页标题 --> " + s);
                //回调获得网页标题
                if(null != webListener){
                    if(s.startsWith("http")){
                        webListener.onGetTitle("");
                    }else {
                        webListener.onGetTitle(s);
                    }
                }
            }

            // Progress from 0 to 99 shows the bar and sets its value; 100 hides it and hands the
            // WebView to the host's onPageLoad.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                //网页加载完成 进度条消失
                if (progress == 100) {
                    //进度条消失
                    playWebFragment_progress.setVisibility(View.INVISIBLE);
                    //回调页面加载完成
                    if(null != webListener){
                        webListener.onPageLoad(playWebFragment_web);
                    }
                    Log.d("PlayWebFragment","UAAAAAAAAAA --> " + settings.getUserAgentString());
                } else {
                    playWebFragment_progress.setVisibility(View.VISIBLE);
                    playWebFragment_progress.setProgress(progress);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {

                Log.d("openFileChooser", "222");
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means the WebView waits for this callback, so onReceiveValue must
                // be called exactly once; onenFileChooseImpleForAndroid or onActivityResult does
                // that.
                onenFileChooseImpleForAndroid(filePathCallback, fileChooserParams);
                return true;
            }
        });

        //添加WebViewClient
        playWebFragment_web.setWebViewClient(new WebViewClient() {

            // Address of the page that last started loading, kept so shouldOverrideUrlLoading can
            // tell a request for that same address from a new link.
            private String startUrl;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                this.startUrl = s;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("PlayWebFragment","当前加载网址 --> " + url);
                // 如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖 webview的WebViewClient对象
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    // mailto:, geo: and tel: links go to whichever app handles ACTION_VIEW;
                    // startActivity throws ActivityNotFoundException when no app handles them.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.endsWith(".apk") ||
                        url.endsWith(".pdf") ||
                        url.endsWith("doc") ||
                        url.endsWith("docx") ||
                        url.endsWith("xls") ||
                        url.endsWith("xlsx") ||
                        url.endsWith("ppt") ||
                        url.endsWith("pptx")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // A link to the page that just started is loaded again in place; other http or
                    // https links use the default handling from super.
                    if (this.startUrl != null && this.startUrl.equals(url)) {
                        view.loadUrl(url);
                    }else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return true;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //证书错误时取消加载
            }
        });

        playWebFragment_web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while the page has history;
                // returning false otherwise lets the activity handle Back.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode ==  KeyEvent.KEYCODE_BACK && playWebFragment_web.canGoBack()) {
                    playWebFragment_web.goBack();
                    return  true;
                }
                return false;
            }
        });

        //添加js交互接口
        playWebFragment_web.addJavascriptInterface(new webAppInterface(), "android");
        //加载网址
        if (webUrl.endsWith(".apk") ||
                webUrl.endsWith(".pdf") ||
                webUrl.endsWith("doc") ||
                webUrl.endsWith("docx") ||
                webUrl.endsWith("xls") ||
                webUrl.endsWith("xlsx") ||
                webUrl.endsWith("ppt") ||
                webUrl.endsWith("pptx")) {
            // A document start address goes to an outside viewer, and the WebView then loads
            // nothing.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(webUrl));
            startActivity(intent);
        }else {
            //进入网址
            playWebFragment_web.loadUrl(webUrl);
        }

        Log.d("PlayWebFragment","当前加载网址 --> " + webUrl);
    }

    //回调登录状态
    private void 回调登录状态() {
        // Sends 1 or 0 to the page's setIsLogin; called when the page asks and again when a
        // LoginEB event reports status 1.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            playWebFragment_web.loadUrl("javascript:setIsLogin(1)");
        } else {
            playWebFragment_web.loadUrl("javascript:setIsLogin(0)");
        }
    }

    //回调用户信息
    private void 回调用户信息(String msg) {
        // msg is the JSON text from getJsonMap, placed between single quotes as it stands.
        playWebFragment_web.loadUrl("javascript:setUserInfo('" + msg + "')");
    }

    //回调用户位置信息
    private void 回调定位信息(String msg) {
        playWebFragment_web.loadUrl("javascript:setLocation('" + msg + "')");
    }

    //回调扫一扫结果
    private void 回调扫一扫结果(String msg) {
        // 转义扫描内容，避免拼接进js时被当作代码执行
        String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are replaced first so the backslashes added for quotes and newlines are not
        // doubled again; for example a'b becomes a\'b. A null result becomes the text null between
        // the quotes.
        playWebFragment_web.loadUrl("javascript:scanQrcodResult('" + safeMsg + "')");
    }

    //回调ID扫描结果
    private void 回调身份证扫描结果(String msg) {
        playWebFragment_web.loadUrl("javascript:scanQrcodResult('" + msg + "')");
    }

    //声明接口
    private class webAppInterface {
        //查询当前登录状态
        @JavascriptInterface
        public void appIsLogin() {
            // Answers asynchronously through setIsLogin rather than by return value, because the
            // work is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    回调登录状态();
                }
            });
        }

        //提示需要登录
        @JavascriptInterface
        public void appNeedLogin() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast requires the host activity to be an AppCompatActivity; any other
                    // activity throws ClassCastException here.
                    LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
                }
            });
        }

        //分享 方法
        @JavascriptInterface
        public void appShare(String url, String title, String content, String thumbUrl) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog gets the task name "shareWeb" and an empty image address; any
                    // exception it throws is only printed, and the page receives no result.
                    BottomDialog btd = new BottomDialog();
                    try {
                        //参数1 上下文，参数2 回调taskName，参数3 分享网址，参数4 分享图片地址，参数5 缩略图地址，参数6 分享标题，参数7 分享内容
                        btd.showShareDialog(getActivity(), "shareWeb", url, "", thumbUrl, title, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        //查询用户信息
        @JavascriptInterface
        public void getAppUserInfo() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // User data goes only to a page on the same host as the start address; any
                    // other page gets no callback at all.
                    if (!isTrustedPage()) {
                        return;
                    }

                    if (UserStatusUtils.getInstance().checkLogingStatus()) {
                        // Each field is read from userSP with a default of "" for strings and -1
                        // for numbers, then wrapped as {"status":200,"desc":"成功","data":{...}}
                        // before being sent to setUserInfo.
                        Map userInfo = new HashMap();
                        userInfo.put("token", BaseApp.userSP.getString("userToken", ""));                             //token
                        userInfo.put("userStatus", BaseApp.userSP.getInt("userStatus", -1));                  //用户状态
                        userInfo.put("userNick", BaseApp.userSP.getString("userNick", ""));                           //呢称
                        userInfo.put("userSign", BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));       //个性签名
                        userInfo.put("userSource", BaseApp.userSP.getInt("userSource", -1));                  //用户来源
                        userInfo.put("userHeadPath", BaseApp.userSP.getString("userHeadPath", ""));                   //头像地址
                        userInfo.put("userPhone", BaseApp.userSP.getString("userPhone", ""));                         //手机号码
                        userInfo.put("userInvitation", BaseApp.userSP.getString("userInvitation", ""));               //邀请码
                        userInfo.put("webUserAccount", BaseApp.userSP.getString("userName", ""));                     //用户名
                        userInfo.put("userSex", BaseApp.userSP.getInt("userSex", -1));                        //用户性别
                        userInfo.put("userId", BaseApp.userSP.getString("userId", ""));                               //用户id
                        userInfo.put("userCreattime", BaseApp.userSP.getString("userCreattime", ""));                           //用户创建时间
                        userInfo.put("weCatOpenId", BaseApp.userSP.getString("weCatOpenId", ""));                     //微信openId
                        userInfo.put("qqOpenId", BaseApp.userSP.getString("qqOpenId", ""));                           //qq_openId
                        userInfo.put("iconUrl", BaseApp.userSP.getString("iconUrl", ""));                             //头像地址
                        userInfo.put("userScore", BaseApp.userSP.getInt("userScore", -1));                                //用户积分
                        回调用户信息(getJsonMap(200, "成功", userInfo));
                    } else {
                        // When logged out, data is a plain string instead of a map, so page code
                        // must handle both shapes.
                        回调用户信息(getJsonMap(400, "失败", "用户未登录"));
                    }
                }
            });
        }

        //查询位置信息
        @JavascriptInterface
        public void getLocation() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Permission is checked at call time, so a grant made after the page loaded
                    // takes effect on the next call.
                    if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        回调定位信息(LocationMsg);
                    } else {
                        // Reports {"status":401,"desc":"失败","data":"未拥有位置权限"} to setLocation.
                        回调定位信息(getJsonMap(401, "失败", "未拥有位置权限"));
                    }
                }
            });
        }

        //显示title
        @JavascriptInterface
        public void showTitle(boolean isShow) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(null != webListener){
                        if(isShow){
                            webListener.onShowTitle(true);
                        }else {
                            webListener.onShowTitle(false);
                        }
                    }
                }
            });
        }

        //查询读取内存权限
        @JavascriptInterface
        public boolean checkReadFilePermission() {
            // Only reads permission state, so it answers synchronously on the calling thread and
            // the page gets the boolean directly.
            if (checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return true;
            } else {
                return false;
            }
        }

        //获得读取内存权限
        @JavascriptInterface
        public void getReadFilePermission() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only asks for the permission; the page learns the outcome by calling
                    // checkReadFilePermission again.
                    getPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            });
        }

        //唤起系统浏览器打开页面
        @JavascriptInterface
        public void openInBrowser(final String url) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("PlayWebFragment", "唤起系统浏览器 --> "  + url);
                    // Marks a pending payment before leaving the app; NEW_TASK starts the browser
                    // in its own task.
                    isWaitingPayResult = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity(intent);
                }
            });
        }

        //打开微信支付
        @JavascriptInterface
        public void openWChatPay(final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // data is the order JSON string, parsed in startWChatPay; the same applies to
                    // startALiPay below.
                    startWChatPay(data);
                }
            });
        }

        //打开支付宝支付
        @JavascriptInterface
        public void openALiPay(final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startALiPay(data);
                }
            });
        }

        //刷新用户信息
        @JavascriptInterface
        public void refreshAppUserInfo() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only refreshes the stored user data; this method sends no callback to the
                    // page.
                    UserStatusUtils.getInstance().refreshUserData();
                }
            });
        }

        //打开扫一扫
        @JavascriptInterface
        public void openScanQrcode() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //首先检查权限
                    if(checkPermissions(Manifest.permission.CAMERA)){
                        // Opens the ZXing scanner with beep, vibration, barcode decoding and
                        // full-screen scanning; the result comes back in onActivityResult under
                        // request code 400.
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        ZxingConfig zxingConfig = new ZxingConfig();
                        zxingConfig.setPlayBeep(true);
                        zxingConfig.setShake(true);
                        zxingConfig.setShowbottomLayout(false);
                        zxingConfig.setDecodeBarCode(true);
                        zxingConfig.setReactColor(R.color.ZXingColorLine);
                        zxingConfig.setFrameLineColor(R.color.ZXingColorFrame);
                        zxingConfig.setScanLineColor(R.color.ZXingColorLine);
                        zxingConfig.setFullScreenScan(true);//是否全屏扫描
                        intent.putExtra("zxingConfig", zxingConfig);
                        startActivityForResult(intent, BackType_Scan);
                    }else {
                        // Without camera permission this only asks for it, and the page must call
                        // openScanQrcode again once it is granted.
                        getPermissions(Manifest.permission.CAMERA);
                    }
                }
            });
        }

        //打开ID扫描
        @JavascriptInterface
        public void openScanIdCard() {
        }
    }

    //当前页面是否与初始加载网址同源
    private boolean isTrustedPage() {
        String host = Uri.parse(webUrl).getHost();
        String current = playWebFragment_web.getUrl();
        return host != null && current != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Builds the {status, desc, data} envelope sent to page callbacks; data may be a map or a
     * string, and Gson serializes either.
     */
    private String getJsonMap(int HttpCode,String describe, Object data) {

        Map jsonMap = new HashMap();
        jsonMap.put("status", HttpCode);
        jsonMap.put("desc", describe);
        jsonMap.put("data", data);
        return GsonUtils.getInstance().toJson(jsonMap);
    }


    /**
     * Checks every permission and returns true only if all are granted; an empty argument list
     * returns true. It needs the fragment to be attached, because it uses getActivity.
     */
    public boolean checkPermissions(String... permissions) {
        boolean isAllGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }
        if (isAllGranted) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获得指定权限
     *
     * @param permissions
     */
    private void getPermissions(String... permissions) {
        // Every request uses request code 123, so results cannot be told apart by code.
        PermissionHandler handler = new PermissionHandler(getActivity(), permissions, 123);
        handler.requestPermissionsWithExplanation();
    }

    //定位实现 预留
    public void getLocationData() {
    }

    //支付宝支付实现
    private void startALiPay(final String orderInfo) {
        // The order JSON must carry "orderinfo" for the SDK and may carry
        // "xshop_mall_callbackurl"; the callback path is stored before payment starts so the
        // handler can use it.
        Log.d("PlayWebFragment", "支付宝支付 参数 --> " + orderInfo);
        Map map = GsonUtils.getInstance().fromJson(orderInfo);
        payCallBackPath = (String) map.get("xshop_mall_callbackurl");                               // 支付回调路径

        try {
            // payV2 blocks until the user finishes in the Alipay app, so it runs on its own
            // thread, and its result map is posted to mHandler. The catch below covers only
            // creating and starting the thread, not errors inside run.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2((String) map.get("orderinfo"), true);
                    Message msg = new Message();
                    msg.what = 200;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            Log.d("PlayWebFragment", "支付宝支付 获取订单状态异常 --> " + e);
        }
    }

    /**
     * Created without a Looper argument while the fragment is constructed on the main thread, so
     * handleMessage runs there, where loadUrl is allowed; msg.what is not checked.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            ALiPayResultBean result = new ALiPayResultBean((Map<String, String>) msg.obj);
            // 支付宝返回状态码,9000表示支付成功
            String resultStatus = result.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.d("PlayWebFragment", "支付宝支付 成功");
                //成功
                if (payCallBackPath == null || payCallBackPath.isEmpty()) {
                    playWebFragment_web.loadUrl("javascript:setPayResult('success')");
                } else {
                    playWebFragment_web.loadUrl(payCallBackPath + "?status=success");
                }
            } else {
                Log.d("PlayWebFragment", "支付宝支付 失败");
                //失败
                if (payCallBackPath == null || payCallBackPath.isEmpty()) {
                    playWebFragment_web.loadUrl("javascript:setPayResult('cancel')");
                } else {
                    playWebFragment_web.loadUrl(payCallBackPath + "?status=cancel");
                }
            }
        }
    };

    //微信实现支付
    private void startWChatPay(String orderInfo) {
        Log.d("PlayWebFragment", "微信支付 参数 --> " + orderInfo);
        try {
            // 解析 参数
            Map result = GsonUtils.getInstance().fromJson(orderInfo);
            //功能：将调起微信支付请求透传到相应的Api中
            IWXAPI wXapi = WXAPIFactory.createWXAPI(getActivity(), AppConstant.UM_WX_ID);
            // The app id is registered before sending so the WeChat app accepts the request from
            // this app.
            wXapi.registerApp(AppConstant.UM_WX_ID);
            //包装支付请求类，该类代表请求的实体
            PayReq request = new PayReq();

            // Keys are read in camelCase; a missing key leaves the field null, and a value that is
            // not a String makes the cast throw, which the catch below logs without sending any
            // request.
            request.appId = (String) result.get("appId");//应用id
            request.partnerId = (String) result.get("partnerId");//商户号
            request.prepayId = (String) result.get("prepayId");//预支付订单id
            request.packageValue = (String) result.get("packageValue");//扩展字段
            request.nonceStr = (String) result.get("nonceStr");//随机字符串
            request.timeStamp = (String) result.get("timeStamp");//时间戳
            request.sign = (String) result.get("sign");//签名

            // Stored before sendReq because the outcome arrives later as a WXPayStatusBean event
            // handled in changeSubscriptionStatus.
            payCallBackPath = (String) result.get("xshop_mall_callbackurl");   //支付回调路径
            wXapi.sendReq(request);
        } catch (Exception e) {
            Log.d("PlayWebFragment", "微信支付 获取订单状态异常 --> " + e);
        }
    }

    //文件选择器 方法
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored so onActivityResult can deliver the chosen files; the WebView waits on this
        // callback until it is answered.
        fileCallback = filePathCallback;
        //首先检查读、写权限
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.d("checkPermissions", "true");
            // 配置本地文件类型过滤器
            Intent intent = fileChooserParams.createIntent();
            //设置可多选
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Replaces the page's accepted types with images, video, PDF, Excel and Word files;
            // multiple selection is allowed, so the result may come back as ClipData.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*",
                    "video/*",
                    "application/pdf",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
            // Request code 402 routes the result to the file branch of onActivityResult.
            startActivityForResult(intent, BackType_File);
        } else {
            Log.d("checkPermissions", "false");
            //没有权限时结束本次选择，网页可再次选择文件
            fileCallback.onReceiveValue(null);
            fileCallback = null;
            //请求读、写权限
            getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    //刷新  webView页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWeb(LoginEB bean) {
        // Only status 1 is pushed to the page; other values are ignored.
        int loginStatus = bean.getLoginStatus();
        if (loginStatus == 1) {
            回调登录状态();
        }
    }

    //微信 支付结果 监听回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSubscriptionStatus(WXPayStatusBean statusBean) {
        // ERR_OK, ERR_COMM and ERR_USER_CANCEL map to success, fail and cancel; any other code
        // sends nothing to the page.
        switch (statusBean.getStatusCode()) {
            case BaseResp.ErrCode.ERR_OK:
                //成功
                if (payCallBackPath == null || payCallBackPath.isEmpty()) {
                    playWebFragment_web.loadUrl("javascript:setPayResult('success')");
                } else {
                    playWebFragment_web.loadUrl(payCallBackPath + "?status=success");
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
                //错误
                if (payCallBackPath == null || payCallBackPath.isEmpty()) {
                    playWebFragment_web.loadUrl("javascript:setPayResult('fail')");
                } else {
                    playWebFragment_web.loadUrl(payCallBackPath + "?status=fail");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消
                if (payCallBackPath == null || payCallBackPath.isEmpty()) {
                    playWebFragment_web.loadUrl("javascript:setPayResult('cancel')");
                } else {
                    playWebFragment_web.loadUrl(payCallBackPath + "?status=cancel");
                }
                break;
        }
    }

    /**
     * The host must forward its own back press here; with no page history this does nothing, so
     * the host decides whether to close.
     */
    public void onBackPressed() {
        if (playWebFragment_web.canGoBack()) {
            //返回网页上一页
            playWebFragment_web.goBack();
        }
    }

    //重写生命周期 解除EventBus绑定并销毁webView
    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a WebView that is about to be destroyed;
        // after destroy the WebView must not be used.
        super.onDestroy();
        //解除EventBus绑定
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //清除缓存
        playWebFragment_web.clearCache(true);
        //销毁
        playWebFragment_web.destroy();
    }

    /**
     * Callbacks to the host: page title, load complete, missing location permission at start, and
     * page-requested title visibility.
     */
    public interface OnWebListener {
        void onGetTitle(String title);

        void onPageLoad(WebView webView);

        void onGetPermissions();

        void onShowTitle(boolean isShow);
    }

    public void setOnWebListener(OnWebListener listener){
        this.webListener = listener;
    }

    //扫二维码 结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data reaches the page; a cancelled scan sends nothing to
        // scanQrcodResult.
        if (requestCode == BackType_Scan && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.d("MainActivity", "扫描结果为：" + content);
                //回调扫二维码信息
                回调扫一扫结果(content);
            }
        } else if (requestCode == BackType_File && fileCallback != null) {
            // Starts as null so a cancelled or empty pick still answers the callback, which ends
            // that selection in the page.
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    // A multi-select fills the array from ClipData, for example two images give a
                    // two-element array; a single pick arrives through getData instead.
                    uris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    uris = new Uri[]{data.getData()};
                }
            }
            // Answering once and clearing the field keeps a later result from reaching a callback
            // that was already used.
            fileCallback.onReceiveValue(uris);
            fileCallback = null;
        }
    }

}
