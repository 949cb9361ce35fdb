package com.branolio.qingli.bean;

/**
 * 缓存列表项: one entry of a cache list page; MyPagerAdapter only counts them.
 */
public class CacheListItem {
}
