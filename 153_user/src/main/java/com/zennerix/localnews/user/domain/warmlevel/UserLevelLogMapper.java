/*
 * MyBatis mapper for user warm-value level log records. It offers primary-key insert, lookup,
 * update and delete, a count and a list of one user's records, and a batch insert. The batch
 * insert passes its records under the name list, which is the name the statement iterates over.
 */
package com.zennerix.localnews.user.domain.warmlevel;

import com.zennerix.localnews.user.vo.warmlevel.UserLevelLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLevelLogMapper {

    int deleteByPrimaryKey(Long id);

    int insert(UserLevelLog record);

    int insertSelective(UserLevelLog record);

    UserLevelLog selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserLevelLog record);

    int updateByPrimaryKey(UserLevelLog record);

    /**
     * 通过用户id查询暖心值等级记录条数
     * @param userId
     * @return
     */
    Integer getUserLevelCount(@Param("userId") Long userId);

    /**
     * 根据用户id查询暖心值等级记录
     * @param userId
     * @return
     */
    List<UserLevelLog>  getUserLevelList(@Param("userId") Long userId);

    /**
     * 批量插入用户等级日志
     * @param list
     */
    void batchInsertLog(@Param("list") List<UserLevelLog> list);
}
