/*
 * Banner loader base that makes each page a new Fresco SimpleDraweeView, leaving subclasses to
 * load the image into it.
 */
package com.torrevio.tcmgbsh.view;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

/** 轮播图片加载：图片视图为 SimpleDraweeView，子类实现 displayImage */
public abstract class BannerImageLoaderBase implements ImageLoaderInterface<View> {

    @Override
    public View createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
