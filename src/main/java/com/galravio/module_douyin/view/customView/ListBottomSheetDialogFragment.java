/*
 * Shows a bottom sheet with the comment count, like/share/collect buttons and a paged list of
 * comments for one owner id. Its settings travel in the arguments bundle: onCreate reads them back
 * and onCreateView registers for EventBus. onViewCreated then wires the buttons and starts two
 * independent requests. getData fills the count, and initCommentData sets up the adapter and
 * scroll paging before loading the first page. The fields page, isLoading and isRefresh are shared
 * by the scroll listener, the loadData callbacks and refreshData, which runs when a
 * CommentStatusEB arrives with "refreshData". The subscription ends in onDestroyView.
 */
package com.galravio.module_douyin.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.InputCommentDialog;
import com.galravio.module_douyin.R;
import com.galravio.module_douyin.adapter.DouYinCommentRecAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private TextView DY_commentDialog_title;
    private ImageView dy_comment_share;
    private ImageView dy_comment_Zan;
    private ImageView dy_comment_Collection;
    private TextView DY_commentDialog_commentRec_noValue_text;
    private TextView dy_comment_CommentNum;
    private TextView DY_commentDialog_commentRec_noMore_text;
    private TextView dy_commentDialog_commentMsg;

    /**
     * 评论列表对象
     */
    private List<CommentBean.DataBean.ListBean> dataList;
    private DouYinCommentRecAdapter douYinCommentRecAdapter;
    /**
     * 评论列表控件
     */
    private RecyclerView dy_commentDialog_commentRec;
    /**
     * Page numbers start at 1. The scroll listener raises it before each next-page load, a failed
     * load lowers it again, and refreshData resets it to 1.
     */
    private int page = 1;
    /**
     * Set by refreshData; while true, a load of page 1 clears the old comments before adding the
     * new ones.
     */
    private boolean isRefresh = false;
    /** True while a comment page request is pending, so scrolling does not request the next one. */
    private boolean isLoading = false;
    private String ownerId, title;
    /**
     * A value of 1 means liked or collected; any other value shows the unselected icon.
     */
    private int loveFlag, collectionFlag;
    /**
     * Receives "zan", "share" or "collection". If it is null, those buttons change nothing after
     * the switch check.
     */
    private CallBackResult callBackResult;
    private String pubId;
    private String detailType;

    /**
     * Used by the system when it re-creates the sheet; the values come back from the arguments in
     * onCreate. A re-created sheet has no CallBackResult, so its like, share and collection buttons
     * do nothing.
     */
    public ListBottomSheetDialogFragment() {
    }

    /**
     * Values go into the arguments rather than straight into fields, so a sheet re-created through
     * the empty constructor reads the same values in onCreate.
     */
    public ListBottomSheetDialogFragment(String ownerId, String title, int loveFlag, int collectionFlag, String pubId, String detailType) {
        Bundle args = new Bundle();
        args.putString("ownerId", ownerId);
        args.putString("title", title);
        args.putInt("loveFlag", loveFlag);
        args.putInt("collectionFlag", collectionFlag);
        args.putString("pubId", pubId);
        args.putString("detailType", detailType);
        setArguments(args);
    }




    /**
     * 初始化数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes the arguments bundle is present, as it is after either constructor path that set
        // it.
        ownerId = args.getString("ownerId");
        title = args.getString("title");
        loveFlag = args.getInt("loveFlag");
        collectionFlag = args.getInt("collectionFlag");
        pubId = args.getString("pubId");
        detailType = args.getString("detailType");
    }




    /**
     * 配置bottomSheetDialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 点击空白区域是否消失
        dialog.setCanceledOnTouchOutside(true);
        // 获取window对象
        Window mWindow = dialog.getWindow();
        // 背景透明
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mWindow.getAttributes();
        // ADJUST_NOTHING keeps the sheet from being resized or pushed up when a keyboard opens
        // above it.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mWindow.setWindowAnimations(R.style.DialogBottomAnim);  //添加动画
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The Material bottom-sheet container exists only once the dialog is started, so its
        // default background is cleared here to let only the inflated layout's own background
        // show.
        View view = getDialog().getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
    }



    /**
     * 添加对应布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_dy_comment, container, false);
        // Fixes the sheet height at 495dp, converted to pixels for the current density.
        view.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(495)));

        // onCreateView can run again on the same instance, and EventBus throws if one subscriber
        // is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(ListBottomSheetDialogFragment.this)){
            EventBus.getDefault().register(ListBottomSheetDialogFragment.this);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listbottomLoadData(CommentStatusEB commentStatusEB){
        // Events without the "refreshData" status, such as those posted after a reply, do not
        // reload the list.
        if("refreshData".equals(commentStatusEB.getCommentStatus())){
            refreshData();
        }
    }

    /**
     * 控件处理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DY_commentDialog_title = view.findViewById(R.id.DY_commentDialog_title);
        ImageView DY_commentDialog_close = view.findViewById(R.id.DY_commentDialog_close);
        ImageView DY_commentDialog_expression = view.findViewById(R.id.DY_commentDialog_expression);
        ImageView DY_commentDialog_aitUser = view.findViewById(R.id.DY_commentDialog_aitUser);
        dy_commentDialog_commentMsg = view.findViewById(R.id.DY_commentDialog_commentMsg);
        DY_commentDialog_commentRec_noValue_text = view.findViewById(R.id.DY_commentDialog_commentRec_noValue_text);
        DY_commentDialog_commentRec_noMore_text = view.findViewById(R.id.DY_commentDialog_commentRec_noMore_text);
        dy_comment_CommentNum = view.findViewById(R.id.dy_comment_CommentNum);
        dy_comment_Zan = view.findViewById(R.id.dy_comment_Zan);

        if (loveFlag == 1){
            dy_comment_Zan.setImageResource(R.mipmap.playnews_iszan);
        }else {
            dy_comment_Zan.setImageResource(R.mipmap.playnews_zan);
        }

        dy_comment_Zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先检测点赞功能开关
                if (AppConstant.likeSwitch !=1){
                    ToastUtils.show("稿件暂不支持点赞");
                    return;
                }
                if(callBackResult != null){
                    callBackResult.callBack("zan");
                    // The icon and flag flip at once without waiting for any result. The new value
                    // is written back to the arguments so a re-created sheet shows the same state.
                    if (loveFlag == 1){
                        dy_comment_Zan.setImageResource(R.mipmap.playnews_zan);
                        loveFlag = 0;
                    }else {
                        dy_comment_Zan.setImageResource(R.mipmap.playnews_iszan);
                        loveFlag = 1;
                    }
                    getArguments().putInt("loveFlag", loveFlag);
                }
            }
        });

        dy_comment_share = view.findViewById(R.id.dy_comment_share);
        dy_comment_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstant.shareSwitch !=1){
                    ToastUtils.show("稿件暂不支持分享");
                    return;
                }
                if(callBackResult != null){
                    callBackResult.callBack("share");
                }
            }
        });

        dy_comment_Collection = view.findViewById(R.id.dy_comment_Collection);
        if (collectionFlag == 1){
            dy_comment_Collection.setImageResource(R.mipmap.playnews_iscollection);
        }else{
            dy_comment_Collection.setImageResource(R.mipmap.playnews_collection);
        }
        dy_comment_Collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstant.collectionSwitch !=1){
                    ToastUtils.show("稿件暂不支持收藏");
                    return;
                }
                if(callBackResult != null){
                    callBackResult.callBack("collection");
                    // Same local toggle for collection: a flag of 1 becomes 0 and any other value
                    // becomes 1, and the result is stored in the arguments.
                    if (collectionFlag == 1){
                        dy_comment_Collection.setImageResource(R.mipmap.playnews_collection);
                        collectionFlag = 0;
                    }else {
                        dy_comment_Collection.setImageResource(R.mipmap.playnews_iscollection);
                        collectionFlag = 1;
                    }
                    getArguments().putInt("collectionFlag", collectionFlag);
                }
            }
        });



        // Placeholder title and count shown until getData's response arrives; if that request
        // fails they stay this way.
        DY_commentDialog_title.setText("");
        dy_comment_CommentNum.setText("0");

        DY_commentDialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListBottomSheetDialogFragment.this.dismiss();
            }
        });

        DY_commentDialog_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了评论的小表情", Toast.LENGTH_SHORT).show();
            }
        });
        DY_commentDialog_aitUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了评论的 @", Toast.LENGTH_SHORT).show();
            }
        });

        //评论列表处理
        dy_commentDialog_commentRec = view.findViewById(R.id.DY_commentDialog_commentRec);
        dy_commentDialog_commentRec.setLayoutManager(new LinearLayoutManager(getContext()));

        getData();
        // The detail request and the first comment page run independently, and either may finish
        // first.
        initCommentData();
    }

    private void getData() {
        HashMap<String, String> manuscriptMap = new HashMap<>();
        manuscriptMap.put("isCache",String.valueOf(true));
        if (!TextUtils.isEmpty(pubId)){
            manuscriptMap.put("webPubId", pubId);
        }

        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_DETAIL, manuscriptMap, new OnLoadListener<ManuscriptDetailBean>() {
            @Override
            public void success(ManuscriptDetailBean detailBean) {
                if (detailBean != null) {
                    // For example, 150 gives the title "150条评论" and the badge "99+", while 42
                    // gives "42" in both places.
                    int commentCount = detailBean.getData().getCommentCount();
                    DY_commentDialog_title.setText(getShowCommentNum(commentCount) + "条评论");
                    if (commentCount>99){

                        dy_comment_CommentNum.setText("99+");

                    }else{
                        dy_comment_CommentNum.setText(commentCount+"");
                    }
                }
            }
            @Override
            public void fail(OkHttpException failuer) {
            }
        }, ManuscriptDetailBean.class);




    }

    /**
     * 设置显示
     */
    private void initCommentData(){
        // A fresh list and adapter are built together, so the adapter always holds the same list
        // that loadData fills.
        dataList = new ArrayList();
        douYinCommentRecAdapter = new DouYinCommentRecAdapter(getActivity(), dataList, pubId);
        dy_commentDialog_commentRec.setAdapter(douYinCommentRecAdapter);

        //评论内容的弹出角框输入框事件
        dy_commentDialog_commentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstant.commentSwitch !=1){
                    ToastUtils.show("稿件暂不支持评论");
                    return;
                }
                // Opens a separate InputCommentDialog with comment type "2", the same type the
                // list request asks for.
                InputCommentDialog inputDialog = new InputCommentDialog(getActivity(), ownerId, title, false, "2", pubId, detailType);

                inputDialog.show();
                inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        String commentMsg = inputDialog.getCommentMsg();

                    }
                });
            }
        });


        //评论列表滚动监听事件
        dy_commentDialog_commentRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();

                if (layoutManager instanceof LinearLayoutManager) {
                    // 获得最后一个完全显示的item索引。
                    int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                    // 当列表滚动到底部时，加载下一页数据。
                    if (!isLoading && lastCompletelyVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1 ) {
                        page++;
                        loadData();
                    }
                }
            }
        });
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData(){
        // Set before the request and cleared in both callbacks, so paging resumes whether the call
        // succeeds or fails.
        isLoading = true;
        HashMap<String, String> commentParams = new HashMap<>();
        // Requests pages of 10 comments of type "2" for this owner.
        commentParams.put("pageSize", "10");
        commentParams.put("pageNum", page + "");
        commentParams.put("webOwnerId", ownerId);
        commentParams.put("commentType", "2");

        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIST, commentParams, new OnLoadListener<CommentBean>() {
            @Override
            public void success(CommentBean commentBean) {
                isLoading = false;

                // A response with no data keeps whatever is already listed and only updates which
                // view is visible.
                if (commentBean == null || commentBean.getData() == null) {
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    return;
                }
                commentBean.getData().getTotal();
                // Only a refresh that is loading page 1 replaces the list; later pages add to the
                // end.
                if (isRefresh && 1 == page) {
                    dataList.clear();
                }
                if (commentBean.getData().getList() == null || commentBean.getData().getList().size() == 0) {
                    DY_commentDialog_commentRec_noMore_text.setVisibility(View.GONE);
                } else {
                    DY_commentDialog_commentRec_noMore_text.setVisibility(View.GONE);
                    dataList.addAll(commentBean.getData().getList());
                    douYinCommentRecAdapter.notifyDataSetChanged();
                }

                // The list and the "no comments" text are shown in turn based on whether any
                // comment is held.
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                isLoading = false;
                // A next page that failed is asked for again on the next scroll, not skipped.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(failuer.getEmsg());
                // On failure, comments that were already loaded stay visible.
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, CommentBean.class);
    }

    /**
     * 数据显示处理
     */
    private void dataProcessing(){
        dy_commentDialog_commentRec.setVisibility(View.VISIBLE);
        DY_commentDialog_commentRec_noValue_text.setVisibility(View.GONE);
    }

    /**
     * 无数据显示处理
     */
    private void nonDataProcessing(){
        dy_commentDialog_commentRec.setVisibility(View.GONE);
        DY_commentDialog_commentRec_noValue_text.setVisibility(View.VISIBLE);
    }

    /**
     * 获得屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Returns the default display's height in pixels using the older Display.getHeight call.
        return display.getHeight();
    }


    private void refreshData() {
        // Starts over from page 1 and turns on clearing, so the response replaces the list rather
        // than adding to it.
        isRefresh = true;
        page = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events stop reaching a sheet whose views
        // are gone.
        EventBus.getDefault().unregister(ListBottomSheetDialogFragment.this);
    }

    /**
     * Lets the host react to the sheet's buttons; the action string says which button was pressed.
     */
    public interface CallBackResult{
        void callBack(String action);
    }

    public void setCallBackResult(CallBackResult callBackResult) {
        this.callBackResult = callBackResult;
    }

    /**
     * 将评论条数转成展示页面类型
     */
    public String getShowCommentNum(int count){
        if(count>=10000){
            double comment = new BigDecimal(count).movePointLeft(4).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            return comment+"W";
        }else if(count>=1000){
            double v = new BigDecimal(count).movePointLeft(3).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            return v+"K";
        }else {
            return count+"";
        }
    }
}
