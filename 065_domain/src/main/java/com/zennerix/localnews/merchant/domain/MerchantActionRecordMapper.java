/*
 * Maps merchant action records through MyBatis: id-keyed reads and writes, lookups by trace id, a
 * clue list, bulk rewrites of a user's avatar, nickname or relation status across existing
 * records, and report queries over a date window. Single-object parameters expose their properties
 * to the SQL by name. Annotated parameters are bound by their @Param names.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.ActionRecordTraceIdDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterClueDTO;
import com.zennerix.localnews.merchant.dto.MerchantWeekReportDTO;
import com.zennerix.localnews.merchant.entity.MerchantActionRecordEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantActionRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantActionRecordEntity record);

    int insertSelective(MerchantActionRecordEntity record);

    MerchantActionRecordEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantActionRecordEntity record);

    int updateByPrimaryKey(MerchantActionRecordEntity record);

    /**
     * Returns null when no record carries this trace id. MyBatis throws if more than one record
     * matches.
     */
    MerchantActionRecordEntity getByTraceId(@Param("traceId") String traceId);

    /**
     * Returns one String, so the query must yield at most one row. The properties of
     * ActionRecordTraceIdDTO bind directly by name.
     */
    String getTraceByRidBelonger(ActionRecordTraceIdDTO param);

    List<MerchantCounterClueDTO> getCluePageList(MerchantCounterClueParam param);

    /**
     * Keys the update by the actor string, while the next method keys it by the belonger id. Each
     * returns how many rows were rewritten, which may be zero.
     */
    int updateHeadImgAndNickNameByActor(@Param("actor") String actor, @Param("headImg") String headImg, @Param("nickName") String nickName);

    int updateHeadImgAndNickNameByBelonger(@Param("belonger") Long belonger, @Param("headImg")String headImg, @Param("nickName")String nickName);

    /**
     * The argument order is userId, relationStatus, merchantId, unlike the content-record method
     * of the same name. Callers must match this order.
     */
    int updateRelationStatus(@Param("userId") Long userId, @Param("relationStatus") Byte relationStatus, @Param("merchantId") Long merchantId);

    /**
     * beginDate and endDate are bound by these names. The employee variant below takes the same
     * window.
     */
    List<MerchantWeekReportDTO> getReportList(@Param("beginDate") Date beginDate,@Param("endDate") Date endDate);

    List<MerchantWeekReportDTO> getEmployeeReportList(@Param("beginDate") Date beginDate,@Param("endDate") Date endDate);
}
