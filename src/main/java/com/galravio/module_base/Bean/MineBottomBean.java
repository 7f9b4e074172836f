/*
 * Describes one entry in the profile page's bottom function area. It has only the three-argument
 * constructor and no no-argument one, so every instance starts with the icon id, name and type all
 * given.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * “我的”页底部功能入口：图标资源 id、名称与入口类型。
 */
public class MineBottomBean implements Serializable {
    private int img;
    private String name;
    private int type;

    public MineBottomBean(int img, String name, int type) {
        this.img = img;
        this.name = name;
        this.type = type;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
