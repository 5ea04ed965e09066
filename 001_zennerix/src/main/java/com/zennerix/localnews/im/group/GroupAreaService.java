package com.zennerix.localnews.im.group;

import java.util.List;

/**
 * @description: 社群圈子
 */
public interface GroupAreaService {

    /**
     * 获取某个圈子的群数量
     * @param areaCode 圈子编码
     * @return
     */
    Integer getAreaGroupSize(String areaCode);

    /**
     * 删除群关联的区域信息
     * @param groupId 社群id
     * @return
     */
    int clearGroupArea(Long groupId);

    /**
     * 批量插入群关联的区域信息
     * @param groupId 社群id
     * @param areaCodes 圈子编码列表
     * @return
     */
    int batchInsertGroupArea(Long groupId, List<String> areaCodes);

    /**
     * 获取本群的所有区域编码
     * @param groupId 社群id
     * @return
     */
    List<String> getAreaByGroupId(Long groupId);
}
