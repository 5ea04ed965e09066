/*
 * A thin service that passes each call to TTMPMapper and wraps the mapper's return value with
 * Message.build.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.TTMPMapper;
import com.zennerix.localnews.news.service.TtmpService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TtmpServiceImpl implements TtmpService {

    private TTMPMapper ttmpMapper;

    @Autowired
    public TtmpServiceImpl(TTMPMapper ttmpMapper){
        this.ttmpMapper = ttmpMapper;
    }

    public Message createDefaultMp(Long userId){
        return Message.build(ttmpMapper.initUserDefaultMp(userId));
    }

    @Override
    public Message addFavorNum(String mpId, int num){
        // mpId and num go to the mapper unchanged; any checking of num is left to the mapper.
        return Message.build(ttmpMapper.addFavorNum(mpId, num));
    }
}
