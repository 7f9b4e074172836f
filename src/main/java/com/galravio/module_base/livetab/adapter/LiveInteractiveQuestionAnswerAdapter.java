/*
 * Renders the question-and-answer feed. Each QASocketBean with busType 0 becomes a card with the
 * asker's avatar, name, time, pinned marker, agree count, question text and a nested list of
 * answer messages. Every view type is inflated from the same layout. The agree button's highlight
 * is purely local: a click recolors the text and icon, and the next bind restores the colors
 * cached on the holder's first bind. Each bind builds a fresh
 * LiveInteractiveQuestionAnswerItemAdapter for the nested RecyclerView.
 */
package com.galravio.module_base.livetab.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.QASocketBean;
import com.galravio.module_base.livetab.socketbean.QASocketDataBean;
import com.galravio.module_base.livetab.socketbean.QASocketDataListBean;
import com.galravio.module_base.utils.FrescoUtils;

import java.util.List;

public class LiveInteractiveQuestionAnswerAdapter extends CommonAdapter<QASocketBean>
{
    public LiveInteractiveQuestionAnswerAdapter()
    {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent , int viewType)
    {
        // Every viewType shares live_interactive_question_answer_item.
        return super.createBaseViewHolder(parent,R.layout.live_interactive_question_answer_item);
    }

    @Override
    protected int getDefItemViewType(int position)
    {
        return getItem(position).getBusType();
    }

    @Override
    protected void convert(BaseViewHolder helper, QASocketBean item, int position)
    {
        int itemViewType = getItemViewType(position);

        switch (itemViewType)
        {
            case 0:
            {
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.live_QA_userHead);
                TextView textView = helper.getView(R.id.live_QA_name);
                // The Gson round trip maps the payload onto QASocketDataBean, including its nested
                // data list.
                QASocketDataBean qaSocketDataBean = new Gson().fromJson(new Gson().toJson(item.getData()),QASocketDataBean.class);
                textView.setText(qaSocketDataBean.getName());
                FrescoUtils.setFrescoImg(simpleDraweeView,"",qaSocketDataBean.getHeadimg(),R.mipmap.userhead_default,true);
                TextView topFlag = helper.getView(R.id.live_QA_top);
                int topFlagInt = item.getTopFlag();

                if(topFlagInt == 1)
                {
                    topFlag.setVisibility(View.VISIBLE);
                }
                else
                {
                    topFlag.setVisibility(View.GONE);
                }

                helper.setText(R.id.live_QA_time,qaSocketDataBean.getCreatetime());

                FrameLayout frameLayout = helper.getView(R.id.fl_live_qa);
                final ImageView live_qa_icon = helper.getView(R.id.live_qa_icon);
                final TextView live_qa_text = helper.getView(R.id.live_qa_text);
                TextView live_qa_num = helper.getView(R.id.live_qa_num);
                // The first bind of a holder stores the layout's original text colors and icon
                // background in the views' tags. Later binds find the tags already set and skip
                // this step.
                if(live_qa_text.getTag() == null)
                {
                    live_qa_text.setTag(live_qa_text.getTextColors());
                    live_qa_icon.setTag(live_qa_icon.getBackground());
                }
                // Restoring from the tags on every bind undoes a highlight left by a click on
                // whichever item this recycled view showed before.
                live_qa_text.setTextColor((ColorStateList) live_qa_text.getTag());
                live_qa_icon.setBackground((Drawable) live_qa_icon.getTag());
                // The click only switches this view to the selected color and icon. It changes
                // neither the count nor the item.
                frameLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        live_qa_text.setTextColor(Color.parseColor("#ff4d80ff"));
                        live_qa_icon.setBackgroundResource(R.mipmap.qa_select_icon);
                    }
                });

                int liveActivityqaAgreecountNum = qaSocketDataBean.getLiveActivityqaAgreecountNum();
                // Counts above 99 collapse to "...", so 150 shows "..." and 99 shows "99".
                if(liveActivityqaAgreecountNum > 99)
                {
                    live_qa_num.setText("...");
                }
                else
                {
                    live_qa_num.setText(liveActivityqaAgreecountNum + "");
                }

                helper.setText(R.id.live_interactive_question_content,qaSocketDataBean.getMessage());

                RecyclerView recyclerView = helper.getView(R.id.live_QA_recycler);
                // A new layout manager and adapter are attached on every bind, so the nested list
                // never carries state from a previous item.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                LiveInteractiveQuestionAnswerItemAdapter liveInteractiveQuestionAnswerItemAdapter = new LiveInteractiveQuestionAnswerItemAdapter();
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(liveInteractiveQuestionAnswerItemAdapter);
                List<QASocketDataListBean> data = qaSocketDataBean.getData();
                // A null or empty answer list hides the nested list. Otherwise the list is shown
                // and filled through setList.
                if(data != null && data.size() > 0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    liveInteractiveQuestionAnswerItemAdapter.setList(data);
                }
                else
                {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
