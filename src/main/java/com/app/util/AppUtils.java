package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.task.CountDownTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** 记录广告开关状态（1 为展示广告），见 getAdvState */
    public static void init(Context context, int advState) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putInt("adv_state", advState).apply();
    }

    public static int getAdvState(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("adv_state", 0);
    }

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** 本机安装标识，首次生成后保存 */
    public static String getUuid() {
        SharedPreferences sp = prefs();
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** 各参数以 "&" 连接后的 MD5 */
    public static String createToken(Object... parts) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(TextUtils.join("&", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String makeToken(String rtype, int vscode, String uuid, int pageNum, String date) {
        return createToken(rtype, vscode, uuid, pageNum, date);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 无 READ_PHONE_STATE 权限或无 SIM 卡时为 "" */
    public static String getImei() {
        try {
            String imei = telephony().getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            String imsi = telephony().getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** 解析失败时原样返回 */
    public static String convertDateFormat(String from, String to, String value) {
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** 0-255 转 0-1 */
    public static float alphaToFloat(int alpha) {
        return alpha / 255f;
    }

    /** 以万为单位，保留一位小数：12345 -> "1.2" */
    public static String toTenThousands(int count) {
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.HALF_UP).toPlainString();
    }

    public static int getTitleBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return getDpUnit(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id)
                : (int) (24 * activity.getResources().getDisplayMetrics().density);
    }

    public static String truncate(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }

    /** 界面基本尺寸：48dp 的像素数 */
    public static int getDpUnit(Context context) {
        return (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /** 参数已在 url 中时替换其值，否则追加 */
    public static String replaceParams(String url, String[][] params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            boolean replaced = false;
            for (String[] p : params) replaced |= p[0].equals(name);
            if (!replaced) {
                for (String value : uri.getQueryParameters(name)) builder.appendQueryParameter(name, value);
            }
        }
        return buildUrl(builder.build().toString(), params);
    }

    /** 追加查询参数 */
    public static String buildUrl(String url, String[][] params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String[] p : params) builder.appendQueryParameter(p[0], p[1]);
        return builder.build().toString();
    }

    /** 按秒计：把剩余秒数告诉任务，计到 delay 时任务结束一次 */
    public static void access$1500(Long delay, CountDownTask task, Long tick) {
        task.update(delay - tick);
    }

    /** 按毫秒计：计到 delay 时任务结束一次 */
    public static void access$1600(long delay, CountDownTask task, Long tick) {
        if (tick >= delay) task.update(0);
    }
}
