/*
 * Home-list title entry holding a name and an item type fixed at construction; getItemType returns
 * that type, so passing HomeItemType.TITLE yields 1.
 */
package com.branolio.qingli.bean;

/**
 * 首页标题实体类
 */
public class Title extends HomeItemType {
    private int mType;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public Title(String name, int type) {
        this.name = name;
        this.mType = type;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
