package com.zennerix.localnews.user.domain.vip;

import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户代金券主表
 */
@Mapper
public interface UserActiveCodeMapper {
    /**
     * 根据id删除
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 增加
     */
    int insert(UserActiveCodeBean entity);

    /**
     * 根据id查询
     */
    UserActiveCodeBean selectByPrimaryKey(Long id);

    /**
     * 更新
     */
    int updateByPrimaryKey(UserActiveCodeBean entity);

    /**
     * 根据活动码查询
     */
    UserActiveCodeBean selectByCode(String code);

    /**
     * 根据卡号查询
     */
    UserActiveCodeBean selectByCardNo(String cardNo);

    /**
     * 根据用户id查询
     */
    UserActiveCodeBean selectByUserId(@Param("userId") Long userId);

    /**
     * 通过ID
     * @param entity
     * @return
     */
    int updateTimes(UserActiveCodeBean entity);

    /**
     * 通过卡号
     * @param entity
     * @return
     */
    int addTimes(UserActiveCodeBean entity);

    /**
     * 激活码赠送会员
     * @param entity
     * @return
     */
    int updateUserId(UserActiveCodeBean entity);
}
