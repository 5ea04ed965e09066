/*
 * Provides internal read endpoints under facade/note that return NoteVo lists, either for a batch
 * of users or for a single user. Each handler forwards its parameters to NoteService and wraps the
 * result in a 200 response.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.localnews.news.note.NoteService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "4-99 [内部]小纸条接口")
@RestController
@RequestMapping("facade/note")
public class NoteFacadeController {
    @Resource
    private NoteService noteService;

    @ApiOperation(value = "4-99-1 批量获取用户小纸条")
    @GetMapping("batchGetUserNote")
    public ResponseEntity<List<NoteVo>> batchGetUserNote(@RequestParam("userIdList") List<Long> userIdList, @RequestParam(value = "currentUserId", required = false) Long currentUserId) {
        return ResponseEntity.ok(noteService.batchGetUserNote(userIdList, currentUserId));
    }

    @ApiOperation(value = "4-99-2 获取用户小纸条列表")
    @GetMapping({"getUserNoteList", "user/list"})
    public ResponseEntity<List<NoteVo>> getUserNoteList(@RequestParam("userId") Long userId) {
        return ResponseEntity.ok(noteService.getUserNoteList(userId));
    }

}
