/*
 * Holds one favourites entry, with goods fields and shop fields (name, logo, goods_count,
 * index_url, id) side by side. A record may have one group filled while the other stays null.
 * isDelete is the only field that can change.
 */
package com.jk.jingkehui.net.entity;

import java.util.List;

public class CollectRecordEntity {

	/**
	 * This flag defaults to false, and setDelete is the only mutator in the class, so it is the
	 * one field callers can change after the object is filled.
	 */
	private boolean isDelete;

	private String rec_id;
	private String goods_id;
	private String goods_name;
	private String goods_thumb;
	private String shop_price;
	private String promote_price;
	private String comment_count;
	private String favorable_count;
	private String url;

	/**
	 * May be null when no icons were set, so check it before iterating.
	 */
	private List<String> icons;

	private String name;
	private String logo;
	private String goods_count;
	private String index_url;
	private String id;

	public void setDelete(boolean delete) {
		isDelete = delete;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public String getRec_id() {
		return rec_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getPromote_price() {
		return promote_price;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getFavorable_count() {
		return favorable_count;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the list itself, so edits made through it change this record.
	 */
	public List<String> getIcons() {
		return icons;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getGoods_count() {
		return goods_count;
	}

	public String getIndex_url() {
		return index_url;
	}

	public String getId() {
		return id;
	}
}
