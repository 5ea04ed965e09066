/*
 * MyBatis mapper for daily check-in records. It inserts a record; reads a user's latest, today's,
 * yesterday's and day-before check-in; reads a month of check-ins; and rewrites one day's streak
 * count. Dates pass in as yyyy-MM-dd strings. listSignRecordByUser takes the table name itself, so
 * the caller chooses which split table is read.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.SignRecord;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 签到记录(b_sign_record，按userId分10张表)
 */
@Mapper
public interface SignRecordMapper {

    int insertSelective(SignRecord record);

    /** 分表tableName中每个用户最近一次的签到记录(昨日或今日签到、连续签到未中断的) */
    List<SignRecord> listSignRecordByUser(@Param("tableName") String tableName);

    /** 用户的签到记录，最新的在前 */
    List<SignRecord> listUserSignRecord(@Param("userId") Long userId);

    /**
     * This read and the three day-specific reads below each return null when the user has no
     * matching record.
     */
    SignRecord getLastSignRecord(@Param("userId") Long userId);

    SignRecord getTodaySignRecord(@Param("userId") Long userId);

    SignRecord getYesterdaySignRecord(@Param("userId") Long userId);

    SignRecord getBeforeYesterDaySignRecord(@Param("userId") Long userId);

    /** signDate所在月份的签到记录(signDate格式yyyy-MM-dd) */
    List<SignRecord> getMonthSignRecord(@Param("userId") Long userId, @Param("signDate") String signDate);

    /** 更新用户date(yyyy-MM-dd)那天签到记录的连续签到天数 */
    int updateTodaySign(@Param("userId") Long userId, @Param("date") String date, @Param("signDay") int signDay);
}
