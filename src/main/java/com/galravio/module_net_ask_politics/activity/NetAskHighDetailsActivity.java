/*
 * Shows one complaint bill, looked up by the id passed in the launching intent, and lets the
 * viewer act on it. initView binds the views and builds two adapters over the progressList and
 * chatListBeanList fields. initDatas clears those lists, loads the bill with a GET and fills the
 * header, attachments, progress list and replies. It then picks which controls to show from the
 * bill status and from whether the saved user phone equals the bill's mobile number. The score and
 * solve requests each reload through initDatas on success and post an EventBus event. onResume
 * reloads on every resume after the first, so changes made on other screens show up here.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.customview.CustomRatingBar;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.ChatListAdapter;
import com.galravio.module_net_ask_politics.adapter.ProgressListAdapter;
import com.galravio.module_net_ask_politics.bean.ChatListBean;
import com.galravio.module_net_ask_politics.bean.Net_RefreshList_Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问政详情
 */
@Route(path = "/module_net_ask_politics/NetAskHighDetailsActivity")
public class NetAskHighDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView net_ask_high_details_back;
    private ImageView net_ask_high_details_head;
    private TextView net_ask_high_details_name;
    private ImageView net_ask_high_details_status;
    private TextView net_ask_high_details_time;
    private TextView net_ask_high_details_unit_name;
    private TextView net_ask_high_details_title;
    private TextView net_ask_high_details_msg;
    private ImageView net_ask_high_details_file_video_pic;
    private RelativeLayout net_ask_high_details_file_videoLayout;
    private RecyclerView net_ask_high_details_rec_progress;
    private NineGridImageView net_ask_high_details_file_picsRec;
    private RecyclerView net_ask_high_details_rec_content;
    private Button net_ask_high_details_evaluate;
    private Button net_ask_details_evaluate_no_satisfied_msg_commit;
    private EditText net_ask_details_evaluate_no_satisfied_msg_ed;
    private LinearLayout net_ask_details_evaluate_no_satisfied_msg_layout;
    private TextView net_ask_details_evaluate_thank;
    private TextView net_ask_high_details_answer;
    private TextView net_ask_high_details_solve;
    private ProgressListAdapter progressListAdapter;
    private ChatListAdapter chatListAdapter;
    private CustomRatingBar net_ask_high_details_final_score_rating;
    private TextView net_ask_high_details_final_score_rating_status;
    private CustomRatingBar net_ask_comments_rating;
    private TextView net_ask_comments_rating_status;
    private LinearLayout net_ask_high_details_bottom_layout;
    private LinearLayout ll_reject_reason;
    private TextView net_ask_submit;
    private LinearLayout net_ask_details_evaluate_no_satisfied_layout;
    private LinearLayout net_ask_details_evaluate_satisfied_layout;
    private LinearLayout net_ask_high_details_evaluate_is_or_no_satisfied_layout;
    private ImageView net_ask_details_state_img;
    private TextView official_reply_title;
    private View line;
    private TextView reject_reason;
    private LinearLayout net_ask_high_details_final_score;
    /**
     * onResume reads this and clears it on the first resume, so only later resumes trigger a
     * reload of the bill.
     */
    private boolean isFirstIn = true;//是否是第一次进入
    /**
     * Starts empty, so the video click handler shows its toast unless a video attachment has set
     * the path during a load.
     */
    private String videoPath = "";
    /**
     * Set on each successful load and passed to the reply screen; it holds the title from the most
     * recent load.
     */
    private String politicsTitle;//投诉反馈标题

    /**
     * Sent as webBilId by the detail and score requests, as webBilIds by the solve request, and as
     * politicsId to the reply screen.
     */
    String politicsId;

    /**
     * These two lists are the backing data of the adapters built in initView; initDatas clears and
     * refills them in place, so the adapters keep seeing the same list objects.
     */
    private List<ChatListBean.DataBean.RateListBean> progressList = new ArrayList<>();
    private List<ChatListBean.DataBean.ReplyListBean> chatListBeanList = new ArrayList<>();

    /**
     * Besides naming the layout, this switches the status bar to its dark theme before the layout
     * is used.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_net_ask_high_details;
    }

    @Override
    protected void initView() {
        politicsId = getIntent().getStringExtra("politicsId");//callers pass it as an extra; no injector fills it
        net_ask_high_details_back = findViewById(R.id.net_ask_high_details_back);
        net_ask_high_details_back.setOnClickListener(this);
        net_ask_high_details_head = findViewById(R.id.net_ask_high_details_head);
        net_ask_high_details_name = findViewById(R.id.net_ask_high_details_name);
        net_ask_high_details_status = findViewById(R.id.net_ask_high_details_status);
        net_ask_high_details_time = findViewById(R.id.net_ask_high_details_time);
        net_ask_high_details_unit_name = findViewById(R.id.net_ask_high_details_unit_name);
        net_ask_high_details_title = findViewById(R.id.net_ask_high_details_title);
        net_ask_high_details_msg = findViewById(R.id.net_ask_high_details_msg);
        net_ask_high_details_file_video_pic = findViewById(R.id.net_ask_high_details_file_video_pic);
        net_ask_high_details_file_videoLayout = findViewById(R.id.net_ask_high_details_file_videoLayout);
        net_ask_high_details_file_picsRec = findViewById(R.id.net_ask_high_details_file_picsRec);
        net_ask_high_details_rec_progress = findViewById(R.id.net_ask_high_details_rec_progress);
        net_ask_high_details_rec_content = findViewById(R.id.net_ask_high_details_rec_content);
        net_ask_high_details_evaluate = findViewById(R.id.net_ask_high_details_evaluate);
        net_ask_high_details_evaluate.setOnClickListener(this);
        //进度"满意"
        net_ask_details_evaluate_no_satisfied_layout = findViewById(R.id.net_ask_details_evaluate_no_satisfied_layout);
        net_ask_details_evaluate_no_satisfied_layout.setOnClickListener(this);
        net_ask_details_evaluate_satisfied_layout = findViewById(R.id.net_ask_details_evaluate_satisfied_layout);
        net_ask_details_evaluate_satisfied_layout.setOnClickListener(this);
        net_ask_high_details_evaluate_is_or_no_satisfied_layout = findViewById(R.id.net_ask_high_details_evaluate_is_or_no_satisfied_layout);
        //进度"不满意"
        net_ask_details_evaluate_no_satisfied_msg_ed = findViewById(R.id.net_ask_details_evaluate_no_satisfied_msg_ed);
        net_ask_details_evaluate_no_satisfied_msg_commit = findViewById(R.id.net_ask_details_evaluate_no_satisfied_msg_commit);
        net_ask_details_evaluate_no_satisfied_msg_commit.setOnClickListener(this);
        net_ask_details_evaluate_no_satisfied_msg_layout = findViewById(R.id.net_ask_details_evaluate_no_satisfied_msg_layout);
        net_ask_details_evaluate_thank = findViewById(R.id.net_ask_details_evaluate_thank);
        net_ask_high_details_final_score = findViewById(R.id.net_ask_high_details_final_score);
        net_ask_high_details_final_score_rating = findViewById(R.id.net_ask_high_details_final_score_rating);
        // The final score bar only displays a stored score, so taps on it are turned off.
        net_ask_high_details_final_score_rating.setClickable(false);
        net_ask_high_details_final_score_rating_status = findViewById(R.id.net_ask_high_details_final_score_rating_status);
        net_ask_details_state_img = findViewById(R.id.net_ask_details_state_img);
        net_ask_high_details_answer = findViewById(R.id.net_ask_high_details_answer);
        net_ask_high_details_bottom_layout = findViewById(R.id.net_ask_high_details_bottom_layout);
        net_ask_high_details_answer.setOnClickListener(this);
        net_ask_high_details_solve = findViewById(R.id.net_ask_high_details_solve);
        net_ask_high_details_solve.setOnClickListener(this);
        official_reply_title = findViewById(R.id.official_reply_title);
        line = findViewById(R.id.line);
        ll_reject_reason = findViewById(R.id.ll_reject_reason);
        reject_reason = findViewById(R.id.reject_reason);

        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        net_ask_high_details_rec_progress.setLayoutManager(layoutManager);
        // The adapter holds progressList itself, so later addAll calls followed by
        // notifyDataSetChanged are enough to update the screen.
        progressListAdapter = new ProgressListAdapter(this, progressList, R.layout.item_progress_list);
        net_ask_high_details_rec_progress.setAdapter(progressListAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        net_ask_high_details_rec_content.setLayoutManager(layoutManager1);
        chatListAdapter = new ChatListAdapter(this, chatListBeanList);
        net_ask_high_details_rec_content.setAdapter(chatListAdapter);

        //评分
        net_ask_comments_rating = findViewById(R.id.net_ask_comments_rating);
        net_ask_comments_rating_status = findViewById(R.id.net_ask_comments_rating_status);
        net_ask_submit = findViewById(R.id.net_ask_submit);
        net_ask_submit.setOnClickListener(this);
        // This must run after net_ask_submit gets its click listener. setOnClickListener makes a
        // view clickable again, and initRating then turns that off until a star is chosen.
        initRating();
    }

    /**
     * Shows the stored result. The score is used directly as an index into ratingText, so it must
     * lie within 0 to 5. For example, a score of 4 sets four stars and shows the label at index 4.
     */
    private void showScoreFinishLayout(int score) {
        net_ask_high_details_final_score.setVisibility(View.VISIBLE);
        net_ask_high_details_final_score_rating.setStar(score);
        net_ask_high_details_final_score_rating_status.setText(ratingText.get(score));
    }

    /**
     * Holds one label per star count: index 0 is shown before any choice, and indexes 1 to 5 match
     * the star counts the rating bar reports.
     */
    private List<String> ratingText = Arrays.asList("", "很不满意", "不满意", "一般", "满意", "非常满意");
    /**
     * Holds the star count sent by doEvaluateScore. It is replaced on every rating change.
     */
    private int starLevel;

    private void initRating() {
        net_ask_comments_rating.setZoomIn(true);
        // Seeds starLevel from the bar's step value, truncated to an int. The label is then reset
        // to index 0 whatever that step is.
        starLevel = (int) net_ask_comments_rating.getStarStep();
        net_ask_comments_rating_status.setText(ratingText.get(0));
        // Submit stays disabled until the user picks a rating. This way starLevel is only sent
        // after the listener below has set it from a real choice.
        net_ask_submit.setClickable(false);
        net_ask_submit.setBackgroundResource(R.drawable.comment_submit_bg_default);
        net_ask_comments_rating.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The float from the bar is truncated, for example 3.5 becomes 3. That integer
                // both indexes ratingText and becomes the submitted score.
                starLevel = (int) ratingCount;
                net_ask_comments_rating_status.setText(ratingText.get(starLevel));
                // Choosing a rating is the only place that re-enables submit. It also swaps the
                // background to the active drawable and makes the text white.
                net_ask_submit.setClickable(true);
                net_ask_submit.setBackgroundResource(R.drawable.comment_submit_bg);
                net_ask_submit.setTextColor(Color.parseColor("#ffffff"));
            }
        });
    }

    @Override
    public void initDatas(JumpParameter intentData) {
        super.initDatas(intentData);

        // Emptying both lists first keeps reloads from appending a second copy of the progress
        // entries and replies.
        progressList.clear();
        chatListBeanList.clear();
        // The detail endpoint takes the bill id under the key webBilId.
        HashMap<String, String> pragams = new HashMap<>();
        pragams.put("webBilId", politicsId);
        // The response is parsed into ChatListBean. Exactly one of success or fail is invoked on
        // the listener.
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_BILL_DETAIL, pragams, new OnLoadListener<ChatListBean>() {
            @Override
            public void success(final ChatListBean chatListBean) {
                // Every view update below depends on this check, so a missing body or missing data
                // leaves the screen as it was.
                if (chatListBean != null && chatListBean.getData() != null) {

                    //用户头像
                    String headUrl = UrlConstant.FILE_BASE_URL + chatListBean.getData().getCreateUserAvatar() + UrlConstant.TYPE_TRANSCODE;
                    // The avatar URL is FILE_BASE_URL, then the avatar id, then TYPE_TRANSCODE.
                    // The default user head drawable is shown when no image loads.
                    GlideUtils.getInstance().setRoundImg(me, net_ask_high_details_head, headUrl, AppResource.AppMipmap.userHead_default);
                    //用户名
                    net_ask_high_details_name.setText(chatListBean.getData().getWebRealName());

                    //状态
                    //   -1	驳回
                    //   1	已解决
                    //   2	待分配
                    //   3	待回复
                    //   4	已回复
                    switch (chatListBean.getData().getWebBilStatus()) {
                        // Each known status code picks its own tag image. Any code outside the
                        // listed ones falls to the default, which reuses the status-2 tag.
                        case -1://驳回
                            net_ask_high_details_status.setBackgroundResource(R.mipmap.reject_tag);
                            break;
                        case 1://已解决
                            net_ask_high_details_status.setBackgroundResource(R.mipmap.resolved_tag);
                            break;
                        case 2://待分配
                            net_ask_high_details_status.setBackgroundResource(R.mipmap.no_reply_tag);
                            break;
                        case 3://待回复
                            net_ask_high_details_status.setBackgroundResource(R.mipmap.wait_reply_tag);
                            break;
                        case 4://已回复
                            net_ask_high_details_status.setBackgroundResource(R.mipmap.have_reply_tag);
                            break;
                        default:
                            net_ask_high_details_status.setBackgroundResource(R.mipmap.no_reply_tag);
                            break;
                    }

                    //发布时间
                    net_ask_high_details_time.setText(chatListBean.getData().getCreateTime());
                    //单位名
                    net_ask_high_details_unit_name.setText(chatListBean.getData().getWebPlatName());
                    //投诉反馈标题
                    politicsTitle = chatListBean.getData().getWebBilTitle();
                    // The title is kept in politicsTitle as well as shown, because the reply
                    // button forwards it.
                    net_ask_high_details_title.setText(politicsTitle);
                    //投诉内容
                    net_ask_high_details_msg.setText(chatListBean.getData().getWebBilContent());
                    //关联资源
                    //   2：视频
                    //   4: 图片
                    if (chatListBean.getData().getFileObjIds() != null && chatListBean.getData().getFileObjIds().size() > 0) {
                        // This attachment branch runs only when there is at least one file id.
                        // Types other than "4" and "2" show no attachment view, and nothing here
                        // hides a view made visible by an earlier load.
                        if (chatListBean.getData().getWebAttType().equals("4")) {
                            net_ask_high_details_file_picsRec.setVisibility(View.VISIBLE);

                            // The grid adapter loads each thumbnail with rounded corners of the
                            // dp_4 dimension. A tap opens the full-size picture viewer.
                            NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
                                @Override
                                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                                    GlideUtils.getInstance().setRadiusImg(me,
                                            imageView,
                                            s,
                                            AppResource.AppMipmap.perch_pic_small,
                                            DimenUtils.getInstance().getPX(R.dimen.dp_4));
                                }

                                @Override
                                protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                                    // The viewer gets the raw file ids, not the thumbnail URLs.
                                    // They are joined with commas and no trailing comma, for
                                    // example ids id1, id2, id3 become "id1,id2,id3".
                                    String imgs = "";
                                    for (int i = 0; i < chatListBean.getData().getFileObjIds().size(); i++) {
                                        // Every index except the last gets a comma after its id,
                                        // so the final id ends the string.
                                        if (i != chatListBean.getData().getFileObjIds().size() - 1) {
                                            imgs += chatListBean.getData().getFileObjIds().get(i) + ",";
                                        } else {
                                            imgs += chatListBean.getData().getFileObjIds().get(i);
                                        }
                                    }

                                    // Logs the joined id string before the viewer opens.
                                    Log.d("PageUtils", "获取图集详情 要加载的图片集合 --> " + imgs);

                                    //跳转
                                    ARouter.getInstance().build("/module_base/BigPicActivity")
                                            .withString("imageUrls", imgs)
                                            .withInt("position", index)
                                            .navigation();
                                }
                            };


                            //列表加载
                            List<String> imgs = new ArrayList<>();

                            //循环图片id
                            for (int i = 0; i < chatListBean.getData().getFileObjIds().size(); i++) {
                                //当前图片id
                                String picId = chatListBean.getData().getFileObjIds().get(i);
                                // Each thumbnail URL is FILE_BASE_URL, then the file id, then
                                // TYPE_TRANSCODE. This is the same pattern as the avatar.
                                imgs.add(UrlConstant.FILE_BASE_URL + picId + UrlConstant.TYPE_TRANSCODE);
                            }

                            // The grid gets its adapter first and then the URL list, so each image
                            // is drawn through onDisplayImage above.
                            net_ask_high_details_file_picsRec.setAdapter(mAdapter);
                            Log.d("Fact_List_Data_ViewHold", "要加载的图片列表 --> " + imgs.toString());
                            net_ask_high_details_file_picsRec.setImagesData(imgs);
                        }
                        else if (chatListBean.getData().getWebAttType().equals("2")) {
                            // For a video only the first file id is used. The same id builds both
                            // the cover image and the playable path.
                            net_ask_high_details_file_videoLayout.setVisibility(View.VISIBLE);
                            // The cover URL ends with TYPE_COVER, while the video path below ends
                            // with TYPE_TRANSCODE.
                            String imageUrl = UrlConstant.FILE_BASE_URL + chatListBean.getData().getFileObjIds().get(0) + UrlConstant.TYPE_COVER;
                            GlideUtils.getInstance().setImgNoCache(me, net_ask_high_details_file_video_pic, imageUrl, AppResource.AppMipmap.perch_pic_small);
                            videoPath = UrlConstant.FILE_BASE_URL + chatListBean.getData().getFileObjIds().get(0) + UrlConstant.TYPE_TRANSCODE;
                            // The listener captures imageUrl from this load and reads the
                            // videoPath field when it is clicked.
                            net_ask_high_details_file_videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty videoPath gives a short toast instead of opening
                                    // the player.
                                    if (videoPath.length() > 0) {
                                        ARouter.getInstance().build("/module_base/PlayVideoInPageActivity")
                                                .withString("videoPath", videoPath)
                                                .withString("imageUrl", imageUrl)
                                                .withString("title", "")
                                                .navigation();
                                    } else {
                                        Toast.makeText(me, "读取视频异常", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                    //状态为驳回时
                    if (chatListBean.getData().getWebBilStatus() == -1) {
                        // Only a rejected bill (status -1) shows the reason box, filled from the
                        // remark. Every other status hides it again, so a reload after a status
                        // change removes it.
                        ll_reject_reason.setVisibility(View.VISIBLE);
                        reject_reason.setText(chatListBean.getData().getRemark());
                    } else {
                        ll_reject_reason.setVisibility(View.GONE);
                    }

                    // The rate list is copied into the adapter's list only when it is not empty,
                    // and only then is the adapter notified.
                    if (chatListBean != null && chatListBean.getData() != null && chatListBean.getData() != null)
                        if (chatListBean.getData().getRateList().size() != 0) {
                            //进度（回复）
                            progressList.addAll(chatListBean.getData().getRateList());
                            progressListAdapter.notifyDataSetChanged();
                        }

                    // Replies go into chatListBeanList. The official reply title and the divider
                    // appear only when at least one reply exists.
                    if (chatListBean != null && chatListBean.getData() != null && chatListBean.getData() != null)
                        if (chatListBean.getData().getWebPoliticsReplyEntities().size() != 0) {
                            //聊天
                            chatListBeanList.addAll(chatListBean.getData().getWebPoliticsReplyEntities());
                            official_reply_title.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            chatListAdapter.notifyDataSetChanged();
                            // Scrolls to the newest reply. This runs only inside the non-empty
                            // branch, so size() - 1 is at least 0.
                            net_ask_high_details_rec_content.smoothScrollToPosition(chatListBeanList.size() - 1);
                        }

                    // A resolved bill (status 1) hides the state image. Other statuses leave it as
                    // it was.
                    if (1 == chatListBean.getData().getWebBilStatus()) {
                        net_ask_details_state_img.setVisibility(View.GONE);
                    }

                    //是否是反馈人
                    if (BaseApp.spUtils.getUserSP().getString("userPhone", "").equals(chatListBean.getData().getWebUserMobile())) {
                        // This branch runs when the phone saved under userPhone, with an empty
                        // default, equals the bill's webUserMobile. For a resolved bill the bottom
                        // bar is hidden and the rating flow is chosen.
                        if (1 == chatListBean.getData().getWebBilStatus()) {
                            net_ask_high_details_bottom_layout.setVisibility(View.GONE);
                            // An empty score or "0" means no rating yet. In that case the
                            // satisfied/unsatisfied choice is shown directly instead of the
                            // evaluate button.
                            if (TextUtils.isEmpty(chatListBean.getData().getWebGsScore()) || "0".equals(chatListBean.getData().getWebGsScore())) {
                                //显示"对回复满意"布局
                                net_ask_high_details_evaluate.setVisibility(View.GONE);
                                net_ask_high_details_evaluate_is_or_no_satisfied_layout.setVisibility(View.VISIBLE);
                            } else {//已经评价
                                // Otherwise the stored score is parsed and drawn through
                                // showScoreFinishLayout. For example "5" fills five stars with the
                                // label at index 5.
                                net_ask_details_evaluate_thank.setVisibility(View.GONE);
                                //显示评价结果
                                showScoreFinishLayout(Integer.parseInt(chatListBean.getData().getWebGsScore()));
                            }
                        } else if (chatListBean.getData().getWebBilStatus() == 3 || chatListBean.getData().getWebBilStatus() == 4) {
                            // Statuses 3 and 4 show the solve control and the bottom bar, so the
                            // matching user can mark the bill solved.
                            net_ask_high_details_solve.setVisibility(View.VISIBLE);
                            net_ask_high_details_bottom_layout.setVisibility(View.VISIBLE);
                        } else {
                            // Statuses -1 and 2, and any unlisted code, hide both controls for the
                            // matching user.
                            net_ask_high_details_solve.setVisibility(View.GONE);
                            net_ask_high_details_bottom_layout.setVisibility(View.GONE);
                        }
                    } else {
                        // When the phones differ, the bottom bar is always hidden. A resolved bill
                        // then shows only a stored score, with no rating controls.
                        net_ask_high_details_bottom_layout.setVisibility(View.GONE);
                        if (1 == chatListBean.getData().getWebBilStatus()) {

                            // Here a score is shown only when it is non-empty and parses to more
                            // than 0. "0" counts as unscored, as in the branch above.
                            if (!TextUtils.isEmpty(chatListBean.getData().getWebGsScore())) {
                                int score = Integer.parseInt(chatListBean.getData().getWebGsScore());
                                if (score > 0) {
                                    showScoreFinishLayout(score);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failed load leaves the screen untouched and shows the server's error message
                // centered.
                ToastUtils.show(error.getEmsg(), Gravity.CENTER);
            }
        }, ChatListBean.class);
    }

    @Override
    public void onClick(View view) {
        // The branches are separate ifs keyed on view ids. A click runs at most one of them, and
        // ids with no branch do nothing here.
        if (view.getId() == R.id.net_ask_high_details_back) {
            finish();
        }

        // Opens the reply screen with the bill id and the title from the last successful load.
        if (view.getId() == R.id.net_ask_high_details_answer) {
            //回复
            ARouter.getInstance()
                    .build("/module_net_ask_politics/WriteBackActivity")
                    .withString("politicsId", politicsId)
                    .withString("title", politicsTitle)
                    .navigation();
        }

        if (view.getId() == R.id.net_ask_high_details_solve) {
            // Marking solved is a server request. The screen changes only after it succeeds.
            updateToSolve();
        }

        //评价
        if (view.getId() == R.id.net_ask_high_details_evaluate) {
            // The evaluate button gives way to the satisfied/unsatisfied choice, the same layout
            // shown automatically for an unrated resolved bill.
            net_ask_high_details_evaluate.setVisibility(View.GONE);
            net_ask_high_details_evaluate_is_or_no_satisfied_layout.setVisibility(View.VISIBLE);
        }

        //评价满意否
        if (view.getId() == R.id.net_ask_details_evaluate_no_satisfied_layout) {
            // The choice layout is replaced by the message input layout.
            net_ask_high_details_evaluate_is_or_no_satisfied_layout.setVisibility(View.GONE);
            net_ask_details_evaluate_no_satisfied_msg_layout.setVisibility(View.VISIBLE);
        }

        //评价满意的提交评价
        if (view.getId() == R.id.net_ask_submit) {
            // Submit can only reach here after a rating change has made it clickable again.
            doEvaluateScore();
        }


    }

    /**
     * The score is sent as the text of starLevel, for example "4" for four stars, together with
     * the bill id.
     */
    private void doEvaluateScore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("webBilId", politicsId);
        params.put("webGsScore", "" + starLevel);
        // Posts the score to the score endpoint and parses the reply as CommonBean.
        BaseServiceImp.getInstance().doPost(UrlConstant.POLITICS_BILL_SCORE, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                // On success all three evaluation views are hidden before the reload, so the
                // result comes only from the refreshed bill data.
                net_ask_high_details_evaluate_is_or_no_satisfied_layout.setVisibility(View.GONE);
                net_ask_details_evaluate_no_satisfied_msg_layout.setVisibility(View.GONE);
                net_ask_details_evaluate_thank.setVisibility(View.GONE);
                // Passing null re-runs initDatas, which clears both lists and fetches the bill
                // again, now with its stored score.
                NetAskHighDetailsActivity.this.initDatas(null);
                // Posts the plain string "refreshSatisfaction" on the default EventBus for any
                // subscriber listening for that event.
                EventBus.getDefault().post("refreshSatisfaction");

            }

            @Override
            public void fail(OkHttpException failuer) {
                ToastUtils.show(failuer.getEmsg(), Gravity.CENTER);
            }
        }, CommonBean.class);
    }

    private void updateToSolve() {
        HashMap<String, String> params = new HashMap<>();
        // The solve endpoint takes the id under the plural key webBilIds, and here it is given a
        // single id.
        params.put("webBilIds", politicsId);
        BaseServiceImp.getInstance().doPost(UrlConstant.POLITICS_BILL_SOLVE, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                // Confirms the change with a centered toast and then reloads the bill, which
                // updates the tag and hides the solve control.
                ToastUtils.show("问题已解决", Gravity.CENTER);
                NetAskHighDetailsActivity.this.initDatas(null);
                Net_RefreshList_Bean bean = new Net_RefreshList_Bean();
                bean.setPoliticsId(politicsId);
                // State 1 matches the resolved status code used in the status switch. The event
                // carries it with the bill id for subscribers.
                bean.setState(1);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void fail(OkHttpException failuer) {
                // Solve failures show the server's error message. A failed score submission shows
                // it too.
                ToastUtils.show(failuer.getEmsg(), Gravity.CENTER);
            }
        }, CommonBean.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag. Each later resume, for example after the reply
        // screen closes, calls initDatas(null) to refresh the bill.
        if (!isFirstIn) {
            initDatas(null);
        } else
            isFirstIn = false;
    }
}
