/*
 * Binds one short-video card for a detail screen from a DouYinVideoBean. bindData rounds the
 * card's white background, sizes the cover, the small video badge and the like-count badge from
 * the base adapter's unitSize, loads the first-frame image through the base loadImage, and writes
 * the like count. Clicks on the card are only registered here and handled wherever the adapter's
 * child-click listener is set.
 */
package com.torrevio.tcmgbsh.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseAdapter;
import com.torrevio.tcmgbsh.bean.DouYinVideoBean;
import com.app.util.AppUtils;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public class DetailDouYinAdapter extends BaseAdapter<DouYinVideoBean> {

    /**
     * Passes the row layout and the starting list, which may be null, straight to the base
     * adapter.
     */
    public DetailDouYinAdapter(int layoutResId, @Nullable List<DouYinVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindData(RecyclerViewHolder helper, DouYinVideoBean item) {

        helper.addOnClickListener(R.id.detail_dy_layout);
        LinearLayout cardLayout = helper.getView(R.id.detail_dy_layout);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setColor(Color.WHITE);
        cardLayout.setBackground(gradientDrawable);

        // With unitSize 100 the cover is 300 wide and 400 tall, and the wrapping video layout is
        // 300 wide with its height following the cover. The halving is integer division, so odd
        // products lose a pixel.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(unitSize * 6 / 2, unitSize * 8 / 2);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(unitSize * 6 / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout videoRelativeLayout = helper.getView(R.id.detail_dy_video_layout);
        videoRelativeLayout.setLayoutParams(linearParams);

        SimpleDraweeView imageView = helper.getView(R.id.detail_dy_img);
        imageView.setLayoutParams(relativeParams);
        loadImage(imageView, item.getFirstFrame(), true, -1, -1);

        ImageView dyImage = helper.getView(R.id.detail_dy_video_img);
        LinearLayout layout = helper.getView(R.id.detail_dy_video_flag_layout);

        // A new drawable is made for each badge because a Drawable keeps one set of bounds and one
        // callback, so one instance cannot back two views. Both badges use half-transparent black
        // (#80000000).
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        // Integer division: unitSize 100 gives a corner radius of 20 px and icons of 33 px square.
        gradientDrawable1.setCornerRadius(unitSize / 5);
        gradientDrawable1.setColor(Color.parseColor("#80000000"));
        layout.setBackground(gradientDrawable1);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(unitSize / 3, unitSize / 3);
        dyImage.setLayoutParams(imgParams);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(unitSize / 5);
        gradientDrawable2.setColor(Color.parseColor("#80000000"));

        TextView countLayout = helper.getView(R.id.detail_dy_like_count);
        LinearLayout countImg = helper.getView(R.id.detail_dy_like_count_layout);
        ImageView likeImg = helper.getView(R.id.detail_dy_like_count_img);
        likeImg.setLayoutParams(new LinearLayout.LayoutParams(unitSize / 3, unitSize / 3));
        countImg.setBackground(gradientDrawable2);
        // Integer.parseInt throws NumberFormatException if the like count is null or not a plain
        // integer. Exactly 10000 is not above the limit and stays as "10000".
        int countNumber = Integer.parseInt(item.getVideoLikeCount());
        // counts above ten thousand are shown in units of ten thousand
        countLayout.setText(countNumber > 10000 ? AppUtils.toTenThousands(countNumber) + "万" : countNumber + "");

    }

}
