/*
 * Banner item holding an ad_code and an app_link, both read-only strings.
 */
package com.jk.jingkehui.net.entity;

public class BannerEntity {

	private String ad_code;
	private String app_link;

	public String getAd_code() {
		return ad_code;
	}

	public String getApp_link() {
		return app_link;
	}
}
