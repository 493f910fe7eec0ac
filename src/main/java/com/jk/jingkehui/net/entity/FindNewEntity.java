/*
 * Holds one article entry with its title, cover, author, counts and link. zaned and zan_num have
 * setters and can change after filling; every other field is read-only.
 */
package com.jk.jingkehui.net.entity;

public class FindNewEntity {

	/**
	 * 文章id
	 */
	private String id;

	/**
	 * 0 新闻 1 专栏文章
	 */
	private String index;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 文章简介
	 */
	private String short_title;

	/**
	 * 配图
	 */
	private String img_cover;

	/**
	 * 文章作者
	 */
	private String author;

	/**
	 * 是否已赞过 1 是 0 否
	 */
	private String zaned;

	/**
	 * 赞数量
	 */
	private int zan_num;

	/**
	 * 评论数量
	 */
	private String comment_num;
	/**
	 * 描述
	 */
	private String descriptions;

	/**
	 * 连结
	 */
	private String url;

	/**
	 * 增加时间
	 */
	private String add_time;

	/**
	 * zaned is text ("1" or "0") and is set separately from zan_num, so a caller updating one
	 * updates the other too.
	 */
	public String getZaned() {
		return zaned;
	}

	public void setZaned(String zaned) {
		this.zaned = zaned;
	}

	public int getZan_num() {
		return zan_num;
	}

	public void setZan_num(int zan_num) {
		this.zan_num = zan_num;
	}

	/**
	 * Named getDescription, but it reads the field descriptions.
	 */
	public String getDescription() {
		return descriptions;
	}

	public String getComment_num() {
		return comment_num;
	}

	public String getId() {
		return id;
	}

	/**
	 * index is a text code, so compare it with equals, for example "1".equals(getIndex()).
	 */
	public String getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}


	public String getImg_cover() {
		return img_cover;
	}

	public String getShort_title() {
		return short_title;
	}

	public String getAuthor() {
		return author;
	}

	public String getUrl() {
		return url;
	}

	public String getAdd_time() {
		return add_time;
	}
}
