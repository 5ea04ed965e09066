/*
 * MyBatis mapper for SMS rows: single-row CRUD by primary key, daily send counts by IP and phone
 * or for admin sends, and verification-code lookup.
 */
package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.vo.Sms;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SmsMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Sms record);

    int insertSelective(Sms record);

    Sms selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Sms record);

    int updateByPrimaryKey(Sms record);

    Map getDaySendNum(@Param("ip") String ip, @Param("phone") String phone);

    /**
     * A single-row select with no match yields null, so callers must treat null as no matching
     * code.
     */
    Sms isExistVcode(@Param("phone") String phone, @Param("type") Byte type, @Param("code") String vcode);

    /**
     * The keys of the untyped map must match the parameter names the mapped statement reads.
     */
    int getAdminDaySendNum(Map<String, Object> paramMap);
}
