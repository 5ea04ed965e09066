/*
 * Contract for 小纸条 notes: deleting one, describing how many a user may publish with guidance text,
 * reading notes per user, and filling in share links. Reads go through a per-user cache, which
 * removeCache drops for one user and cacheUserNote rebuilds from a start time.
 */
package com.zennerix.localnews.news.note;

import com.zennerix.localnews.news.model.vo.NotePublishVo;
import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;

public interface NoteService {
    /**
     * 删除小纸条
     *
     * @param id
     * @return
     */
    Message delete(Long id);
    /**
     * 获取发布小纸条的说明信息
     * @param userId 用户ID
     * @return
     */
    NotePublishVo getNotePublish(Long userId);

    /**
     * @description:批量获取用户的小纸条
     * @params: userIdList, currentUserId
     */
    List<NoteVo> batchGetUserNote(List<Long> userIdList, Long currentUserId);

    /**
     * @description: 缓存用户小纸条到redis
     * @params: startTime
     */
    void cacheUserNote(Date startTime);

    /**
     * @param userId
     * @description: 移除用户小纸条缓存
     */
    void removeCache(Long userId);

    /**
     * 获取用户小纸条数据列表
     *
     * @param userId
     * @return List<NoteVo>
     */
    List<NoteVo> getUserNoteList(Long userId);

    /**
     * @description: 补全小纸条信息
     *
     * @param noteVo
     * @param userId
     */
    void completeNoteInfo(NoteVo noteVo, Long userId);

}
