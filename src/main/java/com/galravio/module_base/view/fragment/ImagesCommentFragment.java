/*
 * Bottom sheet that lists comments for one ownerId, ten per page, and opens an input dialog for
 * writing new ones. ownerId, title, pubId and detailType travel in the arguments and are read in
 * onCreate. onViewCreated wires the views, and initCommentData creates the adapter over dataList
 * and makes the first request. Scrolling until the last row is fully visible asks for the next
 * page; page and isLoading are shared between the scroll listener and the network callbacks. A
 * refreshData event, received over EventBus while the view exists, starts again from page one and
 * replaces the list.
 */
package com.galravio.module_base.view.fragment;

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
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.ImagesCommentRecAdapter;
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

public class ImagesCommentFragment extends BottomSheetDialogFragment {
    private TextView dy_commentDialog_commentMsg;
    private RecyclerView dy_commentDialog_commentRec;
    private List<CommentBean.DataBean.ListBean> dataList;
    /**
     * Page number sent with the next request. It starts at 1, is raised before each scroll load
     * and is lowered again when that load fails.
     */
    private int page = 1;
    /**
     * Set by refreshData and never cleared here, so from then on every page-one success empties
     * dataList before adding.
     */
    private boolean isRefresh = false;
    /**
     * Set while a loadData request is in flight.
     */
    private boolean isLoading = false;
    /**
     * Sent as webOwnerId when listing, and passed to the input dialog.
     */
    private String ownerId;
    private String title;
    private String pubId;
    private String detailType;
    private ImagesCommentRecAdapter imagesCommentRecAdapter;
    private TextView Images_commentDialog_commentRec_noValue_text;
    private TextView Images_commentDialog_commentRec_noMore_text;

    /**
     * Used by the system when it re-creates the sheet; the values come back from the arguments in
     * onCreate.
     */
    public ImagesCommentFragment() {
    }

    /**
     * The values are kept in the arguments, so a re-created sheet gets them back.
     */
    public ImagesCommentFragment(String ownerId, String title, String pubId, String detailType) {
        Bundle args = new Bundle();
        args.putString("ownerId", ownerId);
        args.putString("title", title);
        args.putString("pubId", pubId);
        args.putString("detailType", detailType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ownerId = args.getString("ownerId");
        title = args.getString("title");
        pubId = args.getString("pubId");
        detailType = args.getString("detailType");
        // 设置Dialog的样式
        setStyle(STYLE_NO_FRAME, R.style.Images_CommentDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The keyboard leaves the sheet's window as it is instead of resizing or panning it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 设置弹出动画
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_images_comment, container, false);
        // Fixes the sheet's height at 495 dp, converted to pixels for this screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(495)));
        // EventBus throws if a subscriber registers twice, hence the check; registration lasts
        // until onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 初始化你的 View
        TextView commentDialogTitle = view.findViewById(R.id.Images_commentDialog_title);
        ImageView commentDialogClose = view.findViewById(R.id.Images_commentDialog_close);
        ImageView commentDialogExpression = view.findViewById(R.id.Images_commentDialog_expression);
        ImageView commentDialogAitUser = view.findViewById(R.id.Images_commentDialog_aitUser);
        dy_commentDialog_commentMsg = view.findViewById(R.id.Images_commentDialog_commentMsg);
        Images_commentDialog_commentRec_noValue_text = view.findViewById(R.id.Images_commentDialog_commentRec_noValue_text);
        Images_commentDialog_commentRec_noMore_text = view.findViewById(R.id.Images_commentDialog_commentRec_noMore_text);
        // The title view is left blank; the title argument is only handed to the input dialog.
        commentDialogTitle.setText("");

        commentDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        commentDialogExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了评论的小表情", Toast.LENGTH_SHORT).show();
            }
        });

        commentDialogAitUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了评论的 @", Toast.LENGTH_SHORT).show();
            }
        });

        //评论list
        // 初始化 RecyclerView
        dy_commentDialog_commentRec = view.findViewById(R.id.Images_commentDialog_commentRec);
        dy_commentDialog_commentRec.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置适配器和滑动监听器
        initCommentData();
    }

    private void initCommentData() {
        // A new list each time this runs. The adapter wraps this same instance, so later addAll
        // and clear calls show up once notifyDataSetChanged runs.
        dataList = new ArrayList<>();
        imagesCommentRecAdapter = new ImagesCommentRecAdapter(getActivity(), dataList, pubId);
        dy_commentDialog_commentRec.setAdapter(imagesCommentRecAdapter);

        dy_commentDialog_commentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing is allowed only when the global switch equals 1; any other value shows a
                // toast and opens nothing.
                if (AppConstant.commentSwitch != 1) {
                    ToastUtils.show("稿件暂不支持评论");
                    return;
                }
                // "4" is the same commentType that loadData sends when listing.
                InputCommentDialog inputDialog = new InputCommentDialog(getActivity(), ownerId, title, false, "4", pubId, detailType);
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

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Uses a fully visible row, so a last row that is only partly shown does not
                    // trigger the load.
                    int lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // This fires on every scroll callback while the last row is fully visible, and
                    // requests only when no request is in flight. page is incremented before the
                    // request so that loadData sends the next page number.
                    if (!isLoading && lastCompletelyVisibleItem == adapter.getItemCount() - 1) {
                        page++;
                        // 滑动到底部时加载下一页
                        loadData();
                    }
                }
            }
        });
        // First request, sent while page is still 1.
        loadData();
    }

    /**
     * Sends page as pageNum and always asks for ten rows. isLoading stays true until success or
     * fail clears it, which keeps the scroll listener from stacking requests.
     */
    private void loadData() {
        isLoading = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + page);
        map.put("webOwnerId", ownerId);
        map.put("commentType", "4");
        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIST, map, new OnLoadListener<CommentBean>() {
            @Override
            public void success(CommentBean commentBean) {
                isLoading = false;
                // With no body or no data, the list stays as it is and only the list/empty-text
                // visibility is updated from its current size.
                if (commentBean == null || commentBean.getData() == null) {
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    return;
                }
                // Old rows are dropped only once the new page has arrived, so a refresh that fails
                // keeps them. For example, after a refresh event page is 1 and isRefresh is true,
                // so the list is emptied and refilled; a later scroll to page 2 appends.
                if (isRefresh && 1 == page) {
                    dataList.clear();
                }
                // An empty page adds nothing and page keeps its raised value, so the next scroll
                // asks for the page after it.
                if (commentBean.getData().getList() == null || commentBean.getData().getList().size() == 0) {
                    Images_commentDialog_commentRec_noMore_text.setVisibility(View.GONE);
                } else {
                    Images_commentDialog_commentRec_noMore_text.setVisibility(View.GONE);
                    dataList.addAll(commentBean.getData().getList());
                    imagesCommentRecAdapter.notifyDataSetChanged();
                }

                // The choice between list and empty text depends on the total in dataList, not on
                // this page alone.
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // Cleared first so a later scroll can request again.
                isLoading = false;
                // A next page that failed is asked for again on the next scroll, not skipped.
                if (page > 1) {
                    page--;
                }
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, CommentBean.class);
    }

    /**
     * Shows the list and hides the empty text; used whenever dataList has rows.
     */
    private void dataProcessing() {
        dy_commentDialog_commentRec.setVisibility(View.VISIBLE);
        Images_commentDialog_commentRec_noValue_text.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the empty text; used when dataList is empty.
     */
    private void nonDataProcessing() {
        dy_commentDialog_commentRec.setVisibility(View.GONE);
        Images_commentDialog_commentRec_noValue_text.setVisibility(View.VISIBLE);
    }

    /**
     * Static helper that returns the default display's height in pixels, read through the window
     * service of the given context.
     */
    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();  //获取屏幕可用高度
    }

    /**
     * Does not check isLoading, so it can start while another page is still loading; whichever
     * answer arrives last sets isLoading to false.
     */
    private void refreshData() {
        isRefresh = true;
        page = 1;
        loadData();
    }

    /**
     * Delivered on the main thread because refreshing touches views. The constant-first equals
     * means a null status is simply ignored, like any status other than refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listbottomLoadData(CommentStatusEB commentStatusEB) {
        if ("refreshData".equals(commentStatusEB.getCommentStatus())) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; after this no events reach the sheet until
        // a new view registers again.
        EventBus.getDefault().unregister(this);
    }
}
