/*
 * Registers a Spring service bean with one method, get, whose declared input is a VotePinParam and
 * whose declared result is a VoteDetailDTO.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.news.model.dto.VoteDetailDTO;
import com.zennerix.localnews.param.VotePinParam;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 投票接口调用
 *
 */
@Service
public class VoteIntegrationService {

    /**
     * 获取投票详情
     * @param param
     * @return
     */
    public VoteDetailDTO get(@RequestParam VotePinParam param) {
        return null;
    }
}
