/*
 * Declares user note operations: creating and deleting one, reading a user's publish state,
 * fetching notes for several user ids within an adcode, caching notes for a date, and listing an
 * adcode's notes.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.param.NoteParam;
import com.zennerix.localnews.news.vo.NotePublishVo;
import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;

/**
 * 用户小纸条服务接口
 */
public interface NoteService {
    Message create(NoteParam noteParam);

    Message delete(Long id);

    NotePublishVo getNotePublish(Long userId);

    List<NoteVo> batchGetUserNote(List<Long> userIds, Long adcode);

    void cacheUserNote(Date date);

    List<NoteVo> getUserNoteList(Long adcode);
}
