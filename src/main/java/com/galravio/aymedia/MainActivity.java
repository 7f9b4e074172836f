/*
 * Hosts the app's main screen: it fetches the column configuration, builds up to five bottom tabs
 * from it and swaps content fragments as the selection moves. Each tab view carries its
 * ColumnChildConfigBean as its tag. The selection listener parses that bean again to flip the old
 * and new tab between their selected and unselected layouts, and asks getFragment for the page;
 * home-page fragments are cached by tab index. initView also starts the one-time agreement dialog,
 * a clipboard invitation-code check, a version check that leads either to an update dialog and APK
 * download or to a notification-permission prompt, and a refresh of the signed-in user. EventBus
 * messages can switch tabs or end the process, and the back key needs two presses within two
 * seconds to exit.
 */
package com.galravio.aymedia;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.galravio.aymedia.utils.AliOneClickLoginUtils;
import com.galravio.aymedia.utils.App_Main_FragmentFactory;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.VersionInfoBean;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.UpMsgRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.constant.ComponentStyle;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.network.StatusCode;
import com.galravio.module_base.scan.CaptureScanActivity;
import com.galravio.module_base.utils.CheckNotifyPermissionUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.RootChecker;
import com.galravio.module_base.utils.StatusBarUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private static final String CACHE_TAB_NAME = "tabCache";
    /**
     * Fragment currently shown in main_fragment_layout; it is replaced for the first column and on
     * every tab change before being handed to App_Main_FragmentFactory.switchPager.
     */
    private Fragment fragment;
    private DslTabLayout main_bottomTab;
    private DslTabLayout main_bottomTab2;
    private DslTabLayout main_bottomTab4;
    private CardView cv_main_bottomTab4;
    /**
     * Bottom tab bar that setColumnConfigData fills with one view per column, that initBottomTab5
     * listens to, and that changeModule selects by index.
     */
    private DslTabLayout main_bottomTab5;
    /**
     * Built fresh by getPermissions for each request, always with request code 123.
     */
    private PermissionHandler permissionHandler;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long exitTime = 0;// 用于判断退出程序
    /**
     * Home-page fragments keyed by tab index string, such as "0"; getFragment reuses an entry
     * instead of building a new one, so a home tab keeps its fragment across tab switches. Other
     * column types are not stored here.
     */
    private HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();
    /**
     * Prefix for tab icon URLs: each icon is this base, the icon's file id and
     * UrlConstant.TYPE_COVER joined together.
     */
    private String fileBasePath = UrlConstant.FILE_BASE_URL;


    /**
     * Besides returning the layout, sets the status bar style and, when Api.isBlack is set,
     * renders the whole window in grayscale.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        if (Api.isBlack) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // A colour matrix with saturation 0 maps every pixel to its gray level; set as the
            // paint of a hardware layer on the decor view, it applies to every view drawn in the
            // window.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // 给整个应用的View添加画笔
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }


        return R.layout.activity_main;
    }

    /**
     * Starts the startup tasks in this order: column request, view lookup, first-open dialog,
     * clipboard check, login setup, version check, user refresh, launch count, root check. Several
     * of these only start requests through BaseServiceImp and act later in their success or fail
     * callbacks.
     */
    @Override
    protected void initView() {

        setNavigationBarBackgroundColor(getResources().getColor(R.color.white));

        //初始化栏目配置并设置显示
        getColumnConfig();

        //获取视图ID
        main_bottomTab = (DslTabLayout) findViewById(R.id.main_bottomTab);
        main_bottomTab2 = (DslTabLayout) findViewById(R.id.main_bottomTab2);
        main_bottomTab4 = (DslTabLayout) findViewById(R.id.main_bottomTab4);
        cv_main_bottomTab4 = (CardView) findViewById(R.id.cv_main_bottomTab4);
        main_bottomTab5 = (DslTabLayout) findViewById(R.id.main_bottomTab5);

        //打开第一次进APP弹窗
        checkFirstOpen();

        //检查是否有贴纸板邀请码
        checkInvitationCode4StickerBoard();

        //阿里云一键登入初始化
        AliOneClickLoginUtils.getInstance().initAliLogin();

        //升级信息检查
        checkHaveUp();
        //刷新用户信息
        refreshUserData();

        //打开APP后及时上传APP活跃数据
        personCountAdd();

        // A rooted device gets a dialog that cannot be cancelled and whose only button ends the
        // app.
        if (RootChecker.isDeviceRooted()) {
            showRootWarningDialog();
        }
    }

    /**
     * 初始化APP栏目配置默认显示
     */
    private void getColumnConfig() {
        // Sends isCache as the string "true" and passes true as doGet's last flag. The parsed
        // response goes straight to setColumnConfigData, while a failure only shows the error
        // message as a toast.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("isCache", String.valueOf(true));
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG,
                map, new OnLoadListener<ColumnConfigBean>() {
                    @Override
                    public void success(ColumnConfigBean success) {
                        setColumnConfigData(success);
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // A toast is shown only when an error object is passed.
                        if (error != null) {
                            ToastUtils.show(error.getEmsg());
                        }
                    }
                }, ColumnConfigBean.class, true);
    }


    /**
     * 设置栏目配置数据
     */

    private void setColumnConfigData(ColumnConfigBean configBean) {

        // Nothing changes unless data and its children list are present, so an empty or malformed
        // response leaves the existing tabs and fragment as they were.
        if (configBean != null && configBean.getData() != null && configBean.getData().getChildren() != null) {
            //移除之前所有栏目
            main_bottomTab5.removeAllViews();
            //存放全局主栏目配置数组
            List<ColumnChildConfigBean> listAll = new ArrayList<>();
            List<ColumnChildConfigBean> list = configBean.getData().getChildren();
            //取出主栏目配置视图并显示
            for (int i = 0; i < list.size() && listAll.size() < 5; i++) {
                int style = list.get(i).getWebColStyle();  /**栏目类型*/
                if (style == ComponentStyle.HomePage || style == ComponentStyle.MinePage || style == ComponentStyle.MinePage2) {
                    listAll.add(list.get(i));
                }
            }
            int listSize = listAll.size();
            for (int i = 0; i < listSize; i++) {
                ColumnChildConfigBean item = listAll.get(i);
                String webColConf = item.getWebColConf(); /**栏目样式配置*/
                String webColName = item.getWebColName();  /**栏目名称*/
                Gson gson = new Gson();
                // Gson yields null for a null or empty webColConf, and the null check below then
                // adds no tab view for that column.
                ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
                // The first kept column is shown at once under index "0". That is the same key the
                // tab listener produces for position 0, so a home-page fragment made here is later
                // reused from the fragments map.
                if (i == 0) {
                    fragment = getFragment(item, "0");
                    App_Main_FragmentFactory.switchPager(fragment, R.id.main_fragment_layout, getSupportFragmentManager());
                }
                // A column whose style JSON does not parse to an object, or whose terminalShowType
                // is not 0 or 1, gets no tab view. It can still supply the first fragment when it
                // sits at index 0.
                if (columnConfigItemBean != null) {
                    //图标显示类型 2.水平对称显示图标和文字 3.上下显示图标和文字 4.显示大图标 其他为默认配置
                    int logoStyle = columnConfigItemBean.getLogoStyle();
                    int unSelectedId = columnConfigItemBean.getUnselectedLogo();
                    int selectedId = columnConfigItemBean.getSelectedLogo();
                    int ShowType = columnConfigItemBean.getTerminalShowType();
                    if (ShowType == 0 || ShowType == 1) {
                        //显示大图标
                        if (logoStyle == 4) {
                            // Each tab view holds a selected and an unselected icon, each loaded
                            // from its own file id. Selection is shown by toggling which one is
                            // visible, not by reloading images.
                            View inflate = LayoutInflater.
                                    from(MainActivity.this).
                                    inflate(R.layout.big_picture_normal_tab_item_layout, main_bottomTab5, false);
                            // The tag carries the column bean; initBottomTab5 reads it back on
                            // every selection change to learn which layout kind the view has and
                            // which fragment to open.
                            inflate.setTag(item);
                            TextView bigTextNormal = (TextView) inflate.findViewById(R.id.home_tab_item_big_text_normal);
                            ImageView selectPictureNormal = (ImageView) inflate.findViewById(R.id.select_home_tab_item_big_picture_normal);
                            ImageView unselectPictureNormal = (ImageView) inflate.findViewById(R.id.unselect_home_tab_item_big_picture_normal);
                            GlideUtils.getInstance().setImg(MainActivity.this, selectPictureNormal,
                                    fileBasePath + selectedId + UrlConstant.TYPE_COVER
                                    , AppResource.AppMipmap.perch_pic_small);
                            GlideUtils.getInstance().
                                    setImg(MainActivity.this, unselectPictureNormal,
                                            fileBasePath + unSelectedId + UrlConstant.TYPE_COVER,
                                            AppResource.AppMipmap.perch_pic_small);
                            // Only the first column starts in the selected look, matching the
                            // fragment already switched in above.
                            if (i == 0) {
                                selectPictureNormal.setVisibility(View.VISIBLE);
                                unselectPictureNormal.setVisibility(View.GONE);
                                bigTextNormal.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
                            } else {
                                selectPictureNormal.setVisibility(View.GONE);
                                unselectPictureNormal.setVisibility(View.VISIBLE);
                                bigTextNormal.setTextColor(ContextCompat.getColor(this, R.color.app_theme_assist_text_color));
                            }
                            // The big-icon tab shows no text; the column name is not used for this
                            // style.
                            bigTextNormal.setText("");
                            main_bottomTab5.addView(inflate);
                            //水平对称显示图标和文字
                        } else if (logoStyle == 2) {
                            View inflate = LayoutInflater.
                                    from(MainActivity.this).
                                    inflate(R.layout.left_pic_right_text_tab_item_layout, main_bottomTab5, false);
                            inflate.setTag(item);
                            View selectLeftPictureRightTextLayout = inflate.findViewById(R.id.select_leftPictureRightTextLayout);
                            View unselectLeftPictureRightTextLayout = inflate.findViewById(R.id.unselect_leftPictureRightTextLayout);
                            TextView selectRightText = (TextView) inflate.findViewById(R.id.home_tab_item_right_text);
                            ImageView selectLeftPicture = (ImageView) inflate.findViewById(R.id.home_tab_item_left_picture);
                            TextView unselectRightText = (TextView) inflate.findViewById(R.id.unselect_right_text);
                            ImageView unselectLeftPicture = (ImageView) inflate.findViewById(R.id.unselect_left_picture);
                            // The selected and unselected halves get the same name; only their
                            // visibility differs.
                            selectRightText.setText(webColName);
                            GlideUtils.getInstance().
                                    setImg(MainActivity.this, selectLeftPicture,
                                            fileBasePath + selectedId + UrlConstant.TYPE_COVER,
                                            AppResource.AppMipmap.perch_pic_small);
                            unselectRightText.setText(webColName);
                            GlideUtils.getInstance().
                                    setImg(MainActivity.this, unselectLeftPicture,
                                            fileBasePath + unSelectedId + UrlConstant.TYPE_COVER,
                                            AppResource.AppMipmap.perch_pic_small);
                            // Here the whole selected or unselected sub-layout is toggled and no
                            // text colour is set, unlike the big-icon and default styles.
                            if (i == 0) {
                                selectLeftPictureRightTextLayout.setVisibility(View.VISIBLE);
                                unselectLeftPictureRightTextLayout.setVisibility(View.GONE);
                            } else {
                                selectLeftPictureRightTextLayout.setVisibility(View.GONE);
                                unselectLeftPictureRightTextLayout.setVisibility(View.VISIBLE);
                            }
                            main_bottomTab5.addView(inflate);
                            //上下显示图标和文字
                        } else if (logoStyle == 3) {
                            View inflate = LayoutInflater.
                                    from(MainActivity.this).
                                    inflate(R.layout.top_pic_bottom_text_tab_item_layout, main_bottomTab5, false);
                            inflate.setTag(item);
                            View selectTopPictureBottomTextLayout = inflate.findViewById(R.id.select_topPictureBottomTextLayout);
                            View unselectTopPictureBottomTextLayout = inflate.findViewById(R.id.unselect_topPictureBottomTextLayout);
                            TextView selectBottomText = (TextView) inflate.findViewById(R.id.home_tab_item_bottom_text);
                            ImageView selectTopPicture = (ImageView) inflate.findViewById(R.id.home_tab_item_top_picture);
                            TextView unselectBottomText = (TextView) inflate.findViewById(R.id.unselect_bottom_text);
                            ImageView unselectTopPicture = (ImageView) inflate.findViewById(R.id.unselect_top_picture);
                            selectBottomText.setText(webColName);
                            GlideUtils.getInstance().
                                    setImg(MainActivity.this, selectTopPicture,
                                            fileBasePath + selectedId + UrlConstant.TYPE_COVER,
                                            AppResource.AppMipmap.perch_pic_small);
                            unselectBottomText.setText(webColName);
                            GlideUtils.getInstance().
                                    setImg(MainActivity.this, unselectTopPicture,
                                            fileBasePath + unSelectedId + UrlConstant.TYPE_COVER,
                                            AppResource.AppMipmap.perch_pic_small);
                            if (i == 0) {
                                selectTopPictureBottomTextLayout.setVisibility(View.VISIBLE);
                                unselectTopPictureBottomTextLayout.setVisibility(View.GONE);
                            } else {
                                selectTopPictureBottomTextLayout.setVisibility(View.GONE);
                                unselectTopPictureBottomTextLayout.setVisibility(View.VISIBLE);
                            }
                            main_bottomTab5.addView(inflate);
                            //默认配置
                        } else {
                            // Any logoStyle other than 2, 3 or 4 falls to this default layout. The
                            // selection listener uses the same test, so both sides look up the
                            // same view ids.
                            View inflate = LayoutInflater.
                                    from(MainActivity.this).
                                    inflate(R.layout.default_tab_item_layout, main_bottomTab5, false);
                            inflate.setTag(item);
                            TextView defaultText = (TextView) inflate.findViewById(R.id.home_tab_item_default_text);
                            ImageView selectDefaultPicture = (ImageView) inflate.findViewById(R.id.select_home_tab_item_default_picture);
                            ImageView unselectDefaultPicture = (ImageView) inflate.findViewById(R.id.unselect_home_tab_item_default_picture);
                            defaultText.setText(webColName);
                            GlideUtils.getInstance().setImg(MainActivity.this, selectDefaultPicture,
                                    fileBasePath + selectedId + UrlConstant.TYPE_COVER,
                                    AppResource.AppMipmap.perch_pic_small);
                            GlideUtils.getInstance().setImg(MainActivity.this, unselectDefaultPicture,
                                    fileBasePath + unSelectedId + UrlConstant.TYPE_COVER,
                                    AppResource.AppMipmap.perch_pic_small);
                            if (i == 0) {
                                selectDefaultPicture.setVisibility(View.VISIBLE);
                                unselectDefaultPicture.setVisibility(View.GONE);
                                defaultText.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
                            } else {
                                selectDefaultPicture.setVisibility(View.GONE);
                                unselectDefaultPicture.setVisibility(View.VISIBLE);
                                defaultText.setTextColor(ContextCompat.getColor(this, R.color.app_theme_assist_text_color));
                            }
                            main_bottomTab5.addView(inflate);
                        }
                    }
                }
            }
            // The selection listener is attached after all tab views are added, and again on each
            // successful config response.
            initBottomTab5();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replacing the stored intent makes later getIntent calls, such as the one in getSchemeData,
     * see the data of the newest launch rather than the first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新intent
        setIntent(intent);
    }

    /**
     * Forwards any data Uri in the current intent to InitActivity; an intent without data starts
     * nothing.
     */
    private void getSchemeData() {
        //通过Intent获取传过来的scheme
        Intent intent = getIntent();
        if (intent != null) {
            Log.i("MainActivity999", "scheme: " + intent.getScheme());
            Log.i("MainActivity999", "dataString: " + intent.getDataString());
            Uri uri = intent.getData();

            if (uri != null) {

                Intent intent2 = new Intent(MainActivity.this, InitActivity.class);
                intent2.setData(uri);
                startActivity(intent2);
            }
        }
    }

    /**
     * Installs two callbacks on the tab bar. One runs when the selection moves between views and
     * updates the old tab, the new tab and the shown fragment; the other is consulted when an item
     * is selected.
     */
    private void initBottomTab5() {
        main_bottomTab5.configTabLayoutConfig(new Function1<DslTabLayoutConfig,
                Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig config) {

                config.setOnSelectViewChange(new Function4<View, List<? extends View>,
                                Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(View fromViews, List<? extends View> toViews, Boolean aBoolean, Boolean aBoolean2) {
                        // The selector's current index, as a string, is the key getFragment uses
                        // for its home-page cache.
                        String dslSelectIndex = String.valueOf(main_bottomTab5.getDslSelector().getDslSelectIndex());//获取下标
                        // Only the first of the newly selected views is used; the previous view is
                        // null-checked before use.
                        RelativeLayout toLayout = (RelativeLayout) toViews.get(0);
                        RelativeLayout fromLayout = (RelativeLayout) fromViews;
                        // Any playing video is released before the page changes, so playback does
                        // not carry over to the next tab.
                        GSYVideoManager.releaseAllVideos();
                        if (fromLayout != null) {
                            // Relies on the tag set in setColumnConfigData; the style JSON is
                            // parsed again on each change rather than stored.
                            ColumnChildConfigBean childConfigBean = (ColumnChildConfigBean) fromLayout.getTag();
                            String webColConf = childConfigBean.getWebColConf(); /**栏目样式配置*/
                            Gson gson = new Gson();
                            // Every tagged view was built from a config that parsed to a non-null
                            // bean, because views are added only inside that check.
                            ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
                            // The previous tab is reset to its unselected state through the same
                            // logoStyle tests used when it was built; each branch also sets the
                            // status bar to its light style.
                            int logoStyle = columnConfigItemBean.getLogoStyle();
                            if (logoStyle == 4) {
                                ImageView selectPictureNormal = (ImageView) fromLayout.findViewById(R.id.select_home_tab_item_big_picture_normal);
                                ImageView unselectPictureNormal = (ImageView) fromLayout.findViewById(R.id.unselect_home_tab_item_big_picture_normal);
                                TextView bigTextNormal = (TextView) fromLayout.findViewById(R.id.home_tab_item_big_text_normal);
                                unselectPictureNormal.setVisibility(View.VISIBLE);
                                selectPictureNormal.setVisibility(View.GONE);
                                bigTextNormal.setTextColor(ContextCompat.getColor(MainActivity.this,
                                        R.color.app_theme_assist_text_color));
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                            }
                            if (logoStyle == 3) {
                                View selectTopPictureBottomTextLayout = fromLayout.findViewById(R.id.select_topPictureBottomTextLayout);
                                View unSelectTopPictureBottomTextLayout = fromLayout.findViewById(R.id.unselect_topPictureBottomTextLayout);
                                unSelectTopPictureBottomTextLayout.setVisibility(View.VISIBLE);
                                selectTopPictureBottomTextLayout.setVisibility(View.GONE);
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                            }
                            if (logoStyle == 2) {
                                View selectLeftPictureRightTextLayout = fromLayout.findViewById(R.id.select_leftPictureRightTextLayout);
                                View unselectLeftPictureRightTextLayout = fromLayout.findViewById(R.id.unselect_leftPictureRightTextLayout);
                                selectLeftPictureRightTextLayout.setVisibility(View.GONE);
                                unselectLeftPictureRightTextLayout.setVisibility(View.VISIBLE);
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                            }
                            if (logoStyle != 2 && logoStyle != 3 && logoStyle != 4) {
                                TextView defaultText = (TextView) fromLayout.findViewById(R.id.home_tab_item_default_text);
                                ImageView selectDefaultPicture = (ImageView) fromLayout.findViewById(R.id.select_home_tab_item_default_picture);
                                ImageView unselectDefaultPicture = (ImageView) fromLayout.findViewById(R.id.unselect_home_tab_item_default_picture);
                                unselectDefaultPicture.setVisibility(View.VISIBLE);
                                selectDefaultPicture.setVisibility(View.GONE);
                                defaultText.setTextColor(ContextCompat.getColor(MainActivity.this,
                                        R.color.app_theme_assist_text_color));
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                            }
                        }


                        // The new tab gets its selected look and its fragment. Each branch returns
                        // right after switching, so only one of them runs.
                        if (toLayout != null) {
                            ColumnChildConfigBean configBean = (ColumnChildConfigBean) toLayout.getTag();

                            String webColConf = configBean.getWebColConf(); /**栏目样式配置*/
                            Gson gson = new Gson();
                            ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
                            int logoStyle = columnConfigItemBean.getLogoStyle();
                            if (logoStyle == 4) {
                                ImageView selectPictureNormal = (ImageView) toLayout.findViewById(R.id.select_home_tab_item_big_picture_normal);
                                ImageView unselectPictureNormal = (ImageView) toLayout.findViewById(R.id.unselect_home_tab_item_big_picture_normal);
                                TextView bigTextNormal = (TextView) toLayout.findViewById(R.id.home_tab_item_big_text_normal);
                                unselectPictureNormal.setVisibility(View.GONE);
                                selectPictureNormal.setVisibility(View.VISIBLE);
                                bigTextNormal.setTextColor(ContextCompat.getColor(MainActivity.this,
                                        R.color.app_theme_color));
                                // Only the big-icon branch also calls onResume on the fragment the
                                // factory now reports as current, right after switching to it.
                                fragment = getFragment(configBean, dslSelectIndex);
                                App_Main_FragmentFactory.switchPager(fragment, R.id.main_fragment_layout, getSupportFragmentManager());
                                App_Main_FragmentFactory.getNowFragment().onResume();
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                                return null;
                            }
                            if (logoStyle == 3) {
                                View selectTopPictureBottomTextLayout = toLayout.findViewById(R.id.select_topPictureBottomTextLayout);
                                View unselectTopPictureBottomTextLayout = toLayout.findViewById(R.id.unselect_topPictureBottomTextLayout);
                                unselectTopPictureBottomTextLayout.setVisibility(View.GONE);
                                selectTopPictureBottomTextLayout.setVisibility(View.VISIBLE);
                                fragment = getFragment(configBean, dslSelectIndex);
                                App_Main_FragmentFactory.switchPager(fragment, R.id.main_fragment_layout, getSupportFragmentManager());
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                                return null;
                            }
                            if (logoStyle == 2) {
                                View selectLeftPictureRightTextLayout = toLayout.findViewById(R.id.select_leftPictureRightTextLayout);
                                View unselectLeftPictureRightTextLayout = toLayout.findViewById(R.id.unselect_leftPictureRightTextLayout);
                                selectLeftPictureRightTextLayout.setVisibility(View.VISIBLE);
                                unselectLeftPictureRightTextLayout.setVisibility(View.GONE);
                                fragment = getFragment(configBean, dslSelectIndex);
                                App_Main_FragmentFactory.switchPager(fragment, R.id.main_fragment_layout, getSupportFragmentManager());
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                                return null;
                            }
                            if (logoStyle != 2 && logoStyle != 3 && logoStyle != 4) {
                                TextView defaultText = (TextView) toLayout.findViewById(R.id.home_tab_item_default_text);
                                ImageView selectDefaultPicture = (ImageView) toLayout.findViewById(R.id.select_home_tab_item_default_picture);
                                ImageView unselectDefaultPicture = (ImageView) toLayout.findViewById(R.id.unselect_home_tab_item_default_picture);
                                unselectDefaultPicture.setVisibility(View.GONE);
                                selectDefaultPicture.setVisibility(View.VISIBLE);
                                defaultText.setTextColor(ContextCompat.getColor(MainActivity.this,
                                        R.color.app_theme_color));
                                fragment = getFragment(configBean, dslSelectIndex);
                                App_Main_FragmentFactory.switchPager(fragment, R.id.main_fragment_layout, getSupportFragmentManager());
                                StatusBarUtil.setAndroidNativeLightStatusBar(MainActivity.this, true);
                                return null;
                            }
                        }
                        return null;
                    }

                });
                // Answers the tab layout each time an item is picked: it returns true and logs the
                // index when the fourth argument is false, and returns false when it is true.
                config.setOnSelectItemView(new Function4<View, Integer, Boolean,
                        Boolean,
                        Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer integer, Boolean aBoolean, Boolean aBoolean2) {
                        if (!aBoolean2) {
                            Log.d("MainActivity", "Tab选择 下标 --> " + integer);
                            return true;
                        }
                        return false;
                    }
                });

                return null;
            }
        });
    }


    /**
     * 第一次打开检查
     */
    private void checkFirstOpen() {
        // The stored flag defaults to false, so a fresh install sees the dialog; only the agree
        // button sets it.
        if (!BaseApp.AppSp.getBoolean("isFirstOpen", false))
            openFirstDialog();
    }

    /**
     * 检查是否存在邀请码
     */
    private void checkInvitationCode4StickerBoard() {
        // Reads the clipboard half a second later through a Handler on the calling thread's
        // looper. Text counts only if it begins and ends with YQXZ and splits on | into at least
        // two parts. The second part must be JSON whose appName begins with this app's name. For
        // example, YQXZ|{"appName":"<app name>","Invitation":"abc"}|YQXZ sends invCode abc to the
        // bind endpoint, and on success abc is saved as "InvitationCode". Any mismatch or JSON
        // parse error simply returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String clipText = getClipboardText(MainActivity.this);
                String[] split;
                // getClipboardText returns an empty string rather than null, so a length test is
                // enough.
                if (clipText.length() > 0) {
                    if (clipText.startsWith("YQXZ") && clipText.endsWith("YQXZ")) {
                        // split takes a regex, so the bar is escaped; an unescaped | would match
                        // the empty string and split between every character.
                        split = clipText.split("\\|");
                        if (split.length < 2) {
                            return;
                        }
                        String invitationJson = split[1];
                        Log.d("MainActivity", "粘贴板解析 提取的JSON串 --> " + invitationJson);
                        JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(invitationJson);
                        } catch (Exception e) {
                            return;
                        }
                        Log.d("MainActivity", "粘贴板解析 AppName --> " + AppUtils.getAppName());
                        // Uses startsWith on the app name, so an appName that extends this app's
                        // name also matches.
                        if (jsonObject != null && jsonObject.getString("appName") != null
                                && jsonObject.getString("appName").startsWith(AppUtils.getAppName())) {
                            Log.d("MainActivity", "粘贴板解析 获取到的邀请码 --> " + jsonObject.getString("Invitation"));
                            HashMap<String, String> map = new HashMap<>();
                            map.put("invCode", jsonObject.getString("Invitation"));
                            BaseServiceImp.getInstance().doPostBody(UrlConstant.InviterCodeBindDevice,
                                    map, new OnLoadListener<CommonBean>() {
                                        @Override
                                        public void success(CommonBean success) {
                                            // The code is stored only after the server accepts it.
                                            // Failures are ignored, so the same clipboard text is
                                            // sent again whenever this check next runs.
                                            if (success != null) {
                                                BaseApp.spUtils.getAppSPED().putString("InvitationCode",
                                                        jsonObject.getString("Invitation")).commit();
                                            }
                                        }

                                        @Override
                                        public void fail(OkHttpException error) {

                                        }
                                    }, CommonBean.class);

                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * 获取剪贴板内容的方法实现
     *
     * @return 返回剪贴板内容
     */
    private String getClipboardText(Context context) {
        // Returns the first item of the primary clip when the clip is described as plain text and
        // that item has non-empty text; in every other case it returns the empty string.
        ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String content = "";
        if (systemService.hasPrimaryClip()) {
            if (systemService.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = systemService.getPrimaryClip().getItemAt(0);
                if (item.getText() != null && !item.getText().toString().equals("")) {
                    content = item.getText().toString();
                    Log.d("MainActivity", "粘贴板内容 --> " + item.getText().toString());
                    return item.getText().toString();
                }
            }
        }
        return content;
    }

    /**
     * 检查升级信息
     */
    private void checkHaveUp() {
        // Compares the server's latest and lowest supported versions with the installed one. For
        // example, installed 1.2.0 with webVerNum 1.3.0 and webVerLow 1.2.5 gives a mandatory
        // update dialog; with webVerLow 1.1.0 the dialog can be dismissed. If no newer version
        // exists, the response is empty or the request fails, the notification prompt is
        // considered instead, so one check leads to only one of the two dialogs.
        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.CHECK_UP, map, new OnLoadListener<VersionInfoBean>() {
            @Override
            public void success(VersionInfoBean versionInfoBean) {
                if (versionInfoBean != null && versionInfoBean.getData() != null) {
                    if (checkUpdata(versionInfoBean.getData().getWebVerNum())) {
                        // The download folder is deleted as soon as a newer version is known,
                        // before the user decides whether to download.
                        FileUtils.delete(FilePath.AppFile);
                        if (checkUpdata(versionInfoBean.getData().getWebVerLow())) {
                            openUpDialog(versionInfoBean.getData(), true);
                        } else {
                            openUpDialog(versionInfoBean.getData(), false);
                        }
                    } else {
                        isOpenPushDialog();
                    }
                } else {
                    isOpenPushDialog();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                isOpenPushDialog();
            }
        }, VersionInfoBean.class);
    }

    /**
     * 打开升级弹窗
     *
     * @param isUpMandatory 是否强制更新
     */
    private void openUpDialog(VersionInfoBean.DataBean data, boolean isUpMandatory) {
        // The mandatory variant uses its own layout, wires no cancel controls, stays open after
        // the upgrade button and is not cancelable; the optional one closes itself before acting.
        // Release notes become one list row per line.
        CustomDialog show = CustomDialog.show(this, isUpMandatory ?
                R.layout.kzdialog_up_data_mandatory_layout : R.layout.kzdialog_up_data_layout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView title = v.findViewById(R.id.upData_title);
                RecyclerView msgList = v.findViewById(R.id.upData_msgList);
                TextView toMandatoryUp = v.findViewById(R.id.upData_toMandatoryUp);
                msgList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                title.setText("新版本升级 v" + data.getWebVerNum());
                // The regex \n matches a newline; empty content gives a single empty row.
                String[] split = data.getWebVerContent().split("\\n");
                msgList.setAdapter(new UpMsgRecAdapter(MainActivity.this, split));
                if (!isUpMandatory) {
                    TextView cancel_txt = v.findViewById(R.id.upData_cancel_txt);
                    ImageView cancel = v.findViewById(R.id.upData_cancel);
                    cancel_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    toMandatoryUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            // Without both storage permissions the permissions are requested
                            // instead of downloading. Granting them under code 123 runs
                            // checkHaveUp again, which reopens this dialog so the user can press
                            // upgrade once more.
                            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // The download URL is the file base URL, the APK file id and
                                // UrlConstant.TYPE_TRANSCODE joined together.
                                String upUrl = UrlConstant.FILE_BASE_URL + data.getFileObjId()
                                        + UrlConstant.TYPE_TRANSCODE;
                                downloadAPP(upUrl, data.getWebVerNum());
                            } else {
                                getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                } else {
                    toMandatoryUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the optional dialog, this one is not dismissed before the
                            // permission check or the download.
                            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                String upUrl = UrlConstant.FILE_BASE_URL + data.getFileObjId()
                                        + UrlConstant.TYPE_TRANSCODE;
                                downloadAPP(upUrl, data.getWebVerNum());
                            } else {
                                getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }
            }
        });
        show.setFullScreen(true);
        show.setAlign(CustomDialog.ALIGN.DEFAULT);
        // Only optional update dialogs are made cancelable.
        if (isUpMandatory) {
            show.setCancelable(false);
        } else {
            show.setCancelable(true);
        }

    }

    /**
     * 从服务器下载最新APP
     */
    private void downloadAPP(String upLoadUrl, final String version) {
        // Skips URLs that do not contain http. Creates FilePath.AppFile when it is missing, then
        // shows a non-cancelable progress dialog whose bind callback downloads upLoad.apk into
        // that folder. Progress goes to the circle view; success closes the dialog and starts
        // installation, and failure only closes it. Exceptions during setup are caught and
        // ignored.
        try {
            if (!upLoadUrl.contains("http") && !upLoadUrl.contains("https")) {
                return;
            }
            //路径不存在新建路径
            String mPath = FilePath.AppFile;
            File file = new File(mPath);
            if (!file.exists()) {
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
            }
            CustomDialog show = CustomDialog.show(MainActivity.this, R.layout.update_progress_layout,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            // 绑定布局中的控件
                            final CircleProgressView mProgress = v.findViewById(
                                    R.id.kzDialog_ProgressDialog_Layout);
                            TextView txt_upFile_version = v.findViewById(R.id.upData_Version);
                            txt_upFile_version.setText("新版本升级 v" + version);
                            // The download starts from onBind, once the dialog's view is bound,
                            // and its callbacks capture this dialog so they can close it.
                            OkhttpUtils.getInstener().download(upLoadUrl, FilePath.AppFile, "upLoad.apk", new OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(final File file) {
                                    // 下载完成进行相关逻辑操作
                                    dialog.doDismiss();
                                    //安装APK
                                    installApkFile(file);
                                }

                                @Override
                                public void onDownloading(int progress) {
                                    // 显示下载进度
                                    mProgress.setProgress(progress);
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    // 下载异常进行相关提示操作
                                    dialog.doDismiss();
                                }
                            });
                        }
                    });

            show.setCancelable(false);

        } catch (Exception e) {

        }
    }

    /**
     * Opens the system installer for the downloaded file. From Android N on, the file is shared
     * through a FileProvider whose authority is the package name plus ".fileprovider", and read
     * access is granted with the intent. Before N a plain file Uri is used with
     * FLAG_ACTIVITY_NEW_TASK. setFlags replaces earlier flags, so each branch sets exactly one.
     */
    public void installApkFile(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri apkUri = FileProvider.getUriForFile(this,
                    AppUtils.getAppPackageName() + ".fileprovider",
                    file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");


        } else {
            Uri uris = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uris,
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);


    }


    /**
     * 刷新用户信息
     */
    private void refreshUserData() {
        // Runs only when a non-empty userId is stored. On success the returned user is logged in
        // and the push alias is set to its web user id with sequence 1. A token error shows an
        // expiry toast and deletes the alias with the same sequence; any other error shows the
        // server's message.
        if (BaseApp.userSP.getString("userId", "").length() > 0) {
            HashMap<String, String> map = new HashMap<String, String>();
            BaseServiceImp.getInstance().doGet(UrlConstant.RefreshUserInfo, map,
                    new OnLoadListener<UserBean>() {
                        @Override
                        public void success(UserBean success) {
                            if (success != null) {
                                UserStatusUtils.getInstance().loginIn(success.getData());
                                JPushInterface.setAlias(me, 1, success.getData().getWebUserId());

                            }
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            if (error != null) {
                                if (error.getEcode() == StatusCode.TOKEN_EXCEPTION) {
                                    Toast.makeText(MainActivity.this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
                                    JPushInterface.deleteAlias(me, 1);
                                } else {
                                    Toast.makeText(MainActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }, UserBean.class);
        }

    }

    /**
     * 个人用户开机数据上传
     */
    private void personCountAdd() {
        // Posts an empty request to count this launch; both callbacks ignore the result.
        HashMap<String, String> map = new HashMap<String, String>();
        BaseServiceImp.getInstance().doPost(UrlConstant.START_COUNT, map,
                new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                    }

                    @Override
                    public void fail(OkHttpException error) {
                    }
                }, CommonBean.class);
    }


    /**
     * 弹出首次启动弹窗提示
     */
    private void openFirstDialog() {
        // Shows the agreement dialog, which cannot be cancelled. Agree stores isFirstOpen as true
        // so the dialog does not return, then reruns the clipboard check. Decline ends the process
        // through restartPackage and System.exit.
        MessageDialog.build(this)
                .setTitle("服务协议和隐私政策")
                .setMessage(null)
                .setCustomView(R.layout.kzdialog_service_layout, new MessageDialog.OnBindView() {
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        TextView clickText = v.findViewById(R.id.clickText);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The span offsets below count characters in this exact text: 5 to 11
                        // covers the first bracketed title with its brackets and 12 to 18 the
                        // second, so changing the sentence means moving the offsets too.
                        builder.append("您可以阅读《服务协议》和《隐私政策》了解详细信息。如果您同意，请点击“同意”开始接受我们的服务");

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The first link opens the web page at Api.PrivacyPolicy through
                                // the router.
                                ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl",
                                        Api.PrivacyPolicy).navigation();
                            }
                        };

                        ClickableSpan clickableSpan2 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The second link opens the web page at Api.privacy.
                                ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl",
                                        Api.privacy).navigation();
                            }
                        };
                        builder.setSpan(clickableSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(clickableSpan2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#5CB6EF"));
                        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#5CB6EF"));
                        builder.setSpan(span1, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(span2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod lets the clickable spans receive taps; without it the
                        // text would only show the colour.
                        clickText.setMovementMethod(LinkMovementMethod.getInstance());
                        clickText.setText(builder);
                    }
                }).setOkButton("同意", new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                SharedPreferences.Editor appSPED = BaseApp.spUtils.getAppSPED();
                appSPED.putBoolean("isFirstOpen", true);
                // commit writes synchronously, so the flag is saved before the clipboard check is
                // scheduled.
                appSPED.commit();

                checkInvitationCode4StickerBoard();
                return false;
            }
        }).setCancelButton("暂不使用", new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                try {
                    ActivityManager activityManager = (ActivityManager) MainActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
                    // System.exit runs whether or not restartPackage throws.
                    activityManager.restartPackage(MainActivity.this.getPackageName());
                    System.exit(0);
                } catch (Exception e) {
                    System.exit(0);
                }
                return false;
            }
        }).setCancelable(false).show();
    }


    /**
     * 检查权限
     *
     * @return true:已经获取权限
     */
    public boolean checkPermission(String... permissions) {
        // Checks every permission and returns true only if all are granted; an empty argument list
        // gives true.
        boolean isAllGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this,
                    permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }

        if (isAllGranted) {
            return true;
        } else {
            return false;
        }
    }

    private void getPermissions(String... permissions) {

        // Request code 123 is the one onPermissionsGranted answers by running checkHaveUp again.
        permissionHandler = new PermissionHandler(this, permissions, 123);
        permissionHandler.requestPermissionsWithExplanation();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Hands the results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Returns true when netVersion is greater than the installed version name, comparing
     * dot-separated parts as integers from the left. For example, 1.10.0 against 1.9.0 is true
     * because 10 > 9, and 1.2.0 against 1.2.0 runs out of parts and returns false. A non-numeric
     * part gives false, except in the branch for more server parts.
     */
    private boolean checkUpdata(String netVersion) {

        try {
            String localVersion = AppUtils.getAppVersionName();
            String[] netParts = netVersion.split("\\.");
            String[] localParts = localVersion.split("\\.");
            if (netParts.length == localParts.length) {
                for (int i = 0; i < localParts.length; i++) {
                    if (Integer.parseInt(netParts[i]) > Integer.parseInt(localParts[i])) {
                        return true;
                    } else if (Integer.parseInt(netParts[i]) == Integer.parseInt(localParts[i])) {
                        continue;
                    } else {
                        return false;
                    }
                }
            } else if (netParts.length > localParts.length) {
                for (int i = 0; i < netParts.length; i++) {
                    try {
                        if (Integer.parseInt(netParts[i]) > Integer.parseInt(localParts[i])) {
                            return true;
                        } else if (Integer.parseInt(netParts[i]) == Integer.parseInt(localParts[i])) {
                            continue;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                }
            } else if (netParts.length < localParts.length) {
                // With fewer server parts, reading past netParts throws and the outer catch
                // returns false. So 1.3 against 1.2.0 is still true at the second part, but 1.2
                // against 1.2.0 is false.
                for (int i = 0; i < localParts.length; i++) {
                    if (Integer.parseInt(netParts[i]) > Integer.parseInt(localParts[i])) {
                        return true;
                    } else if (Integer.parseInt(netParts[i]) == Integer.parseInt(localParts[i])) {
                        continue;
                    } else {
                        return false;
                    }
                }

            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Receives ChangeModuleEB on the main thread. A negative index ends the process after a 500 ms
     * sleep on a separate thread, so the main thread is not blocked meanwhile. Any other index is
     * selected through the tab layout's selector.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        Log.d("MainActivity", "退出App --> " + changeModuleEB.getModulsIndex());
        if (changeModuleEB.getModulsIndex() < 0) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                    System.exit(0);
                }
            }.start();
        } else {
            main_bottomTab5.getDslSelector().selector(changeModuleEB.getModulsIndex(), true, true, false, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus only when registered, and clears the fragment factory's cache
        // before the base teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        App_Main_FragmentFactory.removeFragmentCache();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to exit() and returns false; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 退出应用程序
     */
    public void exit() {
        // Reports the process end to the analytics SDK and posts the string event
        // "closeNotification" on every back press, including a first press that only shows the
        // hint.
        MobclickAgent.onKillProcess(this);
        EventBus.getDefault().post("closeNotification");
        // Two presses within 2000 ms exit. Presses at 10000 and 11500 ms exit; presses at 10000
        // and 12500 ms only show the hint again and reset exitTime.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.show("再按一次退出程序", Gravity.CENTER);
            exitTime = System.currentTimeMillis();
        } else {

            // Kills each listed running process other than its own, then its own process, and
            // finally calls System.exit.
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
                if (appProcess.pid != Process.myPid()) {
                    Process.killProcess(appProcess.pid);
                }
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }


    /**
     * HomePage columns are built once per tab index and then taken from the fragments map, so
     * switching away and back keeps the same instance. MinePage and MinePage2 columns get a new
     * factory fragment on every call, with null passed instead of the bean. Any other style gets a
     * component fragment from PageUtils with fixed arguments.
     */
    private Fragment getFragment(ColumnChildConfigBean configBean, String index) {
        Fragment fragment = null;
        int webColStyle = configBean.getWebColStyle(); /**栏目类型*/
        String webColId = configBean.getWebColId(); /**栏目id*/
        if (ComponentStyle.HomePage == webColStyle) {
            if (fragments.containsKey(index)) {
                fragment = fragments.get(index);
            } else {
                fragment = App_Main_FragmentFactory.getFragment(App_Main_FragmentFactory.FragmentType.news_Fragment, configBean, webColId, index);
                fragments.put(index, fragment);
            }
        } else if (ComponentStyle.MinePage == webColStyle) {
            fragment = App_Main_FragmentFactory.getFragment(App_Main_FragmentFactory.FragmentType.mine_Fragment, null, webColId, index);
        } else if (ComponentStyle.MinePage2 == webColStyle) {
            fragment = App_Main_FragmentFactory.getFragment(App_Main_FragmentFactory.FragmentType.mine_Fragment2, null, webColId, index);
        } else {
            fragment = PageUtils.getInstance().getComponentViewGroupFragment("0", "0", 0, "mainActivity");
        }
        return fragment;
    }

    /**
     * 是否打开通知栏提示框
     */
    private void isOpenPushDialog() {
        // Prompts only while notifications are disabled and the "isFirstOpenPushDialog" flag, true
        // by default, has not been cleared; each button of the prompt clears it.
        if (!CheckNotifyPermissionUtils.checkNotifyPermission(this)) {
            if (BaseApp.AppSp.getBoolean("isFirstOpenPushDialog", true))
                openPushDialog();
        }
    }

    private void openPushDialog() {
        // All three buttons close the dialog and clear the flag; only push_open first jumps to the
        // notification settings page.
        CustomDialog show = CustomDialog.show(this, R.layout.push_open_layout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ImageView push_close = v.findViewById(R.id.push_close);
                ImageView push_open = v.findViewById(R.id.push_open);
                ImageView push_open_dialog_close = v.findViewById(R.id.push_open_dialog_close);
                push_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        SharedPreferences.Editor appSPED = BaseApp.spUtils.getAppSPED();
                        appSPED.putBoolean("isFirstOpenPushDialog", false);
                        appSPED.commit();
                    }
                });
                push_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckNotifyPermissionUtils.tryJumpNotifyPage(MainActivity.this);
                        dialog.doDismiss();
                        SharedPreferences.Editor appSPED = BaseApp.spUtils.getAppSPED();
                        appSPED.putBoolean("isFirstOpenPushDialog", false);
                        appSPED.commit();
                    }
                });
                push_open_dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        SharedPreferences.Editor appSPED = BaseApp.spUtils.getAppSPED();
                        appSPED.putBoolean("isFirstOpenPushDialog", false);
                        appSPED.commit();
                    }
                });
            }
        });
        show.setFullScreen(true);
        show.setAlign(CustomDialog.ALIGN.DEFAULT);
        // The dialog is not cancelable, so the flag is cleared through one of its buttons.
        show.setCancelable(false);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Code 123 comes from getPermissions, so granting storage reruns the version check and
        // reopens the update dialog. AppConstant.OPEN_SCAN_REQUEST opens the scanner.
        switch (requestCode) {
            case 123:
                checkHaveUp();
                break;
            case AppConstant.OPEN_SCAN_REQUEST:
                startActivity(new Intent(MainActivity.this, CaptureScanActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Offers a shortcut to the app settings only when some permission is permanently denied; a
        // plain denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("需要必要的权限才可以正常使用该功能，您已拒绝获得该权限。\n如果需要重新授权，您可以点击“允许”按钮进入系统设置进行授权")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startAppSettings();
                        }
                    }).show();
        }
    }


    private void showRootWarningDialog() {
        // The dialog cannot be cancelled; its button finishes every activity in the task and ends
        // the process.
        new AlertDialog.Builder(this)
                .setTitle("安全警告")
                .setMessage("检测到设备已 Root，存在安全风险，应用无法运行！")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> {
                    finishAffinity();
                    System.exit(0);
                })
                .create()
                .show();
    }

    private void upBrowseNum() {
    }
}
