/*
 * Holds a login result: the token, IM credentials, user identity and flag, all read-only Strings.
 * The class is Serializable, so serializing an instance writes the token and IM password along
 * with it.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

	/**
	 * token
	 */
	private String token;

	/**
	 * IM用户id
	 */
	private String openim_userid;

	/**
	 * IM密码
	 */
	private String openim_password;

	/**
	 * 用户唯一标识
	 */
	private String uid;

	/**
	 * 用户名
	 */
	private String user_name;

	/**
	 * 昵称
	 */
	private String nickname;

	/**
	 * 头像
	 */
	private String avatar;

	/**
	 * 正式用户/机器人 0为正式用户，-1为机器人
	 */
	private String flag;


	public String getToken() {
		return token;
	}

	public String getOpenim_userid() {
		return openim_userid;
	}

	public String getOpenim_password() {
		return openim_password;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * The flag is text, so compare it with equals, for example "-1".equals(getFlag()).
	 */
	public String getFlag() {
		return flag;
	}
}
