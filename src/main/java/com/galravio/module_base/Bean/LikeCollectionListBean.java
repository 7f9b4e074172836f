/*
 * Wraps a liked or collected manuscripts response, with code and msg at the top and the items one
 * level down in data.list as ScriptsBean objects. Reaching the items takes getData().getList(),
 * and either step returns null if unset.
 */
package com.galravio.module_base.Bean;

import com.galravio.module_base.Bean.column.ScriptsBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的点赞/收藏稿件列表响应 {code, msg, data:{list:[...]}}。
 */
public class LikeCollectionListBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mirrors the nested {list:[...]} object of the response and holds nothing else.
     */
    public static class DataBean implements Serializable {
        private List<ScriptsBean> list;

        public List<ScriptsBean> getList() {
            return list;
        }

        public void setList(List<ScriptsBean> list) {
            this.list = list;
        }
    }
}
