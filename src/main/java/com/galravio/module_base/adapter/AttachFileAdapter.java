/*
 * Binds attachment entries into attach_file_item rows. Only entries whose object type is 2 are
 * shown; all others are collapsed. Tapping a visible row opens the file's URL with a VIEW intent,
 * so whichever installed app handles that URL displays it.
 */
package com.galravio.module_base.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.R;

public class AttachFileAdapter extends CommonAdapter<ManuscriptDetailBean.DataBean.FileBeansData> {
    public AttachFileAdapter() {
        super(R.layout.attach_file_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManuscriptDetailBean.DataBean.FileBeansData bean, int position) {
        LinearLayout root = helper.getView(R.id.ll_root);
        // Both branches set visibility because a recycled row keeps the state it had for an
        // earlier item. GONE also removes the row's space from the list.
        if (bean.getObjType() == 2) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
        }
        helper.setText(R.id.attachFileName, bean.getFileDesc());


        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base URL, file object id and resource suffix are joined with no separator,
                // so any slashes must already be part of the constants.
                String path = UrlConstant.FILE_BASE_URL+bean.getFileObjId()+UrlConstant.TYPE_RESOURCE;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(path);
                intent.setData(content_url);
                // Throws ActivityNotFoundException when no installed app handles this URL.
                getContext().startActivity(intent);
            }
        });
    }
}
