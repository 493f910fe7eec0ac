/*
 * Holds one message record. type and module decide what entity_id, entity_title and thumb_img
 * refer to, and from_user_id tells who triggered it. Every field is a read-only String, so status
 * and type are compared as text.
 */
package com.jk.jingkehui.net.entity;

public class MessageEntity {

	/**
	 * 0系统消息 1点赞收藏等
	 */
	private String type;

	/**
	 * 消息ID
	 */
	private String id;

	/**
	 * 对应文章的Id/商品的id
	 */
	private String entity_id;

	private String user_id;

	/**
	 * 谁给触发的这个消息 0是系统消息
	 */
	private String from_user_id;

	/**
	 * 消息内容
	 */
	private String content;

	/**
	 * 添加时间
	 */
	private String add_time;

	/**
	 * 模块
	 */
	private String module;

	/**
	 * 是否已读
	 */
	private String status;

	/**
	 * 用户名称
	 */
	private String nickname;

	/**
	 * 用户头像
	 */
	private String avatar;

	/**
	 * 文章标题/商品名称
	 */
	private String entity_title;

	/**
	 * 文章图片/商品图片
	 */
	private String thumb_img;

	public String getId() {
		return id;
	}

	/**
	 * Whether this id names an article or a goods item depends on the record's type and module, so
	 * read them together.
	 */
	public String getEntity_id() {
		return entity_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getFrom_user_id() {
		return from_user_id;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

	/**
	 * Returns a text code, so compare it with equals, for example "0".equals(getType()).
	 */
	public String getType() {
		return type;
	}

	public String getModule() {
		return module;
	}

	public String getStatus() {
		return status;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getEntity_title() {
		return entity_title;
	}

	public String getThumb_img() {
		return thumb_img;
	}
}
