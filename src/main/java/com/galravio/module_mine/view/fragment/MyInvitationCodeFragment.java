/*
 * Shows the user's invitation code and a QR code for an invitation link, and offers copy, share,
 * poster and face-to-face invite actions. The code and nickname are read from BaseApp.userSP;
 * showInviteQrCode builds the link from them, stores it in invitationUrl and draws it as a QR
 * bitmap. onClick dispatches on view id: copying goes to the clipboard, the share icons go through
 * shareNews to the Umeng share SDK, the poster button opens a PosterSharePopup, and the invite
 * button opens a full-screen dialog holding its own QR code. onActivityResult forwards results to
 * UMShareAPI so that SDK receives what the share target returns.
 */
package com.galravio.module_mine.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.QRCodeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.widget.PosterSharePopup;

public class MyInvitationCodeFragment extends Fragment implements View.OnClickListener {

    private ImageView myInvitationCodeCopy, myInvitationCodeShareWChat, myInvitationCodeShareWChatCircle, myInvitationCodeShareQQ;
    private TextView myInvitationCodeMsg;
    private ImageView myInvitationCodeQrCode;
    private View view;
    private ScrollView my_invitation_rootView;
    private TextView myInvitationHint;
    /**
     * Written by each showInviteQrCode call and read by shareNews and the poster popup; null until
     * onCreateView has run initData.
     */
    private String invitationUrl;
    private TextView create_poster_btn;
    private TextView invite_btn;
    private LinearLayout my_invitation_code_shareLayout;

    public static MyInvitationCodeFragment newInstance() {
        Log.d("EventFragment", "创建Fragment 组件拼接Fragment");
        return new MyInvitationCodeFragment();
    }

    /**
     * initView must come before initData, since initData writes into myInvitationCodeMsg and
     * myInvitationCodeQrCode, which are found in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("EventFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_my_invitation_code, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        my_invitation_rootView = view.findViewById(R.id.my_invitation_rootView);
        myInvitationCodeMsg = view.findViewById(R.id.my_invitation_code_msg);
        myInvitationCodeCopy = view.findViewById(R.id.my_invitation_code_copy);
        my_invitation_code_shareLayout = view.findViewById(R.id.my_invitation_code_shareLayout);
        myInvitationCodeShareWChat = view.findViewById(R.id.my_invitation_code_share_WChat);
        myInvitationCodeShareWChatCircle = view.findViewById(R.id.my_invitation_code_share_WChatCircle);
        myInvitationCodeShareQQ = view.findViewById(R.id.my_invitation_code_share_QQ);
        myInvitationHint = view.findViewById(R.id.my_invitation_hint);
        myInvitationCodeQrCode = view.findViewById(R.id.my_invitation_code_qr_code);
        myInvitationCodeCopy.setOnClickListener(this);
        myInvitationCodeQrCode.setOnClickListener(this);
        myInvitationCodeShareWChat.setOnClickListener(this);
        myInvitationCodeShareWChatCircle.setOnClickListener(this);
        myInvitationCodeShareQQ.setOnClickListener(this);
        create_poster_btn = view.findViewById(R.id.create_poster_btn);
        create_poster_btn.setOnClickListener(this);
        invite_btn = view.findViewById(R.id.invite_btn);
        invite_btn.setOnClickListener(this);

        // With an empty UMKey the whole share row is hidden, so the three share icons cannot be
        // tapped even though listeners were set on them.
        if (AppConstant.UMKey.isEmpty()){
            my_invitation_code_shareLayout.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // Falls back to an empty string when no code is stored, so the text view is never given
        // null.
        myInvitationCodeMsg.setText(BaseApp.userSP.getString("userInvitation", ""));
        showInviteQrCode(myInvitationCodeQrCode);
    }

    /**
     * Chooses the nickname when it is non-empty and otherwise the stored userName. Either value is
     * passed through Uri.encode, as is the invitation code, so spaces or non-ASCII characters
     * become percent escapes; for example "a b" becomes "a%20b". The full link is then drawn as a
     * square bitmap, dp_200 converted to pixels for both width and height.
     */
    private void showInviteQrCode(ImageView imageView) {
        String userName = !"".equals(BaseApp.userSP.getString("userNick", "")) && BaseApp.userSP.getString("userNick", "").length() > 0?BaseApp.userSP.getString("userNick", ""):BaseApp.userSP.getString("userName", "");
        // Overwrites the field on every call; the dialog path calls this again, so the field
        // always holds the most recently built link.
        invitationUrl = Api.invitation + "?webProId=" + UrlConstant.getWebProId() + "&userName=" + Uri.encode(userName) + "&invCode=" + Uri.encode(BaseApp.userSP.getString("userInvitation", "")) + "&type=1&webTenId=" + HttpUtil.webTenId;
        imageView.setImageBitmap(QRCodeUtil.createQRImage(invitationUrl, DimenUtils.getInstance().getPX(R.dimen.dp_200), DimenUtils.getInstance().getPX(R.dimen.dp_200), 4));
    }

    @Override
    public void onClick(View v) {
        // The stored invitation code is copied to the clipboard under the fixed label "Label",
        // followed by a toast confirming the copy.
        if (v.getId() == R.id.my_invitation_code_copy) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", BaseApp.userSP.getString("userInvitation", ""));
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("已复制到粘贴板");
        }

        // Each share branch checks the SDK init flag for its platform (isInit_UM_WX for both
        // WEIXIN targets, isInit_UM_QQ for QQ) and shows a toast instead of sharing when the flag
        // is false.
        if (v.getId() == R.id.my_invitation_code_share_WChatCircle) {
            if (BaseApp.isInit_UM_WX) {
                shareNews(getContext(), SHARE_MEDIA.WEIXIN_CIRCLE,invitationUrl);
            } else {
                Toast.makeText(getActivity(), "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }


        }
        if (v.getId() == R.id.my_invitation_code_share_WChat) {
            if (BaseApp.isInit_UM_WX) {
                shareNews(getContext(), SHARE_MEDIA.WEIXIN,invitationUrl);
            } else {
                Toast.makeText(getActivity(), "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }

        }
        if (v.getId() == R.id.my_invitation_code_share_QQ) {
            if (BaseApp.isInit_UM_QQ) {
                shareNews(getContext(), SHARE_MEDIA.QQ,invitationUrl);
            } else {
                Toast.makeText(getActivity(), "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }

        }
        if (v.getId() == R.id.create_poster_btn) {

            // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            String invCode = BaseApp.userSP.getString("userInvitation", "");
            // The popup receives the current invitationUrl and code; isDestroyOnDismiss(true)
            // tells XPopup to release it when closed, so each tap builds a new one.
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(new PosterSharePopup(getActivity(), invitationUrl,invCode))
                    .show();

        }
        if (v.getId() == R.id.invite_btn) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            showInviteDialog();

        }
    }

    private void showInviteDialog() {
        // Casts the host to AppCompatActivity, so this fragment must sit in one. The bind callback
        // draws a second QR code into the dialog's own image view.
        CustomDialog dialog = CustomDialog.show((AppCompatActivity) getActivity(), R.layout.face_to_face_invite_layout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ImageView myInvitationCodeQrCodeDialog = v.findViewById(R.id.my_invitation_code_qr_code);
                ImageView invite_dialog_close = v.findViewById(R.id.invite_dialog_close);
                showInviteQrCode(myInvitationCodeQrCodeDialog);
                invite_dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        dialog.setFullScreen(true);
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        // Not cancelable, so the close icon bound in onBind is the dismissal path set up here.
        dialog.setCancelable(false);
    }


    /**
     * url分享
     */
    public void shareNews(Context context, SHARE_MEDIA shareType,String invitationUrl) {
        // The link is sent as a web card; the title puts the app name from AppUtils between 【】
        // brackets.
        UMWeb web = new UMWeb(invitationUrl);
        web.setTitle("【"+ AppUtils.getAppName()+"】 邀你体验");
        web.setDescription("轻轻一点,邀你体验");
        // Casts the context to AppCompatActivity; callers pass getContext(), so the host must be
        // an AppCompatActivity or the cast throws.
        new ShareAction((AppCompatActivity) context).setPlatform(shareType).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The result, error and cancel callbacks each show a toast of the platform enum's
                // name followed by the outcome text.
                Toast.makeText(getContext(), platform + " 分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getContext(), platform + " 分享失败", Toast.LENGTH_SHORT).show();
                // The throwable is only logged when non-null, which avoids calling getMessage on a
                // missing error.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getContext(), platform + " 分享取消", Toast.LENGTH_SHORT).show();
            }
        }).share();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the same request and result codes to the Umeng SDK so it can report the share
        // result through the UMShareListener set in shareNews.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

}
