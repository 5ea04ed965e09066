/*
 * Feign client that lists a user's notes from the localnews service by user id; its own contextId
 * lets it coexist with other clients of that service.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.dto.Note;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 小纸条（内容服务 facade/note）
 */
@FeignClient(value = "localnews", contextId = "imNoteFeignService", primary = false)
public interface NoteFeignService {

    @GetMapping("/facade/note/user/list")
    ResponseEntity<List<Note>> getUserNoteList(@RequestParam("userId") Long userId);
}
