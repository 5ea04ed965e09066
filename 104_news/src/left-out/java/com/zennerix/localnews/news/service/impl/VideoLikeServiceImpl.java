/*
 * Records a user's like or unlike on a video with a generated id and timestamp, adjusts the
 * video's like counter, and wraps the insert result in a Message.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.VideoLikeMapper;
import com.zennerix.localnews.news.domain.VideoMapper;
import com.zennerix.localnews.news.service.VideoLikeService;
import com.zennerix.localnews.news.vo.VideoLike;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VideoLikeServiceImpl extends BaseService implements VideoLikeService {

    private final VideoLikeMapper videoLikeMapper;

    private VideoMapper videoMapper;

    @Autowired
    public VideoLikeServiceImpl(VideoLikeMapper videoLikeMapper,
                                VideoMapper videoMapper) {
        this.videoLikeMapper = videoLikeMapper;
        this.videoMapper = videoMapper;
    }

    @Override
    public Message save(Long videoId, Long userId,int type) {
        VideoLike videoLike = new VideoLike();
        videoLike.setId(nextId());
        // type is narrowed to a byte, so only values in the byte range are stored unchanged.
        videoLike.setType((byte) type);
        videoLike.setAddTime(new Date());
        videoLike.setUserId(userId);
        videoLike.setVideoId(videoId);
        int num =1;
        // Type 0 lowers the counter by one; any other type raises it by one.
        if (type == 0){
            num=-1;
        }
        // 视频点赞数量增减
        videoMapper.updateLikeCounter(videoId,num);
        return Message.build(videoLikeMapper.insert(videoLike));
    }
}
