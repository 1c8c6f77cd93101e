package com.teldevan.mobile.main.mine.model;

import java.io.Serializable;

/**
 * 收藏的文章（旧列表，未使用）
 */
public class FavoritesArticle implements Serializable {

}
