package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.param.MessageListParam;
import com.zennerix.localnews.msg.vo.Tuple;
import com.zennerix.localnews.msg.vo.UserMessageBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MessageMapper {
    /**
     * Selective insert writes only non-null fields of the bean, letting column defaults fill the
     * rest.
     */
    int insertSelective(UserMessageBean record);

    /**
     * 分页查询我的消息
     *
     * @param param
     * @return
     */
    List<UserMessageBean> listMessage(MessageListParam param);

    /**
     * 查询消息总数
     *
     * @param userId
     * @return
     */
    int countMessage(@Param("userId") Long userId);

    /**
     * 更新阅读到对应的类型
     *
     * @param param
     * @return
     */
    int updateMessageByType(MessageListParam param);

    /**
     * 查询未读消息总数
     *
     * @param userId
     * @return
     */
    List<Tuple> getUnreadMap(Long userId);

    /**
     * 获取最后一条消息
     *
     * @param lastIdList
     * @return
     */
    List<UserMessageBean> getLastMsg(@Param("userId") Long userId, @Param("lastIdList") List<Long> lastIdList);

    /**
     * 获取最后一条消息的类型
     *
     * @return
     */
    List<UserMessageBean> getLastMsgType(Long userId);

    /**
     * 获取最小未读评论或者点赞消息
     * @return
     * @param userId
     */
	UserMessageBean getLastCommentOrLikeUnreadMessage(@Param("userId") Long userId);
}
