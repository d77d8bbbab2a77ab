/*
 * Static helpers for preference storage, price text, a shop-marked title and clearing check boxes.
 * Every put and get opens the private preferences file named after the package. Puts use apply, so
 * the write reaches disk asynchronously while later reads in the same process already see it.
 */
package com.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.oedfgse.tcmyrsh.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/** 应用的工具类：偏好设置、价格文字、带店铺标志的标题、复选框 */
public class CommonUtils {

    /** 价格文字，最多两位小数，去掉末尾的 0：19.90 -> "19.9" */
    public static String formatPrice(float price) {
        // Float.toString gives the short decimal text, so 19.9f stays 19.9 instead of its binary
        // expansion; toPlainString turns a stripped 100 into "100" rather than "1E+2".
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // Returns 0 for a key that was never stored.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void uncheckAll(List<CheckBox> boxes) {
        for (CheckBox box : boxes) {
            box.setChecked(false);
        }
    }

    /** 标题前加天猫（shopType "1"）或淘宝的标志 */
    public static CharSequence titleWithShopMark(Context context, String shopType, String title) {
        // Any shopType other than "1", null included, gets the second mark drawable.
        Drawable mark = context.getResources().getDrawable("1".equals(shopType) ? R.drawable.ic_tmall : R.drawable.ic_tb);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        mark.setBounds(0, 0, size, size);
        // There are two leading spaces: the image span covers only the first, and the second
        // separates the 14sp mark from the title. A null title leaves just the mark.
        SpannableString text = new SpannableString("  " + (title == null ? "" : title));
        text.setSpan(new ImageSpan(mark), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /** 未保存过为 "" */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }
}
