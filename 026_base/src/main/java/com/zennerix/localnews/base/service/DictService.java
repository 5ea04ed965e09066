package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.DictDto;

import java.util.List;

/**
 * Dictionary lookups keyed by a parent code.
 */
public interface DictService {

    /**
     * 查询列表.
     *
     * @param parentCode 父级编码
     * @return the list
     */
    List<DictDto> load(String parentCode, Integer type);

    /**
     * 子分类.
     *
     * @param parentCode the parent code
     * @return the list
     */
    List<DictDto> children(String parentCode);
}
