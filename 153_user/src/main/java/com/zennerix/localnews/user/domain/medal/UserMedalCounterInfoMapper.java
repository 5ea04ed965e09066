package com.zennerix.localnews.user.domain.medal;

import com.zennerix.localnews.user.model.entity.medal.UserMedalCounterInfoEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *  用户勋章统计Mapper类
 */
@Mapper
public interface UserMedalCounterInfoMapper {

    /**
     * 根据主键删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 新增
     * @param record
     * @return
     */
    int insert(UserMedalCounterInfoEntity record);

    /**
     * 选择性新增
     * @param record
     * @return
     */
    int insertSelective(UserMedalCounterInfoEntity record);

    /**
     * 根据主键查询
     * @param id
     * @return
     */
    UserMedalCounterInfoEntity selectByPrimaryKey(Long id);

    /**
     * 选择性更新
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(UserMedalCounterInfoEntity record);

    /**
     * 主键更新
     * @param record
     * @return
     */
    int updateByPrimaryKey(UserMedalCounterInfoEntity record);

    /**
     * 根据userId 获取
     * @param userId
     * @return
     */
    UserMedalCounterInfoEntity selectByUserId(@Param("userId") Long userId);

    /**
     * 根据成就勋章补充条件获取对应的字段
     * @param userId
     * @param type
     * @param operatorType
     * @param operatorNum
     * @return
     */
    int changeCount(@Param("userId")Long userId, @Param("type") String type, @Param("operatorType")Integer operatorType
            , @Param("operatorNum")Integer operatorNum);

    /**
     * Overwrites the stored sign count outright, unlike changeCount which adjusts a counter by
     * type, operator type and amount, so a repeated call leaves the same value. Returns affected
     * rows, zero when the user has no counter row yet, which callers may need to handle by
     * inserting first.
     */
    int replaceSignCount(@Param("userId")Long userId, @Param("signCount")Long signCount);
}
