/*
 * Holds one account-change record. Every field, including the amount and the paid and status
 * flags, is a String with no setter. Values therefore come from outside the class, and callers
 * must parse them or compare them as text.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;

public class BalanceItemEntity implements Serializable {

	private String add_month;

	/**
	 * 系统编号
	 */
	private String id;

	/**
	 * 用户唯一标示
	 */
	private String user_id;

	/**
	 * 操作者
	 */
	private String admin_user;

	/**
	 * 变动的金额
	 */
	private String amount;

	/**
	 * 记录时间
	 */
	private String add_time;

	/**
	 * 管理员操作时间
	 */
	private String paid_time;

	/**
	 * 管理员备注
	 */
	private String admin_note;

	/**
	 * 会员备注
	 */
	private String user_note;

	/**
	 * 冻结资金变动的类型
	 */
	private String process_type;

	/**
	 * 支付方式
	 */
	private String payment;

	/**
	 * 支付对象ID
	 */
	private String payment_id;

	/**
	 * 支付代码
	 */
	private String pay_code;

	/**
	 * 是否已支付
	 */
	private String is_paid;

	/**
	 * short_admin_note and short_user_note are kept apart from admin_note and user_note, and
	 * nothing here derives one from the other.
	 */
	private String short_admin_note;

	private String short_user_note;

	/**
	 * 支付状态
	 */
	private String pay_status;

	/**
	 * 1提现2充值3转出4转入
	 */
	private String type;

	public String getAdd_month() {
		return add_month;
	}

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getAdmin_user() {
		return admin_user;
	}

	/**
	 * The amount is text, so parse it before doing arithmetic; a null or non-numeric value makes
	 * that parse fail.
	 */
	public String getAmount() {
		return amount;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getPaid_time() {
		return paid_time;
	}

	public String getAdmin_note() {
		return admin_note;
	}

	public String getUser_note() {
		return user_note;
	}

	public String getProcess_type() {
		return process_type;
	}

	public String getPayment() {
		return payment;
	}

	public String getPayment_id() {
		return payment_id;
	}

	public String getPay_code() {
		return pay_code;
	}

	public String getIs_paid() {
		return is_paid;
	}

	public String getShort_admin_note() {
		return short_admin_note;
	}

	public String getShort_user_note() {
		return short_user_note;
	}

	public String getPay_status() {
		return pay_status;
	}

	/**
	 * The change type is a text code, so compare it with equals, for example
	 * "2".equals(getType()), rather than as a number; a record with no type set returns null.
	 */
	public String getType() {
		return type;
	}
}
