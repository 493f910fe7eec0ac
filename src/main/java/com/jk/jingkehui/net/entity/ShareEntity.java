package com.jk.jingkehui.net.entity;

/**
 * What a web page hands to Android.App_Share as JSON: the WeChat share card.
 */
public class ShareEntity {

	private String title;
	private String description;
	private String url;
	private String image;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}
}
