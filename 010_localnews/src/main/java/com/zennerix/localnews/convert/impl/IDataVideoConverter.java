/*
 * Maps an iData video record onto a LocalVideo field by field. Unlike the reflective converters,
 * it copies no property on its own, so any new field needs its own line here.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.convert.Converter;
import com.zennerix.localnews.sync.vo.local.LocalVideo;
import com.zennerix.localnews.sync.vo.spider.IDataVideo;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * iData小视频转换器: the first video url is the one kept.
 */
@Component
public class IDataVideoConverter implements Converter<IDataVideo, LocalVideo> {

    @Override
    public LocalVideo convert(IDataVideo data) {
        LocalVideo video = new LocalVideo();
        video.setId(Long.valueOf(data.getId()));
        video.setTitle(data.getTitle());
        video.setDescription(data.getDescription());
        // A null or empty url list leaves the video url null; when there are several urls, only
        // index 0 is kept and the rest are dropped.
        video.setVideoUrl(CollectionUtils.isEmpty(data.getVideoUrls()) ? null : data.getVideoUrls().get(0));
        video.setImgUrl(data.getCoverUrl());
        video.setAuthor(data.getAuthor());
        video.setAuthorImg(data.getAuthorImg());
        video.setDuration(data.getDuration());
        video.setIssueTime(data.getIssueTime());
        video.setStatus(data.getStatus());
        video.setKeywordList(data.getKeywordList());
        return video;
    }
}
