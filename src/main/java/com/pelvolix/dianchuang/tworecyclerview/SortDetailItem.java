package com.pelvolix.dianchuang.tworecyclerview;

/**
 * 分类详情项目
 */
public class SortDetailItem extends AttachableItem{

}
