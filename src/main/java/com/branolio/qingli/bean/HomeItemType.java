/*
 * Supplies the item-type codes used by a multi-type home list. The base getItemType returns 0,
 * which matches none of the constants, so subclasses such as Title return their own code.
 */
package com.branolio.qingli.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeItemType implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int ICON = 2;
    public static final int EMPTY = 3;
    public static final int Banner = 4;
    public static final int TEXT = 5;
    public static final int HOMETEXT = 6;
    public static final int HOMELIST = 7;
    public static final int HOMEBIGICON = 8;

    @Override
    public int getItemType() {
        return 0;
    }
}
