/*
 * Builds two bottom-aligned, full-width custom dialogs: a TV programme-schedule picker and a news
 * detail sheet. For the schedule, getTvPlayBillData makes one entry per day from seven days back
 * to seven days ahead. addViewToTab turns each entry into a tab, and each entry also becomes a
 * Fragment_VP_TV_PlayBill page in a ViewPager2 linked to the DslTabLayout. The tab opened first is
 * the one whose id matches selectData's parentId, or today's tab otherwise. The class is a lazily
 * created singleton reached through getInstance.
 */
package com.galravio.module_base.utils.kzdialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.galravio.module_base.Bean.NewsDataBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.view.fragment.Fragment_VP_TV_PlayBill;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public class KZDialogUtils {

    /**
     * Created by the first getInstance call, together with handler.
     */
    private static KZDialogUtils Instance = null;
    private static Handler handler;

    private KZDialogUtils() {
    }

    public static KZDialogUtils getInstance() {
        if (Instance == null) {
            Instance = new KZDialogUtils();
            // The no-argument Handler constructor binds to the Looper of the thread making the
            // first getInstance call.
            handler = new Handler();
        }
        return Instance;
    }


    /**
     * data must hold liveTvName and liveTvId; selectData may be null and only its parentId is read
     * here. Both selectData and listener are handed to every page fragment. showListener may be
     * null and is told about dismiss and back presses.
     */
    public void show_TvPlayBill(BaseAppCompatActivity context, JsonMap data, JsonMap selectData, KZDialogInter listener, OnShowListener showListener) {

        CustomDialog dialog = CustomDialog.show(context, R.layout.dialog_tv_playbill, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                AppCompatTextView tvName = v.findViewById(R.id.dialog_tvPlaybill_tvName);
                DslTabLayout tabLayout = v.findViewById(R.id.dialog_tvPlaybill_tab);
                ViewPager2 viewPager2 = v.findViewById(R.id.dialog_tvPlaybill_vp2);
                tvName.setText(data.getString("liveTvName"));

                ArrayList<Fragment> fragmentList = new ArrayList<>();

                tabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
                    @Override
                    public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                        // The view passed first, when present, is set to the body text colour, and
                        // the first view in the list to the theme colour, so the colour marks the
                        // view the tab layout reports as selected.
                        dslTabLayoutConfig.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                            @Override
                            public Unit invoke(View view, List<? extends View> views, Boolean aBoolean, Boolean aBoolean2) {
                                if (view != null) {
                                    AppCompatTextView time = view.findViewById(R.id.tab_dialog_time);
                                    AppCompatTextView date = view.findViewById(R.id.tab_dialog_date);
                                    time.setTextColor(context.getColor(R.color.app_theme_the_body_text_color));
                                    date.setTextColor(context.getColor(R.color.app_theme_the_body_text_color));
                                }
                                // Assumes the selection list is never empty; get(0) on an empty
                                // list would throw.
                                View view0 = views.get(0);
                                if (view0 != null) {
                                    AppCompatTextView time0 = view0.findViewById(R.id.tab_dialog_time);
                                    AppCompatTextView date0 = view0.findViewById(R.id.tab_dialog_date);
                                    time0.setTextColor(context.getColor(R.color.app_theme_color));
                                    date0.setTextColor(context.getColor(R.color.app_theme_color));
                                }
                                return null;

                            }
                        });
                        return null;
                    }
                });

                // Fifteen entries: index 0 is seven days ago, index 7 is today, index 14 is seven
                // days ahead.
                JsonList tvPlayBillData = getTvPlayBillData(data.getString("liveTvId"));

                // Stays -1 when selectData is null or no entry's id matches.
                int tabIndex = -1;
                for (int i = 0; i < tvPlayBillData.size(); i++) {
                    addViewToTab(context, tabLayout, tvPlayBillData.getJsonMap(i));

                    if (selectData != null) {
                        // Ids run from -7 to 7 and match no other entry, so at most one index can
                        // match. For example, parentId 0 gives index 7 (today) and parentId -2
                        // gives index 5.
                        if (selectData.getInt("parentId") == tvPlayBillData.getJsonMap(i).getInt("id")) {
                            tabIndex = i;
                        }
                    }
                    // Tabs and pages are added in the same loop and order, so tab i and page i
                    // always show the same day. The dialog passed on is the one given to onBind.
                    fragmentList.add(new Fragment_VP_TV_PlayBill(tvPlayBillData.getJsonMap(i), selectData, dialog, listener));
                }

                VP2FragmentAdapter vp2FragmentAdapter = new VP2FragmentAdapter(context);
                vp2FragmentAdapter.setData(fragmentList);
                viewPager2.setAdapter(vp2FragmentAdapter);
                //绑定 TabLayout 和 ViewPager2
                ViewPager2Delegate.Companion.install(viewPager2, tabLayout, true);

                // Without a match, index 7 is used because the list starts at offset -7, which
                // makes position 7 today.
                if (tabIndex >= 0) {
                    tabLayout.getDslSelector().selector(tabIndex, true, true, false, false);
                    viewPager2.setCurrentItem(tabIndex);
                } else {
                    tabLayout.getDslSelector().selector(7, true, true, false, false);
                    viewPager2.setCurrentItem(7);
                }
            }
        }).setAlign(BaseDialog.ALIGN.BOTTOM).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Reported only when showListener is not null.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (showListener != null) {
                    showListener.dismissListener();
                }
            }
        });

        dialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                if (showListener != null) {
                    showListener.onBackClickListener();
                }
                return false;
            }
        });
    }

    /**
     * Receives the schedule dialog's dismiss and back-press events from show_TvPlayBill.
     */
    public interface OnShowListener {

        void dismissListener();

        void onBackClickListener();
    }

    /**
     * 显示新闻的作者、时间和内容
     */
    public void show_ImagesMsgMore(BaseAppCompatActivity context, NewsDataBean data, String content) {
        // No listener is attached; the sheet closes only through the hide view or the dialog
        // library's own handling.
        CustomDialog.show(context, R.layout.dialog_images_msg_more, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                AppCompatTextView author = v.findViewById(R.id.dialog_imagesMsgMore_author);
                AppCompatTextView time = v.findViewById(R.id.dialog_imagesMsgMore_time);
                AppCompatTextView msg = v.findViewById(R.id.dialog_imagesMsgMore_msg);
                AppCompatTextView hide = v.findViewById(R.id.dialog_imagesMsgMore_hide);
                // A null or empty author hides its view instead of showing a blank line.
                if (data.getAuthor() != null && !data.getAuthor().isEmpty()) {
                    author.setText(data.getAuthor());
                } else {
                    author.setVisibility(View.GONE);
                }
                // The release timestamp is turned into text and formatted by DateUtil with a
                // year-month-day pattern.
                time.setText(DateUtil.timeStamp2Date(String.valueOf(data.getReleaseCreateTime()), "yyyy-MM-dd"));
                msg.setText(content);

                hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.BOTTOM).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));


    }


    /**
     * Every tab view must contain tab_dialog_time and tab_dialog_date, because the select callback
     * in show_TvPlayBill looks up those same ids to recolour them.
     */
    private void addViewToTab(Context context, DslTabLayout tabLayout, JsonMap data) {
        View inflate = View.inflate(context, R.layout.tab_dialog_item_tv_playbill, null);
        AppCompatTextView time = inflate.findViewById(R.id.tab_dialog_time);
        AppCompatTextView date = inflate.findViewById(R.id.tab_dialog_date);
        time.setText(data.getString("time"));
        date.setText(data.getString("dateString"));

        tabLayout.addView(inflate);
    }


    /**
     * Each entry holds the weekday label (time), the MM/dd label (dateString), its day offset
     * (id), tvId (liveTvId) and the joined year-month-day digits (date).
     */
    private JsonList getTvPlayBillData(String tvId) {

        JsonList jsonList = new JsonList();
        for (int i = -7; i < 8; i++) {
            JsonMap data = new JsonMap();

            // A new Calendar set to now in each pass means add applies to today, so the offsets do
            // not pile up from one pass to the next.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeUtils.getNowDate());
            calendar.add(Calendar.DATE, i);
            Date newDate = calendar.getTime();

            // Relies on the default date2String pattern putting a dash-separated year-month-day
            // before the first space. The three parts are taken from that date portion.
            String timeString = TimeUtils.date2String(newDate).split(" ")[0];
            String year = timeString.split("-")[0];
            String month = timeString.split("-")[1];
            String day = timeString.split("-")[2];

            // The weekday text comes back with the short prefix 周, which is swapped for 星期.
            data.put("time", TimeUtils.getChineseWeek(newDate).replace("周", "星期"));
            data.put("dateString", month + "/" + day);
            data.put("id", i);
            data.put("liveTvId", tvId);
            // The three parts are joined with no separator, so the value is only as zero-padded as
            // the formatted parts.
            data.put("date", year + month + day);
            jsonList.add(data);
        }
        return jsonList;
    }
}
