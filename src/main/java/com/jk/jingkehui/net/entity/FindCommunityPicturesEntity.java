/*
 * Holds a read-only picture record: id, full-size URL, thumbnail URL and description, all Strings
 * that stay null if never set.
 */
package com.jk.jingkehui.net.entity;

public class FindCommunityPicturesEntity {

	/**
	 * 图片id
	 */
	private String img_id;

	/**
	 * 图片位置
	 */
	private String img_url;

	/**
	 * 缩略图
	 */
	private String thumb_url;

	/**
	 * 图片描述
	 */
	private String img_desc;

	public String getImg_id() {
		return img_id;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public String getImg_desc() {
		return img_desc;
	}
}
