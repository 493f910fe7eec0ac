/*
 * Holds one bill line: the change time, its description and the amount, all read-only Strings;
 * parse the amount before any arithmetic.
 */
package com.jk.jingkehui.net.entity;

public class BillDetailsEntity {

	/**
	 * 账单变动时间
	 */
	private String change_time;

	/**
	 * 变动说明
	 */
	private String change_desc;

	/**
	 * 可用余额变动
	 */
	private String amount;

	public String getChange_time() {
		return change_time;
	}

	public String getChange_desc() {
		return change_desc;
	}

	public String getAmount() {
		return amount;
	}
}
