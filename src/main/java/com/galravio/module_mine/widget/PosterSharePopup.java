/*
 * Bottom sheet that shows an invite poster and lets the user save it or share it as an image. The
 * poster shows a QR code built from the invitation URL, the invite code, and the user's avatar and
 * name read from BaseApp.userSP. onCreate binds the views, fills the poster and builds the share
 * targets from the BaseApp.isInit_UM_* flags. Both the share click handler and savePicture draw
 * rl_root into an ARGB_8888 bitmap of its current size, so they depend on the poster having been
 * laid out. Shared images go to ShareUtils and saved ones to FileUtil, after both storage
 * permissions are granted.
 */
package com.galravio.module_mine.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.BottomShareGridRecAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.FileUtil;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.QRCodeUtil;
import com.galravio.module_base.utils.ShareUtils;
import com.galravio.module_mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterSharePopup extends BottomPopupView {
    private RecyclerView dialog_bottom_Share_Rec;
    private Context context;
    private RelativeLayout rl_root;
    private ImageView qrCode;
    private String invitationUrl;
    private String inviteCode;
    private TextView share_invite_code;
    private ImageView userIcon;
    private TextView name;
    private LinearLayout save_layout;
    private List<Map<String, String>> shareList = new ArrayList<>();
    private CallBack listener;

    public interface CallBack {
        void callBack();
    }

    /**
     * Only stores the arguments; the views they fill exist only after the layout from
     * getImplLayoutId is inflated, so they are applied in onCreate.
     */
    public PosterSharePopup(Context context, String invitationUrl, String inviteCode) {
        super(context);
        this.context = context;
        this.invitationUrl = invitationUrl;
        this.inviteCode = inviteCode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.invite_poster_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_bottom_Share_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_root = findViewById(R.id.rl_root);
        share_invite_code = findViewById(R.id.share_invite_code);
        share_invite_code.setText(inviteCode);
        save_layout = findViewById(R.id.save_layout);
        save_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
        qrCode = findViewById(R.id.qrCode);
        // The QR bitmap is square, dp_60 converted to pixels for both width and height.
        qrCode.setImageBitmap(QRCodeUtil.createQRImage(invitationUrl, DimenUtils.getInstance().getPX(R.dimen.dp_60), DimenUtils.getInstance().getPX(R.dimen.dp_60), 1));
        userIcon = findViewById(R.id.userIcon);
        name = findViewById(R.id.name);

        // userHeadPath is loaded only when userHeadLowPath is empty; iconUrl is used only
        // when both head paths are empty.
        if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0) {

            GlideUtils.getInstance().setRoundImg(context, userIcon, BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default);
        } else {
            GlideUtils.getInstance().setRoundImg(context, userIcon, BaseApp.userSP.getString("userHeadLowPath", "").length() > 0 ? BaseApp.userSP.getString("userHeadLowPath", "") : BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default);
        }

        // The nickname wins when non-empty; otherwise the user name is shown, which may itself be
        // empty.
        if (BaseApp.userSP.getString("userNick", "").length() > 0) {
            name.setText(BaseApp.userSP.getString("userNick", ""));

        } else {
            name.setText(BaseApp.userSP.getString("userName", ""));

        }


        // Moments and WeChat are added together under one SDK flag; the add order sets the strip
        // order, e.g. with all three flags set the list is Moments, WeChat, QQ, Weibo.
        if (BaseApp.isInit_UM_WX) {
            Map<String, String> shareMoments = new HashMap<>();
            shareMoments.put("pic", "res://mipmap/" + com.galravio.module_base.R.mipmap.xq_pyq);
            shareMoments.put("name", "朋友圈");
            Map<String, String> shareWeChat = new HashMap<>();
            shareWeChat.put("pic", "res://mipmap/" + com.galravio.module_base.R.mipmap.xq_wx);
            shareWeChat.put("name", "微信");
            shareList.add(shareMoments);
            shareList.add(shareWeChat);
        }

        if (BaseApp.isInit_UM_QQ) {
            Map<String, String> shareQQ = new HashMap<>();
            shareQQ.put("pic", "res://mipmap/" + com.galravio.module_base.R.mipmap.xq_qq);
            shareQQ.put("name", "QQ");
            shareList.add(shareQQ);
        }

        if (BaseApp.isInit_UM_SINA) {
            Map<String, String> shareWeibo = new HashMap<>();
            shareWeibo.put("pic", "res://mipmap/" + com.galravio.module_base.R.mipmap.xq_sina);
            shareWeibo.put("name", "微博");
            shareList.add(shareWeibo);

        }
        dialog_bottom_Share_Rec = findViewById(R.id.dialog_bottom_Share_Rec);
        // The adapter gets the same shareList instance that the click handler indexes by position.
        BottomShareGridRecAdapter share_bottom_adapter = new BottomShareGridRecAdapter(context, shareList);
        dialog_bottom_Share_Rec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dialog_bottom_Share_Rec.setAdapter(share_bottom_adapter);
        share_bottom_adapter.setOnItemClickListener(new BottomShareGridRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A false result from isFastClick drops the tap entirely, without sharing or
                // dismissing.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                // Stays null for a label outside the four branches; then nothing is shared but the
                // popup still closes.
                SHARE_MEDIA share_media = null;
                if ("朋友圈".equals(shareList.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if ("微信".equals(shareList.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if ("QQ".equals(shareList.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.QQ;
                } else if ("微博".equals(shareList.get(position).get("name"))) {
                    share_media = SHARE_MEDIA.SINA;
                }
                if (null != share_media) {
                    // Bitmap.createBitmap throws IllegalArgumentException when rl_root's width or
                    // height is zero.
                    Bitmap screenBitmap = Bitmap.createBitmap(rl_root.getWidth(), rl_root.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(screenBitmap);
                    rl_root.draw(canvas);
                    ShareUtils.getInstance().shareImage(context, share_media, screenBitmap);
                }
                // Runs after the share call returns, whether or not a target matched.
                dismiss();
            }
        });


    }

    private void savePicture() {
        // When either permission is missing, this tap only triggers the request and nothing is
        // saved; the user has to tap again after granting.
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Bitmap screenBitmap = Bitmap.createBitmap(rl_root.getWidth(), rl_root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenBitmap);
            rl_root.draw(canvas);
            FileUtil.saveBitmap(context, screenBitmap);
        } else {
            getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Checks every permission without stopping early and returns true for an empty list; e.g.
     * WRITE granted but READ denied gives false.
     */
    public boolean checkPermission(String... permissions) {
        boolean ishas = true;
        for (int i = 0; i < permissions.length; i++) {
            int checkResult = ActivityCompat.checkSelfPermission(context, permissions[i]);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                ishas = false;
            }
        }
        return ishas;
    }

    private void getPermissions(String... permissions) {
        // Casts context to Activity, so this path needs the popup to be built with an Activity
        // context; 123 is passed to PermissionHandler as the request code.
        new PermissionHandler(((Activity) context), permissions, 123).requestPermissionsWithExplanation();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

}
