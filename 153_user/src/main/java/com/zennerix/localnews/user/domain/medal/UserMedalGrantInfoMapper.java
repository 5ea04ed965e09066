package com.zennerix.localnews.user.domain.medal;

import com.zennerix.localnews.user.model.entity.medal.UserMedalGrantInfoEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 *  用户勋章Mapper类
 */
@Mapper
public interface UserMedalGrantInfoMapper {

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
    int insert(UserMedalGrantInfoEntity record);

    /**
     * 新增（覆盖非空）
     * @param record
     * @return
     */
    int insertSelective(UserMedalGrantInfoEntity record);

    /**
     * 根据id 获取
     * @param id
     * @return
     */
    UserMedalGrantInfoEntity selectByPrimaryKey(Long id);

    /**
     * 更新（覆盖非空）
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(UserMedalGrantInfoEntity record);

    /**
     * 更新
     * @param record
     * @return
     */
    int updateByPrimaryKey(UserMedalGrantInfoEntity record);
}
