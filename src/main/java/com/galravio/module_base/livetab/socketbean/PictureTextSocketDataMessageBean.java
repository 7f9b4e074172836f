/*
 * Groups two lists of media entries, one of TwzbvideolistDTO and one of TwzbimagelistDTO. Both
 * stay null until set, so callers must null-check before iterating.
 */
package com.galravio.module_base.livetab.socketbean;

import java.util.List;

public class PictureTextSocketDataMessageBean {

    private List<TwzbvideolistDTO> twzbvideolist;
    private List<TwzbimagelistDTO> twzbimagelist;

    public List<TwzbvideolistDTO> getTwzbvideolist() {
        return twzbvideolist;
    }

    public void setTwzbvideolist(List<TwzbvideolistDTO> twzbvideolist) {
        this.twzbvideolist = twzbvideolist;
    }

    public List<TwzbimagelistDTO> getTwzbimagelist() {
        return twzbimagelist;
    }

    public void setTwzbimagelist(List<TwzbimagelistDTO> twzbimagelist) {
        this.twzbimagelist = twzbimagelist;
    }

}
