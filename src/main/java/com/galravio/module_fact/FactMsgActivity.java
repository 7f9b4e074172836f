/*
 * Shows the detail page for a single post: a header card drawn by the shared list-row view holder,
 * a comment list fragment below it, and a bottom bar for liking, commenting and sharing. The post
 * arrives either as a serialized list row in the intent, or it is fetched by id from the detail
 * endpoint and copied into a list-row bean; after that, initData builds the views. Posting a
 * comment takes two requests, a mute check and then the add call, and the shared isInNet flag
 * blocks overlapping sends. Pull-to-refresh and load-more are relayed as CommentStatusEB events
 * over EventBus, and Event handles events of that type to end load-more or update the shown
 * comment count. Pausing pauses StarrySky audio, and destroying releases Jzvd players and removes
 * the current song.
 */
package com.galravio.module_fact;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.AppUtils;
import com.lzx.starrysky.StarrySky;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.Fact_List_Data_ViewHolder;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.InputCommentDialog;
import com.galravio.module_fact.bean.FactDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registered with ARouter under this path, so other modules open the page by route string and pass
 * the post in the intent extras.
 */
@Route(path = "/module_fact/FactMsgActivity")
public class FactMsgActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * The post being shown. It is null until it is read from the intent or built from the detail
     * response, and initData, sharing and commenting all read from it once it is set.
     */
    public FactListBean.DataBean.ListBean dataBean;
    /**
     * Id of the post. It is only used to fetch details when no dataBean came in the intent.
     */
    public String webPersonalnewsId;

    private ImageView factMsgback;
    private ImageView factMsg_sendComment, factMsg_likeImg, factMsgMore, fact_msg_share;
    private TextView factMsgtitle, factMsg_edComment, factMsg_edComment_size, fact_msg_CommentNum;
    private LinearLayout factMsgtitle_layout, factMsg_factDataLayout_Parent, factMsg_Recommend_Layout, factMsg_sendComment_layout;
    private FrameLayout factMsg_comment_list_Layout;

    private RelativeLayout factMsg_factDataLayout;

    private SmartRefreshLayout factMsg_SmartRefreshLayout;

    private RecyclerView factMsg_Recommend_rec;
    private ImageView fact_msg_Zan;//点赞图片

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_fact_msg;
    }

    @Override
    protected void initView() {
        // Callers pass the row as the "dataBean" extra (or an id); no injector fills these fields.
        if (dataBean == null && getIntent().getSerializableExtra("dataBean") instanceof FactListBean.DataBean.ListBean) {
            dataBean = (FactListBean.DataBean.ListBean) getIntent().getSerializableExtra("dataBean");
        }
        // The id extra is read even when dataBean was found, but it is only used in the fetch
        // branch below.
        if (webPersonalnewsId == null) {
            webPersonalnewsId = getIntent().getStringExtra("webPersonalnewsId");
        }

        factMsgback = findViewById(R.id.factMsgback);
        factMsgback.setOnClickListener(this);
        factMsgtitle = findViewById(R.id.factMsgtitle);
        factMsgtitle_layout = findViewById(R.id.factMsgtitle_layout);
        factMsg_sendComment = findViewById(R.id.factMsg_sendComment);
        factMsgMore = findViewById(R.id.factMsgMore);
        factMsg_sendComment.setOnClickListener(this);
        factMsgMore.setOnClickListener(this);
        factMsg_likeImg = findViewById(R.id.factMsg_likeImg);
        factMsg_likeImg.setOnClickListener(this);
        factMsg_edComment = findViewById(R.id.factMsg_edComment);
        factMsg_edComment_size = findViewById(R.id.factMsg_edComment_size);
        factMsg_factDataLayout_Parent = findViewById(R.id.factMsg_factDataLayout_Parent);
        factMsg_factDataLayout = findViewById(R.id.factMsg_factDataLayout);
        factMsg_sendComment_layout = findViewById(R.id.factMsg_sendComment_layout);
        factMsg_SmartRefreshLayout = findViewById(R.id.factMsg_SmartRefreshLayout);
        factMsg_Recommend_Layout = findViewById(R.id.factMsg_Recommend_Layout);
        factMsg_Recommend_rec = findViewById(R.id.factMsg_Recommend_rec);
        factMsg_comment_list_Layout = findViewById(R.id.factMsg_comment_list_Layout);
        fact_msg_CommentNum = findViewById(R.id.fact_msg_CommentNum);
        fact_msg_Zan = findViewById(R.id.fact_msg_Zan);
        fact_msg_Zan.setOnClickListener(this);
        fact_msg_share = findViewById(R.id.fact_msg_share);
        fact_msg_share.setOnClickListener(this);

        //下拉刷新/上拉加载
        factMsg_SmartRefreshLayout.setEnableRefresh(true);
        factMsg_SmartRefreshLayout.setOnRefreshListener(this);
        factMsg_SmartRefreshLayout.setOnLoadMoreListener(this);
        factMsg_SmartRefreshLayout.setRefreshHeader(new CustomHeader(this));
        factMsg_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The comment box listeners are attached before any data exists, so the box's click
        // handler reads dataBean when it is tapped rather than now.
        addTextChangedListener();

        // With an empty share key the More button is hidden. The separate share icon is controlled
        // by the publish status below, and only in the intent branch.
        if (AppConstant.UMKey.isEmpty()) {
            factMsgMore.setVisibility(View.GONE);
        }
        if (dataBean != null) {
            //1公布0不公布
            if (dataBean.getWebPersonalnewsStatus() == 1) {
                fact_msg_share.setVisibility(View.VISIBLE);
            } else {
                fact_msg_share.setVisibility(View.GONE);
            }

            // When the row came in the intent, the page is built at once with no network call.
            initData();
        } else {
            // Fallback path: load the post by id, then map it into the list-row type so the same
            // rendering code serves both entry routes.
            HashMap<String, String> map = new HashMap<>();
            map.put("webPersonalnewsId", webPersonalnewsId);
            BaseServiceImp.getInstance().doGet(UrlConstant.FACT_DETAIL, map, new OnLoadListener<FactDetailBean>() {
                @Override
                public void success(FactDetailBean success) {
                    // The comment bar is shown on any successful response, even one whose data
                    // turns out to be null.
                    factMsg_sendComment_layout.setVisibility(View.VISIBLE);
                    if (success != null && success.getData() != null) {
                        FactDetailBean.DataBean dataBean = success.getData();
                        // The activity field is replaced here. The local variable named dataBean
                        // refers to the response data, so each field is copied from the detail
                        // bean into the activity's new list bean.
                        FactMsgActivity.this.dataBean = new FactListBean.DataBean.ListBean();
                        FactMsgActivity.this.dataBean.setWebUserName(dataBean.getWebUserName());
                        FactMsgActivity.this.dataBean.setLikeCount(dataBean.getLikeCount());
                        FactMsgActivity.this.dataBean.setIsLike(dataBean.getIsLike());
                        FactMsgActivity.this.dataBean.setCommentCount(dataBean.getCommentCount());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsId(dataBean.getWebPersonalnewsId());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsType(dataBean.getWebPersonalnewsType());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsCollectnum(dataBean.getWebPersonalnewsCollectnum());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsCommentnum(dataBean.getWebPersonalnewsCommentnum());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsTranspondnum(dataBean.getWebPersonalnewsTranspondnum());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsAgreenum(dataBean.getWebPersonalnewsAgreenum());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsReadnum(dataBean.getWebPersonalnewsReadnum());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsStatus(dataBean.getWebPersonalnewsStatus());
                        FactMsgActivity.this.dataBean.setWebPictureId(dataBean.getWebPictureId());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsOrder(dataBean.getWebPersonalnewsOrder());
                        // The detail response calls this field an address, and it is stored in the
                        // list bean's location field.
                        FactMsgActivity.this.dataBean.setWebPersonalnewsLocation(dataBean.getWebPersonalnewsAddress());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsKind(dataBean.getWebPersonalnewsKind());
                        FactMsgActivity.this.dataBean.setCreateTime(dataBean.getCreateTime());
                        // The parsed time is divided by 1000 before it is stored, so a conversion
                        // result of 1700000000000 is kept as 1700000000.
                        FactMsgActivity.this.dataBean.setCreateTimeStamp(DateUtil.date2TimeStamp2(FactMsgActivity.this.dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss") / 1000);
                        FactMsgActivity.this.dataBean.setCreateUser(dataBean.getCreateUser());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsInfo(dataBean.getWebPersonalnewsInfo());
                        FactMsgActivity.this.dataBean.setWebVideoId(dataBean.getWebVideoId());
                        FactMsgActivity.this.dataBean.setWebAudioId(dataBean.getWebAudioId());
                        FactMsgActivity.this.dataBean.setWebPersonalnewsDuration(dataBean.getWebPersonalnewsDuration());
                        FactMsgActivity.this.dataBean.setRemark(dataBean.getRemark());
                        FactMsgActivity.this.dataBean.setIsRelation(dataBean.getIsRelation());
                        // initData runs only when the response carries data; otherwise the header
                        // and the comment list are never built.
                        initData();
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    ToastUtils.show(error.getEmsg());
                    // A failed fetch removes the comment bar, since there is no post id to comment
                    // on.
                    factMsg_sendComment_layout.setVisibility(View.GONE);
                }
            }, FactDetailBean.class);
        }


    }

    private void initData() {
        // Requires dataBean to be set. The like state is the string "1" for liked, and both like
        // icons are set to match it.
        fact_msg_CommentNum.setText("" + dataBean.getCommentCount());//文稿评论数
        if (dataBean.getIsLike().equals("1")) {
            factMsg_likeImg.setImageResource(com.galravio.module_base.R.mipmap.playnews_iszan);
            fact_msg_Zan.setImageResource(com.galravio.module_base.R.mipmap.playnews_iszan);
        } else {
            factMsg_likeImg.setImageResource(com.galravio.module_base.R.mipmap.playnews_zan);
            fact_msg_Zan.setImageResource(com.galravio.module_base.R.mipmap.playnews_zan);
        }

        // Inflating with a non-null root attaches item_fact_list to factMsg_factDataLayout and
        // returns that root, which the view holder then wraps.
        Fact_List_Data_ViewHolder fact_list_data_viewHolder = ViewHolderHelper.getInstance().getFact_List_Data_ViewHolder(this, LayoutInflater.from(this).inflate(com.galravio.module_base.R.layout.item_fact_list, factMsg_factDataLayout));
        // The two calls differ only in the fifth and sixth flags, chosen by the configured fact
        // version.
        if (AppResource.AppConfig.FactVersion == AppResource.AppConfig.AppVersion_Basis) {
            fact_list_data_viewHolder.setData(null, dataBean, 0, true, true, false, true, false, false, true);
        } else {
            fact_list_data_viewHolder.setData(null, dataBean, 0, true, false, true, true, false, false, true);
        }

        // When the card reports a change in relation, the list screen is told to refresh by a
        // plain string event and this page closes.
        fact_list_data_viewHolder.setOnNotifyDataListener(new Fact_List_Data_ViewHolder.OnNotifyDataListener() {
            @Override
            public void onNotifyData(int webUserIsRelation) {
                EventBus.getDefault().post("refreshFactList");//通知刷新列表
                finish();//finishActivity
            }

            @Override
            public void onNotifyAllData(int webUserRelatedNum, String relatedUserId) {

            }
        });

        //Fragment
        Map<String, String> map = new HashMap<>();
        map.put("pageType", "CommentFragment");
        map.put("ownerId", dataBean.getWebPersonalnewsId());//被评论
        map.put("type", "11");//被评论
        map.put("pubId", dataBean.getWebPersonalnewsId());//被评论
        map.put("detailType", "");
        PageUtils.getInstance().selectFragment(this, getSupportFragmentManager(), R.id.factMsg_comment_list_Layout, map);

    }

    public void onClick(View v) {
        // The checks are separate ifs rather than an else chain, so each view id is matched on its
        // own, and the back id runs finish without stopping the later checks.
        if (v.getId() == R.id.factMsgback) finish();
        // isInNet is set true in checkComment and sendComment and cleared in their callbacks, so a
        // second send is ignored while a check or comment post is in flight.
        if (v.getId() == R.id.factMsg_sendComment) if (!isInNet) checkComment();
        if (v.getId() == R.id.factMsg_likeImg) doZan();//点赞
        if (v.getId() == R.id.fact_msg_Zan) doZan();//点赞

        // Both the More button and the share icon open the same share sheet, and only after the
        // post has loaded.
        if ((v.getId() == R.id.factMsgMore || v.getId() == R.id.fact_msg_share) && dataBean != null) {//更多
            BottomDialog bottomDialog = new BottomDialog();
            String[] imageList = null;
            String imageId;
            String image;
            if (dataBean.getWebPersonalnewsType().equals("1")) {//发布内容分类：1图片，2视频
                imageId = dataBean.getWebPictureId();
                // Only the first id of a comma-separated list is used, so "a,b,c" gives a
                // thumbnail built from "a".
                imageList = imageId.split(",");
                image = UrlConstant.FILE_BASE_URL + imageList[0] + UrlConstant.TYPE_TRANSCODE;//默认拿第一张图

            } else if (dataBean.getWebPersonalnewsType().equals("2")) {
                imageId = dataBean.getWebVideoId();
                imageList = imageId.split(",");
                image = UrlConstant.FILE_BASE_URL + imageList[0] + UrlConstant.TYPE_COVER;//默认拿第一个视频的封面
            } else {
                // Other content kinds share with no image. The empty imageId sends them down the
                // null-image call below.
                image = null;
                imageId = "";
            }
            try {//分享
                // An empty id, whether from the fallback branch or from an empty picture or video
                // field, passes null as the image.
                if (TextUtils.isEmpty(imageId)) {
                    bottomDialog.showShareDialog(FactMsgActivity.this, "shareFact", dataBean.getWebPersonalnewsId(), "", null, AppUtils.getAppName(), dataBean.getWebPersonalnewsInfo());
                } else {
                    bottomDialog.showShareDialog(FactMsgActivity.this, "shareFact", dataBean.getWebPersonalnewsId(), "", image, AppUtils.getAppName(), dataBean.getWebPersonalnewsInfo());
                }
            } catch (Exception e) {
                Log.d("Fact_List_Data_ViewHold", "分享 分享异常 --> " + e, e);
            }

        }
    }


    private void doZan() {
        // Ignored until the post has loaded, since the request needs its id.
        if (dataBean == null) return;
        // Logged-out users are sent to login and no request is made.
        if (!UserStatusUtils.getInstance().checkLogingStatus())
            LoginUtils.getInstance().toLogin(this);
        else {
            //--------------点赞接口
            HashMap<String, String> parmaMap = new HashMap<>();
            parmaMap.put("webPersonalnewsId", dataBean.getWebPersonalnewsId());
            BaseServiceImp.getInstance().doPost(UrlConstant.FACT_LIKE, parmaMap, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean success) {
                    // The icons and count are flipped locally from the state held before the
                    // request, not from the server reply. For example, isLike "0" with 4 likes
                    // becomes "1" with 5.
                    if (dataBean.getIsLike().equals("1")) {//点赞状态，1代表已点赞，0代表未点赞
                        factMsg_likeImg.setImageResource(com.galravio.module_base.R.mipmap.playnews_zan);
                        fact_msg_Zan.setImageResource(com.galravio.module_base.R.mipmap.playnews_zan);
                        dataBean.setIsLike("0");
                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                    } else {
                        factMsg_likeImg.setImageResource(com.galravio.module_base.R.mipmap.playnews_iszan);
                        fact_msg_Zan.setImageResource(com.galravio.module_base.R.mipmap.playnews_iszan);
                        dataBean.setIsLike("1");
                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    // The error object is checked for null here, unlike in the other fail
                    // callbacks.
                    if (error != null)
                        ToastUtils.show(error.getEmsg());
                }
            }, CommonBean.class);
        }
    }

    /**
     * True while a mute check or comment post is in flight. It is set before each request and
     * cleared in every success and fail callback.
     */
    private boolean isInNet = false;


    //判断禁言状态
    private void checkComment() {
        // Login is checked first, then empty input, and only then is the mute check sent.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (factMsg_edComment.getText().toString().trim().length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("content", factMsg_edComment.getText().toString().trim());//评论内容
                // Setting the flag before the request starts blocks a second tap on send or on the
                // comment box.
                isInNet = true;
                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                        //先检测是否禁言 在发表评论
                        isInNet = false;
                        // The flag is cleared before sendComment sets it again, and the trimmed
                        // text is read back from the same map that was posted to the check.
                        sendComment(map.get("content"));
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        isInNet = false;
                        Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    /**
     * Checks login and blank text again, because this can run after the mute check returns.
     */
    private void sendComment(String sendString) {

        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (sendString.trim().length() > 0) {
                isInNet = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("webCommentInfo", sendString);
                params.put("webOwnerId", dataBean.getWebPersonalnewsId());//被评论ID
                params.put("webDeviceType", "1");
                // The post text is sent as the comment's subject only when it is non-empty.
                if (dataBean.getWebPersonalnewsInfo() != null && dataBean.getWebPersonalnewsInfo().length() > 0)
                    params.put("webCommentObject", dataBean.getWebPersonalnewsInfo());//评论被评论标题
                params.put("webCommentType", "11");//评论模块

                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                        Toast.makeText(FactMsgActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // Looks up the stored integral task for module "5". If one exists, the
                        // first row's task id is reported along with this comment.
                        List<IntegralTask> TaskResults = LitePal.where("module_id = ?", "5").find(IntegralTask.class);
                        if (TaskResults != null && TaskResults.size() > 0) {
                            IntegralTask integralTask = TaskResults.get(0);
                            IntegralTaskUtils.add(me, integralTask.getTask_id(), params.get("webOwnerId"), params.get("webCommentInfo"), "5", true, "", "");//5是module_id
                        }

                        // Clearing the box also fires afterTextChanged, which resets the counter
                        // to "0/50".
                        factMsg_edComment.setText("");
                        //文稿
                        CommentStatusEB comment_fact = new CommentStatusEB();
                        comment_fact.setCommentStatus("refreshData");
                        EventBus.getDefault().post(comment_fact);
                        isInNet = false;
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        ToastUtils.show(error.getEmsg());
                        isInNet = false;
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(this, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(this);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        CommentStatusEB fact_comment = new CommentStatusEB();
        fact_comment.setCommentStatus("isCommentLoadMore");
        EventBus.getDefault().post(fact_comment);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        CommentStatusEB fact_comment = new CommentStatusEB();
        fact_comment.setCommentStatus("refreshData");
        EventBus.getDefault().post(fact_comment);
        // The refresh header is closed right after the event is posted, without waiting for the
        // list to reload.
        refreshLayout.finishRefresh();
    }

    /**
     * Runs on the main thread. A status of "isLoadMoreFinish" ends the footer; any other status is
     * treated as a comment-count update and applied only when its post id matches this page's
     * post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentStatusEB commentStatusEB) {
        Log.d("我的Event", "调用case " + commentStatusEB.getCommentStatus());
        if (commentStatusEB.getCommentStatus().equals("isLoadMoreFinish"))
            factMsg_SmartRefreshLayout.finishLoadMore();//结束加载更多
        else {
            // Any exception in this block is dropped, for example when dataBean is still null
            // before the detail fetch completes.
            try {
                log("得到评论数 resourceId --> " + dataBean.getWebPersonalnewsId());
                log("得到评论数 评论的文稿ID --> " + commentStatusEB.get被评论的文稿ID());
                if (dataBean.getWebPersonalnewsId().equals(commentStatusEB.get被评论的文稿ID())) {
                    评论数 = commentStatusEB.get评论数();
                    log("得到评论数 评论数 --> " + 评论数);
                    fact_msg_CommentNum.setText("" + 评论数);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Last comment count received for this post from a CommentStatusEB event.
     */
    private int 评论数 = 0;

    /**
     * Attaches a click handler that opens the input dialog, a touch handler that gates on login,
     * and a length counter, all to the comment box.
     */
    private void addTextChangedListener() {
        factMsg_edComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog is opened while a check or post is in flight.
                if (isInNet)
                    return;
                final InputCommentDialog inputDialog = new InputCommentDialog(FactMsgActivity.this, dataBean.getWebPersonalnewsId(), dataBean.getWebPersonalnewsInfo(), false, "11", dataBean.getWebPersonalnewsId(), "");
                inputDialog.show();
                inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The dialog's getCommentMsg is called once the dialog closes.
                        inputDialog.getCommentMsg();
                    }
                });
            }
        });
        factMsg_edComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up while logged out, login opens and returning true consumes the
                // event, so the click handler does not open the dialog.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                        LoginUtils.getInstance().toLogin(FactMsgActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });
        factMsg_edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count against 50. For example, "hello" shows "5/50";
                // the count is only displayed and does not cut off the text.
                factMsg_edComment_size.setText(s.toString().length() + "/50");
            }
        });
    }

    private Pattern pattern;

    /**
     * 相关推荐
     */
    private void addRecommend(List<ColumnChildBean.ScriptsBean> recommends) {
        factMsg_Recommend_Layout.setVisibility(View.VISIBLE);
        factMsg_Recommend_rec.setLayoutManager(new LinearLayoutManager(this));
        List<ColumnChildBean.ScriptsBean> rec_items = new ArrayList<>();
        for (int k = 0; k < recommends.size(); k++) {
            ColumnChildBean.ScriptsBean item = new ColumnChildBean.ScriptsBean();
            item.setAll(recommends.get(k));
            if (item.getReleaseSourceType() == 2) {
                item.setReleaseStyle("21");
            } else {
                item.setReleaseStyle("0");
            }
            rec_items.add(item);
        }
    }

    @Override
    protected void onPause() {
        // Pauses only when something is playing and a current song exists.
        if (StarrySky.with().isPlaying() && StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().pauseMusic();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases all Jzvd players, then removes the current StarrySky song and its event
        // listener by song id, if there is a current song.
        Jzvd.releaseAllVideos();
        if (StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().removeSongInfo(StarrySky.with().getNowPlayingSongInfo().getSongId());
            StarrySky.with().removePlayerEventListener(StarrySky.with().getNowPlayingSongInfo().getSongId());
        }
        super.onDestroy();
    }
}
