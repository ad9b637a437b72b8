/*
 * Static helpers, with no shared state, for dictionary text handling: width folding, URL and HTML
 * escaping, hex and MD5 output, and dp/px scaling. They also classify characters by ASCII range or
 * GBK byte ranges, run whole-word search, estimate text length and parse times and dates. Most
 * methods are independent, though several build on others, for example the Chinese checks on GBK
 * conversion and the string MD5 on the byte MD5. Failures are mostly caught and turned into a
 * fallback value (null, "", -1, 1 or the input itself), so callers must check results rather than
 * catch exceptions.
 */
package cn.soldedor.android.pro.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.soldedor.android.pro.app.DictApplication;
import cn.soldedor.android.pro.preference.UserDataPersistence;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Log tag passed to LogUtil.exception by the methods that log caught failures.
     */
    public static final String TAG = "StringUtil";

    public static byte[] StringToByte(String str) {
        // Null and empty input both give null, not an empty array; other strings are encoded with
        // the platform default charset.
        if (str == null || str.length() == 0) {
            return null;
        }
        return str.getBytes();
    }

    public static String ToDBC(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic (full-width) space, mapped to an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Chars 65281–65374 are the full-width forms of ASCII 33–126; subtracting 65248 maps
            // them back, e.g. full-width '！' 65281 becomes 33 '!'.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static String encodeStr(String str, String charset) {
        // On any failure, such as an unsupported charset, the input is returned unchanged.
        String result = str;
        try {
            result = URLEncoder.encode(str, charset);
        } catch (Exception e) {
        }
        return result;
    }

    public static String decoderStr(String str, String charset) {
        // As with encodeStr, a failed decode, such as malformed percent escapes, returns the input
        // as it is.
        String result = str;
        try {
            result = URLDecoder.decode(str, charset);
        } catch (Exception e) {
        }
        return result;
    }

    public static String getHexString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits so dropping the first keeps a leading zero,
            // e.g. byte 0x0A gives 266, "10a", then "0a"; output is lowercase, unlike toHexString.
            result += (Integer.toString((b[i] & 0xFF) + 0x100, 16)).substring(1);
        }
        return result;
    }

    public static String toHexString(byte[] digest) {
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            // The high nibble is written first, and the digits come from the upper-case table, so
            // MD5 results are upper-case, two chars per byte.
            builder.append(HEX_DIGITS[(digest[i] & 0xF0) >>> 4]);
            builder.append(HEX_DIGITS[digest[i] & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * Indexed by a nibble value 0–15.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
            'B', 'C', 'D', 'E', 'F'};

    /**
     * 將文本轉換HTML顯示的格式
     *
     * @param str
     * @return
     */
    public static String textTranslationToHtml(String str) {
        // The ampersand must be replaced first; otherwise the "&lt;" added next would become
        // "&amp;lt;". Single quotes are left as they are.
        str = str.replace("&", "&amp;");
        str = str.replace("<", "&lt;");
        str = str.replace(">", "&gt;");
        str = str.replace("\"", "&quot;");
        return str;
    }

    /**
     * 將px值轉換為dip或dp值，保證尺寸大小不變
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 45px at density
        // 2.0 gives 22.5 + 0.5, so 23.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 將dip或dp值轉換為px值，保證尺寸大小不變
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as px2dip: 15dp at density 1.5 gives 22.5 + 0.5, so 23px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static boolean isEnglish(String str) {
        // Null or empty is not English; otherwise every char must pass the printable-ASCII check.
        if (isEmpty(str))
            return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!isEnglish(c)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEnglish(char c) {
        // Printable ASCII 32–126, so spaces, digits and punctuation also count as English.
        return (32 <= c && c <= 126);
    }

    public static boolean isChinese(String str) {
        if (isEmpty(str))
            return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only -1 fails, so Chinese punctuation (result 1) is accepted along with Han
            // characters.
            if (isChinese(c) == -1) {
                return false;
            }
        }
        return true;

    }

    /**
     * 判斷字符串是否只由中文字符或數字組成,不包括中文符號
     *
     * @param param
     * @return 如果只含中文字符或數字返回真，否則返回False
     */
    public static boolean isChineseByKey(String param) {
        try {
            int length = param.length();
            for (int i = 0; i < length; i++) {
                String key = param.substring(i, i + 1);
                // isNumber parses the single char as an int, so decimal digits skip the GBK check.
                if (!isNumber(key)) { // 數字跳過
                    byte[] bytes = null;
                    String encode = CharSetHelper.Unicode2GBK(key);
                    bytes = encode.getBytes("GBK");
                    // A char encoded to fewer than two GBK bytes is single-byte, such as a Latin
                    // letter, and so is rejected.
                    if (bytes.length < 2) {
                        return false;
                    }
                    int a = bytes[0] & 0xff;
                    int b = bytes[1] & 0xff;
                    // 不在任何漢字編碼區間內
                    if (a != 0
                            && !((a >= 0x81 && a <= 0xa0) && ((b >= 0x40 && b <= 0x7e) || (b >= 0x80 && b <= 0xfe)))
                            && !((a >= 0xaa && a <= 0xfe) && ((b >= 0x40 && b <= 0x7e) || (b >= 0x80 && b <= 0xa0)))
                            && !((a >= 0xb0 && a <= 0xf7) && (b >= 0xa1 && b <= 0xfe))) {
                        // The three ranges match those that isChinese reports as Han characters;
                        // the punctuation lead bytes 0xA1–0xA3 fall in none of them, so
                        // punctuation is rejected here.
                        return false;
                    }
                }

            }

        } catch (Exception e) {
            LogUtil.exception(TAG, e);
            // A conversion or encoding failure counts as a pass, not a rejection.
            return true;
        }
        return true;

    }

    /**
     * 判斷字符是否是中文字符
     *
     * @param c
     * @return 漢字返回0，中文符號返回1，否則返回-1
     */
    public static int isChinese(char c) {
        try {
            // The char is converted and then encoded as GBK so its lead byte a and trail byte b
            // can be compared with the GBK double-byte ranges below.
            String encode = CharSetUtil.Unicode2GBK(String.valueOf(c));
            byte[] bytes = encode.getBytes("GBK");
            if (bytes.length < 2) {
                return -1;
            }

            int a = Integer.valueOf(bytes[0] & 0xff);
            int b = Integer.valueOf(bytes[1] & 0xff);
            // A zero lead byte is reported as Han (0).
            if (a == 0) {
                return 0;
            } else if ((a >= 0x81 && a <= 0xa0) && ((b >= 0x40 && b <= 0x7e) || (b >= 0x80 && b <= 0xfe))) {

                // 汉字
                return 0;
            } else if ((a >= 0xaa && a <= 0xfe) && ((b >= 0x40 && b <= 0x7e) || (b >= 0x80 && b <= 0xa0))) {
                // 汉字
                return 0;
            } else if ((a >= 0xb0 && a <= 0xf7) && (b >= 0xa1 && b <= 0xfe)) {
                // 汉字
                return 0;
            } else if ((a >= 0xa1 && a <= 0xa3)) {
                // 中文符號
                return 1;
            }
        } catch (Exception e) {
            LogUtil.exception(TAG, e);
        }
        // Reached for single-byte chars, bytes outside every range and any exception.
        return -1;
    }

    public static boolean isNumber(char c) {
        return (48 <= c && c <= 57);

    }

    public static boolean isNumber(String str) {
        try {
            if (!isEmpty(str)) {
                // Integer.parseInt accepts a leading sign, so "-5" is a number, while "1.5" or
                // values beyond int range throw and give false.
                Integer.parseInt(str);
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isLetter(char c) {
        return (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z'));
    }

    /**
     * 判斷對象是否為空
     *
     * @param obj
     * @return
     */

    public static boolean isEmpty(String obj) {
        return obj == null || obj.length() == 0;
    }

    public static boolean isEmpty(byte[] obj) {
        return obj == null || obj.length == 0;
    }

    public static boolean isEmpty(String[] strings) {
        return strings == null || strings.length == 0;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isEmptyByTrim(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String getTirmKey(String key) {

        // trim treats every char up to space as blank, so a key of only spaces or control chars
        // becomes "".
        if (key == null || key.trim().length() <= 0) {
            key = "";
        } else {
            // Only literal spaces are stripped, from both ends, e.g. "  cat " becomes "cat"; tabs
            // at the ends stay.
            while (key.indexOf(" ") == 0) {
                key = key.substring(1);
            }
            while (key.lastIndexOf(" ") == (key.length() - 1)) {
                int length = key.length() - 1;
                key = key.substring(0, length);
            }
        }
        return key;
    }

    public static int findWordFirstIndex(String key, String string) {
        int temp = 0;
        while (true) {
            // The match is case-insensitive and accepted only when the chars on both sides of it
            // are not letters or are the string's ends; temp holds how much of the string has been
            // cut off so the returned index refers to the original.
            int index = string.toLowerCase().indexOf(key.toLowerCase());
            int length = key.length() + index;
            if (index == 0 && length != string.length()) {
                if (!ValidateUtil.isLetter(string.substring(length, length + 1))) {
                    return index + temp;
                }
            } else if (index == 0 && length == string.length()) {
                return index + temp;
            } else if (index > 0 && length != string.length()) {
                if (!ValidateUtil.isLetter(string.substring(index - 1, index))) {
                    if (!ValidateUtil.isLetter(string.substring(length, length + 1))) {
                        return index + temp;
                    }
                }
            } else if (length == string.length() && index != -1) {
                if (!ValidateUtil.isLetter(string.substring(index - 1, index))) {
                    return index + temp;
                }
            } else if (index == -1) {
                // -2, not -1, means no whole-word match was found.
                return -2;
            }
            // 匹配處不是獨立單詞，從其後繼續查找
            string = string.substring(length);
            temp = temp + length;

        }
    }

    public static int ShareCalcount(String key) {
        int i = 0;
        // Chars outside 0x00–0xFF count one each; the rest count half each, rounded up, e.g.
        // "abc中" gives 1 + 4 / 2 = 3.
        Pattern p = Pattern.compile("[^\\x00-\\xff]");
        Matcher m = p.matcher(key);
        while (m.find()) {
            i++;
        }
        int j = key.length() - i;
        int k = j;
        if (j % 2 != 0) {
            k = j + 1;
        }
        i = i + k / 2;
        return i;

    }

    public static int shareCalcount_new(String key) {
        if (isEmpty(key)) {
            return 0;
        }
        try {
            // 按UTF-8编码计算字节数
            return key.getBytes("UTF-8").length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * 过滤掉音标及标点符号
     *
     * @param key
     * @return
     */
    public static String searchByKeyFiter(String key) {
        // Three alternated character classes; each match is a single listed char, and every one is
        // removed before the result is trimmed.
        String EXP = "['ˈ/è\\*,]|['\uF009\uF002\\.é!\uF00B\uF007ˌà‚)']|['(`~!@#$%^*()_+=|{}':;',///\"//\\[//\\].<>/?~！@#￥%……*（）——+|{}【】‘；：”“’。，、？' '·-]";
        return Pattern.compile(EXP).matcher(key).replaceAll("").trim();
    }

    public static boolean strIsE2c(String str) {
        if (!isEmpty(str)) {
            int i = str.length();
            int j = 0;
            try {
                j = str.getBytes("UTF-8").length;
            } catch (Exception e) {
                j = str.getBytes().length;
            }
            // UTF-8 bytes equal the char count only when every char is below 0x80, so this is true
            // only for non-empty pure ASCII.
            if (j <= i) {
                return true;
            }
        }
        return false;

    }

    /**
     * 计算当天指定时刻(HH:mm)的时间戳
     *
     * @param str
     * @return
     * @throws ParseException
     */
    public static long getNotifyTime(String str) throws ParseException {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sysTime = simpleDateFormat.format(calendar.getTime());
        // The first 11 chars of the formatted current time are today's date and the space, so an
        // argument of "08:30" gives today at 08:30:00 in the default time zone.
        StringBuffer sBuffer = new StringBuffer().append(sysTime.subSequence(0, 11)).append(str).append(":00");
        long time = simpleDateFormat.parse(sBuffer.toString()).getTime();
        return time;
    }

    public static String getAppId(String value) {
        try {
            // Example: "x={name:'abc',k:v}" takes "{name:'abc'", then "'abc'" after the colon, and
            // the surrounding quotes are stripped to give "abc".
            String parms = value.split("=")[1];
            String[] parmsList = parms.split(",");
            // The literal four chars "\x2a" are replaced with '*'.
            String appname = parmsList[0].split(":")[1].replace("\\x2a", "*");
            String appid = appname.substring(1, appname.length() - 1);
            return appid;
        } catch (Exception e) {
        }

        // Any split or substring failure, such as a missing '=' or ':', gives null.
        return null;
    }

    /**
     * 求两个日期之间相差的天数，解析失败返回1
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getDateDistance(String startDate, String endDate) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date birdayDate = f.parse(startDate);
            Date nowDate = f.parse(endDate);
            // Days are rounded, so a 23- or 25-hour daylight-saving day counts as one, and end
            // before start gives a negative count. The parse-failure value 1 cannot be told apart
            // from a real one-day gap.
            long timeDis = (nowDate.getTime() - birdayDate.getTime()) / 1000;
            // E.g. two calendar days apart gives 172800 seconds, 2.0 days, rounded to 2.
            double day1 = (double) timeDis / (24 * 3600);
            return (int) Math.round(day1);
        } catch (Exception e) {
            return 1;
        }
    }

    public static String getMD5String(String str) {
        // The string is encoded with the platform default charset, so non-ASCII input can hash
        // differently across charsets.
        return getMD5String(str.getBytes());
    }

    public static String getMD5String(byte[] bytes) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            return toHexString(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Returns null, not an empty string, if MD5 is unavailable.
            return null;
        }
    }


    /**
     * android 得到渠道信息
     *
     * @return
     */
    public static String getChannel() {
        String result = null;
        try {
            // A non-empty persisted channel is returned as is, without checking the manifest.
            result = UserDataPersistence.getInstance().getSdk_channel();
        } catch (Exception e) {
            LogUtil.exception(TAG, e);
        }

        if (isEmpty(result)) {
            try {
                Context context = DictApplication.getInstance();
                // A null metaData bundle throws here, is logged and falls through to "dict".
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                // A missing key leaves result null, so "dict" is used.
                Object channel = metaData.get("UMENG_CHANNEL");
                result = channel == null ? null : String.valueOf(channel);
            } catch (Exception e) {
                LogUtil.exception(TAG, e);
            }
            if (result == null || result.length() == 0) {
                result = "dict";
            }
        }
        return result;
    }

    public static String reCombineData(String key) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // The text before the first marker becomes the intro; if that marker is absent, the
            // second marker phrase is tried instead.
            String[] tempOne = key.split("我们来看一段相关的英文报道");
            if (tempOne.length == 1) {
                tempOne = key.split("请看相关的英文报道");
            }
            String one = tempOne[0];
            String two = tempOne[1];

            // After the marker, the text is split into report and explanation; a missing marker
            // makes an index throw, which is caught and gives "".
            String[] tempTwo = two.split("【讲解】");
            stringBuilder.append(tempTwo[1]);
            // The heading always shows the first marker phrase, even when the text was split on
            // the second.
            return "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
                    + "<font color='#666666'>"
                    + one
                    + "</font><br>"

                    + "<font color='#ff2424'>"
                    + "我们来看一段相关的英文报道"
                    + "</font><br>"

                    + "&nbsp&nbsp&nbsp"
                    + "<font color='#1c1c1c'>"
                    + tempTwo[0]
                    + "</font><br>"

                    + "<font color='#ff2424'>"
                    + "【讲解】"
                    + "</font><br>"

                    + "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
                    + "<font color='#1c1c1c' >"
                    + tempTwo[1]
                    + "</font>";
        } catch (Exception e) {
            LogUtil.exception(TAG, e);
            return "";
        }
    }
}
