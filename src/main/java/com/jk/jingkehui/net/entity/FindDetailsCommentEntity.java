/*
 * Holds one comment, which may carry the comment it replies to as a nested object of the same
 * type, so replies can form a chain.
 */
package com.jk.jingkehui.net.entity;

public class FindDetailsCommentEntity {

	private String comment_id;

	private String article_id;

	private String user_id;

	private String parent_id;

	private String nickname;

	private String content;

	private String add_time;

	private String status;

	private String avatar;

	/**
	 * This field refers back to the same type: follow getParent until it returns null to walk the
	 * chain. parent_id holds the parent's id separately from this object.
	 */
	private FindDetailsCommentEntity parent;

	public String getComment_id() {
		return comment_id;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getStatus() {
		return status;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public FindDetailsCommentEntity getParent() {
		return parent;
	}
}
