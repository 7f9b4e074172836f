/*
 * Shows live TV channels in a grid, in one of three layouts picked by a single adapter-wide
 * viewType: 3 (the default), 2, or anything else for the big layout. Each bind fills the cover,
 * name and a marquee label, then requests the channel's programme list for the current day. When
 * the response arrives, it writes the programme airing now and its start and end times into that
 * row. The row is tagged with the channel id, so a response for a channel the row no longer shows
 * is dropped.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.MyTextView;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVListGridAdapter2 extends CommonAdapter<JsonMap> {
    /**
     * Shared by every row; convert and onCreateDefViewHolder both read it, so each row's view ids
     * match the layout inflated for it.
     */
    private int viewType = 3;

    public TVListGridAdapter2(Context context, List<JsonMap> mList) {
        // Context and list are not used. Layout id 0 is passed because onCreateDefViewHolder
        // inflates the layout for each view type.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonMap data, int position) {
        // The same cover URL serves all three layouts.
        String fileBaseUrl = UrlConstant.FILE_BASE_URL + data.getString("liveTvCoverimgPath") + UrlConstant.TYPE_TRANSCODE;
        if(viewType == 3){

            ImageView iv_image = holder.getView(R.id.list_grid_img);
            GlideUtils.getInstance().setImg(getContext(),iv_image,fileBaseUrl,AppResource.AppMipmap.perch_pic_small);
            holder.setText(R.id.list_grid_text,data.getString("liveTvName"));
            MyTextView myTextView = holder.getView(R.id.list_grid_programName);
            TextView createTime = holder.getView(R.id.createTime);
            // valueOf("MARQUEE") yields TruncateAt.MARQUEE; the single-line and focus settings
            // that follow are what a TextView needs before a marquee scrolls.
            myTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            //设置跑马灯效果不断重复
            myTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            myTextView.setSingleLine(true);
            //设置获取焦点
            myTextView.setFocusable(true);
            //设置自动获取焦点（设置触摸模式）
            myTextView.setFocusableInTouchMode(true);
            // The day string uses the device's default time zone and locale, as an eight-digit
            // year, month and day with no separators.
            Calendar calendar = Calendar.getInstance();
            //获取当天的时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String beginTime = dateFormat.format(calendar.getTime());
            getProgramData(data.getString("liveTvId"),beginTime,myTextView,createTime);

        }else if(viewType == 2){
            // Same steps as above, against the ids ending in 2.
            ImageView iv_image = holder.getView(R.id.list_grid_img2);
            GlideUtils.getInstance().setImg(getContext(),iv_image,fileBaseUrl,AppResource.AppMipmap.perch_pic_small);
            holder.setText(R.id.list_grid_text2,data.getString("liveTvName"));
            MyTextView myTextView = holder.getView(R.id.list_grid_programName2);
            TextView createTime = holder.getView(R.id.createTime2);
            myTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            //设置跑马灯效果不断重复
            myTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            myTextView.setSingleLine(true);
            //设置获取焦点
            myTextView.setFocusable(true);
            //设置自动获取焦点（设置触摸模式）
            myTextView.setFocusableInTouchMode(true);
            Calendar calendar = Calendar.getInstance();
            //获取当天的时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String beginTime = dateFormat.format(calendar.getTime());
            getProgramData(data.getString("liveTvId"),beginTime,myTextView,createTime);
        }else{
            // Same steps against the _big ids; this branch covers viewType 1 and every unexpected
            // value.
            ImageView iv_image = holder.getView(R.id.list_grid_img_big);
            GlideUtils.getInstance().setImg(getContext(),iv_image,fileBaseUrl,AppResource.AppMipmap.perch_pic_small);
            holder.setText(R.id.list_grid_text_big,data.getString("liveTvName"));
            MyTextView myTextView = holder.getView(R.id.list_grid_programName_big);
            TextView createTime = holder.getView(R.id.createTime_big);
            myTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            //设置跑马灯效果不断重复
            myTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            myTextView.setSingleLine(true);
            //设置获取焦点
            myTextView.setFocusable(true);
            //设置自动获取焦点（设置触摸模式）
            myTextView.setFocusableInTouchMode(true);
            Calendar calendar = Calendar.getInstance();
            //获取当天的时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String beginTime = dateFormat.format(calendar.getTime());
            getProgramData(data.getString("liveTvId"),beginTime,myTextView,createTime);

        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through to case 1 and get the big layout, as in convert.
        switch (viewType) {
            case 3:
                return super.createBaseViewHolder(parent,R.layout.item_list_grid_tv);
            case 2:
                return super.createBaseViewHolder(parent,R.layout.item_list_grid_tv2);
            default:
            case 1:
                return super.createBaseViewHolder(parent,R.layout.item_list_grid_tv_big);
        }

    }

    /**
     * Does not notify the adapter, so the caller must refresh afterwards for rows to be rebuilt
     * with the new layout.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * All rows share one type, so changing viewType switches the whole grid at once.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return viewType;
    }

    private void getProgramData(String liveTvId,String beginTime,MyTextView programName,TextView programTime){
        // Clearing first keeps a recycled row from showing the previous channel's programme while
        // the request is pending or if it fails.
        programName.setText("");
        programTime.setText("");
        programName.setTag(liveTvId);

        OnLoadListener listener = new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // A row rebound to another channel before this response arrives carries a
                // different tag, so the stale result is ignored.
                if (!TextUtils.equals(liveTvId, (String) programName.getTag())) {
                    return;
                }
                // The bean is round-tripped through Gson into a JsonMap so its nested fields can
                // be read by key.
                JsonMap map = JsonMap.parse(new Gson().toJson(bean));

                if (map.getInt("code") == 200){
                    JsonList programList = map.getJsonMap("data").getList("list");

                    for (int i = 0; i < programList.size(); i++) {
                        JsonMap programMap = programList.getJsonMap(i);
                        // 转成毫秒需要乘以1000
                        long millis = DateUtil.date2TimeStamp2(programMap.getString("livePlayTime"),"yyyy-MM-dd HH:mm:ss");
                        // Appending "000" to the length in seconds multiplies it by 1000: 1800
                        // becomes 1800000 ms, which is 30 minutes. Lengths above 2147483 seconds
                        // exceed int range and make parseInt throw.
                        long liveProgramTimeLength = Integer.parseInt(programMap.getLong("liveProgramTimeLength")+"000");

                        // Only a programme that started before now and ends after now counts. The
                        // first such entry wins and ends the loop; if none matches, the labels
                        // stay empty.
                        if (millis < TimeUtils.getNowMills() && (millis+liveProgramTimeLength) > TimeUtils.getNowMills()){
                            String playTime = MyTimeUtil.date4String(millis);
                            String overTime = MyTimeUtil.date4String(millis+liveProgramTimeLength);
                            programName.setText(programMap.getString("liveProgramName"));
                            programTime.setText(playTime+"-"+overTime);
                            return;
                        }
                    }
                }
            }

            // A failed request leaves the labels empty, as cleared above.
            @Override
            public void fail(OkHttpException error) {

            }
        };

        Map<String,String> map = new HashMap<>();
        map.put("beginTime",beginTime);
        map.put("liveTvId",liveTvId);
        // Only one page of up to 999 entries is requested, so programmes past that are never
        // checked.
        map.put("pageNum","1");
        map.put("pageSize","999");
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_PROGRAM_LIST,map,listener,CommonBean.class);
    }
}
