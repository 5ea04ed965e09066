/*
 * Stores IDataVideo records in the local video tables and keeps their keyword tags in step. save
 * converts the record, writes it only when its id is not yet present, and then writes one tag row
 * for each keyword. remove deletes the video row and its tag rows by id. modify chains remove and
 * save for videos that already exist. supports returns IDataVideo.class as the record type this
 * channel handles.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.channel.DataChannelService;
import com.zennerix.localnews.convert.impl.IDataVideoConverter;
import com.zennerix.localnews.service.CommonTagService;
import com.zennerix.localnews.sync.enums.NewsTagTypeEnum;
import com.zennerix.localnews.sync.primary.dao.VideoMapper;
import com.zennerix.localnews.sync.primary.dao.VideoTagMapper;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.local.LocalVideo;
import com.zennerix.localnews.sync.vo.local.VideoTag;
import com.zennerix.localnews.sync.vo.spider.IDataVideo;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class IDataVideoChannelServiceImpl implements DataChannelService<IDataVideo> {
    private static final Logger LOGGER = LoggerFactory.getLogger(IDataVideoChannelServiceImpl.class);

    private final IDataVideoConverter iDataVideoConverter;
    private final VideoMapper videoMapper;
    private VideoTagMapper videoTagMapper;
    private CommonTagService commonTagService;

    @Autowired
    public IDataVideoChannelServiceImpl(VideoMapper videoMapper, IDataVideoConverter iDataVideoConverter, VideoTagMapper videoTagMapper, CommonTagService commonTagService) {
        this.videoMapper = videoMapper;
        this.iDataVideoConverter = iDataVideoConverter;
        this.videoTagMapper = videoTagMapper;
        this.commonTagService = commonTagService;

    }

    @Override
    public void save(IDataVideo data) {
        // The converted LocalVideo, not the raw record, supplies the id used by the existence
        // check and by every tag row.
        LocalVideo localVideo = iDataVideoConverter.convert(data);
        //首先判断数据是否已经存在，如若存在则不处理
        if (videoMapper.exists(localVideo.getId()) == 0) {
            videoMapper.save(localVideo);
            // A duplicate id skips both the video and its keywords. With a null or empty keyword
            // list, only the video row is written.
            if (!CollectionUtils.isEmpty(localVideo.getKeywordList())) {
                for (Keyword keyword : localVideo.getKeywordList()) {
                    VideoTag videoTag = new VideoTag();
                    // Each tag takes its own current time, so tags of one video can differ
                    // slightly in addTime.
                    videoTag.setAddTime(Calendar.getInstance().getTime());
                    videoTag.setName(keyword.getName());
                    videoTag.setTagType(NewsTagTypeEnum.TITLE_TAG.getCode());
                    videoTag.setWeight(keyword.getTfidfvalue());
                    videoTag.setVideoId(localVideo.getId());
                    // Each keyword costs one saveAndGetTag call and one insert, so a video with
                    // five keywords makes five lookups and five inserts.
                    videoTag.setTagId(commonTagService.saveAndGetTag(keyword.getName()));
                    videoTagMapper.insert(videoTag);
                }
            }
        }
    }

    @Override
    public void remove(IDataVideo data) {
        videoMapper.deleteById(Long.valueOf(data.getId()));
        videoTagMapper.removeByVideoId(Long.valueOf(data.getId()));
    }

    @Override
    public boolean modify(IDataVideo data) {
        // Only existing videos are rebuilt. For an unknown id this returns false and writes
        // nothing, so modify never creates a video.
        Long id = Long.valueOf(data.getId());
        if (videoMapper.exists(id) != 0) {
            //先删除数据,再保存数据
            remove(data);
            // save checks existence again. Because remove has just deleted the row, that check
            // passes and the video and its tags are rewritten from the new data.
            save(data);
            LOGGER.debug("视频：{}被变更，进行数据更新", data.getId());
            return true;
        }

        return false;
    }

    @Override
    public Class<IDataVideo> supports() {
        return IDataVideo.class;
    }
}
