/*
 * Converts text between simplified and traditional characters one char at a time, using a pair
 * table loaded lazily from the FJFont.xml resource next to the class. Both public converters map
 * each char through getSingleFJFont, which finds its row via getLocalFJFont. That lookup loads the
 * table on first use under FJFontLock and throws when the resource is missing. Characters not in
 * the table pass through unchanged.
 */
package com.raldaria.framework.core.pinyin;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 繁简字转换辅助类
 * 
 */
public class FJFont {

    private static Object FJFontLock = new Object();

    private static final String FJDAT = "FJFont.xml";

    /**
     * One row per line of the resource; columns 0 and 1 of each row are compared during lookup.
     */
    private static char[][] fj = null;

    /**
     * 
     * 加载繁简字对照表
     */
    private static synchronized void init() {
        try {
            InputStream in = new FJFont().getClass().getResourceAsStream(FJDAT);
            // Returning here leaves fj null, so the caller's null check raises
            // StandardSysException.
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[256];
            int len;
            while ((len = in.read(buff, 0, buff.length)) != -1) {
                out.write(buff, 0, len);
            }
            out.close();
            in.close();
            String s = new String(out.toByteArray(), "UTF-8");
            String[] r = s.split("\n");
            // The loop replaces each two-char row with the line's own char array, so the row
            // length follows the line content.
            fj = new char[r.length][2];

            for (int i = 0; i < r.length; i++) {
                fj[i] = r[i].toCharArray();
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 返回字符在对照表中的位置，未找到返回-1
     */
    private static int getLocalFJFont(char ch) {
        int result = -1;
        synchronized (FJFontLock) {
            if (fj == null) {
                init();
            }
        }
        if (fj == null) {
            throw new StandardSysException("未找到数据库文件");
        }
        // Linear scan; the first row where either column matches wins, so a character found in
        // several rows maps by the earliest one.
        for (int i = 0; i < fj.length; i++) {
            if (ch == fj[i][0] || ch == fj[i][1]) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * 
     * 返回字符对应的简体字(count为0)或繁体字(count为1)
     */
    private static char getSingleFJFont(char ch, int count) {
        int pos = getLocalFJFont(ch);
        if (pos < 0) {
            return ch;
        }
        return fj[pos][count];
    }

    /**
     * 
     * 取得简体字
     */
    public static String getJtFont(String str) {
        StringBuffer pyVal = new StringBuffer();
        // Null or empty input returns an empty string without loading the table.
        if (str == null || str.length() == 0) {
            return "";
        }
        char[] chs = str.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            pyVal.append(getSingleFJFont(chs[i], 0));
        }
        return pyVal.toString();
    }

    /**
     * 取得繁体字
     */
    public static String getFtFont(String str) {
        StringBuffer pyVal = new StringBuffer();
        if (StringUtils.getString(str).equals("")) {
            return "";
        }
        char[] chs = str.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            pyVal.append(getSingleFJFont(chs[i], 1));
        }
        return pyVal.toString();
    }

    public static void main(String[] args) {
        String s = "测" + "刘华用印";
        long btime = System.currentTimeMillis();
        String t = getFtFont(s);
        System.out.println("简体字：" + s.length());
        System.out.println("繁体字：" + t);
        t = getJtFont(t);
        System.out.println("简体字：" + t);
        System.out.println("共用时：" + (System.currentTimeMillis() - btime) + "ms");
    }
}
