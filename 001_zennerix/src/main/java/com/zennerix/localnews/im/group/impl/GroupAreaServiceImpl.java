/*
 * Passes through to ImGroupAreaMapper for the mapping between groups and the area codes they
 * serve. It counts the groups usable in an area, clears or batch-inserts a group's area rows, and
 * lists a group's area codes. The per-area count feeds the cached area group size in
 * GroupCompositeServiceImpl.
 */
package com.zennerix.localnews.im.group.impl;

import com.zennerix.localnews.im.domain.group.ImGroupAreaMapper;
import com.zennerix.localnews.im.entity.group.ImGroupAreaEntity;
import com.zennerix.localnews.im.group.GroupAreaService;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 群支持地区服务
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class GroupAreaServiceImpl implements GroupAreaService {

    private final ImGroupAreaMapper imGroupAreaMapper;

    /**
     * 通过地域统计可用群组的数量
     *
     * @param areaCode 地域编码
     * @return java.lang.Integer
     */
    @Override
    public Integer getAreaGroupSize(String areaCode) {
        // The count returned here is what GroupCompositeServiceImpl caches per area code.
        return imGroupAreaMapper.getAreaGroupSize(areaCode);
    }

    /**
     * 清除群地域
     *
     * @param groupId
     * @return int
     */
    @Override
    public int clearGroupArea(Long groupId) {
        // The mapper's result count is returned as is.
        return imGroupAreaMapper.clearGroupArea(groupId);
    }

    /**
     * 批量新增群地域信息
     *
     * @param groupId
     * @param areaCodes
     * @return int
     */
    @Override
    public int batchInsertGroupArea(Long groupId, List<String> areaCodes) {
        List<ImGroupAreaEntity> imGroupAreaEntities = new ArrayList<>();
        // One timestamp is shared by every row in the batch, so all area rows of a call carry the
        // same creation time.
        Date currDate = new Date();
        areaCodes.forEach(areaCode -> {
            ImGroupAreaEntity imGroupAreaEntity = new ImGroupAreaEntity();
            // Each row gets a fresh id from SequenceHolder, so duplicate area codes still produce
            // distinct rows.
            imGroupAreaEntity.setId(SequenceHolder.nextLongId());
            imGroupAreaEntity.setAreaCode(areaCode);
            imGroupAreaEntity.setCreateTime(currDate);
            imGroupAreaEntity.setImGroupId(groupId);
            imGroupAreaEntities.add(imGroupAreaEntity);
        });
        // An empty areaCodes list reaches the mapper as an empty list.
        return imGroupAreaMapper.batchInsertGroupArea(imGroupAreaEntities);
    }

    /**
     * 查询群关联的地域编码集合
     *
     * @param groupId 群聊ID
     * @return java.util.List<java.lang.String>
     */
    @Override
    public List<String> getAreaByGroupId(Long groupId) {
        return imGroupAreaMapper.getAreaByGroupId(groupId);
    }
}
