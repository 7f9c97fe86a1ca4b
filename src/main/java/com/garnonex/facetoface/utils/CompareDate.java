/*
 * Date helpers for "yyyy-MM-dd" strings, timestamps in seconds and durations in milliseconds, all
 * using the device's default time zone and locale. Every method except formatterDate shares one
 * static SimpleDateFormat. Day differences come from subtracting two midnights in milliseconds and
 * dividing by 86,400,000. A parse failure makes compareDate return 0, while compareTwoDate,
 * getDateOfPreMonth, postPoneTime and dataToTime wrap it in an IllegalArgumentException.
 */
package com.garnonex.facetoface.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期对比类
 */

public class CompareDate {
    /**
     * 秒转化为日期
     * @param time 时间
     */
    public static String formatterDate(int time){
        String date;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // time is in seconds. Multiplying by 1000L keeps the product in long; in int arithmetic,
        // any value above 2147483 seconds would overflow.
        date = formatter.format(new Date(time * 1000L));
        return date;
    }
    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * 比较给定日期与今天相差的天数
     * @param DATE1  yyyy-MM-dd日期格式
     * @return 相差的天数
     */
    public static int compareDate( String DATE1) {
        // Today is formatted and then parsed back so its time of day drops to midnight, matching
        // DATE1. For example, a DATE1 three days ahead gives 3, and a past date gives a negative
        // number.
        String DATE2 = formatter.format(new Date());
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        long day = 0;
        try {
            cal.setTime(formatter.parse(DATE2));

            long time1 = cal.getTimeInMillis();
            cal1.setTime(formatter.parse(DATE1));

            long time2 = cal1.getTimeInMillis();
            day = (time2 - time1) / (1000*3600*24);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // day is converted through a String back to int. If parsing failed, day is still 0 and 0
        // is returned.
        return Integer.parseInt(String.valueOf(day));
    }

    /**
     * 比较两个日期相差的天数
     * @param date1   前面的时间
     * @param date2   新的时间
     * @return  返回相减 还差有多少天
     */
    public static int compareTwoDate(String date1, String date2) {
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        long day = 0;
        try {
            cal.setTime(formatter.parse(date1));

            long time1 = cal.getTimeInMillis();
            cal1.setTime(formatter.parse(date2));

            long time2 = cal1.getTimeInMillis();
            // Same midnight subtraction as compareDate, but with two given dates. For example,
            // date2 ten days after date1 gives 10, and reversing them gives -10.
            day = (time2 - time1) / (1000*3600*24);

        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return Integer.parseInt(String.valueOf(day));
    }
    /**
     * 获取推迟若干月后的日期
     * @param DATE1  yyyy-MM-dd日期格式
     * @param count  需要推迟的月时间
     * @return 推迟后的日期
     */
    public static String getDateOfPreMonth(String DATE1, int count) {
        Date startDate = null;
        try {
            startDate = formatter.parse(DATE1);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        // The clone is shifted so that c keeps the parsed start date.
        Calendar oldDate = (Calendar) c.clone();
        // Calendar clamps the day to the target month's length. For example, one month after the
        // 31st of a month followed by a 30-day month lands on the 30th. A negative count moves
        // back.
        oldDate.add(Calendar.MONTH, count);//主要是这一句

        Date date = oldDate.getTime();
        String oldDateStr = formatter.format(date);

        return oldDateStr;
    }

    /**
     * 推迟日期
     * @param DATE1  yyyy-MM-dd日期格式
     * @param length  推迟的时间长度
     * @param count   推迟的次数
     * @return        返回推迟后的日期
     */
    public static String postPoneTime(String DATE1, int length, int count) {
        // Total days are length times count. For example, length 7 and count 3 moves 21 days
        // ahead, rolling over month and year ends as needed.
        int day = length * count;
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(formatter.parse(DATE1));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        c.add(Calendar.DATE, day);//主要是这一句

        Date date = c.getTime();
        String oldDateStr = formatter.format(date);

        return oldDateStr;
    }

    /**
     * 将服务器传回来的时间转化为时间戳
     *
     * @param time   yyyy-MM-dd
     * @return 时间戳
     */
    public static long dataToTime(String time) {
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // The result is seconds at local midnight of the given day.
        return date.getTime() / 1000;
    }

    /**
     * 获取当前时间戳
     * @return  返回当前的时间戳
     */
    public static int getNowTime(){
        return (int) (new Date().getTime()/1000);
    }

    /**
     * 将毫秒转换成天时分秒
     * @param time 毫秒数
     * @return  返回时间差
     */
    public static String formatDuring(long time) {
        // Each unit is the truncated total minus the larger units already taken. For example,
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as "01天01时01分01秒".
        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time / (60 * 60 * 1000) - day * 24);
        long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        return format(day, "天") + format(hour, "时") + format(min, "分") + format(s, "秒");
    }

    private static String format(long time, String str) {
        String ti = "";
        // Values below 10 get a leading zero, so 5 becomes "05" and 12 stays "12", each followed
        // by its unit.
        if (time < 10) {
            ti = "0" + time + str;
        } else if (time < 1) {
            ti = "00";
        } else {
            ti = time + str;
        }

        return ti;
    }

    /**
     * 将秒数转换为时分秒
     * @param time 秒数
     * @return 返回当前的时分秒
     */
    public static String getTimeFormat(int time){
        int second = 0;
        int minute = 0;
        int hour = 0;
        // Below an hour, only minutes and seconds are computed; for example, 125 becomes "2分5秒".
        // From 3600 up, the remainder after whole hours is split; for example, 3725 becomes
        // "1时2分5秒" and 3605 becomes "1时0分5秒".
        if (time < 3600){
            second = time % 60;
            if (second == 0){
                second = 0;
            }
            minute = (time / 60);
        }
        else {
            hour = time / 3600;
            if (time % 3600 == 0) {
               minute = 0;
               second = 0;
            }else {
                if (time % 3600 >= 60) {
                    minute = time % 3600 / 60;
                    second = time % 3600 % 60;
                    if (second == 0){
                        second = 0;
                    }
                } else {
                    second = time % 3600;
                    minute = 0;
                }
            }
        }
        // Hours appear only when positive, and minutes only when hours or minutes are positive.
        // For example, 59 gives "59秒" and 0 gives "0秒". No zero padding is applied, unlike
        // formatDuring.
        if (hour > 0){
            return hour + "时" + minute + "分" + second + "秒";
        }else {
            if (minute > 0) {
                return minute + "分" + second + "秒";
            } else {
                return second + "秒";
            }
        }
    }
}
