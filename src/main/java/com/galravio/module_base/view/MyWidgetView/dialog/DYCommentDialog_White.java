/*
 * A bottom sheet that lists the comments for one owner id, fetched ten at a time from the
 * comment-list endpoint. onCreate restores the constructor's arguments, onViewCreated binds the
 * views, and initCommentData builds the list and adapter before the first loadData call. Scrolling
 * to the last fully visible row moves to the next page. Each successful response appends rows,
 * switches the empty and no-more texts, and posts a CommentStatusEB carrying the total count. A
 * "refreshData" event arriving through EventBus resets paging to page 1 and reloads, and the view
 * lifecycle registers and unregisters the sheet with EventBus.
 */
package com.galravio.module_base.view.MyWidgetView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.DYComment_White_RecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.InputCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DYCommentDialog_White extends BottomSheetDialogFragment {

    private DYComment_White_RecAdapter douYinComment_white_RecAdapter;
    /**
     * The adapter is given this same list object, so rows appear by calling addAll or clear here
     * and then notifyDataSetChanged; replacing the list would cut it off from the adapter.
     */
    private List<CommentBean.DataBean.ListBean> dataList;

    /**
     * Shown when a page comes back with no rows, and hidden again when a later page brings some.
     */
    private TextView DY_commentDialog_white_commentRec_noMore_text;
    /**
     * Shown with the list hidden when no rows are loaded at all; dataProcessing and
     * nonDataProcessing switch between the two states.
     */
    private TextView DY_commentDialog_white_commentRec_noValue_text;

    private RecyclerView dy_commentDialog_commentRec;
    private TextView dy_commentDialog_commentMsg;
    /**
     * ownerId is sent as webOwnerId and type as commentType on every list request, and both are
     * passed on to the input dialog.
     */
    private String ownerId;
    private String title;
    private int type;
    private String pubId;
    private String detailType;

    /**
     * Used by the system when it re-creates the sheet; the values come back from the arguments in
     * onCreate.
     */
    public DYCommentDialog_White() {
    }

    /**
     * These values are also kept in the arguments, so a re-created sheet gets them back. loadData
     * reads ownerId and type, and the input dialog and adapter use the rest.
     */
    public DYCommentDialog_White(String ownerId, String title, int type, String pubId, String detailType) {
        Bundle args = new Bundle();
        args.putString("ownerId", ownerId);
        args.putString("title", title);
        args.putInt("type", type);
        args.putString("pubId", pubId);
        args.putString("detailType", detailType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // This relies on the arguments written by the five-argument constructor; the empty
        // constructor sets none, so it works only when the system restores the saved arguments.
        ownerId = args.getString("ownerId");
        title = args.getString("title");
        type = args.getInt("type");
        pubId = args.getString("pubId");
        detailType = args.getString("detailType");
        // The style is set in onCreate, before onCreateDialog runs, so the frameless theme is in
        // place when the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.Images_CommentDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);//点击外部Dialog消失
        // The window is changed only after super has created the dialog; the ADJUST_NOTHING mode
        // set next keeps the sheet from resizing or panning when the keyboard opens.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置Window出现和消失的动画
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //用LayoutInflater获取layout
        View view = inflater.inflate(R.layout.dialog_dy_comment_white, container, false);
        //设置View的参数
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(495)));
        // onCreateView can run more than once for the same fragment, and EventBus throws when a
        // subscriber that is already registered registers again, so this check avoids the second
        // registration.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //控件的获取和数据初始化
        TextView commentDialog_title = view.findViewById(R.id.DY_commentDialog_white_title);
        ImageView commentDialog_close = view.findViewById(R.id.DY_commentDialog_white_close);
        ImageView commentDialog_expression = view.findViewById(R.id.DY_commentDialog_white_expression);
        ImageView commentDialog_aitUser = view.findViewById(R.id.DY_commentDialog_white_aitUser);
        dy_commentDialog_commentMsg = (TextView) view.findViewById(R.id.DY_commentDialog_white_commentMsg);

        DY_commentDialog_white_commentRec_noValue_text = view.findViewById(R.id.DY_commentDialog_white_commentRec_noValue_text);
        DY_commentDialog_white_commentRec_noMore_text = view.findViewById(R.id.DY_commentDialog_white_commentRec_noMore_text);

        commentDialog_title.setText("");
        commentDialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commentDialog_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了评论的小表情", Toast.LENGTH_SHORT).show();
            }
        });
        commentDialog_aitUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了评论的 @", Toast.LENGTH_SHORT).show();
            }
        });

        // initCommentData uses both the recycler and the message view, so it must run after both
        // are found.
        dy_commentDialog_commentRec = (RecyclerView) view.findViewById(R.id.DY_commentDialog_white_commentRec);

        //加载评论框的数据，并检测ListView的滑动
        dy_commentDialog_commentRec.setLayoutManager(new LinearLayoutManager(getContext()));
        initCommentData();
    }

    private void initCommentData() {
        dataList = new ArrayList<>();
        // The adapter is also given pubId; every page is added to dataList, which the adapter
        // shares.
        douYinComment_white_RecAdapter = new DYComment_White_RecAdapter(getActivity(), dataList, pubId);
        dy_commentDialog_commentRec.setAdapter(douYinComment_white_RecAdapter);

        dy_commentDialog_commentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new input dialog with this sheet's owner id, title, type as a
                // string, pubId and detailType.
                InputCommentDialog inputDialog = new InputCommentDialog(getActivity(), ownerId, title, false,type+"",pubId,detailType);
                inputDialog.show();
                inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inputDialog.getCommentMsg();
                    }
                });
            }
        });

        dy_commentDialog_commentRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取到最后一个完全可见的Item的position
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // onScrolled fires many times during one fling; the isLoading check below
                    // keeps those calls from starting a second request for the same page.
                    int lastVisiableitem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // When the last row is fully visible and no request is in flight, the next page
                    // is requested. For example, with 10 rows loaded, position 9 equals
                    // itemCount - 1 and page goes from 1 to 2.
                    if (!isLoading && lastVisiableitem == itemCount - 1) {
                        page++;
                        loadData();
                    }
                }
            }
        });

        loadData();
    }

    /**
     * pageNum is 1-based: scrolling raises it, refreshData sets it back to 1, and a failed next
     * page lowers it again.
     */
    private int page = 1;
    /**
     * Once true, a response for page 1 replaces the list instead of adding to it, and the status
     * posted reads as a refresh rather than isLoadMoreFinish.
     */
    private boolean isRefresh = false;
    /**
     * Set while a loadData request is in flight.
     */
    private boolean isLoading = false;

    private void loadData() {
        // The flag is set before the request goes out, so the scroll listener cannot queue another
        // page until success or fail clears it.
        isLoading = true;
        HashMap<String, String> map = new HashMap<String, String>();
        // The page size is fixed at 10 and pageNum comes from page, so page 3 asks for rows 21 to
        // 30.
        map.put("pageSize", "10");
        map.put("pageNum", page + "");
        map.put("webOwnerId", ownerId);
        map.put("commentType", type + "");

        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIST, map, new OnLoadListener<CommentBean>() {
            @Override
            public void success(CommentBean data) {
                isLoading = false;
                // When the body or its data part is null, the list and the event are skipped and
                // only the list or empty view is switched.
                if (data != null && data.getData() != null) {
                    if (isRefresh) {
                        // Rows are cleared only when the page 1 response arrives, so old rows stay
                        // on screen until the refreshed ones replace them.
                        if (1 == page) {
                            dataList.clear();
                        }
                    }
                    // An empty or missing list shows the no-more text and leaves dataList and the
                    // adapter untouched.
                    if (data.getData().getList() == null ||
                            data.getData().getList().size() == 0) {
                        DY_commentDialog_white_commentRec_noMore_text.setVisibility(View.VISIBLE);
                    } else {
                        DY_commentDialog_white_commentRec_noMore_text.setVisibility(View.GONE);
                        dataList.addAll(data.getData().getList());
                        douYinComment_white_RecAdapter.notifyDataSetChanged();
                    }
                    //在评论的数据请求成功后，更新被评论的文稿的评论数
                    CommentStatusEB commentStatusEB = new CommentStatusEB();
                    // The event carries ownerId and the server total. This sheet's own subscriber
                    // reacts only to "refreshData", so neither status posted here makes it reload.
                    if (!isRefresh) {
                        commentStatusEB.setCommentStatus("isLoadMoreFinish");
                    } else {
                        commentStatusEB.setCommentStatus("刷新评论数");
                    }
                    commentStatusEB.set被评论的文稿ID(ownerId);
                    commentStatusEB.set评论数(data.getData().getTotal());
                    EventBus.getDefault().post(commentStatusEB);

                    // The view is chosen from all loaded rows, not this page: if page 3 comes back
                    // empty after 20 rows, the list stays visible.
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // The flag is cleared on failure too; otherwise scrolling could never request
                // another page.
                isLoading = false;
                // A next page that failed is asked for again on the next scroll, not skipped.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(error.getEmsg());

                // A failed first load with no rows shows the empty view, while a failed later page
                // keeps the rows already shown.
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, CommentBean.class);
    }

    private void dataProcessing() {
        dy_commentDialog_commentRec.setVisibility(View.VISIBLE);
        DY_commentDialog_white_commentRec_noValue_text.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        dy_commentDialog_commentRec.setVisibility(View.GONE);
        DY_commentDialog_white_commentRec_noValue_text.setVisibility(View.VISIBLE);
    }

    /**
     * Static helper that reads the default display's height in pixels from the WindowManager
     * service; it uses no state from the sheet.
     */
    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getHeight();
    }

    /**
     * @Description: 刷新页面数据
     */
    private void refreshData() {
        // isRefresh must be set before loadData, because the success callback reads it to decide
        // whether to clear the list.
        isRefresh = true;
        page = 1;
        loadData();
    }

    /**
     * EventBus的配置区START
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listbottomLoadData(CommentStatusEB event) {
        // Only the "refreshData" status triggers a reload; DYCommentInputDialog_White posts it
        // after a non-reply comment is sent.
        if ("refreshData".equals(event.getCommentStatus())) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events stop reaching the sheet once its
        // views are gone.
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * EventBus的配置区END
     */

}
