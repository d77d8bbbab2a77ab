/*
 * Static helpers used across the app: preference-backed values, MD5 request tokens, date and
 * number formatting, device identifiers, pixel sizes, URL query editing and countdown ticks.
 * Preferences live in the package-named file that CommonUtils also writes. Methods without a
 * context argument use BaseApplication's application context.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.task.CountDownTask;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    public static void init(Context context, int advState) {
        CommonUtils.putInt(context, "adv_state", advState);
    }

    public static int getAdvState(Context context) {
        return CommonUtils.getInt(context, "adv_state");
    }

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static String getUuid() {
        Context context = BaseApplication.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        // The first call makes a 32-hex-digit id with the dashes removed and saves it, so later
        // calls and later launches return the same value.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** 各参数以 "&" 连接后的 MD5 */
    public static String createToken(Object... parts) {
        try {
            // TextUtils.join uses each part's toString, so createToken("a", 1) hashes the UTF-8
            // bytes of "a&1".
            byte[] md5 = MessageDigest.getInstance("MD5").digest(TextUtils.join("&", parts).getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits; any
            // digest failure surfaces as an unchecked IllegalStateException.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String makeToken(String rtype, int vscode, String uuid, int pageNum, String date) {
        // The field order is fixed as rtype&vscode&uuid&pageNum&date; a different order gives a
        // different hash.
        return createToken(rtype, vscode, uuid, pageNum, date);
    }

    public static String formatNow(String pattern) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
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

    private static TelephonyManager telephony() {
        return (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 无权限或无 SIM 卡时为 "" */
    public static String getImei() {
        try {
            return TextUtils.isEmpty(telephony().getImei()) ? "" : telephony().getImei();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return TextUtils.isEmpty(telephony().getSubscriberId()) ? "" : telephony().getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isEmpty(String text) {
        // Unlike TextUtils.isEmpty, whitespace-only text also counts as empty.
        return text == null || text.trim().isEmpty();
    }

    public static String convertDateFormat(String from, String to, String value) {
        try {
            // Parses value with the from pattern and reformats it with to; for example, from
            // "HH:mm:ss" to "HH:mm" turns "08:30:15" into "08:30". On any failure, including a
            // null or unparseable value, value comes back unchanged.
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(value));
        } catch (Exception e) {
            return value;
        }
    }

    public static float alphaToFloat(int alpha) {
        return alpha / 255f;
    }

    /** 以万为单位，一位小数：12345 -> "1.2" */
    public static String toTenThousands(int count) {
        // Rounds HALF_UP at one decimal: 14999 gives "1.5", 999 gives "0.1" and 0 gives "0.0".
        // toPlainString keeps the text out of exponent notation.
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.HALF_UP).toPlainString();
    }

    public static int getTitleBarHeight(Activity activity) {
        return getDpUnit(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Uses the system status_bar_height dimension when it exists; otherwise half of 48dp, for
        // example 72 px at density 3.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : getDpUnit(activity) / 2;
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
        // Rebuilds the query without the parameters named in params, keeping every value of the
        // others, and then buildUrl appends the new pairs. So "p?x=1&y=2" with {{"x","9"}} becomes
        // "p?y=2&x=9": replaced parameters move to the end, and names not already in url are
        // simply added.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            boolean given = false;
            for (String[] p : params) given |= p[0].equals(name);
            for (String value : uri.getQueryParameters(name)) if (!given) builder.appendQueryParameter(name, value);
        }
        return buildUrl(builder.toString(), params);
    }

    public static String buildUrl(String url, String[][] params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String[] p : params) builder.appendQueryParameter(p[0], p[1]);
        return builder.toString();
    }

    /** 按秒：把剩余秒数交给任务，计到 delay 时任务结束（一次） */
    public static void tickSeconds(Long delay, CountDownTask task, Long tick) {
        // Passes the seconds left, for example delay 60 and tick 45 give 15; both Longs are
        // unboxed here, so neither may be null.
        task.update(delay - tick);
    }

    /** 按毫秒：计到 delay 时任务结束（一次） */
    public static void tickMillis(long delay, CountDownTask task, Long tick) {
        if (tick >= delay) task.update(0);
    }
}
