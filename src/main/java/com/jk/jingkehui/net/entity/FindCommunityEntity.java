/*
 * Holds one community post with its author, content, pictures and counters. Only zaned, zan_num
 * and comment_num have setters, so they are the only fields that change after the object is
 * filled. zan_num is an int, while comment_num is text.
 */
package com.jk.jingkehui.net.entity;

import java.util.ArrayList;

public class FindCommunityEntity {

	/**
	 * 动态id
	 */
	private String shuoshuo_id;

	/**
	 * Held apart from shuoshuo_id; each has its own getter.
	 */
	private String id;

	/**
	 * 发表人id
	 */
	private String user_id;

	/**
	 * 发表人昵称
	 */
	private String nickname;

	/**
	 * 发表人头像
	 */
	private String avatar;

	/**
	 * 动态内容
	 */
	private String content;

	/**
	 * 动态图片
	 */
	private ArrayList<FindCommunityPicturesEntity> pictures;

	/**
	 * 赞数量
	 */
	private int zan_num;

	/**
	 * 评论数量
	 */
	private String comment_num;

	/**
	 * 是否已赞过 1 是 0 否
	 */
	private String zaned;

	/**
	 * 增加时间
	 */
	private String add_time;

	public String getShuoshuo_id() {
		return shuoshuo_id;
	}


	public String getId() {
		return id;
	}

	public void setZaned(String zaned) {
		this.zaned = zaned;
	}

	/**
	 * zaned and zan_num are set independently. For example, switching zaned from "0" to "1" while
	 * zan_num stays at 5 still shows the old count.
	 */
	public void setZan_num(int zan_num) {
		this.zan_num = zan_num;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<FindCommunityPicturesEntity> getPictures() {
		return pictures;
	}

	public int getZan_num() {
		return zan_num;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getZaned() {
		return zaned;
	}

	public String getAdd_time() {
		return add_time;
	}
}
