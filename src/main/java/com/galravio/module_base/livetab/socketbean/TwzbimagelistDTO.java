/*
 * Holds metadata for one image entry in PictureTextSocketDataMessageBean's image list: paths and
 * URLs, size figures, names, ids, tags, an edit type and a boolean flag. Each accessor keeps the
 * field's own snake_case spelling, so property and field names match.
 */
package com.galravio.module_base.livetab.socketbean;

import java.util.List;

public class TwzbimagelistDTO {

    private String file_path;
    private String create_time;
    /**
     * Two size fields exist, f_size and f_size_bytes, both text; any numeric use must parse them,
     * and they are set independently.
     */
    private String f_size;
    private String down_url;
    private String user_name;
    /**
     * count is an int and reads 0 when unset.
     */
    private int count;
    /**
     * A boolean exposed through isGridViewCheck rather than a get method; it starts false in every
     * new instance.
     */
    private boolean gridViewCheck;
    private String f_fullbm;
    private String f_id;
    private String f_name;
    private String f_pid;
    private String f_size_bytes;
    private String iconfile;
    /**
     * iconfile and lowfile are path strings separate from file_path and down_url; nothing here
     * derives one from another.
     */
    private String lowfile;
    /**
     * The tags list is null until set, so callers must null-check before iterating.
     */
    private List<String> tags;
    private String f_type;
    private String editType;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getF_size() {
        return f_size;
    }

    public void setF_size(String f_size) {
        this.f_size = f_size;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getF_fullbm() {
        return f_fullbm;
    }

    public void setF_fullbm(String f_fullbm) {
        this.f_fullbm = f_fullbm;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public boolean isGridViewCheck() {
        return gridViewCheck;
    }

    public void setGridViewCheck(boolean gridViewCheck) {
        this.gridViewCheck = gridViewCheck;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getF_size_bytes() {
        return f_size_bytes;
    }

    public void setF_size_bytes(String f_size_bytes) {
        this.f_size_bytes = f_size_bytes;
    }

    public String getLowfile() {
        return lowfile;
    }

    public void setLowfile(String lowfile) {
        this.lowfile = lowfile;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_pid() {
        return f_pid;
    }

    public void setF_pid(String f_pid) {
        this.f_pid = f_pid;
    }

    public String getIconfile() {
        return iconfile;
    }

    public void setIconfile(String iconfile) {
        this.iconfile = iconfile;
    }

    public String getEditType() {
        return editType;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }
}
