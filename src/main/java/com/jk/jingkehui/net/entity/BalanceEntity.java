/*
 * Pairs the user's balance, kept as text, with the list of balance-change records; the class and
 * its item type both implement Serializable.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BalanceEntity implements Serializable {

	/**
	 * 用户金额
	 */
	private String user_money;

	/**
	 * 账户变动明细
	 */
	private ArrayList<BalanceItemEntity> log_list;

	public String getUser_money() {
		return user_money;
	}

	/**
	 * Returns the list itself, which is null when no records were set.
	 */
	public ArrayList<BalanceItemEntity> getLog_list() {
		return log_list;
	}
}
