/*
 * Holds one read-only goods item in a list, and it is Serializable. The type, prices and counts
 * are text, except comment_count, which is an int.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityGoodsEntity implements Serializable {

	private List<String> icons;

	/**
	 * 商品id
	 */
	private String goods_id;

	/**
	 * 商品名称
	 */
	private String name;

	/**
	 * 商品描述
	 */
	private String goods_brief;

	/**
	 * 市场价
	 */
	private String market_price;

	/**
	 * 商品价格
	 */
	private String shop_price;

	/**
	 * 商品类型(0.普通类型 1.表示主晶，2表示秋晶)
	 */
	private String type;

	/**
	 * 活动价
	 */
	private String promote_price;

	/**
	 * 商品缩略图
	 */
	private String goods_thumb;

	/**
	 * 商品img
	 */
	private String goods_img;

	/**
	 * 销量
	 */
	private String sales_count;

	/**
	 * 评论总数
	 */
	private int comment_count;

	/**
	 * 好评数
	 */
	private String favorable_count;


	public List<String> getIcons() {
		return icons;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getName() {
		return name;
	}

	public String getGoods_brief() {
		return goods_brief;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	/**
	 * The type code is text, so compare it with equals.
	 */
	public String getType() {
		return type;
	}

	public String getPromote_price() {
		return promote_price;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getSales_count() {
		return sales_count;
	}

	/**
	 * Returns an int that is 0 when unset. Any ratio with favorable_count must check for 0 first:
	 * 8 favorable out of 10 gives 80%, but out of 0 it divides by zero.
	 */
	public int getComment_count() {
		return comment_count;
	}

	public String getFavorable_count() {
		return favorable_count;
	}
}
