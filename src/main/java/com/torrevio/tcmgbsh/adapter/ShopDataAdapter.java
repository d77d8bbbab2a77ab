/*
 * Binds one cell of a two-column product grid from TaokeBean items. bindData sets margins by
 * column, sizes a square image so two cells and three margins fill the screen width, loads the
 * main picture at that size, and fills a title with a shop-type mark, coupon badge, enlarged
 * price, struck price, monthly sales and shop name. The screen width is read once at construction,
 * and the cell's click is registered for the adapter's child-click listener.
 */
package com.torrevio.tcmgbsh.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.util.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseAdapter;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.bean.TaokeBean;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public class ShopDataAdapter extends BaseAdapter<TaokeBean> {

    private int screenWidth = BaseApplication.getScreenWidth();
    /**
     * Margin in pixels. The outer edges get 30 and each side of the centre gap 15, so the gaps
     * between cells and screen edges all come to 30.
     */
    private int itemMargin = 30;

    public ShopDataAdapter(int layoutResId, @Nullable List<TaokeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindData(RecyclerViewHolder helper, TaokeBean item) {

        // Header rows are subtracted so the first product always lands in the left column however
        // many headers the adapter has.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // two-column grid: the outer side gets the full margin, the inner side half
        if (position % 2 == 0) {
            layoutParams.leftMargin = itemMargin;
            layoutParams.rightMargin = itemMargin / 2;
        } else {
            layoutParams.leftMargin = itemMargin / 2;
            layoutParams.rightMargin = itemMargin;
        }
        layoutParams.topMargin = itemMargin / 2;
        layoutParams.bottomMargin = itemMargin / 2;
        helper.setLayoutParams(R.id.my_same_layout, layoutParams);

        helper.addOnClickListener(R.id.my_same_layout);
        helper.setBackground(R.id.my_same_layout, Color.WHITE, 15);

        // With a 1080 px screen: (1080 - 90) / 2 = 495 px, and the image is 495 px square.
        int itemWidth = (screenWidth - itemMargin * 3) / 2;

        SimpleDraweeView imageView = helper.getView(R.id.my_same_img);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(imageParams);
        // Unlike the similar-product grid, the cell width is passed to loadImage as both
        // dimensions.
        loadImage(imageView, item.getMain_pic(), false, itemWidth, itemWidth);

        TextView itemTitle = helper.getView(R.id.my_same_title);
        // The shop type is turned into a String by concatenation and handed to
        // CommonUtils.titleWithShopMark, which builds the title text with that mark.
        String flag = item.getShop_type() + "";
        itemTitle.setText(CommonUtils.titleWithShopMark(getContext(), flag, item.getTitle()));

        float actualPrice = item.getActual_price();
        float originalPrice = item.getOriginal_price();
        float convertPrice = item.getCoupon_price();
        // A coupon of zero or less hides the badge with GONE, so the layout closes the gap.
        if (convertPrice > 0) {
            helper.getView(R.id.my_same_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.my_same_coupon, CommonUtils.formatPrice(convertPrice) + "元");
        } else {
            helper.getView(R.id.my_same_coupon_layout).setVisibility(View.GONE);
        }
        SpannableString spannableString = new SpannableString("￥" + CommonUtils.formatPrice(actualPrice));
        // The enlarged 18 dip span starts after the "￥" sign, leaving the sign at the layout's own
        // size.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), "￥".length(), spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.my_same_price, spannableString);

        // The struck price is the original price only when there is a coupon. Otherwise the actual
        // price is repeated.
        helper.setText(R.id.my_same_sprice, "￥" +
                CommonUtils.formatPrice(convertPrice > 0 ? originalPrice : actualPrice));
        TextView strikeTextView = helper.getView(R.id.my_same_sprice);
        strikeTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.my_same_sales, item.getMonth_sales() + "人已买");
        helper.setText(R.id.my_same_shop, item.getShopName());

    }

}
