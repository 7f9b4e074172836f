/*
 * Turns server column configurations into the flat list of rows a page renders. getDataList keeps
 * the columns whose parsed config allows display. Directly renderable styles pass through as they
 * are, expandable styles are flattened into their descendants by the recursive getNoSingleData,
 * and unknown styles become placeholders with the abnormal style code; isSingle holds the set of
 * renderable style codes that both steps check first. scriptsList2ColumnChildBean then splits each
 * list or ranking column into one column per script, with an optional title row, while
 * scriptsBean2ColumnChildBean and defaultStyle fill in script display styles. No method writes
 * instance state, so the single shared instance only supplies fixed style codes.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;

import java.util.ArrayList;
import java.util.List;
import com.galravio.module_base.constant.ComponentStyle;

public class AddComponentUtils {
    private static AddComponentUtils component;//单例模式

    /**
     * Returns the one shared instance, creating it on the first call and handing back the same
     * object afterwards.
     */
    public static AddComponentUtils getInstance(){
        if (component == null){
            component = new AddComponentUtils();
        }
        return component;
    }

    private AddComponentUtils(){

    }
    private String finalColumnId = "";

    //服务器数据有问题风格
    private int ColumnStyleAbnormal = -10000;
/**************全部风格start******************/
    //自定义风格
    private int CustomStyle = 999999;
    //无风格
    private int ColumnNoStyle = 0;
    //列表风格
    private int ColumnStyleList = 90000;
    //子栏目横向风格
    private int ColumnStyleHorizontal = 50001;
    private int ColumnStyleHorizontal_2  = 50002;
    private int ColumnStyleHorizontal_3  = 50003;
    private int ColumnStyleHorizontal_4  = 50004;
    private int ColumnStyleHorizontal_5  = 50005;
    private int ColumnStyleHorizontal_6  = 50006;
    private int ColumnStyleHorizontal_7  = 50008;
    private int ColumnStyleHorizontal_8  = 50007;
    private int ColumnStyleHorizontal_9  = 50009;
    private int NonImmersionBannerStyle0  = 1048575;
    private int NonImmersionBannerStyle1  = 20001;
    private int NonImmersionBannerStyle2  = 20002;
    private int NonImmersionBannerStyle3  = 20003;
    private int NonImmersionBannerStyle4  = 20004;

    //广告风格
    private int ColumnStyleAD = 70001;
    //电视节目单
    private final int TVPlaybill = 70002;
    //电视节目单2
    private final int TVPlaybill2 = 70005;
    //服务链
    private final int ServiceChain = 70003;
    //集合风格
    private int ColumnStyleCollection = 60001;
    private final int ColumnStyleCollection2 = 60002;
    private final int ColumnStyleCollection3 = 60003;

    private final int ColumnStyleHorizontal_HotStyle1 = 40001;
    private final int ColumnStyleHorizontal_Hot = 34;
    private final int ColumnStyleHorizontal_HotStyle2 = 40002;
    private final int ColumnStyleHorizontal_HotStyle3 = 40003;
    private final int ColumnStyleHorizontal_HotStyle4 = 40004;
    private final int ColumnStyleHorizontal_HotStyle5 = 40005;


    //榜单
    private int ColumnStyleTableView = ComponentStyle.ColumnStyle_ListPage;
    // 分组显示
    private int ColumnStyleGroup = ComponentStyle.ColumnStyle_GroupPage;
    // 宫格风格1
    private int ColumnListGrid1 = 80002;
    // 宫格风格2
    private int ColumnListGrid2 = 80001;
    // 宫格风格3
    private final int ColumnListGrid3 = 80003;
    // 宫格风格4
    private final int ColumnListGrid4 = 80004;
//    时报风格
    private final int NewsletterStyle1 = 30001;
    private final int NewsletterStyle2 = 30002;
    private final int NewsletterStyle3 = 30003;
    private final int NewsletterStyle4 = 30004;
    private final int NewsletterStyle5 = 30005;
    //小视频栏目
    private int ColumnStyleSmallVideo = ComponentStyle.ColumnStyle_VideoGrid;

    //沉浸式轮播风格
    private final int ImmersionBannerStyle1 = 10001;
    private final int ImmersionBannerStyle2 = 10002;
    private int ImmersionBannerStyle3 = 10003;
    private final int ImmersionBannerStyle4 = 10004;

//书签风格
    private final int BookMarksStyle = 70004;
    //期刊
    private final int BookPeriodicalsStyle = 90001;

    //直播倒计时
    private final int LiveCountdown = 90002;

    //自定义网址栏目
    private final int ColumnStyleHorizontal_Custom = -999;

    /**
     * Builds a new output list and leaves the input list itself unchanged; a null or empty input
     * gives an empty list.
     */
    public List<ColumnChildConfigBean> getDataList(List<ColumnChildConfigBean> dataBean){
        List<ColumnChildConfigBean> list = new ArrayList<>();
        //行数据
        if (dataBean != null && dataBean.size() > 0) {
            for (int i = 0; i < dataBean.size(); i++) {
                String webColConf = dataBean.get(i).getWebColConf();
                Gson gson = new Gson();
                // The display config is stored as a JSON string on each item and is parsed again
                // for every item.
                ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
                int terminalShowType = columnConfigItemBean.getTerminalShowType();
                // Items whose terminalShowType is anything other than 0 or 1 are dropped
                // completely, with no placeholder row.
                if (terminalShowType == 0 || terminalShowType == 1){
                    if (isSingle(dataBean.get(i))){
                        list.add(dataBean.get(i));
                    }else {
                        //可展开的栏目风格，取其子栏目数据
                        if (dataBean.get(i).getWebColStyle() == ColumnStyleList
                                || dataBean.get(i).getWebColStyle() == ColumnNoStyle

                                || dataBean.get(i).getWebColStyle() == ColumnStyleTableView
                                || dataBean.get(i).getWebColStyle() == ColumnStyleGroup
                                || dataBean.get(i).getWebColStyle() == ColumnStyleSmallVideo
                                || dataBean.get(i).getWebColStyle() == ColumnListGrid1
                                || dataBean.get(i).getWebColStyle() == ColumnListGrid2
                                || dataBean.get(i).getWebColStyle() == ColumnListGrid3
                                || dataBean.get(i).getWebColStyle() == ColumnListGrid4){
                            // A fresh accumulator is passed in, so this item's flattened
                            // descendants are appended at this position in depth-first order.
                            list.addAll(getNoSingleData(new ArrayList<ColumnChildConfigBean>(), dataBean.get(i)));
                        }else {//未知风格，返回一个异常风格的空数据
                            // An unknown style is replaced by an empty bean that carries only the
                            // abnormal style code, so the row still appears in the output.
                            ColumnChildConfigBean columnChildConfigBean = new ColumnChildConfigBean();
                            columnChildConfigBean.setWebColStyle(ColumnStyleAbnormal);
                            list.add(columnChildConfigBean);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * True only for codes in the fixed set of styles shown as a single component; the expandable
     * list, grid, group and video styles, the abnormal code and any unlisted code all return
     * false.
     */
    private boolean isSingle(ColumnChildConfigBean dataBean){
        int webColStyle = dataBean.getWebColStyle();
        if (webColStyle == CustomStyle || webColStyle == NonImmersionBannerStyle4 || webColStyle == (ColumnStyleAD) || webColStyle == (ColumnStyleHorizontal)
                || webColStyle == (ColumnStyleHorizontal_2) || webColStyle == (NonImmersionBannerStyle1) || webColStyle == (
                NonImmersionBannerStyle0) || webColStyle == (NonImmersionBannerStyle2) || webColStyle == (
                NonImmersionBannerStyle3) || webColStyle == ImmersionBannerStyle4 || webColStyle == ColumnStyleHorizontal_6 ||
                webColStyle == (ColumnStyleCollection2) || webColStyle == (
                ColumnStyleCollection3) || webColStyle == ColumnStyleHorizontal_3 || webColStyle == (
                ColumnStyleHorizontal_4) || webColStyle == ColumnStyleHorizontal_5 || webColStyle == (
                ColumnStyleCollection) || webColStyle == (NewsletterStyle1) || webColStyle == (
                NewsletterStyle2) || webColStyle == (NewsletterStyle3) || webColStyle == (
                NewsletterStyle4) || webColStyle == (
                NewsletterStyle5) || webColStyle == ImmersionBannerStyle3 || webColStyle == ImmersionBannerStyle1 || webColStyle == ImmersionBannerStyle2 ||
                webColStyle == ColumnStyleHorizontal_7 || webColStyle == TVPlaybill || webColStyle == TVPlaybill2 ||
                webColStyle == ServiceChain || webColStyle == BookMarksStyle || webColStyle ==  BookPeriodicalsStyle
        || webColStyle == LiveCountdown || webColStyle == ColumnStyleHorizontal_Custom || webColStyle == ColumnStyleHorizontal_8
         || webColStyle == ColumnStyleHorizontal_9 || webColStyle == ColumnStyleHorizontal_Hot || webColStyle == (
                ColumnStyleHorizontal_HotStyle1) || webColStyle == (ColumnStyleHorizontal_HotStyle2) ||
                webColStyle == (ColumnStyleHorizontal_HotStyle3) || webColStyle == (
                ColumnStyleHorizontal_HotStyle4) || webColStyle == (ColumnStyleHorizontal_HotStyle5)){
            return true;
        }

        return false;
    }

    /**
     * Appends to noSingleDataList and returns that same list. For example, a list-style column
     * with the children [10001, an 80001 grid with no children, 12345] adds the 10001 child
     * itself, a copy of the grid, and an abnormal placeholder for 12345.
     */
    private List<ColumnChildConfigBean> getNoSingleData(List<ColumnChildConfigBean> noSingleDataList,
                                                        ColumnChildConfigBean columnChildBean) {
        if (isSingle(columnChildBean)){
            noSingleDataList.add(columnChildBean);
        }else {
            if (columnChildBean.getWebColStyle() == ColumnStyleList
                    || columnChildBean.getWebColStyle() == ColumnNoStyle

                    || columnChildBean.getWebColStyle() == ColumnStyleTableView
                    || columnChildBean.getWebColStyle() == ColumnStyleGroup
                    || columnChildBean.getWebColStyle() == ColumnStyleSmallVideo
                    || columnChildBean.getWebColStyle() == ColumnListGrid1
                    || columnChildBean.getWebColStyle() == ColumnListGrid2
                    || columnChildBean.getWebColStyle() == ColumnListGrid3
                    || columnChildBean.getWebColStyle() == ColumnListGrid4){
                if (columnChildBean.getChildren() != null && columnChildBean.getChildren().size() > 0){
                    for (int i = 0; i < columnChildBean.getChildren().size(); i++) {
                        // Every child is written into the same accumulator, so nested expandable
                        // columns are flattened depth first.
                        getNoSingleData(noSingleDataList, columnChildBean.getChildren().get(i));
                    }
                } else {
                    // An expandable column with no children is kept as a copy made with setAll,
                    // not as the original bean.
                    ColumnChildConfigBean columnChild = new ColumnChildConfigBean();
                    columnChild.setAll(columnChildBean);
                    noSingleDataList.add(columnChild);
                }
            }else {
                //未知风格，添加一个异常风格的占位数据
                ColumnChildConfigBean columnChild = new ColumnChildConfigBean();
                columnChild.setWebColStyle(ColumnStyleAbnormal);
                noSingleDataList.add(columnChild);
            }
        }
        return noSingleDataList;
    }


    //列表和榜单栏目拆成每条稿件一个栏目，显示栏目名时在前面插入风格为100的标题项
    public List<ColumnChildConfigBean> scriptsList2ColumnChildBean(List<ColumnChildConfigBean> dataList){
        //深拷贝
        List<ColumnChildConfigBean> depCopy = ListUtil.depCopy(dataList);
        // Offset between positions in depCopy and positions in dataList. Example: dataList
        // [A(list, title shown, 3 scripts), B]. At i=0, A is removed, the title row goes in at 0
        // and the offset becomes 1, the scripts go in at 1 and the offset becomes 3. At i=1, B is
        // found at index 4.
        int plusPostion = 0;
        if (dataList != null){
            for (int i = 0; i < dataList.size(); i++) {
                //列表或榜单风格
                if (dataList.get(i).getWebColStyle() == ColumnStyleList || dataList.get(i).getWebColStyle() == ColumnStyleTableView ){
                    // Removes the copy of this column so the rows below can take its place at the
                    // same index.
                    depCopy.remove(i + plusPostion);
                    String webColConf = dataList.get(i).getWebColConf();
                    Gson gson = new Gson();
                    ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
                    int colNameIsShow = columnConfigItemBean.getColNameIsShow();
                    if (colNameIsShow == 1) {

                        ColumnChildConfigBean bean = new ColumnChildConfigBean();
                        bean.setAll(dataList.get(i));
                        // Style code 100 marks the title row, which carries all other fields of
                        // the column.
                        bean.setWebColStyle(100);

                        depCopy.add((i + plusPostion) , bean);
                        plusPostion++;
                    }
                    // Three rows added means an extra shift of 2, because they replace the one row
                    // that was removed. With zero scripts the offset drops by 1 to account for
                    // that removal.
                    List<ColumnChildConfigBean> columnChildConfigBeans = scriptsBean2ColumnChildBean(dataList.get(i));
                    depCopy.addAll((i + plusPostion), columnChildConfigBeans);
                    plusPostion = plusPostion + (columnChildConfigBeans.size() - 1);
                }
            }
        }
        return depCopy;
    }
    
    /**
     * Returns an empty list when the column is null or has no scripts. The style is written back
     * into the column's own ScriptsBean objects, so the source column sees the change.
     */
    private List<ColumnChildConfigBean> scriptsBean2ColumnChildBean(ColumnChildConfigBean column){
        List<ColumnChildConfigBean> columnChildConfigBeans = new ArrayList<>();
        //检查判断条件
        if (column != null && column.getWebPublishAppEntities() != null && column.getWebPublishAppEntities().size() > 0){
            List<ScriptsBean> scriptsList = column.getWebPublishAppEntities();
            String webColConf = column.getWebColConf();
            Gson gson = new Gson();
            // colManuStyle comes from the column config and is only used for scripts that have a
            // webConePath.
            ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
            String colManuStyle = columnConfigItemBean.getColManuStyle();
            for (int i = 0; i < scriptsList.size(); i++) {
                ColumnChildConfigBean columnChildConfigBean = new ColumnChildConfigBean();
                List<ScriptsBean> valueBeans = new ArrayList<>();
                // setAll runs before setWebPublishAppEntities, so the single-script list replaces
                // the full script list copied from the column.
                columnChildConfigBean.setAll(column);

                ScriptsBean scriptsBean = scriptsList.get(i);
                String webPubStyle = scriptsBean.getWebPubStyle();
                // A missing or "-1" style is built as source type followed by a suffix. With
                // source type 1, an empty webConePath gives "14"; a path with colManuStyle "3"
                // gives "13"; a path with no colManuStyle gives "11".
                if (TextUtils.isEmpty(webPubStyle) || "-1".equals(webPubStyle)){
                    if (TextUtils.isEmpty(scriptsBean.getWebConePath())) {
                        scriptsBean.setWebPubStyle(scriptsBean.getWebSrcType()+"4");
                    } else if (!TextUtils.isEmpty(colManuStyle)){
                        scriptsBean.setWebPubStyle(scriptsBean.getWebSrcType()+ colManuStyle);
                    } else {
                        //默认风格1
                        scriptsBean.setWebPubStyle(scriptsBean.getWebSrcType()+"1");
                    }
                }
                valueBeans.add(scriptsBean);
                
                columnChildConfigBean.setWebPublishAppEntities(valueBeans);
                //添加
                columnChildConfigBeans.add(columnChildConfigBean);
            }
        }
        return columnChildConfigBeans;
    }


    /**
     * Overwrites the style of every script in place, even one that already has a style, and
     * returns the same list; dataList must not be null.
     */
    public List<ScriptsBean> defaultStyle(List<ScriptsBean> dataList){
        for (int i = 0; i < dataList.size(); i++) {
            //类型2固定使用风格21，其余使用风格1
            if (dataList.get(i).getWebSrcType() == ComponentStyle.SourceTypeVideo) {
                dataList.get(i).setWebPubStyle(String.valueOf(21));
            } else {
                dataList.get(i).setWebPubStyle(dataList.get(i).getWebSrcType()+"1");
            }
        }
        return dataList;
    }
}
