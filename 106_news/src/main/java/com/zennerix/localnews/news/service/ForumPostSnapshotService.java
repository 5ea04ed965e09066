package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.List;

/**
 * Stores and reads back post snapshots; a snapshot is keyed by its own id, separate from the post
 * id used to list them.
 */
public interface ForumPostSnapshotService {

    /**
     * 保存资讯历史快照
     * 
     * @param detail 需要备份的资讯数据
     * @param operator 修改人
     */
    void saveSnapshot(ForumPostDetailBO detail, Long operator);

    /**
     * 根据资讯编号，列出资讯的修改快照
     * 
     * @param newsId 资讯编号
     * @return 快照列表
     */
    List<ForumSnapshotInfo> listSnapshots(Long newsId);

    /**
     * 根据资讯快照编号，获取资讯的详情信息
     * 
     * @param snapshotId 快照编号
     * @return 资讯的详情
     */
    ForumPostVo getSnapshotInfo(Long snapshotId);
}
