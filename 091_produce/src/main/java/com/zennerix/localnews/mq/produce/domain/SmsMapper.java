/*
 * MyBatis mapper for the SMS record table. It offers primary-key insert, select, update and
 * delete, a per-day send count looked up by ip and phone, a lookup of a stored code by phone, type
 * and code, and an admin daily count.
 */
package com.zennerix.localnews.mq.produce.domain;

import com.zennerix.localnews.mq.produce.model.vo.Sms;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 短信记录表的数据库功能实现
 */
@Mapper
public interface SmsMapper {
    /**
     * 删除一条记录
     * @param id 短信id
     * @return 是否删除成功
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 新增一条短信记录
     * @param record Sms实体
     * @return 是否新增成功
     */
    int insert(Sms record);

    /**
     * 新增一条短信记录
     * @param record Sms实体
     * @return 是否新增成功
     */
    int insertSelective(Sms record);

    /**
     * 根据主键获取短信记录
     * @param id 短信记录id
     * @return Sms实体
     */
    Sms selectByPrimaryKey(Long id);


    /**
     * 根据短信记录id更新记录
     * @param record 需要更新的字段
     * @return 是否更新成功
     */
    int updateByPrimaryKeySelective(Sms record);
    /**
     * 根据短信记录id更新记录
     * @param record 需要更新的字段
     * @return 是否更新成功
     */
    int updateByPrimaryKey(Sms record);

    /**
     * 查询当天发送短信的次数
     */

    Map getDaySendNum(@Param("ip") String ip, @Param("phone") String phone);

    /**
     * 验证是否是数据库中有效的验证码
     * @param phone 手机号
     * @param type 短信类型
     * @param code 验证码
     * @return Sms实体
     */
    Sms isExistVcode(@Param("phone") String phone, @Param("type") Byte type, @Param("code")String code);

    int getAdminDaySendNum(Map<String, Object> params);

}
