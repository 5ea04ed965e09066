package com.zennerix.localnews.user.domain.medal;

import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 *  用户勋章Mapper类
 */
@Mapper
public interface UserMedalInfoMapper {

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
    int insert(UserMedalInfoEntity record);

    /**
     * 覆盖非空插入
     * @param record
     * @return
     */
    int insertSelective(UserMedalInfoEntity record);

    /**
     * 根据主键获取
     * @param id
     * @return
     */
    UserMedalInfoEntity selectByPrimaryKey(Long id);

    /**
     * 覆盖非空更新
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(UserMedalInfoEntity record);

    /**
     * 更新
     * @param record
     * @return
     */
    int updateByPrimaryKey(UserMedalInfoEntity record);

    /**
     * 获取所有的成就勋章信息
     * @return
     */
    List<UserMedalInfoEntity> getAllAchievementMedalInfo();
}
