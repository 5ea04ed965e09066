/*
 * MyBatis mapper for Sms records with a Long primary key, plus queries that count a day's sends by
 * IP and phone and check whether a code was already sent.
 */
package com.zennerix.localnews.message.domain;

import com.zennerix.localnews.message.vo.Sms;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SmsMapper {
    /**
     * Sms keys are Long, unlike MessageUserMapper's Integer keys.
     */
    int deleteByPrimaryKey(Long id);

    int insert(Sms record);

    int insertSelective(Sms record);

    Sms selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Sms record);

    int updateByPrimaryKey(Sms record);

    /**
     * 查询当天IP、电话号码发送信息数量
     * @param ip
     * @param phone
     * @return
     */
    Map getDaySendNum(@Param("ip") String ip,@Param("phone")String phone);

    /**
     * 查询是否发送了相同的验证码
     * @param phone
     * @param vcode
     * @return
     */
    Sms isExistVcode(@Param("phone") String phone, @Param("type") Byte type,@Param("code") String vcode);

    /**
     * 后台获取当天某个电话某个类型已发短信条数
     * @param params
     * @return
     */
    int getAdminDaySendNum(Map<String, Object> params);
}
