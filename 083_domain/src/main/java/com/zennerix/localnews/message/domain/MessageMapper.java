package com.zennerix.localnews.message.domain;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.message.param.MessageListParam;
import com.zennerix.localnews.message.param.MessageParam;
import com.zennerix.localnews.message.vo.Message;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for the message table; SQL for each method lives in the mapped XML or
 * annotations, so the interface fixes only names, parameter names and return types.
 */
@Mapper
public interface MessageMapper {
    /**
     * Returns the affected row count, so 0 means no message had this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(Message record);

    /**
     * Unlike insert, only non-null fields of the record are written, so unset columns keep their
     * database defaults.
     */
    int insertSelective(Message record);

    /**
     * Returns null when no row matches the id.
     */
    Message selectByPrimaryKey(Integer id);

    /**
     * Only non-null fields are updated; updateByPrimaryKey below writes every column, nulls
     * included.
     */
    int updateByPrimaryKeySelective(Message record);

    /**
     * Every column is overwritten, so fields left null in the record become null in the row.
     */
    int updateByPrimaryKey(Message record);

    /**
     * 查询消息列表
     * @param userId
     * @param page
     * @return
     */
    List<Message> queryList(@Param("userId") Long userId, @Param("page") MPage page);
    /**
     * 获取新消息的条数
     * @param userId
     * @return
     */
    int getNewMsg(@Param("userId") Long userId);
    /**
     * 批量维护消息列表状态
     * @param message
     * @return
     */
    int updateByUserId(Message message);

    /**
     * 查询公共消息id
     * @param userId
     * @return
     */
    List<Long> selectCommonMsg(@Param("userId") Long userId);

    /**
     * 修改消息状态
     * @param id
     * @param status
     * @return
     */
    int updateMsg(@Param("id") Integer id, @Param("status") Byte status, @Param("userId") Long userId);

    /**
     * 消息列表 微信群发使用
     * @param param
     * @return
     */
    List<Message> selectMsgList(Map<String, Object> param);

    /**
     * 查询所有消息
     * @return
     */
    List<Message> selectList();

    /**
     * 消息发送日志
     * @param param
     * @return
     */
    List<Message> selectAdminMsgList(MessageParam param);

    /**
     * 根据参数查询消息详情
     * @param param
     * @return
     */
    Message selectByMap(Map<String, Object> param);

    /**
     * 查询最后一条消息
     * @return
     */
    Message selectLastOne();

    /**
     * 消息通知
     * @param userId
     * @param page
     * @return
     */
    List<Message> queryNoticeList(@Param("userId") Long userId, @Param("page") MPage page);

    /**
     * 我的消息列表
     * @param messageListParam
     * @return
     */
    List<Message> listMessage(MessageListParam messageListParam);

    /**
     * 消息列表数量
     * @param userId
     * @return
     */
    int countMessage(@Param("userId") Long userId);
}
