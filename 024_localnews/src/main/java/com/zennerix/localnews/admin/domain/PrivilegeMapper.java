/*
 * MyBatis methods for settling a privilege draw. They read the activity, list its distinct
 * participants, take up to a limit of unused redemption codes of the commodity, mark each code
 * used, record each winner with the code, and finally store the status and the actual winner
 * count.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.PrivilegeBean;

import org.apache.ibatis.annotations.Mapper;
import java.util.Date;
import java.util.List;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠活动(b_privilege)后台操作
 */
@Mapper
public interface PrivilegeMapper {

    /**
     * MyBatis returns null when no row has this id.
     */
    PrivilegeBean selectByPrimaryKey(@Param("id") Long id);

    /** 修改活动状态及实际中奖人数 */
    int changeStatusAndActualNum(@Param("id") Long id, @Param("status") byte status, @Param("actualNum") int actualNum);

    /** 关联该商品的活动数量 */
    int getRelationPrivilegeByCommodity(@Param("commodityId") Long commodityId);

    /** 参与活动的用户（去重） */
    List<Long> listParticipantUserIds(@Param("privilegeId") Long privilegeId);

    /** 商品未使用的兑奖码 */
    List<String> listUnusedCodes(@Param("commodityId") Long commodityId, @Param("limit") int limit);

    /** 标记兑奖码已使用 */
    int useCode(@Param("commodityId") Long commodityId, @Param("code") String code);

    /** 记录中奖用户 */
    int insertWinner(@Param("id") Long id, @Param("userId") Long userId, @Param("privilegeId") Long privilegeId,
                     @Param("commodityCode") String commodityCode, @Param("addTime") Date addTime);
}
