/*
 * Read-only headline item: its ad_name, ad_code and app_link strings, with getters but no setters.
 */
package com.jk.jingkehui.net.entity;

public class HeadLinesEntity {

	private String ad_name;
	private String ad_code;
	private String app_link;

	public String getAd_name() {
		return ad_name;
	}

	public String getAd_code() {
		return ad_code;
	}

	public String getApp_link() {
		return app_link;
	}
}
