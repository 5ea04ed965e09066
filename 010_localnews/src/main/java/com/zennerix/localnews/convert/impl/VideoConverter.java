/*
 * Copies the same-named properties of a crawled video onto a new LocalVideo. The keyword list is
 * then set by its own call after the copy, so that value is the one kept.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.convert.Converter;
import com.zennerix.localnews.sync.vo.local.LocalVideo;
import com.zennerix.localnews.sync.vo.spider.SpiderVideo;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 小视频转换器: a crawled video becomes a local video with its keywords.
 */
@Component
public class VideoConverter implements Converter<SpiderVideo, LocalVideo> {

    @Override
    public LocalVideo convert(SpiderVideo data) {
        LocalVideo video = new LocalVideo();
        BeanUtils.copyProperties(data, video);
        video.setKeywordList(data.getKeywordList());
        return video;
    }
}
