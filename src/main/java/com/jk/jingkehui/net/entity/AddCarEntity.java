/*
 * Holds a single cart count as an int, which stays 0 until a value is set.
 */
package com.jk.jingkehui.net.entity;

public class AddCarEntity {

	/**
	 * 购物车商品数量
	 */
	private int cart_number;

	/**
	 * Returns the count directly, so a count that was never set reads as 0.
	 */
	public int getCart_number() {
		return cart_number;
	}
}
