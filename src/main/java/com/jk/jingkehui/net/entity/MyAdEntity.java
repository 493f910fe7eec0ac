/*
 * Serializable ad item holding ad_code and app_link strings, both read-only.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;

public class MyAdEntity implements Serializable {

	private String ad_code;
	private String app_link;

	public String getAd_code() {
		return ad_code;
	}

	public String getApp_link() {
		return app_link;
	}
}
