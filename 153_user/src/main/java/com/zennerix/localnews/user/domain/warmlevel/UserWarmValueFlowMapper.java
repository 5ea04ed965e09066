package com.zennerix.localnews.user.domain.warmlevel;

import org.apache.ibatis.annotations.Param;

import com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam;
import com.zennerix.localnews.user.vo.warmlevel.UserWarmValueFlow;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for warm-value flow records; the detail query takes a parameter object whose
 * fields drive the SQL filters.
 */
@Mapper
public interface UserWarmValueFlowMapper {

    /**
     * Returns the number of rows removed.
     */
    int deleteByPrimaryKey(Long id);

    int insertSelective(UserWarmValueFlow record);

    /** 根据id查询暖心值流水
     * @param id
     * @return
     */
    UserWarmValueFlow selectByPrimaryKey(Long id);

    /**根据用户查询暖心值变化记录
     * @param userWarmValueDetailParam
     * @return
     */
    List<UserWarmValueFlow> getWarmDetailListByUser(UserWarmValueDetailParam userWarmValueDetailParam);


    /**
     * Sum of the user's warm value changes (0 when there are none).
     */
    Integer sumWarmValue(@Param("userId") Long userId);
}
