/*
 * Extends the BaseMapper CRUD for ImGroupEntity with a paged management listing, group lists by
 * area and user, runtime info per group and a global group size.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.im.bo.GroupInfoBO;
import com.zennerix.localnews.im.dto.group.GroupManageListItemDTO;
import com.zennerix.localnews.im.dto.group.GroupRuntimeInfoDTO;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.param.group.GroupManageQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImGroupMapper extends BaseMapper<ImGroupEntity> {

    /**
     * IPage return with a Page argument: the MyBatis-Plus pagination interceptor applies the
     * page's limits, fills in its total and returns it with the records.
     */
    IPage<GroupManageListItemDTO> queryByPage(@Param("page") Page<GroupManageListItemDTO> page,
                                              @Param("param") GroupManageQueryParam param);

    List<GroupInfoBO> getEnableGroupByArea(@Param("areaCode") String areaCode,@Param("userId") Long userId);

    GroupRuntimeInfoDTO queryRuntimeInfo(Long groupId);

    Integer getGlobalGroupSize();

    List<GroupInfoBO> getLastEnableGroupByArea(@Param("areaCode") String areaCode,@Param("userId") Long userId);

    /**
     * A List is returned here, yet the annualTable argument, bound as page, still drives
     * pagination and receives the total.
     */
    List<GroupInfoBO> getGroupList(@Param("areaCode") String areaCode, @Param("page") Page<GroupInfoBO> annualTable);
}
