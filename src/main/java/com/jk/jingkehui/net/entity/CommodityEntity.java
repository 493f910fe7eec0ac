/*
 * Holds goods list page data. It combines the chosen filter values (brand, price range, attribute
 * string, paging, sort, keywords, type, category) with the brands and filter attributes on offer
 * and the resulting goods list. Paging and price values are Strings, so parse page or size before
 * doing arithmetic. The nested BrandsData, FilterData and AttrData are inner classes that hold
 * their enclosing object and are serialized with it; only their selection fields have setters.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityEntity implements Serializable {

	/**
	 * 品牌id，（用户选择后传递）
	 */
	private String brand_id;

	/**
	 * 价格最大值（用户选择后传递）
	 */
	private String price_max;

	/**
	 * 价格最小值（用户选择后传递）
	 */
	private String price_min;

	/**
	 * 筛选属性（用户选择后传递 ， 可以通过filter_attr_list获取所有值）
	 */
	private String filter_attr_str;

	/**
	 * 当前页
	 */
	private String page;

	/**
	 * 每页显示
	 */
	private String size;

	/**
	 * 排序类型(shop_price/comments_number/sales_volume/is_new/is_hot/last_update)
	 */
	private String sort;

	/**
	 * 排序方式ASC/DESC
	 */
	private String order;

	/**
	 * 查询关键词
	 */
	private String keywords;

	/**
	 * 是否在商品列表和搜索结果中显示市场价
	 */
	private String show_marketprice;

	/**
	 * 分类类型（0.全部 1.主晶 2.秋晶）
	 */
	private String type;

	/**
	 * 分类id
	 */
	private String cat_id;

	/**
	 * 品牌
	 */
	private List<BrandsData> brands;

	/**
	 * 筛选属性列表
	 */
	private List<FilterData> filter_attr_list;

	/**
	 * 商品列表
	 */
	private List<CommodityGoodsEntity> goodslist;

	public String getBrand_id() {
		return brand_id;
	}

	public String getPrice_max() {
		return price_max;
	}

	public String getPrice_min() {
		return price_min;
	}

	public String getFilter_attr_str() {
		return filter_attr_str;
	}

	public String getPage() {
		return page;
	}

	public String getSize() {
		return size;
	}

	public String getSort() {
		return sort;
	}

	public String getOrder() {
		return order;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getShow_marketprice() {
		return show_marketprice;
	}

	public String getType() {
		return type;
	}

	public String getCat_id() {
		return cat_id;
	}

	public List<BrandsData> getBrands() {
		return brands;
	}

	public List<FilterData> getFilter_attr_list() {
		return filter_attr_list;
	}

	public List<CommodityGoodsEntity> getGoodslist() {
		return goodslist;
	}

	/**
	 * Holds one filter attribute with its values. Nothing links selected_id to selected_name, so a
	 * caller changing one must change the other to keep them pointing at the same entry of
	 * attr_list.
	 */
	public class FilterData implements Serializable {

		/**
		 * 筛选属性id
		 */
		private String filter_attr_id;

		/**
		 * 筛选属性名称
		 */
		private String filter_attr_name;

		/**
		 * 选择的属性值id
		 */
		private String selected_id;
		/**
		 * 选择的属性名称
		 */
		private String selected_name;

		/**
		 * 属性值列表
		 */
		private List<AttrData> attr_list;

		public String getSelected_name() {
			return selected_name;
		}

		public void setSelected_name(String selected_name) {
			this.selected_name = selected_name;
		}

		public String getSelected_id() {
			return selected_id;
		}

		public void setSelected_id(String selected_id) {
			this.selected_id = selected_id;
		}

		public String getFilter_attr_id() {
			return filter_attr_id;
		}

		public String getFilter_attr_name() {
			return filter_attr_name;
		}

		public List<AttrData> getAttr_list() {
			return attr_list;
		}

		/**
		 * This is an inner class of an inner class. Creating one needs a FilterData instance,
		 * which in turn needs a CommodityEntity.
		 */
		public class AttrData implements Serializable {

			/**
			 * 属性值id
			 */
			private String attr_id;

			/**
			 * 属性值
			 */
			private String attr_value;

			/**
			 * 属性url
			 */
			private String url;

			/**
			 * 是否已选中 1:选中 0.未选中
			 */
			private String selected;

			public String getAttr_id() {
				return attr_id;
			}

			public String getAttr_value() {
				return attr_value;
			}

			public String getUrl() {
				return url;
			}

			public String getSelected() {
				return selected;
			}

			/**
			 * The selection is the text "1" or "0", not a boolean; any other value passed in is
			 * stored as is.
			 */
			public void setSelected(String selected) {
				this.selected = selected;
			}
		}
	}

	public class BrandsData implements Serializable {

		/**
		 * 品牌id
		 */
		private String brand_id;

		/**
		 * 品牌名称
		 */
		private String brand_name;

		/**
		 * 品牌url
		 */
		private String url;

		/**
		 * 是否已选中 1:选中 0.未选中
		 */
		private String selected;

		public String getBrand_id() {
			return brand_id;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getUrl() {
			return url;
		}

		public String getSelected() {
			return selected;
		}

		/**
		 * Uses the same "1"/"0" text convention as AttrData, and nothing here clears the flag on
		 * the other brands when one is set.
		 */
		public void setSelected(String selected) {
			this.selected = selected;
		}
	}
}
