package com.zennerix.localnews.user.domain.vip;

import com.zennerix.localnews.user.vo.vip.UserActiveRelationBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户券码使用记录Mapper
 */
@Mapper
public interface UserActiveRelationMapper {
    /**
     * 根据id删除
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 保存
     */
    int insert(UserActiveRelationBean entity);

    /**
     * 保存
     */
    int insertSelective(UserActiveRelationBean entity);

    /**
     * 根据id查询
     */
    UserActiveRelationBean selectByPrimaryKey(Long id);

    /**
     * 更新
     */
    int updateByPrimaryKeySelective(UserActiveRelationBean entity);

    /**
     * 更新
     */
    int updateByPrimaryKey(UserActiveRelationBean entity);

    /**
     * 根据券码查询关系
     */
    List<UserActiveRelationBean> selectByCode(String code);

    /**
     * 根据券码和用户id，删除关系表中的数据
     *
     * @param code
     * @param userId
     */
    int removeRelation(@Param("activeCode")String code, @Param("userId")Long userId);
}
