/*
 * Groups a cart into shops, each a ShopListEntity with its goods, and a single total block of
 * counts and amounts in the inner ShoppingDataData. Both are read only through getters.
 */
package com.jk.jingkehui.net.entity;

import java.util.List;

public class ShopEntity {
    private List<ShopListEntity> shops;
    private ShoppingDataData total;

    public List<ShopListEntity> getShops() {
        return shops;
    }

    public ShoppingDataData getTotal() {
        return total;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing ShopEntity.
     * checked_number and total_number are ints and read 0 when absent, while the money fields are
     * strings and read null.
     */
    public class ShoppingDataData {
        private String goods_price;
        private String market_price;
        private String saving;
        private String save_rate;
        private int checked_number;
        private int total_number;
        private String goods_amount;
        /**
         * check_all is a string, not a boolean, so callers compare its text.
         */
        private String check_all;
        private String real_goods_count;
        private String virtual_goods_count;

        public int getChecked_number() {
            return checked_number;
        }

        public String getCheck_all() {
            return check_all;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSaving() {
            return saving;
        }

        public String getSave_rate() {
            return save_rate;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public int getTotal_number() {
            return total_number;
        }

        public String getReal_goods_count() {
            return real_goods_count;
        }

        public String getVirtual_goods_count() {
            return virtual_goods_count;
        }
    }

}
