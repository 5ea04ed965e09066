package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.vo.CommonDict;

import java.util.List;

/**
 * Dictionary lookups, including the job list keyed by parent id.
 */
public interface CommonDictService {

    /**
     * 查询
     * @param id 字典ID
     * @return CommonDict
     */
    CommonDict getById(Long id);

    /**
     * 职业列表
     *
     * @param parentId 父类ID
     * @return List<CommonDict>
     */
    List<CommonDict> listJobByParentId(Long parentId);
}
