package com.ralvabex.obd.entity;

import com.ralvabex.obd.ycxsrvidl.model.News_category;

/**
 * News category as BrandListActivity names it: the same data as News_category.
 */
public class NewsCategory extends News_category {
}
