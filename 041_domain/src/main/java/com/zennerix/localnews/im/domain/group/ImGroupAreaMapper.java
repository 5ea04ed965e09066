/*
 * Extends the BaseMapper CRUD for ImGroupAreaEntity with a group count per area code, clearing by
 * id, a batch insert and a list of area codes per group.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.group.ImGroupAreaEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImGroupAreaMapper extends BaseMapper<ImGroupAreaEntity> {

    Integer getAreaGroupSize(String areaCode);

    Integer clearGroupArea(Long id);

    /**
     * The list is bound under the name list for the batch statement; the int return is the
     * affected-row count.
     */
    int batchInsertGroupArea(@Param("list") List<ImGroupAreaEntity> groupAreaList);

    List<String> getAreaByGroupId(Long groupId);
}
