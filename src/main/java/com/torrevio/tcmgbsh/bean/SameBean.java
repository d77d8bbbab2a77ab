/*
 * Recommendation item kept in its API's raw field names, with parse turning one item into a
 * DetailBean for the detail screen.
 */
package com.torrevio.tcmgbsh.bean;

/** 相似推荐商品（猜你喜欢接口的原始字段名） */
public class SameBean {
    public String item_id;
    public String tao_title;
    public String pict_url;
    public String white_image;
    public float quanhou_jiage;
    public float size;
    public float coupon_info_money;
    public int volume;
    /** 返利（分） */
    public int fcode;

    public String getTao_title() { return tao_title; }
    public String getPict_url() { return pict_url; }
    public String getWhite_image() { return white_image; }
    public float getQuanhou_jiage() { return quanhou_jiage; }
    public float getSize() { return size; }
    public float getCoupon_info_money() { return coupon_info_money; }
    public int getVolume() { return volume; }

    /**
     * Copies only the listed fields: white_image is dropped, dtitle repeats tao_title, and images,
     * shop fields and coupon dates stay null. A null argument throws NullPointerException at the
     * first read.
     */
    public static DetailBean parse(SameBean bean) {
        DetailBean detail = new DetailBean();
        detail.goodsId = bean.item_id;
        detail.title = bean.tao_title;
        detail.dtitle = bean.tao_title;
        detail.mainPic = bean.pict_url;
        // size becomes the original price.
        detail.originalPrice = bean.size;
        detail.actualPrice = bean.quanhou_jiage;
        detail.couponPrice = bean.coupon_info_money;
        detail.monthSales = bean.volume;
        detail.fcode = bean.fcode;
        return detail;
    }
}
