/*
 * Works out the differences between two lists of feed items for RecyclerView's DiffUtil, handling
 * three item types: FactListBean.DataBean.ListBean, ColumnChildConfigBean and ScriptsBean.
 * DiffUtil first calls areItemsTheSame to pair old and new positions by identity, then
 * areContentsTheSame on each matched pair, and getChangePayload on pairs that matched but whose
 * contents differ. Column items are compared deeply: their JSON config string is parsed with Gson,
 * their children are compared recursively, and their published entities go through the same field
 * checks as standalone ScriptsBean items. Both lists are read by reference throughout the diff,
 * and a pair of items of different or unknown types never matches.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;

import java.util.List;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * T has no bound, so each element's type is tested at runtime with instanceof; one list may mix
 * the three supported types.
 */
public class RecDiffCallBack<T> extends DiffUtil.Callback {
    /**
     * Stored as given, not copied, so changing either list before DiffUtil finishes alters the
     * result.
     */
    private List<T> mOldList;
    private List<T> mNewList;

    /**
     * Either list may be null; the size methods report a null list as empty.
     */
    public RecDiffCallBack(List<T> oldList, List<T> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null or empty list yields 0, so DiffUtil never asks the position-based methods for an
        // element of that list.
        if (mOldList==null||mOldList.size()<=0){
            return 0;
        }else {
            return mOldList.size();
        }
    }

    @Override
    public int getNewListSize() {
        if (mNewList==null||mNewList.size()<=0){
            return 0;
        }else {
            return mNewList.size();
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Feed posts share identity when their WebPersonalnewsId values are equal.
        if (mOldList.get(oldItemPosition) instanceof FactListBean.DataBean.ListBean && mNewList.get(newItemPosition) instanceof FactListBean.DataBean.ListBean) {
            FactListBean.DataBean.ListBean bean = (FactListBean.DataBean.ListBean)mOldList.get(oldItemPosition);
            FactListBean.DataBean.ListBean bean1 = (FactListBean.DataBean.ListBean)mNewList.get(newItemPosition);
            if (bean.getWebPersonalnewsId().equals(bean1.getWebPersonalnewsId())) {
                return true;
            }
        } else if (mOldList.get(oldItemPosition) instanceof ColumnChildConfigBean && mNewList.get(newItemPosition) instanceof ColumnChildConfigBean) {
            ColumnChildConfigBean oldBean = (ColumnChildConfigBean) mOldList.get(oldItemPosition);
            ColumnChildConfigBean newBean = (ColumnChildConfigBean) mNewList.get(newItemPosition);
            // For styles 1 and 1000001 the item identity is its first published entity
            if (oldBean.getWebColStyle()==1&&newBean.getWebColStyle()==1){
                if (oldBean.getWebPublishAppEntities().size()>0 && newBean.getWebPublishAppEntities().size()>0){
                    return oldBean.getWebPublishAppEntities().get(0).getWebSoleId().equals(newBean.getWebPublishAppEntities().get(0).getWebSoleId());
                }else if (oldBean.getWebPublishAppEntities().size()==0 && newBean.getWebPublishAppEntities().size()==0){
                    return true;
                }else {
                    return false;
                }
            }else if(oldBean.getWebColStyle()==ComponentStyle.ColumnStyle_ListPage&&newBean.getWebColStyle()==ComponentStyle.ColumnStyle_ListPage){
                if (oldBean.getWebPublishAppEntities().size()>0 && newBean.getWebPublishAppEntities().size()>0){
                    return oldBean.getWebPublishAppEntities().get(0).getWebSoleId().equals(newBean.getWebPublishAppEntities().get(0).getWebSoleId());
                }else if (oldBean.getWebPublishAppEntities().size()==0 && newBean.getWebPublishAppEntities().size()==0){
                    return true;
                }else {
                    return false;
                }
            }else {
                if (oldBean.getWebColId().equals(newBean.getWebColId())) {
                    return true;
                }
            }
        }else if (mOldList.get(oldItemPosition) instanceof ScriptsBean && mNewList.get(newItemPosition) instanceof ScriptsBean) {
            ScriptsBean oldBean = (ScriptsBean) mOldList.get(oldItemPosition);
            ScriptsBean newBean = (ScriptsBean) mNewList.get(newItemPosition);
            if (oldBean.getWebSoleId().equals(newBean.getWebSoleId())) {
                return true;
            }
        }
        // Reached for pairs of different or unknown types, and for supported pairs whose identity
        // check failed.
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (mOldList.get(oldItemPosition) instanceof FactListBean.DataBean.ListBean && mNewList.get(newItemPosition) instanceof FactListBean.DataBean.ListBean) {
            FactListBean.DataBean.ListBean bean = (FactListBean.DataBean.ListBean)mOldList.get(oldItemPosition);
            FactListBean.DataBean.ListBean bean1 = (FactListBean.DataBean.ListBean)mNewList.get(newItemPosition);
            // Null-aware check used throughout: two nulls count as equal, one null against a value
            // differs, and two values are compared with equals.
            if ((bean.getWebPersonalnewsId() != null && bean1.getWebPersonalnewsId() == null) || (bean.getWebPersonalnewsId() == null && bean1.getWebPersonalnewsId() != null)) {
                return false;
            } else if (bean.getWebPersonalnewsId() != null && bean1.getWebPersonalnewsId() != null) {
                if (!bean.getWebPersonalnewsId().equals(bean1.getWebPersonalnewsId())) {
                    return false;
                }
            }

            // TextUtils.isEmpty treats null and "" alike, so an avatar going from null to ""
            // counts as unchanged. The null checks above instead treat "" and null as different.
            if ((!TextUtils.isEmpty(bean.getWebUserAvatar()) && TextUtils.isEmpty(bean1.getWebUserAvatar())) || (TextUtils.isEmpty(bean.getWebUserAvatar()) && !TextUtils.isEmpty(bean1.getWebUserAvatar()))) {
                return false;
            } else if (!TextUtils.isEmpty(bean.getWebUserAvatar()) && !TextUtils.isEmpty(bean1.getWebUserAvatar())) {
                if (!bean.getWebUserAvatar().equals(bean1.getWebUserAvatar())) {
                    return false;
                }
            }

            if ((bean.getWebPersonalnewsInfo() != null && bean1.getWebPersonalnewsInfo() == null) || (bean.getWebPersonalnewsInfo() == null && bean1.getWebPersonalnewsInfo() != null)) {
                return false;
            } else if (bean.getWebPersonalnewsInfo() != null && bean1.getWebPersonalnewsInfo() != null) {
                if (!bean.getWebPersonalnewsInfo().equals(bean1.getWebPersonalnewsInfo())) {
                    return false;
                }
            }

            if ((bean.getIsLike() != null && bean1.getIsLike() == null) || (bean.getIsLike() == null && bean1.getIsLike() != null)) {
                return false;
            } else if (bean.getIsLike() != null && bean1.getIsLike() != null) {
                if (!bean.getIsLike().equals(bean1.getIsLike())) {
                    return false;
                }
            }

            if (bean.getLikeCount() != bean1.getLikeCount()) {
                return false;
            }

            if ((bean.getWebPersonalnewsLocation() != null && bean1.getWebPersonalnewsLocation() == null) || (bean.getWebPersonalnewsLocation() == null && bean1.getWebPersonalnewsLocation() != null)) {
                return false;
            } else if (bean.getWebPersonalnewsLocation() != null && bean1.getWebPersonalnewsLocation() != null) {
                if (!bean.getWebPersonalnewsLocation().equals(bean1.getWebPersonalnewsLocation())) {
                    return false;
                }
            }

            if ((bean.getWebUserName() != null && bean1.getWebUserName() == null) || (bean.getWebUserName() == null && bean1.getWebUserName() != null)) {
                return false;
            } else if (bean.getWebUserName() != null && bean1.getWebUserName() != null) {
                if (!bean.getWebUserName().equals(bean1.getWebUserName())) {
                    return false;
                }
            }

            if (bean.getCreateTimeStamp() != bean1.getCreateTimeStamp()) {
                return false;
            }

            // Compared with equals directly, without the null guard used for the other object
            // fields.
            if (!bean.getCommentCount().equals(bean1.getCommentCount())) {
                return false;
            }

            if ((bean.getWebPersonalnewsType() != null && bean1.getWebPersonalnewsType() == null) || (bean.getWebPersonalnewsType() == null && bean1.getWebPersonalnewsType() != null)) {
                return false;
            } else if (bean.getWebPersonalnewsType() != null && bean1.getWebPersonalnewsType() != null) {
                if (!bean.getWebPersonalnewsType().equals(bean1.getWebPersonalnewsType())) {
                    return false;
                }
            }

            if ((!TextUtils.isEmpty(bean.getWebPictureId()) && TextUtils.isEmpty(bean1.getWebPictureId())) || (TextUtils.isEmpty(bean.getWebPictureId()) && !TextUtils.isEmpty(bean1.getWebPictureId()))) {
                return false;
            } else if (!TextUtils.isEmpty(bean.getWebPictureId()) && !TextUtils.isEmpty(bean1.getWebPictureId())) {
                if (!bean.getWebPictureId().equals(bean1.getWebPictureId())) {
                    return false;
                }
            }
            // Every checked field matched, so DiffUtil leaves the row as it is.
            return true;
        } else if (mOldList.get(oldItemPosition) instanceof ColumnChildConfigBean
            && mNewList.get(newItemPosition) instanceof ColumnChildConfigBean) {
            // Column items are compared field by field, including their nested children and
            // entities.
            return checkColumnChildBean((ColumnChildConfigBean) mOldList.get(oldItemPosition), (ColumnChildConfigBean) mNewList.get(newItemPosition));
        } else if (mOldList.get(oldItemPosition) instanceof ScriptsBean && mNewList.get(newItemPosition) instanceof ScriptsBean) {
            return checkScriptsBean((ScriptsBean) mOldList.get(oldItemPosition), (ScriptsBean) mNewList.get(newItemPosition));
        }
        // areItemsTheSame already rejects mixed or unknown types, so DiffUtil does not reach this
        // line; it only runs when the method is called directly.
        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        if (mOldList.get(oldItemPosition) instanceof FactListBean.DataBean.ListBean && mNewList.get(newItemPosition) instanceof FactListBean.DataBean.ListBean) {
            return mNewList.get(newItemPosition);
        } else if (mOldList.get(oldItemPosition) instanceof ColumnChildConfigBean && mNewList.get(newItemPosition) instanceof ColumnChildConfigBean) {
            return mNewList.get(newItemPosition);
        } else if (mOldList.get(oldItemPosition) instanceof ScriptsBean && mNewList.get(newItemPosition) instanceof ScriptsBean) {
            return mNewList.get(newItemPosition);
        } else {
            // A null payload makes the adapter do a full bind of that row.
            return null;
        }
    }

    /**
     * Returns true only if the column fields, its parsed config, every child (checked recursively)
     * and every published entity all match. Children and entities are compared position by
     * position, so order matters.
     */
    private boolean checkColumnChildBean(ColumnChildConfigBean oldBean, ColumnChildConfigBean newBean) {
        if ((oldBean.getWebColId() != null && newBean.getWebColId() == null) || (oldBean.getWebColId() == null && newBean.getWebColId() != null)) {
            return false;
        } else if (oldBean.getWebColId() != null && newBean.getWebColId() != null) {
            if (!oldBean.getWebColId().equals(newBean.getWebColId())) {
                return false;
            }
        }

        if ((oldBean.getWebColName() != null && newBean.getWebColName() == null) || (oldBean.getWebColName() == null && newBean.getWebColName() != null)) {
            return false;
        } else if (oldBean.getWebColName() != null && newBean.getWebColName() != null) {
            if (!oldBean.getWebColName().equals(newBean.getWebColName())) {
                return false;
            }
        }

        // Both config strings are parsed with a new Gson instance on every call, so each content
        // comparison of a column pays for two JSON parses, plus more for each nested child.
        String webColConf1 = oldBean.getWebColConf();
        String webColConf2 = newBean.getWebColConf();
        ColumnConfigItemBean configItemBean1 = new Gson().fromJson(webColConf1, ColumnConfigItemBean.class);
        ColumnConfigItemBean configItemBean2 = new Gson().fromJson(webColConf2, ColumnConfigItemBean.class);
        // The style check runs after the parse, so parsing happens even when the styles differ.
        if (oldBean.getWebColStyle() != newBean.getWebColStyle()) {
            return false;
        }
        // Numeric config values must match exactly; any one difference marks the column as
        // changed.
        if (configItemBean1.getTerminalShowType() != configItemBean2.getTerminalShowType()) {
            return false;
        }
        if (configItemBean1.getColAdMarginLeft() != configItemBean2.getColAdMarginLeft()) {
            return false;
        }
        if (configItemBean1.getColAdMarginRight() != configItemBean2.getColAdMarginRight()) {
            return false;
        }
        if (configItemBean1.getColAdMarginTop() != configItemBean2.getColAdMarginTop()) {
            return false;
        }
        if (configItemBean1.getColAdMarginBottom() != configItemBean2.getColAdMarginBottom()) {
            return false;
        }
        if (configItemBean1.getColAdHeight() != configItemBean2.getColAdHeight()) {
            return false;
        }
        if (configItemBean1.getColPageLine() != configItemBean2.getColPageLine()) {
            return false;
        }
        if (configItemBean1.getColLineCount() != configItemBean2.getColLineCount()) {
            return false;
        }
        if (configItemBean1.getColNameIsShow() != configItemBean2.getColNameIsShow()) {
            return false;
        }
        if (configItemBean1.getColShowMore() != configItemBean2.getColShowMore()) {
            return false;
        }
        if (configItemBean1.getPollInteval() != configItemBean2.getPollInteval()) {
            return false;
        }
        if (configItemBean1.getColMatrixStyle() != configItemBean2.getColMatrixStyle()) {
            return false;
        }
        // Text config values use TextUtils.isEmpty, so null and "" are treated as the same value.
        if ((!TextUtils.isEmpty(configItemBean1.getPollScale()) && TextUtils.isEmpty(configItemBean2.getPollScale())) || (TextUtils.isEmpty(configItemBean1.getPollScale()) && !TextUtils.isEmpty(configItemBean2.getPollScale()))) {
            return false;
        } else if (!TextUtils.isEmpty(configItemBean1.getPollScale()) && !TextUtils.isEmpty(configItemBean2.getPollScale())) {
            if (!configItemBean1.getPollScale().equals(configItemBean2.getPollScale())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(configItemBean1.getImmerseTitle()) && TextUtils.isEmpty(configItemBean2.getImmerseTitle())) || (TextUtils.isEmpty(configItemBean1.getImmerseTitle()) && !TextUtils.isEmpty(configItemBean2.getImmerseTitle()))) {
            return false;
        } else if (!TextUtils.isEmpty(configItemBean1.getImmerseTitle()) && !TextUtils.isEmpty(configItemBean2.getImmerseTitle())) {
            if (!configItemBean1.getImmerseTitle().equals(configItemBean2.getImmerseTitle())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(configItemBean1.getImmerseSubtitle()) && TextUtils.isEmpty(configItemBean2.getImmerseSubtitle())) || (TextUtils.isEmpty(configItemBean1.getImmerseSubtitle()) && !TextUtils.isEmpty(configItemBean2.getImmerseSubtitle()))) {
            return false;
        } else if (!TextUtils.isEmpty(configItemBean1.getImmerseSubtitle()) && !TextUtils.isEmpty(configItemBean2.getImmerseSubtitle())) {
            if (!configItemBean1.getImmerseSubtitle().equals(configItemBean2.getImmerseSubtitle())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(configItemBean1.getThemeColor()) && TextUtils.isEmpty(configItemBean2.getThemeColor())) || (TextUtils.isEmpty(configItemBean1.getThemeColor()) && !TextUtils.isEmpty(configItemBean2.getThemeColor()))) {
            return false;
        } else if (!TextUtils.isEmpty(configItemBean1.getThemeColor()) && !TextUtils.isEmpty(configItemBean2.getThemeColor())) {
            if (!configItemBean1.getThemeColor().equals(configItemBean2.getThemeColor())) {
                return false;
            }
        }
        if ((!TextUtils.isEmpty(configItemBean1.getColManuStyle()) && TextUtils.isEmpty(configItemBean2.getColManuStyle())) || (TextUtils.isEmpty(configItemBean1.getColManuStyle()) && !TextUtils.isEmpty(configItemBean2.getColManuStyle()))) {
            return false;
        } else if (!TextUtils.isEmpty(configItemBean1.getColManuStyle()) && !TextUtils.isEmpty(configItemBean2.getColManuStyle())) {
            if (!configItemBean1.getColManuStyle().equals(configItemBean2.getColManuStyle())) {
                return false;
            }
        }

        // A null child list against a non-null one differs, even when the non-null list is empty.
        // With equal sizes, children are compared in order: for example, old [a, b] against new
        // [b, a] gives false even if the same children appear.
        if ((oldBean.getChildren() != null && newBean.getChildren() == null) || (oldBean.getChildren() == null && newBean.getChildren() != null)) {
            return false;
        } else if (oldBean.getChildren() != null && newBean.getChildren() != null) {
            if (oldBean.getChildren().size() == newBean.getChildren().size()) {
                for (int i = 0; i < oldBean.getChildren().size(); i++) {
                    if (!checkColumnChildBean(oldBean.getChildren().get(i),newBean.getChildren().get(i))){
                        return false;
                    }
                }
            }else {
                return false;
            }
        }

        // Entities follow the same rules as children, each pair checked with checkScriptsBean; a
        // size difference alone gives false.
        if ((oldBean.getWebPublishAppEntities() != null && newBean.getWebPublishAppEntities() == null) || (oldBean.getWebPublishAppEntities() == null && newBean.getWebPublishAppEntities() != null)) {
            return false;
        } else if (oldBean.getWebPublishAppEntities() != null && newBean.getWebPublishAppEntities() != null) {
            if (oldBean.getWebPublishAppEntities().size() == newBean.getWebPublishAppEntities().size()) {
                for (int i = 0; i < oldBean.getWebPublishAppEntities().size(); i++) {
                    if (!checkScriptsBean(oldBean.getWebPublishAppEntities().get(i),newBean.getWebPublishAppEntities().get(i))){
                        return false;
                    }
                }
            }else {
                return false;
            }
        }
        return true;
    }

    /**
     * Used both for standalone script items and for each published entity inside a column. It
     * returns false at the first field that differs.
     */
    private boolean checkScriptsBean(ScriptsBean oldBean, ScriptsBean newBean) {
        // Author, title and source use null-aware equals, so null and "" differ for these three
        // fields.
        if ((oldBean.getWebSrcAuthor() != null && newBean.getWebSrcAuthor() == null) || (oldBean.getWebSrcAuthor() == null && newBean.getWebSrcAuthor() != null)) {
            return false;
        } else if (oldBean.getWebSrcAuthor() != null && newBean.getWebSrcAuthor() != null) {
            if (!oldBean.getWebSrcAuthor().equals(newBean.getWebSrcAuthor())) {
                return false;
            }
        }

        if ((oldBean.getWebSrcTitle() != null && newBean.getWebSrcTitle() == null) || (oldBean.getWebSrcTitle() == null && newBean.getWebSrcTitle() != null)) {
            return false;
        } else if (oldBean.getWebSrcTitle() != null && newBean.getWebSrcTitle() != null) {
            if (!oldBean.getWebSrcTitle().equals(newBean.getWebSrcTitle())) {
                return false;
            }
        }

        if ((oldBean.getWebSrcSource() != null && newBean.getWebSrcSource() == null) || (oldBean.getWebSrcSource() == null && newBean.getWebSrcSource() != null)) {
            return false;
        } else if (oldBean.getWebSrcSource() != null && newBean.getWebSrcSource() != null) {
            if (!oldBean.getWebSrcSource().equals(newBean.getWebSrcSource())) {
                return false;
            }
        }
        // Numeric fields must match exactly.
        if (oldBean.getCreateTime() != newBean.getCreateTime()) {
            return false;
        }
        if (oldBean.getFilesCount() != newBean.getFilesCount()) {
            return false;
        }
        if (oldBean.getLiveMultiCamera() != newBean.getLiveMultiCamera()) {
            return false;
        }
        if (oldBean.getPageViews() != newBean.getPageViews()) {
            return false;
        }
        if (oldBean.getWebConeId() != newBean.getWebConeId()) {
            return false;
        }
        if (oldBean.getWebSrcType() != newBean.getWebSrcType()) {
            return false;
        }
        if (oldBean.getWebCtwoId() != newBean.getWebCtwoId()) {
            return false;
        }
        if (oldBean.getWebCthrId() != newBean.getWebCthrId()) {
            return false;
        }

        // The remaining text fields use TextUtils.isEmpty, so null and "" count as equal here.
        if ((!TextUtils.isEmpty(oldBean.getWebPubTop()) && TextUtils.isEmpty(newBean.getWebPubTop())) || (TextUtils.isEmpty(oldBean.getWebPubTop()) && !TextUtils.isEmpty(newBean.getWebPubTop()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebPubTop()) && !TextUtils.isEmpty(newBean.getWebPubTop())) {
            if (!oldBean.getWebPubTop().equals(newBean.getWebPubTop())) {
                return false;
            }
        }

        // WebSoleId is checked again because, when this runs for column entities, the entities at
        // the same index were never matched by identity. A different id at that index means the
        // column changed.
        if ((!TextUtils.isEmpty(oldBean.getWebSoleId()) && TextUtils.isEmpty(newBean.getWebSoleId())) || (TextUtils.isEmpty(oldBean.getWebSoleId()) && !TextUtils.isEmpty(newBean.getWebSoleId()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebSoleId()) && !TextUtils.isEmpty(newBean.getWebSoleId())) {
            if (!oldBean.getWebSoleId().equals(newBean.getWebSoleId())) {
                return false;
            }
        }

        if ((!TextUtils.isEmpty(oldBean.getWebPubStyle()) && TextUtils.isEmpty(newBean.getWebPubStyle())) || (TextUtils.isEmpty(oldBean.getWebPubStyle()) && !TextUtils.isEmpty(newBean.getWebPubStyle()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebPubStyle()) && !TextUtils.isEmpty(newBean.getWebPubStyle())) {
            if (!oldBean.getWebPubStyle().equals(newBean.getWebPubStyle())) {
                return false;
            }
        }

        if ((!TextUtils.isEmpty(oldBean.getWebSrcFilePath()) && TextUtils.isEmpty(newBean.getWebSrcFilePath())) || (TextUtils.isEmpty(oldBean.getWebSrcFilePath()) && !TextUtils.isEmpty(newBean.getWebSrcFilePath()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebSrcFilePath()) && !TextUtils.isEmpty(newBean.getWebSrcFilePath())) {
            if (!oldBean.getWebSrcFilePath().equals(newBean.getWebSrcFilePath())) {
                return false;
            }
        }

        if ((!TextUtils.isEmpty(oldBean.getWebPubId()) && TextUtils.isEmpty(newBean.getWebPubId())) || (TextUtils.isEmpty(oldBean.getWebPubId()) && !TextUtils.isEmpty(newBean.getWebPubId()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebPubId()) && !TextUtils.isEmpty(newBean.getWebPubId())) {
            if (!oldBean.getWebPubId().equals(newBean.getWebPubId())) {
                return false;
            }
        }

        if ((!TextUtils.isEmpty(oldBean.getWebSrcLink()) && TextUtils.isEmpty(newBean.getWebSrcLink())) || (TextUtils.isEmpty(oldBean.getWebSrcLink()) && !TextUtils.isEmpty(newBean.getWebSrcLink()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebSrcLink()) && !TextUtils.isEmpty(newBean.getWebSrcLink())) {
            if (!oldBean.getWebSrcLink().equals(newBean.getWebSrcLink())) {
                return false;
            }
        }

        if ((!TextUtils.isEmpty(oldBean.getWebSubsId()) && TextUtils.isEmpty(newBean.getWebSubsId())) || (TextUtils.isEmpty(oldBean.getWebSubsId()) && !TextUtils.isEmpty(newBean.getWebSubsId()))) {
            return false;
        } else if (!TextUtils.isEmpty(oldBean.getWebSubsId()) && !TextUtils.isEmpty(newBean.getWebSubsId())) {
            if (!oldBean.getWebSubsId().equals(newBean.getWebSubsId())) {
                return false;
            }
        }

        // Live activity begin and end times must also match exactly.
        if (oldBean.getLiveActivityBeginTime() != newBean.getLiveActivityBeginTime()) {
            return false;
        }
        if (oldBean.getLiveActivityEndTime() != newBean.getLiveActivityEndTime()) {
            return false;
        }

        // All script fields matched.
        return true;
    }
}
