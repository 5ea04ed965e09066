package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.vo.MessageUser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 描述:
 * 消息-用户映射关系mapper
 */
@Mapper
public interface MessageUserMapper {
    /**
     * 描述：根据主键删除
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 描述：添加消息映射关系
     *
     * @param record 映射关系
     * @return 影响行数
     */
    int insert(MessageUser record);

    /**
     * 描述：插入只不为空的字段
     *
     * @param record 映射关系
     * @return 影响行数
     */
    int insertSelective(MessageUser record);

    /**
     * 描述：根据主键查询
     *
     * @param id 主键
     * @return 只定的映射关系
     */
    MessageUser selectByPrimaryKey(Integer id);

    /**
     * 描述：根据主键更新
     *
     * @param record 更新参数
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(MessageUser record);

    /**
     * 描述：根据主键更新
     *
     * @param record 更新参数
     * @return 影响行数
     */
    int updateByPrimaryKey(MessageUser record);

    /**
     * 描述：保存消息映射关系
     *
     * @param ids    消息表主键ids, 这些id产生的映射关系商都会有标记
     * @param userId 当前用户id
     */
    void batchInsert(@Param("ids") List<Long> ids, @Param("userId") Long userId);

    /**
     * 描述：根据消息表主键和用户id查询只定登陆用户查看过的消息主键
     *
     * @param msgId  消息主键
     * @param userId 用户id
     * @return 映射关系
     */
    MessageUser selectByMsgId(@Param("msgId") Integer msgId, @Param("userId") Long userId);
}
