/*
 * Holds a read-only price, a day count and two option lists. Price and days are Strings, and
 * either list may be null.
 */
package com.jk.jingkehui.net.entity;

import java.util.List;

public class CommodityOptionsEntity {

	private String price;
	private String days;
	private List<String> qiujing_options;
	private List<String> zhujing_options;

	public String getPrice() {
		return price;
	}

	public String getDays() {
		return days;
	}

	public List<String> getZhujing_options() {
		return zhujing_options;
	}

	public List<String> getQiujing_options() {
		return qiujing_options;
	}
}
