/*
 * Holds the personal centre summary: profile, balance, points, bonus, collection and history
 * counts, order counts per state, service contacts and a centre ad. The order counts are ints that
 * read 0 when unset. Money, points, bonus and the collection counts are Strings. Nothing here has
 * a setter.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;

public class MyEntity implements Serializable {

	/**
	 * 中心广告位
	 */
	private MyAdEntity center_ad;

	/**
	 * 收藏数量
	 */
	private String collection_num;

	/**
	 * 商家收藏数量
	 */
	private String collection_shop_num;

	/**
	 * 浏览记录数量
	 */
	private String history_num;

	/**
	 * 未付款数量
	 */
	private int not_pays;

	/**
	 * 未收货数量
	 */
	private int not_shouhuos;

	/**
	 * 未评论数量
	 */
	private int not_comment;

	/**
	 * 未发货的订单数量
	 */
	private int not_fahuos;

	/**
	 * 账户余额
	 */
	private String money;

	/**
	 * 积分
	 */
	private String points;

	/**
	 * 优惠券数量
	 */
	private String bonus;

	/**
	 * 用户名
	 */
	private String username;

	/**
	 * 昵称
	 */
	private String nickname;

	/**
	 * 头像
	 */
	private String avatar;

	/**
	 * 等级
	 */
	private String rank;

	/**
	 * 客服电话
	 */
	private String service_mobile;

	/**
	 * 客服QQ
	 */
	private String service_qq;

	public String getService_qq() {
		return service_qq;
	}

	public String getService_mobile() {
		return service_mobile;
	}

	public MyAdEntity getCenter_ad() {
		return center_ad;
	}

	/**
	 * The order counts default to 0, so a 0 cannot be told apart from a value that was never set.
	 */
	public int getNot_fahuos() {
		return not_fahuos;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRank() {
		return rank;
	}

	public String getCollection_num() {
		return collection_num;
	}

	public String getCollection_shop_num() {
		return collection_shop_num;
	}

	public String getHistory_num() {
		return history_num;
	}

	public int getNot_pays() {
		return not_pays;
	}

	public int getNot_shouhuos() {
		return not_shouhuos;
	}

	public int getNot_comment() {
		return not_comment;
	}

	/**
	 * The balance is text, so parse it before any arithmetic; null or non-numeric text makes that
	 * parse fail.
	 */
	public String getMoney() {
		return money;
	}

	public String getPoints() {
		return points;
	}

	public String getBonus() {
		return bonus;
	}
}
