/*
 * MyBatis mapper for prize winners: a user's movie tickets, marking the popup of one win by id,
 * inserting a win, and listing the wins of a discount activity.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.WinnerVO;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WinnerMapper {

    /** 用户获得的电影票，最新的在前 */
    List<WinnerVO> getVipMovie(@Param("userId") Long userId);

    int updateWinnerPopup(@Param("id") Long id);

    int insertSelective(WinnerVO winnerVO);

    /** 优惠活动的中奖记录 */
    List<WinnerVO> listByPrivilegeId(@Param("privilegeId") Long privilegeId);
}
