/*
 * Holds goods detail page data: the goods itself, its shop, promotions, volume prices, pictures
 * and specification groups, each as a nested class. Every nested class is an inner (non-static)
 * class. Each instance therefore keeps a reference to its enclosing CommodityDetailsEntity, and
 * serializing one writes that outer object as well. Most fields are read-only Strings; the mutable
 * ones are sc and the selection state on SpecificationData and SpecifiValueData.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsEntity implements Serializable {

	/**
	 * Null when no promotions were set. The getter returns the list itself, so changes made
	 * through it alter this object.
	 */
	private ArrayList<PromotionData> promotion;

	private ShopData shop;

	private String properties;

	private String comments;

	private GoodsData goods;

	/**
	 * This is the only outer field with a setter, so it can change after the object is filled.
	 */
	private String sc;

	private ArrayList<VolumePriceData> volume_price_list;

	private ArrayList<SpecificationData> specification;

	private ArrayList<PicturesData> pictures;

	public ArrayList<PromotionData> getPromotion() {
		return promotion;
	}

	public ShopData getShop() {
		return shop;
	}

	public String getProperties() {
		return properties;
	}

	public String getComments() {
		return comments;
	}

	public GoodsData getGoods() {
		return goods;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public ArrayList<VolumePriceData> getVolume_price_list() {
		return volume_price_list;
	}

	public ArrayList<SpecificationData> getSpecification() {
		return specification;
	}

	public ArrayList<PicturesData> getPictures() {
		return pictures;
	}

	/**
	 * Holds one specification group and its selectable values. Besides the read-only id, name and
	 * attr_type, it carries mutable selection state that starts as null or 0.
	 */
	public class SpecificationData implements Serializable {

		private String id;
		private String name;
		private String attr_type;
		private List<SpecifiValueData> values;
		/**
		 * chooseStr and chooseId are set separately, so a caller changing the choice has to update
		 * both to keep them matching.
		 */
		private String chooseStr;
		private String chooseId;
		/**
		 * lastPosition and lastLeft start at 0, so a stored 0 cannot be told apart from one never
		 * set.
		 */
		private int lastPosition;
		private int lastLeft;

		public int getLastLeft() {
			return lastLeft;
		}

		public void setLastLeft(int lastLeft) {
			this.lastLeft = lastLeft;
		}

		public int getLastPosition() {
			return lastPosition;
		}

		public void setLastPosition(int lastPosition) {
			this.lastPosition = lastPosition;
		}

		public String getChooseId() {
			return chooseId;
		}

		public void setChooseId(String chooseId) {
			this.chooseId = chooseId;
		}

		public String getChooseStr() {
			return chooseStr;
		}

		public void setChooseStr(String chooseStr) {
			this.chooseStr = chooseStr;
		}

		public String getAttr_type() {
			return attr_type;
		}

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}

		public List<SpecifiValueData> getValues() {
			return values;
		}
	}

	/**
	 * Holds an image pair for the detail gallery. CommodityEvaluateEntity.PicturesData has the
	 * same simple name, so refer to each through its outer class.
	 */
	public class PicturesData implements Serializable {

		private String thumb_url;
		private String img_url;

		public String getThumb_url() {
			return thumb_url;
		}

		public String getImg_url() {
			return img_url;
		}

	}

	public class VolumePriceData implements Serializable {

		private String text;

		public String getText() {
			return text;
		}
	}

	/**
	 * Holds the shop block of the detail page; every field is a String or a list with no setter.
	 */
	public class ShopData implements Serializable {

		/**
		 * 商家电话
		 */
		private String service_mobile;

		private String id;

		/**
		 * 商家名称
		 */
		private String name;

		/**
		 * 商家logo图
		 */
		private String logo;

		/**
		 * 商品数量
		 */
		private String goods_count;

		/**
		 * 在线IM
		 */
		private String service_openim;

		/**
		 * 热门商品
		 */
		private List<HotGoodsData> hot_goods;

		private String index_url;

		private String service_qq;

		public String getService_qq() {
			return service_qq;
		}

		public String getService_mobile() {
			return service_mobile;
		}

		public String getIndex_url() {
			return index_url;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getLogo() {
			return logo;
		}

		public String getGoods_count() {
			return goods_count;
		}

		public String getService_openim() {
			return service_openim;
		}

		/**
		 * Returns the list itself, which is null when no hot goods were set.
		 */
		public List<HotGoodsData> getHot_goods() {
			return hot_goods;
		}
	}

	public class HotGoodsData implements Serializable {

		private String goods_id;
		private String goods_name;
		private String goods_thumb;
		private String shop_price;

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_thumb() {
			return goods_thumb;
		}

		public String getShop_price() {
			return shop_price;
		}
	}

	/**
	 * Holds the goods block. Prices are Strings, so parse them before comparing shop_price with
	 * promote_price or market_price.
	 */
	public class GoodsData implements Serializable {

		/**
		 * 商品HTML样式
		 */
		private String promote_text;

		/**
		 * 商品图
		 */
		private String goods_thumb;

		/**
		 * 商品id
		 */
		private String goods_id;
		/**
		 * 商品名字
		 */
		private String goods_name;

		/**
		 * 市场价格
		 */
		private String market_price;

		/**
		 * 本店价格
		 */
		private String shop_price;

		/**
		 * 商品优惠价格
		 */
		private String promote_price;

		/**
		 * 促销结束时间
		 */
		private String promote_end_date;
		/**
		 * 商品描述
		 */
		private String goods_desc;

		/**
		 * 是否上架
		 */
		private String is_on_sale;

		/**
		 * 商品积分
		 */
		private String give_integral;

		/**
		 * Held apart from shop_price, and nothing here derives one from the other.
		 */
		private String shop_price_formated;

		public String getGoods_thumb() {
			return goods_thumb;
		}

		public String getPromote_text() {
			return promote_text;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getMarket_price() {
			return market_price;
		}

		public String getShop_price() {
			return shop_price;
		}

		public String getPromote_price() {
			return promote_price;
		}

		public String getPromote_end_date() {
			return promote_end_date;
		}

		public String getGoods_desc() {
			return goods_desc;
		}

		public String getIs_on_sale() {
			return is_on_sale;
		}

		/**
		 * Named getIntegral, but it reads the field give_integral.
		 */
		public String getIntegral() {
			return give_integral;
		}

		public String getShop_price_formated() {
			return shop_price_formated;
		}
	}

	public class PromotionData implements Serializable {

		private String act_name;
		private String act_tag;

		public String getAct_tag() {
			return act_tag;
		}

		public String getAct_name() {
			return act_name;
		}
	}

	/**
	 * Holds one selectable value of a specification; isClickde is its only mutable field and stays
	 * false until setClickde is called.
	 */
	public class SpecifiValueData implements Serializable {

		private String label;

		private String price;

		private String id;

		/**
		 * Holds the per-value click state. Nothing here keeps other values in the same group
		 * unclicked, so that is left to callers.
		 */
		private boolean isClickde;

		public boolean isClickde() {
			return isClickde;
		}

		public void setClickde(boolean clickde) {
			isClickde = clickde;
		}

		public String getLabel() {
			return label;
		}

		public String getPrice() {
			return price;
		}

		public String getId() {
			return id;
		}
	}
}
