/*
 * Goods list item with the API's snake_case field names kept as is, shopName being the one
 * camelCase field. Prices are floats with getters only, and goods_id has no getter.
 */
package com.torrevio.tcmgbsh.bean;

public class TaokeBean {
    public String goods_id;
    public String title;
    public String main_pic;
    public int shop_type;
    public String shopName;
    public float actual_price;
    public float original_price;
    public float coupon_price;
    public int month_sales;

    public String getTitle() { return title; }
    public String getMain_pic() { return main_pic; }
    public int getShop_type() { return shop_type; }
    public String getShopName() { return shopName; }
    public float getActual_price() { return actual_price; }
    public float getOriginal_price() { return original_price; }
    public float getCoupon_price() { return coupon_price; }
    public int getMonth_sales() { return month_sales; }
}
