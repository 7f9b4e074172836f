/*
 * Binds one answer line in a question card's nested list by putting the entry's message text into
 * the row. A null entry leaves the row as inflated.
 */
package com.galravio.module_base.livetab.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.QASocketDataListBean;

public class LiveInteractiveQuestionAnswerItemAdapter extends CommonAdapter<QASocketDataListBean>
{
    public LiveInteractiveQuestionAnswerItemAdapter()
    {
        super(R.layout.live_interactive_question_answer_item_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QASocketDataListBean item, int position)
    {
        if(item != null)
        {
            helper.setText(R.id.live_interactive_qa_item_content,item.getMessage());
        }
    }
}
