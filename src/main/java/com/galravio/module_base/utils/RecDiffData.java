/*
 * Counts how many differences exist between two lists of column configuration beans and leaves the
 * total in the public diffNum field. The constructor stores both lists, resets diffNum and runs
 * compareItemSame, so the count is ready as soon as the object exists. When the sizes match, each
 * index pair is compared first by web column id and, if the ids agree, by a deep comparison in
 * checkColumnChildBean. That comparison recurses into the children and checks each published
 * entity with checkScriptsBean. When the sizes differ, only the size gap is counted and no item is
 * inspected.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;

import java.util.List;

public class RecDiffData<T> {
    private List<T> mOldList;
    private List<T> mNewList;

    /**
     * Running difference count, public so callers read the result directly. Each call to
     * compareItemSame adds to it without resetting, so only the constructor's reset gives a fresh
     * count.
     */
    public int diffNum = 0;

    public RecDiffData(List<T> oldList, List<T> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
        diffNum = 0;
        compareItemSame();
    }

    /**
     * Lists of the same size are compared pairwise by index. A pair where either element is not a
     * ColumnChildConfigBean is skipped and adds nothing. A mismatched id adds one and skips the
     * content check. A matching id hands the pair to contentsTheSame, which can add more.
     */
    public void compareItemSame() {
        if (mOldList.size() == mNewList.size()) {
            for (int i = 0; i < mOldList.size(); i++) {
                if (mOldList.get(i) instanceof ColumnChildConfigBean && mNewList.get(i) instanceof ColumnChildConfigBean) {
                    ColumnChildConfigBean oldP = ((ColumnChildConfigBean) mOldList.get(i));
                    ColumnChildConfigBean newP = ((ColumnChildConfigBean) mNewList.get(i));
                    boolean isSameId = true;
                    // item是否相同
                    if (oldP.getWebColId() == null ? newP.getWebColId() != null : !oldP.getWebColId().equals(newP.getWebColId())) {
                        isSameId = false;
                        diffNum++;
                    }
                    if (isSameId) {
                        // 内容是否相同
                        contentsTheSame(i, i);
                    }
                }
            }
        } else {
            // With unequal sizes the count is just the absolute size gap, even if every shared
            // item also changed. For example, 4 old items against 6 new ones add 2.
            int itemSize = mOldList.size() - mNewList.size();
            if (itemSize < 0) {
                itemSize = -itemSize;
            }
            diffNum += itemSize;
        }
    }

    /**
     * Adds one to diffNum when the deep comparison reports any difference. The two positions are
     * always equal when this is called from compareItemSame.
     */
    private void contentsTheSame(int oldItemPosition, int newItemPosition) {
        if (mOldList.get(oldItemPosition) instanceof ColumnChildConfigBean && mNewList.get(newItemPosition) instanceof ColumnChildConfigBean) {
            ColumnChildConfigBean oldP = ((ColumnChildConfigBean) mOldList.get(oldItemPosition));
            ColumnChildConfigBean newP = ((ColumnChildConfigBean) mNewList.get(newItemPosition));
            if (!checkColumnChildBean(oldP, newP)) {
                // 内容不相同时计入差异
                diffNum++;
            }
        }
    }

    /**
     * Returns false at the first differing field, so later fields are not examined once one
     * differs. The id check repeats the one in compareItemSame. Ids and names are only
     * null-checked, so an empty string and null count as different here, unlike the
     * TextUtils.isEmpty checks further down.
     */
    private boolean checkColumnChildBean(ColumnChildConfigBean oldP, ColumnChildConfigBean newP) {
        if ((oldP.getWebColId() != null && newP.getWebColId() == null) || (oldP.getWebColId() == null && newP.getWebColId() != null)) {
            return false;
        } else if (oldP.getWebColId() != null && newP.getWebColId() != null) {
            if (!oldP.getWebColId().equals(newP.getWebColId())) {
                return false;
            }
        }

        if ((oldP.getWebColName() != null && newP.getWebColName() == null) || (oldP.getWebColName() == null && newP.getWebColName() != null)) {
            return false;
        } else if (oldP.getWebColName() != null && newP.getWebColName() != null) {
            if (!oldP.getWebColName().equals(newP.getWebColName())) {
                return false;
            }
        }

        // The config strings are parsed as JSON into ColumnConfigItemBean and compared field by
        // field, not as raw text. Two strings that differ only in whitespace or key order
        // therefore compare equal.
        Gson gson = new Gson();
        String oldColConf = oldP.getWebColConf();
        String newColConf = newP.getWebColConf();
        ColumnConfigItemBean oldParams = gson.fromJson(oldColConf, ColumnConfigItemBean.class);
        ColumnConfigItemBean newParams = gson.fromJson(newColConf, ColumnConfigItemBean.class);

        // The scalar style and layout settings are compared with != and come before any string
        // setting.
        if (oldP.getWebColStyle() != newP.getWebColStyle()) {
            return false;
        }

        if (oldParams.getTerminalShowType() != newParams.getTerminalShowType()) {
            return false;
        }
        if (oldParams.getColAdMarginLeft() != newParams.getColAdMarginLeft()) {
            return false;
        }
        if (oldParams.getColAdMarginRight() != newParams.getColAdMarginRight()) {
            return false;
        }
        if (oldParams.getColAdMarginTop() != newParams.getColAdMarginTop()) {
            return false;
        }
        if (oldParams.getColAdMarginBottom() != newParams.getColAdMarginBottom()) {
            return false;
        }
        if (oldParams.getColAdHeight() != newParams.getColAdHeight()) {
            return false;
        }

        if (oldParams.getColPageLine() != newParams.getColPageLine()) {
            return false;
        }
        if (oldParams.getColLineCount() != newParams.getColLineCount()) {
            return false;
        }

        if (oldParams.getColNameIsShow() != newParams.getColNameIsShow()) {
            return false;
        }
        if (oldParams.getColShowMore() != newParams.getColShowMore()) {
            return false;
        }
        if (oldParams.getPollInteval() != newParams.getPollInteval()) {
            return false;
        }
        if(oldParams.getColMatrixStyle() != newParams.getColMatrixStyle()){
            return false;
        }

        // From here on, string settings use TextUtils.isEmpty, so null and "" are treated as the
        // same value; equals runs only on two non-empty strings. For example, an old pollScale of
        // null and a new one of "" pass.
        if ((!TextUtils.isEmpty(oldParams.getPollScale()) && TextUtils.isEmpty(newParams.getPollScale())) ||
                (TextUtils.isEmpty(oldParams.getPollScale()) && !TextUtils.isEmpty(newParams.getPollScale()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldParams.getPollScale()) && !TextUtils.isEmpty(newParams.getPollScale())) {
            if (!oldParams.getPollScale().equals(newParams.getPollScale())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(oldParams.getImmerseTitle()) && TextUtils.isEmpty(newParams.getImmerseTitle())) ||
                (TextUtils.isEmpty(oldParams.getImmerseTitle()) && !TextUtils.isEmpty(newParams.getImmerseTitle()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldParams.getImmerseTitle()) && !TextUtils.isEmpty(newParams.getImmerseTitle())) {
            if (!oldParams.getImmerseTitle().equals(newParams.getImmerseTitle())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(oldParams.getImmerseSubtitle()) && TextUtils.isEmpty(newParams.getImmerseSubtitle())) ||
                (TextUtils.isEmpty(oldParams.getImmerseSubtitle()) && !TextUtils.isEmpty(newParams.getImmerseSubtitle()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldParams.getImmerseSubtitle()) && !TextUtils.isEmpty(newParams.getImmerseSubtitle())) {
            if (!oldParams.getImmerseSubtitle().equals(newParams.getImmerseSubtitle())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(oldParams.getThemeColor()) && TextUtils.isEmpty(newParams.getThemeColor())) ||
                (TextUtils.isEmpty(oldParams.getThemeColor()) && !TextUtils.isEmpty(newParams.getThemeColor()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldParams.getThemeColor()) && !TextUtils.isEmpty(newParams.getThemeColor())) {
            if (!oldParams.getThemeColor().equals(newParams.getThemeColor())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(oldParams.getColManuStyle()) && TextUtils.isEmpty(newParams.getColManuStyle())) ||
                (TextUtils.isEmpty(oldParams.getColManuStyle()) && !TextUtils.isEmpty(newParams.getColManuStyle()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldParams.getColManuStyle()) && !TextUtils.isEmpty(newParams.getColManuStyle())) {
            if (!oldParams.getColManuStyle().equals(newParams.getColManuStyle())) {
                return false;
            }
        }
        // The children must both be null, or both be present with the same size. Pairs are then
        // compared recursively by index, so a reordered child list counts as changed. A recursive
        // call adds to diffNum only through the entity-size rule below.
        if ((oldP.getChildren() != null && newP.getChildren() == null) || (oldP.getChildren() == null && newP.getChildren() != null)) {
            return false;
        } else if (oldP.getChildren() != null && newP.getChildren() != null) {
            if (oldP.getChildren().size() != newP.getChildren().size()) {
                return false;
            } else {
                for (int i = 0; i < oldP.getChildren().size(); i++) {
                    if (!checkColumnChildBean(oldP.getChildren().get(i), newP.getChildren().get(i))) {
                        return false;
                    }
                }
            }
        }


        // The published entity lists follow the same null rule. When their sizes differ, the gap
        // minus one is added here, because returning false makes contentsTheSame add the last one.
        // For example, 3 old entities against 5 new ones add 1 here and 1 there, 2 in all.
        // Same-size lists with a differing entity count as a single difference.
        if ((oldP.getWebPublishAppEntities() != null && newP.getWebPublishAppEntities() == null) || (oldP.getWebPublishAppEntities() == null && newP.getWebPublishAppEntities() != null)) {
            return false;
        }else if (oldP.getWebPublishAppEntities() != null && newP.getWebPublishAppEntities() != null) {
            int oldSize = oldP.getWebPublishAppEntities().size();
            int newSize = newP.getWebPublishAppEntities().size();
            if (oldSize != newSize) {
                int itemSize = oldSize - newSize;
                if (itemSize < 0) {
                    itemSize = -itemSize;
                }
                diffNum += itemSize - 1;
                return false;
            } else {
                for (int i = 0; i < oldP.getWebPublishAppEntities().size(); i++) {
                    if (!checkScriptsBean(oldP.getWebPublishAppEntities().get(i), newP.getWebPublishAppEntities().get(i))) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Compares one published entity field by field and returns false at the first difference.
     * Author, title and source are only null-checked, so "" and null differ. The ids, counts and
     * times are compared with !=. The remaining strings use TextUtils.isEmpty, treating null and
     * "" alike.
     */
    private boolean checkScriptsBean(ScriptsBean oldP, ScriptsBean newP) {
        if ((oldP.getWebSrcAuthor() != null && newP.getWebSrcAuthor() == null) || (oldP.getWebSrcAuthor() == null && newP.getWebSrcAuthor() != null)) {
            return false;
        }else if (oldP.getWebSrcAuthor() != null && newP.getWebSrcAuthor() != null){
            if(!oldP.getWebSrcAuthor().equals(newP.getWebSrcAuthor())){
                return false;
            }
        }
        if ((oldP.getWebSrcTitle() != null && newP.getWebSrcTitle() == null) || (oldP.getWebSrcTitle() == null && newP.getWebSrcTitle() != null)) {
            return false;
        }else if (oldP.getWebSrcTitle() != null && newP.getWebSrcTitle() != null){
            if(!oldP.getWebSrcTitle().equals(newP.getWebSrcTitle())){
                return false;
            }
        }
        if ((oldP.getWebSrcSource() != null && newP.getWebSrcSource() == null) || (oldP.getWebSrcSource() == null && newP.getWebSrcSource() != null)) {
            return false;
        }else if (oldP.getWebSrcSource() != null && newP.getWebSrcSource() != null){
            if(!oldP.getWebSrcSource().equals(newP.getWebSrcSource())){
                return false;
            }
        }
        if(oldP.getCreateTime() != newP.getCreateTime()){
            return false;
        }
        if(oldP.getFilesCount() != newP.getFilesCount()){
            return false;
        }
        if(oldP.getLiveMultiCamera() != newP.getLiveMultiCamera()){
            return false;
        }
        if(oldP.getWebConeId() != newP.getWebConeId()){
            return false;
        }

        if(oldP.getWebSrcType() != newP.getWebSrcType()){
            return false;
        }
        if(oldP.getWebCtwoId() != newP.getWebCtwoId()){
            return false;
        }
        if(oldP.getWebCthrId() != newP.getWebCthrId()){
            return false;
        }
        if((!TextUtils.isEmpty(oldP.getWebPubTop()) && TextUtils.isEmpty(newP.getWebPubTop())) || (TextUtils.isEmpty(oldP.getWebPubTop()) && !TextUtils.isEmpty(newP.getWebPubTop()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebPubTop()) && !TextUtils.isEmpty(newP.getWebPubTop())){
            if(!oldP.getWebPubTop().equals(newP.getWebPubTop())){
                return false;
            }
        }
        if((!TextUtils.isEmpty(oldP.getWebSoleId()) && TextUtils.isEmpty(newP.getWebSoleId())) || (TextUtils.isEmpty(oldP.getWebSoleId()) && !TextUtils.isEmpty(newP.getWebSoleId()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebSoleId()) && !TextUtils.isEmpty(newP.getWebSoleId())){
            if(!oldP.getWebSoleId().equals(newP.getWebSoleId())){
                return false;
            }
        }
        if((!TextUtils.isEmpty(oldP.getWebPubStyle()) && TextUtils.isEmpty(newP.getWebPubStyle())) || (TextUtils.isEmpty(oldP.getWebPubStyle()) && !TextUtils.isEmpty(newP.getWebPubStyle()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebPubStyle()) && !TextUtils.isEmpty(newP.getWebPubStyle())){
            if(!oldP.getWebPubStyle().equals(newP.getWebPubStyle())){
                return false;
            }
        }
        if((!TextUtils.isEmpty(oldP.getWebSrcFilePath()) && TextUtils.isEmpty(newP.getWebSrcFilePath())) || (TextUtils.isEmpty(oldP.getWebSrcFilePath()) && !TextUtils.isEmpty(newP.getWebSrcFilePath()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebSrcFilePath()) && !TextUtils.isEmpty(newP.getWebSrcFilePath())){
            if(!oldP.getWebSrcFilePath().equals(newP.getWebSrcFilePath())){
                return false;
            }
        }
        if((!TextUtils.isEmpty(oldP.getWebPubId()) && TextUtils.isEmpty(newP.getWebPubId())) || (TextUtils.isEmpty(oldP.getWebPubId()) && !TextUtils.isEmpty(newP.getWebPubId()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebPubId()) && !TextUtils.isEmpty(newP.getWebPubId())){
            if(!oldP.getWebPubId().equals(newP.getWebPubId())){
                return false;
            }
        }
        if((!TextUtils.isEmpty(oldP.getWebSrcLink()) && TextUtils.isEmpty(newP.getWebSrcLink())) || (TextUtils.isEmpty(oldP.getWebSrcLink()) && !TextUtils.isEmpty(newP.getWebSrcLink()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebSrcLink()) && !TextUtils.isEmpty(newP.getWebSrcLink())){
            if(!oldP.getWebSrcLink().equals(newP.getWebSrcLink())){
                return false;
            }
        }
        if((!TextUtils.isEmpty(oldP.getWebSubsId()) && TextUtils.isEmpty(newP.getWebSubsId())) || (TextUtils.isEmpty(oldP.getWebSubsId()) && !TextUtils.isEmpty(newP.getWebSubsId()))){
            return false;
        }else if(!TextUtils.isEmpty(oldP.getWebSubsId()) && !TextUtils.isEmpty(newP.getWebSubsId())){
            if(!oldP.getWebSubsId().equals(newP.getWebSubsId())){
                return false;
            }
        }
        if(oldP.getLiveActivityBeginTime() != newP.getLiveActivityBeginTime()){
            return false;
        }
        if(oldP.getLiveActivityEndTime() != newP.getLiveActivityEndTime()){
            return false;
        }
        return true;
    }
}
