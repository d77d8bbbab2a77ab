/*
 * Binds one short-video cell for a full list screen from DouYinVideoBean items. It uses the same
 * view ids as the detail-screen card: a rounded white card, a cover sized from the screen width
 * and unitSize, the first-frame image through loadImage, and a translucent like-count badge with
 * the count text. The screen width is read once at construction, and the card's click is
 * registered for the adapter's child-click listener.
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
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.bean.DouYinVideoBean;
import com.app.util.AppUtils;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public class DouYinListAdapter extends BaseAdapter<DouYinVideoBean> {

    private int screenWidth = BaseApplication.getScreenWidth();

    public DouYinListAdapter(int layoutResId, @Nullable List<DouYinVideoBean> data) {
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

        // Each cover takes half the screen less 18 px, so two fit side by side. A 1080 px screen
        // gives 522 px, and the height is unitSize * 6, for example 600 when unitSize is 100.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(screenWidth / 2 - 18, unitSize * 6);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth / 2 - 18, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout videoRelativeLayout = helper.getView(R.id.detail_dy_video_layout);
        // The wrapping layout gets the same width, and its height wraps the cover.
        videoRelativeLayout.setLayoutParams(linearParams);

        SimpleDraweeView imageView = helper.getView(R.id.detail_dy_img);
        imageView.setLayoutParams(relativeParams);
        loadImage(imageView, item.getFirstFrame(), true, -1, -1);

        // Unlike the detail-screen card, only the like-count badge is styled here. Its fill is
        // half-transparent black and its corner radius is unitSize / 5 by integer division.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(unitSize / 5);
        gradientDrawable2.setColor(Color.parseColor("#80000000"));

        TextView countLayout = helper.getView(R.id.detail_dy_like_count);
        LinearLayout countImg = helper.getView(R.id.detail_dy_like_count_layout);
        ImageView likeImg = helper.getView(R.id.detail_dy_like_count_img);
        likeImg.setLayoutParams(new LinearLayout.LayoutParams(unitSize / 3, unitSize / 3));
        countImg.setBackground(gradientDrawable2);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric like count.
        // 10000 itself is not above the limit and is shown as is.
        int countNumber = Integer.parseInt(item.getVideoLikeCount());
        // counts above ten thousand are shown in units of ten thousand
        countLayout.setText(countNumber > 10000 ? AppUtils.toTenThousands(countNumber) + "万" : countNumber + "");

    }

}
