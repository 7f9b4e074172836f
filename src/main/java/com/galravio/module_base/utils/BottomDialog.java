/*
 * Builds bottom-anchored Android dialogs: a share sheet and a picker for the text size of a
 * WebView. Both showShareDialog overloads fill a share row with the social platforms that BaseApp
 * flags as initialised, plus a copy-link entry. For news or H5 pages shown with a WebView they add
 * a second row for refresh and font size. Taps are routed by each entry's "name" label either to a
 * clipboard copy or to a ShareUtils call, and the second overload also forwards an origin code and
 * an optional manuscript bean. The font dialog registers this instance on the default EventBus and
 * applies the chosen zoom to the WebView at once; on dismiss it saves the choice under
 * "newsFontSize" and unregisters. The view and NowFontSize fields are shared by these calls on one
 * instance.
 */
package com.galravio.module_base.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.eventBusBean.FontSizeEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BottomShareGridRecAdapter;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.view.MyWidgetView.custom.LevelSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomDialog {
    /**
     * Holds the dialog layout inflated most recently. Each show method overwrites it, so once the
     * font dialog is opened from the share sheet it refers to the font layout.
     */
    private View view;
    /**
     * Share-type keys compared with equals against the caller's ShareType. They are instance
     * fields, not static, so a caller needs a BottomDialog object to reach them. ShareType_TV has
     * no branch in either click handler, so it yields only the fallback copy link and never a
     * platform share.
     */
    public final String ShareType_News = "shareNews";//新闻
    public final String ShareType_Video = "shareVideo";//视频
    public final String ShareType_Live = "shareLive";//直播
    public final String ShareType_Live_Event_New = "ShareType_Live_Event_New";//直播报道
    public final String ShareType_Web = "shareWeb";//H5页面
    public final String ShareType_Fact = "shareFact";//民生点选举报专区内页
    public final String ShareType_Pic = "sharePic";//图集
    public final String ShareType_TV = "shareTv"; //广播
    public final String ShareType_Audio = "shareAudio";// 音频
    public final String ShareType_News_Feature = "shareNewsFeature";// 专题新闻
    public final String ShareType_Person_Feature = "sharePersonFeature";// 专题人物
    public final String ShareType_Video_Feature = "shareVideoFeature";// 专题视频

    /**
     * TextZoom percentages for the four font levels, in selector index order 0 to 3. Both the read
     * of "newsFontSize" and onChanged match against exactly these values, so a stored value that
     * is not one of them selects no level.
     */
    private int FontSize_Small = 80;
    private int FontSize_Default = 100;
    private int FontSize_Big = 120;
    private int FontSize_MaxBig = 150;
    /**
     * The last chosen zoom, shared by the font dialog's change listener and its dismiss listener,
     * which saves it. It starts at 100. On the same instance it keeps the value from an earlier
     * font dialog when the stored preference matches none of the four levels.
     */
    private int NowFontSize = 100;
    private FontSizeEB fontSizeEB;
    /**
     * Shows the share sheet without origin or bean data. Copied links always end in "origin=1",
     * after "&", or after "?" when the address has no query.
     * ShareType must not be null, because equals is called on it. Its meaningful values are the
     * ShareType_ constants above.
     */
    public void showShareDialog(Context context, String ShareType, String contectId, String columnId, String PicUrl, String title, String content, final WebView... wv) {
        // Window setup shared by both overloads: the layout is set first, then the window is
        // pinned to the bottom at full width and content height, and the dialog is shown before
        // its row views are looked up.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_share, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView SharqRecyclerview, OtherRecyclerview;
        SharqRecyclerview = dialog.findViewById(R.id.dialog_bottom_Share_Rec);
        OtherRecyclerview = dialog.findViewById(R.id.dialog_bottom_Other_Rec);
        View ViewLibe1 = dialog.findViewById(R.id.dialog_bottom_view_line1);
        // Each entry is a map with a "pic" image string and a "name" label. The click handlers
        // pick their action by comparing "name", so a label changed here must also be changed in
        // the matching equals check below.
        final List<Map<String, String>> SHARE_List = new ArrayList<>();
        List<Map<String, String>> OTHER_List = new ArrayList<>();
        // The WeChat Moments and WeChat entries are added together, only when BaseApp.isInit_UM_WX
        // is true; QQ and Weibo follow the same pattern. Positions therefore shift with
        // configuration and serve only to look up the tapped entry.
        if (BaseApp.isInit_UM_WX) {
            Map<String, String> map = new HashMap<>();
            map.put("pic", "res://mipmap/" + R.mipmap.xq_pyq);
            map.put("name", "朋友圈");
            Map<String, String> map1 = new HashMap<>();
            map1.put("pic", "res://mipmap/" + R.mipmap.xq_wx);
            map1.put("name", "微信");
            SHARE_List.add(map);
            SHARE_List.add(map1);
        }
        if (BaseApp.isInit_UM_QQ) {
            Map<String, String> map2 = new HashMap<>();
            map2.put("pic", "res://mipmap/" + R.mipmap.xq_qq);
            map2.put("name", "QQ");
            SHARE_List.add(map2);
        }
        if (BaseApp.isInit_UM_SINA) {
            Map<String, String> map3 = new HashMap<>();
            map3.put("pic", "res://mipmap/" + R.mipmap.xq_sina);
            map3.put("name", "微博");
            SHARE_List.add(map3);
        }
        // The copy-link entry is added unconditionally and always last, so the share row is never
        // empty.
        Map<String, String> map4 = new HashMap<>();
        map4.put("pic", "res://mipmap/" + R.mipmap.xq_lj);
        map4.put("name", "复制链接");
        SHARE_List.add(map4);
        // wv is a varargs array, so with no WebView argument it is empty rather than null. The
        // length check is what hides the refresh and font-size row and its divider line when no
        // page was passed.
        if ((ShareType.equals(ShareType_News) || ShareType.equals(ShareType_Web)) && wv != null && wv.length > 0) {//只有新闻 和 H5有 其余没有
            Map<String, String> maplsx = new HashMap<>();
            maplsx.put("pic", "res://mipmap/" + R.mipmap.xq_sx);
            maplsx.put("name", "刷新");
            OTHER_List.add(maplsx);
            Map<String, String> maplzh = new HashMap<>();
            maplzh.put("pic", "res://mipmap/" + R.mipmap.xq_zh);
            maplzh.put("name", "字号设置");
            OTHER_List.add(maplzh);
        } else {
            OtherRecyclerview.setVisibility(View.GONE);
            ViewLibe1.setVisibility(View.GONE);
        }
        // Both rows scroll horizontally. The second row gets a layout manager even when hidden,
        // but its adapter and listener are attached only when at least one WebView was passed.
        SharqRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        OtherRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        BottomShareGridRecAdapter shareAdapter = new BottomShareGridRecAdapter(context, SHARE_List);
        BottomShareGridRecAdapter OtherAdapter = new BottomShareGridRecAdapter(context, OTHER_List);
        shareAdapter.setOnItemClickListener(new BottomShareGridRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 防抖动
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if ("复制链接".equals(SHARE_List.get(position).get("name"))) {
                    // The context must be an AppCompatActivity, or this cast throws
                    // ClassCastException the moment copy link is tapped.
                    ClipboardManager cm = (ClipboardManager) ((AppCompatActivity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                    String url = "";
                    // Because wv is an empty array, not null, when no WebView is passed, this news
                    // branch runs even without a page. The ShareType_ strings differ from one
                    // another, so at most one of these independent if blocks assigns url. Only the
                    // invitation code and nickname read from userSP go through
                    // ShareUtils.encodeParam; contectId and columnId are appended as given. For
                    // example, the video type with id 42 and column 7 yields Api.shareVideo +
                    // "?id=42&webProId=…&webTenId=…&invCode=…&userName=…&columnId=7".
                    if (ShareType.equals(ShareType_News) && wv != null) {
                        url = Api.shareNews + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&type=1&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_Web) && wv != null) {
                        // For H5 pages, contectId carries the page address itself, which is copied
                        // unchanged apart from the origin suffix.
                        url = contectId;
                    }
                    if (ShareType.equals(ShareType_Video)) {
                        url = Api.shareVideo + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_Live)) {
                        url = Api.shareLive + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Live_Event_New)) {
                        // Live-event links differ from the others: the id parameter is named tvid,
                        // and tvType=1 is added.
                        url = Api.shareLiveEvent_New + "?tvid=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&tvType=1" + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Fact)) {
                        url = Api.factShare + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Pic)) {
                        url = Api.sharePic + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_Audio)) {
                        url = Api.shareAudio + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_News_Feature)) { // 专题新闻
                        url = Api.shareSpecialNews + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Person_Feature)) { // 专题人物
                        url = Api.sharePerson + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Video_Feature)) { // 专题视频
                        url = Api.shareVideoSpecial + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    // 复制中的添加内容
                    url += (url.contains("?") ? "&" : "?") + "origin=" + 1;
                    // Worked case: a type with no branch above, such as ShareType_TV, leaves url
                    // empty, so the clipboard receives just "?origin=1".
                    ClipData mClipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("已复制到粘贴板");
                    // The early return after dismissing keeps a copy-link tap from reaching the
                    // platform dispatch below.
                    dialog.dismiss();
                    return;
                }
                // share_media stays null for any label not listed here. In that case no share call
                // is made, but the sheet is still dismissed.
                SHARE_MEDIA share_media = null;
                if ("朋友圈".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
                if ("微信".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.WEIXIN;
                }
                if ("QQ".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.QQ;
                }
                if ("微博".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.SINA;
                }
                if (share_media != null) {
                    // This overload always passes origin 1 and a null bean to the ShareUtils
                    // helpers that accept them, and passes the fixed string "1" for live-event
                    // sharing. Web, live and fact sharing take neither value.
                    if (ShareType.equals(ShareType_News) && wv != null) {
                        ShareUtils.getInstance().shareNews(context, share_media, contectId, PicUrl, content, title, columnId, 1, null);
                    }
                    if (ShareType.equals(ShareType_Web) && wv != null) {
                        ShareUtils.getInstance().shareWeb(context, share_media, contectId, PicUrl, content, title);
                    }
                    if (ShareType.equals(ShareType_Video)) {
                        ShareUtils.getInstance().shareVideo(context, share_media, contectId, PicUrl, content, title, columnId, 1, null);
                    }
                    if (ShareType.equals(ShareType_Live)) {
                        ShareUtils.getInstance().shareLive(context, share_media, contectId, PicUrl, content, title);
                    }
                    if (ShareType.equals(ShareType_Fact)) {
                        ShareUtils.getInstance().shareFact(context, share_media, contectId, PicUrl, content, title);
                    }
                    if (ShareType.equals(ShareType_Live_Event_New)) {
                        ShareUtils.getInstance().shareLiveEventNew(context, share_media, contectId, PicUrl, content, title, "1", null);
                    }
                    if (ShareType.equals(ShareType_Pic)) {
                        ShareUtils.getInstance().sharePics(context, share_media, contectId, PicUrl, content, title, columnId, 1, null);
                    }
                    if (ShareType.equals(ShareType_Audio)) {
                        ShareUtils.getInstance().shareAudio(context, share_media, contectId, PicUrl, content, title, columnId, 1, null);
                    }
                    if (ShareType.equals(ShareType_News_Feature)) { // 专题新闻
                        ShareUtils.getInstance().shareNewsFeature(context, share_media, contectId, PicUrl, content, title, null);
                    }
                    if (ShareType.equals(ShareType_Person_Feature)) { // 专题人物
                        ShareUtils.getInstance().sharePersonFeature(context, share_media, contectId, PicUrl, content, title, null);
                    }
                    if (ShareType.equals(ShareType_Video_Feature)) { // 专题视频
                        ShareUtils.getInstance().shareVideoFeature(context, share_media, contectId, PicUrl, content, title, null);
                    }
                }
                // Every non-copy tap that passes the click check closes the sheet, whether or not
                // a platform call was made.
                dialog.dismiss();
            }
        });
        // The refresh and font-size actions use only the first WebView in wv; any further
        // arguments are ignored. This row has no fast-click check.
        if (wv != null && wv.length > 0) {
            OtherAdapter.setOnItemClickListener(new BottomShareGridRecAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if ("刷新".equals(OTHER_List.get(position).get("name"))) {
                        wv[0].reload();
                    } else if ("字号设置".equals(OTHER_List.get(position).get("name"))) {
                        // The font dialog is a separate Dialog shown before this sheet is
                        // dismissed on the next line, so it stays open after the sheet closes.
                        showFontSizeDialog(context, wv[0]);
                    }
                    dialog.dismiss();
                }
            });
            OtherRecyclerview.setAdapter(OtherAdapter);
        }
        SharqRecyclerview.setAdapter(shareAdapter);
        dialog.findViewById(R.id.dialog_bottom_Share_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the same sheet as the overload above, with three differences. The origin code and
     * newsDataBean are forwarded to the ShareUtils helpers that take them. The copied link also
     * carries webSoleId and createTime from the bean. Each non-copy tap reports this method's
     * webSoleId argument through ShareUtils.shareAdd. newsDataBean may be null; ShareType must not
     * be, since equals is called on it.
     */
    public void showShareDialog(Context context, String ShareType, String contectId, String columnId, String PicUrl,
            String title, String content, String webSoleId,int origin,ManuscriptDetailBean.DataBean newsDataBean, final WebView... wv) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_share, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView SharqRecyclerview, OtherRecyclerview;
        SharqRecyclerview = dialog.findViewById(R.id.dialog_bottom_Share_Rec);
        OtherRecyclerview = dialog.findViewById(R.id.dialog_bottom_Other_Rec);
        View ViewLibe1 = dialog.findViewById(R.id.dialog_bottom_view_line1);
        final List<Map<String, String>> SHARE_List = new ArrayList<>();
        List<Map<String, String>> OTHER_List = new ArrayList<>();
        if (BaseApp.isInit_UM_WX) {
            Map<String, String> map = new HashMap<>();
            map.put("pic", "res://mipmap/" + R.mipmap.xq_pyq);
            map.put("name", "朋友圈");
            Map<String, String> map1 = new HashMap<>();
            map1.put("pic", "res://mipmap/" + R.mipmap.xq_wx);
            map1.put("name", "微信");
            SHARE_List.add(map);
            SHARE_List.add(map1);
        }
        if (BaseApp.isInit_UM_QQ) {
            Map<String, String> map2 = new HashMap<>();
            map2.put("pic", "res://mipmap/" + R.mipmap.xq_qq);
            map2.put("name", "QQ");
            SHARE_List.add(map2);
        }
        if (BaseApp.isInit_UM_SINA) {
            Map<String, String> map3 = new HashMap<>();
            map3.put("pic", "res://mipmap/" + R.mipmap.xq_sina);
            map3.put("name", "微博");
            SHARE_List.add(map3);
        }
        Map<String, String> map4 = new HashMap<>();
        map4.put("pic", "res://mipmap/" + R.mipmap.xq_lj);
        map4.put("name", "复制链接");
        SHARE_List.add(map4);
        // Same visibility rule as the first overload: refresh and font size appear only for news
        // or H5 with at least one WebView passed.
        if ((ShareType.equals(ShareType_News) || ShareType.equals(ShareType_Web)) && wv != null && wv.length > 0) {//只有新闻 和 H5有 其余没有
            Map<String, String> maplsx = new HashMap<>();
            maplsx.put("pic", "res://mipmap/" + R.mipmap.xq_sx);
            maplsx.put("name", "刷新");
            OTHER_List.add(maplsx);
            Map<String, String> maplzh = new HashMap<>();
            maplzh.put("pic", "res://mipmap/" + R.mipmap.xq_zh);
            maplzh.put("name", "字号设置");
            OTHER_List.add(maplzh);
        } else {
            OtherRecyclerview.setVisibility(View.GONE);
            ViewLibe1.setVisibility(View.GONE);
        }
        SharqRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        OtherRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        BottomShareGridRecAdapter shareAdapter = new BottomShareGridRecAdapter(context, SHARE_List);
        BottomShareGridRecAdapter OtherAdapter = new BottomShareGridRecAdapter(context, OTHER_List);
        shareAdapter.setOnItemClickListener(new BottomShareGridRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 防抖动
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if ("复制链接".equals(SHARE_List.get(position).get("name"))) {
                    // Same AppCompatActivity requirement for the context as in the first overload.
                    ClipboardManager cm = (ClipboardManager) ((AppCompatActivity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                    String url = "";
                    // These locals shadow the webSoleId parameter only inside the copy branch. The
                    // copied link uses the bean's values, while the shareAdd call after the
                    // platform dispatch uses the parameter.
                    String webSoleId = "";
                    String createTime = "";
                    if (ShareType.equals(ShareType_News) && wv != null) {
                        url = Api.shareNews + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&type=1&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_Web) && wv != null) {
                        url = contectId;
                    }
                    if (ShareType.equals(ShareType_Video)) {
                        url = Api.shareVideo + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_Live)) {
                        url = Api.shareLive + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Live_Event_New)) {
                        url = Api.shareLiveEvent_New + "?tvid=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&tvType=1" + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Fact)) {
                        url = Api.factShare + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Pic)) {
                        url = Api.sharePic + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_Audio)) {
                        url = Api.shareAudio + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + columnId;
                    }
                    if (ShareType.equals(ShareType_News_Feature)) { // 专题新闻
                        url = Api.shareSpecialNews + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Person_Feature)) { // 专题人物
                        url = Api.sharePerson + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    if (ShareType.equals(ShareType_Video_Feature)) { // 专题视频
                        url = Api.shareVideoSpecial + "?id=" + contectId + "&webProId=" + UrlConstant.getWebProId() + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userInvitation", "")) + "&userName=" + ShareUtils.encodeParam(BaseApp.userSP.getString("userNick", ""));
                    }
                    // 复制中的添加内容
                    if (newsDataBean != null) {
                        // These bean values are appended without going through
                        // ShareUtils.encodeParam, unlike the invitation code and nickname.
                        webSoleId = newsDataBean.getWebSoleId();
                        createTime = newsDataBean.getCreateTimeStr();
                    }
                    // Example: origin 2 with no newsDataBean adds
                    // "&origin=2&webSoleId=&createTime=" ("?" in place of the first "&" when the
                    // address has no query). Both fields stay empty strings unless the bean supplies them.
                    url += (url.contains("?") ? "&" : "?") + "origin=" + origin + "&webSoleId=" + webSoleId + "&createTime=" + createTime;
                    ClipData mClipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("已复制到粘贴板");
                    dialog.dismiss();
                    // Returning here means a copy-link tap never reaches shareAdd.
                    return;
                }
                SHARE_MEDIA share_media = null;
                if ("朋友圈".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
                if ("微信".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.WEIXIN;
                }
                if ("QQ".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.QQ;
                }
                if ("微博".equals(SHARE_List.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.SINA;
                }
                if (share_media != null) {
                    if (ShareType.equals(ShareType_News) && wv != null) {
                        // origin and newsDataBean go to the helpers for news, video, pictures and
                        // audio. The three feature types get only the bean, live-event sharing
                        // gets the bean with the fixed "1", and web, live and fact sharing take
                        // neither.
                        ShareUtils.getInstance().shareNews(context, share_media, contectId, PicUrl, content, title, columnId,origin, newsDataBean);
                    }
                    if (ShareType.equals(ShareType_Web) && wv != null) {
                        ShareUtils.getInstance().shareWeb(context, share_media, contectId, PicUrl, content, title);
                    }
                    if (ShareType.equals(ShareType_Video)) {
                        ShareUtils.getInstance().shareVideo(context, share_media, contectId, PicUrl, content, title, columnId,origin, newsDataBean);
                    }
                    if (ShareType.equals(ShareType_Live)) {
                        ShareUtils.getInstance().shareLive(context, share_media, contectId, PicUrl, content, title);
                    }
                    if (ShareType.equals(ShareType_Fact)) {
                        ShareUtils.getInstance().shareFact(context, share_media, contectId, PicUrl, content, title);
                    }
                    if (ShareType.equals(ShareType_Live_Event_New)) {
                        ShareUtils.getInstance().shareLiveEventNew(context, share_media, contectId, PicUrl, content, title, "1", newsDataBean);
                    }
                    if (ShareType.equals(ShareType_Pic)) {
                        ShareUtils.getInstance().sharePics(context, share_media, contectId, PicUrl, content, title, columnId,origin, newsDataBean);
                    }
                    if (ShareType.equals(ShareType_Audio)) {
                        ShareUtils.getInstance().shareAudio(context, share_media, contectId, PicUrl, content, title, columnId,origin, newsDataBean);
                    }
                    if (ShareType.equals(ShareType_News_Feature)) { // 专题新闻
                        ShareUtils.getInstance().shareNewsFeature(context, share_media, contectId, PicUrl, content, title, newsDataBean);
                    }
                    if (ShareType.equals(ShareType_Person_Feature)) { // 专题人物
                        ShareUtils.getInstance().sharePersonFeature(context, share_media, contectId, PicUrl, content, title, newsDataBean);
                    }
                    if (ShareType.equals(ShareType_Video_Feature)) { // 专题视频
                        ShareUtils.getInstance().shareVideoFeature(context, share_media, contectId, PicUrl, content, title, newsDataBean);
                    }
                }
                // shareAdd runs after the dismiss for every tap that passes the click check and is
                // not copy link, including a label that selected no platform. It receives the
                // webSoleId given to this method, not the bean's.
                dialog.dismiss();
                // 返回分享数据
                ShareUtils.getInstance().shareAdd(webSoleId);
            }
        });
        // Handled as in the first overload: only wv[0] is reloaded or given a new zoom, and the
        // sheet closes after either action.
        if (wv != null && wv.length > 0) {
            OtherAdapter.setOnItemClickListener(new BottomShareGridRecAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if ("刷新".equals(OTHER_List.get(position).get("name"))) {
                        wv[0].reload();
                    } else if ("字号设置".equals(OTHER_List.get(position).get("name"))) {
                        showFontSizeDialog(context, wv[0]);
                    }
                    dialog.dismiss();
                }
            });
            OtherRecyclerview.setAdapter(OtherAdapter);
        }
        SharqRecyclerview.setAdapter(shareAdapter);
        dialog.findViewById(R.id.dialog_bottom_Share_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 字体设置
     */
    public void showFontSizeDialog(Context context, WebView wv) {
        // The registration is guarded because greenrobot EventBus throws when the same subscriber
        // is registered twice, as would happen if this dialog were opened again before the
        // previous one was dismissed. register also requires at least one @Subscribe method, which
        // Event below provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加入EventBus
            EventBus.getDefault().register(this);
        }
        fontSizeEB = new FontSizeEB();
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_fontsize, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The four labels handed to LevelSelectC must stay in the same order as indexes 0 to 3 and
        // the FontSize_ values used in the checks below and in onChanged.
        LevelSelectView LevelSelectC = dialog.findViewById(R.id.dialog_bottom_FontSize_Select);
        List<String> levelText = new ArrayList<>();
        levelText.add("小");
        levelText.add("中");
        levelText.add("大");
        levelText.add("特大");
        LevelSelectC.设置进度条背景颜色("#9C9C9C");
        LevelSelectC.设置等级文字集合(levelText);
        // The stored size defaults to 100 when absent, so the first run selects index 1. A stored
        // 120 selects index 2 and sets NowFontSize to 120. A stored value outside 80, 100, 120 and
        // 150 sets no default index and leaves NowFontSize unchanged.
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_Small) {
            LevelSelectC.设置默认选中的下标(0);
            NowFontSize = FontSize_Small;
        }
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_Default) {
            LevelSelectC.设置默认选中的下标(1);
            NowFontSize = FontSize_Default;
        }
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_Big) {
            LevelSelectC.设置默认选中的下标(2);
            NowFontSize = FontSize_Big;
        }
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_MaxBig) {
            LevelSelectC.设置默认选中的下标(3);
            NowFontSize = FontSize_MaxBig;
        }
        LevelSelectC.设置等级改变监听(new LevelSelectView.LevelChangeListener() {
            @Override
            public void onChanging(int 当前下标) {
                // Positions passed through while dragging are only logged; the zoom is applied
                // only in onChanged.
                Log.d("LevelSelectActivity", "字体选择 等级改变中 当前下标 --> " + 当前下标);
            }

            @Override
            public void onChanged(int 当前下标) {
                Log.d("LevelSelectActivity", "字体选择 等级改变完成 当前下标 --> " + 当前下标);
                // The zoom reaches the WebView immediately; for example, index 3 sets TextZoom to
                // 150. An index outside 0 to 3 changes nothing but still posts the event below.
                // The preference is written only when the dialog closes.
                if (当前下标 == 0) {
                    wv.getSettings().setTextZoom(FontSize_Small);
                    NowFontSize = FontSize_Small;
                }
                if (当前下标 == 1) {
                    wv.getSettings().setTextZoom(FontSize_Default);
                    NowFontSize = FontSize_Default;
                }
                if (当前下标 == 2) {
                    wv.getSettings().setTextZoom(FontSize_Big);
                    NowFontSize = FontSize_Big;
                }
                if (当前下标 == 3) {
                    wv.getSettings().setTextZoom(FontSize_MaxBig);
                    NowFontSize = FontSize_MaxBig;
                }
                // Posts a plain String event on the default bus after every completed change,
                // whatever the index. EventBus delivers by event type, and the handler in this
                // class is typed to FontSizeEB.
                EventBus.getDefault().post("0123");
            }
        });
        dialog.findViewById(R.id.dialog_bottom_FontSize_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Saving and unregistering happen on every dismissal, through the cancel view or any other
        // route, so the last chosen level is kept without a confirm step.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // commit writes synchronously. The editor comes from BaseApp.spUtils, while the
                // initial value was read through BaseApp.AppSp.
                SharedPreferences.Editor spE = BaseApp.spUtils.getAppSPED();
                spE.putInt("newsFontSize", NowFontSize);
                spE.commit();
                // This unregister pairs with the guarded register at the top, so the next
                // showFontSizeDialog registers again.
                EventBus.getDefault().unregister(BottomDialog.this);
            }
        });
    }

    //该方法接收事件，在主线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FontSizeEB TextFontSizeEB) {
        // Called for FontSizeEB events on the main thread, as ThreadMode.MAIN requests, and only
        // logs the level status. This annotated method is also what lets register succeed for this
        // class.
        Log.d("我的Event", "调用case " + TextFontSizeEB.getLvStatus());
    }
}
