/*
 * Holds a response with a code, a message and a list of team entries. Each entry carries platform,
 * button and class ids and names plus a logo path. Its team name is webPlatName. Two public fields
 * with no setters, firstSpell and name_py, are set by direct assignment: firstSpell drives row
 * grouping and name_py drives sort order through ComparatorPY.
 */
package com.galravio.module_practice_center.custom.index.bean;

import com.galravio.module_practice_center.custom.index.TeamInterface;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class AssignTeamBean {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so an entry can be stored or passed in serialized form, for example in a
     * Bundle.
     */
    public static class DataBean implements Serializable, TeamInterface {

        private String webPlatId;
        private String webPlatName;
        private String webPlatLogo;
        private String webPlatOrder;
        private String webBtnName;
        private String webBtnId;
        private String webClasId;
        private String webClasName;

        public String getWebPlatId() {
            return webPlatId;
        }

        public void setWebPlatId(String webPlatId) {
            this.webPlatId = webPlatId;
        }

        public String getWebPlatLogo() {
            return webPlatLogo;
        }

        public void setWebPlatLogo(String webPlatLogo) {
            this.webPlatLogo = webPlatLogo;
        }

        public String getWebPlatName() {
            return webPlatName;
        }

        public void setWebPlatName(String webPlatName) {
            this.webPlatName = webPlatName;
        }

        public String getWebPlatOrder() {
            return webPlatOrder;
        }

        public void setWebPlatOrder(String webPlatOrder) {
            this.webPlatOrder = webPlatOrder;
        }

        public String getWebBtnName() {
            return webBtnName;
        }

        public void setWebBtnName(String webBtnName) {
            this.webBtnName = webBtnName;
        }

        public String getWebBtnId() {
            return webBtnId;
        }

        public void setWebBtnId(String webBtnId) {
            this.webBtnId = webBtnId;
        }

        public String getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(String webClasId) {
            this.webClasId = webClasId;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }

        @Override
        public String getTeamName() {
            // The team name is the platform name; there is no separate field for it.
            return webPlatName;
        }

        @Override
        public String getFirstSpell() {
            return firstSpell;
        }


        /**
         * Read by getFirstSpell; it has no setter and is filled by direct assignment.
         */
        public String firstSpell;
        /**
         * Sort key used only by ComparatorPY; set by direct assignment.
         */
        public String name_py;

        /**
         * 按照姓名排序的比较器
         */
        public static class ComparatorPY implements Comparator<DataBean> {

            @Override
            public int compare(DataBean lhs, DataBean rhs) {
                // Ignores case, so "abc" sorts before "ABD" and "Abc" ties with "abc" at 0.
                return lhs.name_py.compareToIgnoreCase(rhs.name_py);
            }
        }
    }
}
