/*
 * Converts Chinese characters to pinyin, pinyin initials and tones, and converts pinyin back to
 * characters, using a table of {pinyin, character, tone} rows read from the UTF-8 resource
 * Hanzi.xml. The table is loaded lazily under PinYinLock. getPinYin, getPinYinFirst and getHanZi
 * set it back to null after each call, so their next call reloads it.
 */
package com.raldaria.framework.core.pinyin;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼音解析辅助类
 * 
 */
public class PinYin {


    private static Object PinYinLock = new Object();

    private static final String HZDAT = "Hanzi.xml";

    /**
     * Null means not loaded yet or discarded after use; each row holds pinyin at index 0, the
     * character at 1 and the tone at 2.
     */
    private static String[][] hzpy = null;

    /**
     * 
     * 初始化所有拼音
     */
    private static void init() {
        String[] r;
        List<String[]> al = new ArrayList<String[]>();
        try {
            // A missing resource returns early and leaves hzpy null, which callers report as a
            // missing data file.
            InputStream in = new PinYin().getClass().getResourceAsStream(HZDAT);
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
            // The whole byte stream is decoded at once, so a multibyte character split across two
            // 256-byte reads is still decoded correctly.
            String s = new String(out.toByteArray(), "UTF-8");
            r = StringUtils.split(s, "\n");
            for (int i = 0; i < r.length; i++) {
                String[] tmp = StringUtils.split(r[i], "|");
                // Lines with fewer than three "|"-separated fields are skipped, and fields beyond
                // the third are ignored.
                if (tmp.length >= 3) {
                    al.add(new String[] {tmp[0].trim(), tmp[1].trim(), tmp[2].trim()});
                }
            }

        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the read fails after the resource opened, which leaves an empty,
        // non-null table, so lookups just miss.
        hzpy = new String[al.size()][3];
        for (int i = 0; i < al.size(); i++) {
            hzpy[i] = al.get(i);

        }
    }

    /**
     * 
     * 返回汉字在拼音表中的位置，未找到返回-1
     */
    private static int getLocalPinYin(String ch) {
        int result = -1;
        synchronized (PinYinLock) {
            if (hzpy == null) {
                init();
            }
        }
        if (hzpy == null) {
            throw new StandardSysException("未找到数据库文件");
        }
        // This is a linear scan where the first matching row wins, so a character listed in
        // several rows always resolves to its earliest row.
        for (int i = 0; i < hzpy.length; i++) {
            if (ch.equals(hzpy[i][1]) ) {
            	result = i;
            	break;
            }
        }
        return result;
    }

    /**
     * 
     * 返回单个汉字的拼音，未找到时返回原字符
     */
    private static String getSinglePinYin(String ch) {
        // Null or multi-character input gives "" rather than a lookup.
        if (ch == null || ch.length() != 1) {
            return "";
        }
        int pos = getLocalPinYin(ch);
        if (pos < 0) {
            // An unknown character is returned unchanged, so non-Chinese text passes through as it
            // is.
            return ch;
        }
        return hzpy[pos][0];
    }

    /**
     * 
     * 取得汉字的拼音
     */
    public static synchronized String getPinYin(String str) {
        StringBuilder pyVal = new StringBuilder();
        if (str == null || str.length() == 0) {
            return "";
        }

        char[] chs = str.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            pyVal.append(getSinglePinYin(String.valueOf(chs[i])));
        }
        // Discarding the table makes the next call re-read the resource.
        hzpy = null;
        return pyVal.toString();
    }

    /**
     * 
     * 取得拼音简拼
     */
    public static synchronized String getPinYinFirst(String str) {
        StringBuilder pyVal = new StringBuilder();
        if (str == null || str.length() == 0) {
            return "";
        }
        char[] chs = str.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            // Only the first letter of each syllable is kept, and an unknown character contributes
            // itself.
            pyVal.append(getSinglePinYin(String.valueOf(chs[i])).substring(0, 1));
        }
        hzpy = null;
        return pyVal.toString();
    }

    /**
     * 根据拼音获取汉字
     */
    public static synchronized String[] getHanZi(String pinyin) {
        synchronized (PinYinLock) {
            if (hzpy == null) {
                init();
            }
        }
        StringBuilder result = new StringBuilder();
        if (hzpy == null) {
            System.out.println("未找到数据库文件");
            return new String[0];
        }
        for (int i = 0; i < hzpy.length; i++) {
            if (pinyin.equals(hzpy[i][0])) {
                result.append(hzpy[i][1]).append(",");
            }
        }
        hzpy = null;
        if(result.length() == 0){
        	return new String[0];
        }
        // The trailing comma is harmless because String.split drops trailing empty strings, so two
        // matches give two elements.
        return result.toString().split(",");
    }

    /**
     * 获取一个汉字的声调，无法获取时返回0
     */
    public static synchronized int getShenDiao(String str) {
        if (str.length() != 1) {
            return 0;
        }
        // Unlike the other public methods, this one leaves the table loaded afterwards.
        int pos = getLocalPinYin(str);
        if (pos < 0) {
            return 0;
        }
        int result = 0;
        try {
            // A non-numeric tone field leaves the result at 0.
            result = Integer.parseInt(hzpy[pos][2]);
        }
        catch (Exception e) {
        }
        return result;
    }

    public static void main(String[] args) {
        // getPinYin discards the table loaded here, so getPinYinFirst reloads it.
        init();
        String s = "羽飞";
        String t = getPinYin(s);
        System.out.println("汉字：" + s);
        System.out.println("简单：" + t);
        System.out.println("简拼：" + getPinYinFirst(s));
    }
}
