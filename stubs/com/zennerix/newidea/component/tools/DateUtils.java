// Stand-in for the maker's framework class DateUtils: date formatting, parsing and arithmetic.
package com.zennerix.newidea.component.tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final ThreadLocal<DateFormat> DATE_FORMAT_THREAD_LOCAL = format("yyyy-MM-dd");
    public static final ThreadLocal<DateFormat> DATE_TIME_FORMAT_THREAD_LOCAL = format("yyyy-MM-dd HH:mm:ss");
    public static final ThreadLocal<DateFormat> DATE_TIME_SECOND_FORMAT_THREAD_LOCAL = format("yyyyMMddHHmmss");
    public static final ThreadLocal<DateFormat> DATE_TIME_SECONDMS_FORMAT_THREAD_LOCAL = format("yyyyMMddHHmmssSSS");
    public static final ThreadLocal<DateFormat> PATTERN_NO_DELIMITER_FORMAT = format("yyyyMMdd");
    public static final ThreadLocal<DateFormat> PATTERN_NO_DELIMITER_WITHOUT_DAY_FORMAT = format("yyyyMM");
    public static final ThreadLocal<DateFormat> PATTERN_HOUR_MINUTE_FORMAT = format("HH:mm");
    public static final ThreadLocal<DateFormat> PATTERN_HOUR_MINUTE_SECEND_FORMAT = format("HH:mm:ss");

    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd", "yyyy-MM-dd'T'HH:mm:ss"};

    private static ThreadLocal<DateFormat> format(String pattern) {
        return ThreadLocal.withInitial(() -> new SimpleDateFormat(pattern));
    }

    public static Date addField(Date date, int calendarField, long amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(calendarField, Math.toIntExact(amount));
        return c.getTime();
    }

    public static Date setField(Date date, int calendarField, int value) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(calendarField, value);
        return c.getTime();
    }

    /** Seconds left until the end of today (at least 1). */
    public static long getCurSeconds() {
        LocalDateTime now = LocalDateTime.now();
        long seconds = ChronoUnit.SECONDS.between(now, LocalDate.now().plusDays(1).atStartOfDay());
        return Math.max(seconds, 1L);
    }

    /** Milliseconds left until the end of today. */
    public static long getTodayEndMillis() {
        return getCurSeconds() * 1000L;
    }

    public static String formatDate(Date date) {
        return date == null ? null : DATE_FORMAT_THREAD_LOCAL.get().format(date);
    }

    public static String formatDateTime(Date date) {
        return date == null ? null : DATE_TIME_FORMAT_THREAD_LOCAL.get().format(date);
    }

    public static String formatAtWill(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** Parses the common date and date-time layouts; null when the text fits none. */
    public static Date parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        for (String pattern : PARSE_PATTERNS) {
            if (pattern.replace("'", "").length() != value.length()) {
                continue;
            }
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next layout
            }
        }
        return null;
    }

    public static Date parseDate(String text) {
        try {
            return text == null ? null : DATE_FORMAT_THREAD_LOCAL.get().parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDateTime(String text) {
        try {
            return text == null ? null : DATE_TIME_FORMAT_THREAD_LOCAL.get().parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Lenient parse of any of the known layouts (e.g. yyyyMMddHHmmss from payment callbacks). */
    public static Date parseDateNonStrict(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Date date = parse(text);
        if (date != null) {
            return date;
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next layout
            }
        }
        return null;
    }

    public static boolean before(Date date, Date when) {
        return date.before(when);
    }

    public static boolean after(Date date, Date when) {
        return date.after(when);
    }

    /** True when date lies before the present moment. */
    public static boolean before(Date date) {
        return date.before(new Date());
    }

    /** True when date lies after the present moment. */
    public static boolean after(Date date) {
        return date.after(new Date());
    }

    public static Date clearTimePart(Date date) {
        return Date.from(toLocal(date).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return toLocal(a).toLocalDate().equals(toLocal(b).toLocalDate());
    }

    /** Whole days from start to end (raw times); with abs the distance regardless of order. */
    public static int getDiffDays(Date start, Date end, boolean abs) {
        int days = (int) ((end.getTime() - start.getTime()) / (24L * 3600 * 1000));
        return abs ? Math.abs(days) : days;
    }

    /** Minutes from start to end; with abs the distance regardless of order. */
    public static long getDiffMinutes(Date start, Date end, boolean abs) {
        long minutes = (end.getTime() - start.getTime()) / 60000L;
        return abs ? Math.abs(minutes) : minutes;
    }

    /** Minutes between the two dates, whatever their order. */
    public static long getDiffMinutes(Date a, Date b) {
        return getDiffMinutes(a, b, true);
    }

    public static long getDiffSeconed(Date start, Date end, boolean abs) {
        long seconds = (end.getTime() - start.getTime()) / 1000L;
        return abs ? Math.abs(seconds) : seconds;
    }

    /** Label of a day relative to today: 昨天, 今天, 明天, 后天, else M月d日. */
    public static String getDayLag(Date date) {
        long lag = ChronoUnit.DAYS.between(LocalDate.now(), toLocal(date).toLocalDate());
        if (lag == -1) {
            return "昨天";
        }
        if (lag == 0) {
            return "今天";
        }
        if (lag == 1) {
            return "明天";
        }
        if (lag == 2) {
            return "后天";
        }
        return formatAtWill(date, "M月d日");
    }

    /** Monday 00:00 of the current week. */
    public static Date getWeekStartDate() {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        return Date.from(monday.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Human readable age of a time: 刚刚, N分钟前, N小时前, 昨天 HH:mm, else the date. */
    public static String timeConvertString(Date date) {
        if (date == null) {
            return null;
        }
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000L;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        LocalDateTime time = toLocal(date);
        long days = ChronoUnit.DAYS.between(time.toLocalDate(), LocalDate.now());
        if (days == 0) {
            return seconds / 3600 + "小时前";
        }
        if (days == 1) {
            return "昨天 " + time.toLocalTime().withSecond(0).withNano(0).toString();
        }
        if (time.getYear() == LocalDate.now().getYear()) {
            return formatAtWill(date, "MM-dd");
        }
        return formatDate(date);
    }

    private static LocalDateTime toLocal(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

}
