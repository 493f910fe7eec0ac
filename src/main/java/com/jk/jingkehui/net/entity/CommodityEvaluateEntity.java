/*
 * Holds goods review data: summary counts and rates plus the review list, where each review
 * carries optional pictures and follow-up fields. None of these classes implements Serializable,
 * and the nested ones are inner classes bound to an enclosing instance. Counts and rates are
 * Strings, while rank is an int.
 */
package com.jk.jingkehui.net.entity;

import java.util.ArrayList;
import java.util.List;

public class CommodityEvaluateEntity {

	/**
	 * 评论统计数据
	 */
	private CommentsInfoData comments_info;

	/**
	 * 评论列表
	 */
	private List<CommentsData> comments_list;

	public CommentsInfoData getComments_info() {
		return comments_info;
	}

	public List<CommentsData> getComments_list() {
		return comments_list;
	}

	/**
	 * Counts and rates are text. Nothing here checks that the good, medium and bad counts add up
	 * to the total, and the rates are not recomputed from them.
	 */
	public class CommentsInfoData {

		/**
		 * 总评论数
		 */
		private String count;

		/**
		 * 好评数
		 */
		private String favorable_count;

		/**
		 * 中评数
		 */
		private String medium_count;

		/**
		 * 差评数
		 */
		private String bad_count;

		/**
		 * 好评率
		 */
		private String favorable;

		/**
		 * 中评率
		 */
		private String medium;

		/**
		 * 差评率
		 */
		private String bad;

		public String getCount() {
			return count;
		}

		public String getFavorable_count() {
			return favorable_count;
		}

		public String getMedium_count() {
			return medium_count;
		}

		public String getBad_count() {
			return bad_count;
		}

		public String getFavorable() {
			return favorable;
		}

		public String getMedium() {
			return medium;
		}

		public String getBad() {
			return bad;
		}
	}

	public class CommentsData {

		private String avatar;
		/**
		 * These review pictures use this file's PicturesData, not the class of the same name in
		 * CommodityDetailsEntity.
		 */
		private ArrayList<PicturesData> pictures;
		/**
		 * 评论id
		 */
		private String id;

		/**
		 * 评论邮箱
		 */
		private String email;

		/**
		 * 评论用户名
		 */
		private String username;

		/**
		 * 评论内容
		 */
		private String content;

		/**
		 * 评论评分
		 */
		private int rank;

		/**
		 * 评论时间
		 */
		private String add_time;

		/**
		 * 追加评论时间
		 */
		private String re_add_time;

		/**
		 * 追加评论内容
		 */
		private String re_content;

		/**
		 * 追加评论邮箱
		 */
		private String re_email;

		/**
		 * 追加评论用户
		 */
		private String re_username;

		public String getAvatar() {
			return avatar;
		}

		public ArrayList<PicturesData> getPictures() {
			return pictures;
		}

		public String getId() {
			return id;
		}

		public String getEmail() {
			return email;
		}

		public String getUsername() {
			return username;
		}

		public String getContent() {
			return content;
		}

		/**
		 * Returns an int score that is 0 when unset, so a missing score looks the same as a zero
		 * score.
		 */
		public int getRank() {
			return rank;
		}

		public String getAdd_time() {
			return add_time;
		}

		/**
		 * The follow-up fields stay null when a review has no follow-up, so test re_content before
		 * showing it.
		 */
		public String getRe_content() {
			return re_content;
		}

		public String getRe_add_time() {
			return re_add_time;
		}

		public String getRe_email() {
			return re_email;
		}

		public String getRe_username() {
			return re_username;
		}
	}

	public class PicturesData {

		/**
		 * 评论图片id
		 */
		private String img_id;

		/**
		 * 评论图片地址
		 */
		private String img_url;

		/**
		 * 评论图片预览地址
		 */
		private String thumb_url;

		public String getImg_id() {
			return img_id;
		}

		public String getImg_url() {
			return img_url;
		}

		public String getThumb_url() {
			return thumb_url;
		}
	}
}
