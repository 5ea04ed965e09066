/*
 * MyBatis mapper for activity records: a paged query driven by ActivityParam, lookup and selective
 * update by id, insert, and a state change over several ids at once; MyBatis binds each method to
 * the mapped statement of the same name.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.ActivityParam;
import com.zennerix.localnews.admin.vo.Activity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 活动
 */
@Mapper
public interface AdminActivityMapper {
    List<Activity> queryActivityByPageSize(ActivityParam param);

    int updateActivityStateByIds(@Param("ids") String[] ids, @Param("state") Byte state);

    Activity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Activity activity);

    int insertSelective(Activity activity);
}
