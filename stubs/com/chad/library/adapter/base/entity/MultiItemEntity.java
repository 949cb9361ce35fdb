/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library), which no
 * registry serves. Only the member the app calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a list with several row kinds.
 */
public interface MultiItemEntity {

    /**
     * The row kind, which picks the layout registered with addItemType.
     */
    int getItemType();
}
