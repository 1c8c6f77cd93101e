/*
 * Serializable bean for a favorites response: favoritesType names the kind of favorites fetched,
 * and the lists carry the items. FavoritesPresenterImpl converts the response data into this
 * class. It then reads storeList, instList, recommendList or prodList depending on favoritesType.
 */
package com.teldevan.mobile.main.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的-我的收藏 数据bean类
 */
public class Favorites implements Serializable {

	/**
	 * Compared against FavoritesType codes to choose which list holds the results.
	 */
	private String favoritesType;
	private List<FavoritesStore> storeList;
	/**
	 * Read by FavoritesPresenterImpl for the series favorites type.
	 */
	private List<FavoritesProd> prodList;
	/**
	 * Read by FavoritesPresenterImpl for the article favorites type.
	 */
	private List<FavoritesRecommend> recommendList;
	private List<FavoritesWeddingStrategy> wedStrList;
	private List<FavoritesInst> instList;
	private List<FavoritesArticle> articleList;

	public String getFavoritesType() {
		return favoritesType;
	}

	public void setFavoritesType(String favoritesType) {
		this.favoritesType = favoritesType;
	}

	public List<FavoritesStore> getStoreList() {
		return storeList;
	}

	public void setStoreList(List<FavoritesStore> storeList) {
		this.storeList = storeList;
	}

	public List<FavoritesProd> getProdList() {
		return prodList;
	}

	public void setProdList(List<FavoritesProd> prodList) {
		this.prodList = prodList;
	}

	public List<FavoritesRecommend> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<FavoritesRecommend> recommendList) {
		this.recommendList = recommendList;
	}

	public List<FavoritesWeddingStrategy> getWedStrList() {
		return wedStrList;
	}

	public void setWedStrList(List<FavoritesWeddingStrategy> wedStrList) {
		this.wedStrList = wedStrList;
	}

	public List<FavoritesInst> getInstList() {
		return instList;
	}

	public void setInstList(List<FavoritesInst> instList) {
		this.instList = instList;
	}

	public List<FavoritesArticle> getArticleList() {
		return articleList;
	}

	public void setArticleList(List<FavoritesArticle> articleList) {
		this.articleList = articleList;
	}

}
