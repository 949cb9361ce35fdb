package com.branolio.qingli.bean;

import java.util.List;

/**
 * 首页图标网格实体类: one row of the home list holding a group of tool tiles.
 */
public class HomeIcons extends HomeItemType {
    private List<Icon> list;

    public HomeIcons(List<Icon> list) {
        this.list = list;
    }

    public List<Icon> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return ICON;
    }

    /**
     * One tile: title is a string id, img a drawable id; unRead is the badge count, 0 for none.
     */
    public static class Icon {
        private int title;
        private int img;
        private int unRead;

        public Icon(int title, int img) {
            this.title = title;
            this.img = img;
        }

        public int getTitle() {
            return title;
        }

        public int getImg() {
            return img;
        }

        public int getUnRead() {
            return unRead;
        }
    }
}
