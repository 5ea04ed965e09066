/*
 * Stores crawled videos in the local tables. save converts a SpiderVideo into a LocalVideo,
 * inserts it, writes its replies in batches and adds one tag row per keyword. remove deletes the
 * video, its tags and its replies, all keyed by the spider id. modify works only when a row with
 * that id already exists: it calls remove and then save, so the data is rebuilt rather than
 * patched.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.channel.DataChannelService;
import com.zennerix.localnews.convert.impl.VideoConverter;
import com.zennerix.localnews.service.CommonTagService;
import com.zennerix.localnews.sync.enums.NewsTagTypeEnum;
import com.zennerix.localnews.sync.primary.dao.NewsReplyMapper;
import com.zennerix.localnews.sync.primary.dao.UserReplyMapper;
import com.zennerix.localnews.sync.primary.dao.VideoMapper;
import com.zennerix.localnews.sync.primary.dao.VideoTagMapper;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.local.LocalVideo;
import com.zennerix.localnews.sync.vo.local.NewsReply;
import com.zennerix.localnews.sync.vo.local.VideoTag;
import com.zennerix.localnews.sync.vo.spider.SpiderVideo;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class VideoChannelServiceImpl implements DataChannelService<SpiderVideo> {

	private static final Logger LOGGER = LoggerFactory.getLogger(VideoChannelServiceImpl.class);

	private final VideoConverter videoConverter;
	private final VideoMapper videoMapper;
	private VideoTagMapper videoTagMapper;
	private CommonTagService commonTagService;
	private UserReplyMapper userReplyMapper;
	private NewsReplyMapper newsReplyMapper;

    @Autowired
    public VideoChannelServiceImpl( VideoMapper videoMapper,
			VideoConverter videoConverter,  VideoTagMapper videoTagMapper,
			CommonTagService commonTagService, UserReplyMapper userReplyMapper, NewsReplyMapper newsReplyMapper) {
		super();
		this.videoMapper = videoMapper;
		this.videoConverter = videoConverter;
		this.videoTagMapper = videoTagMapper;
		this.commonTagService = commonTagService;
		this.userReplyMapper = userReplyMapper;
		this.newsReplyMapper = newsReplyMapper;
	}

	@Override
	public void save(SpiderVideo data) {
		LocalVideo localVideo = videoConverter.convert(data);
		// The video row is inserted before anything else because the tag rows below read their
		// video id from localVideo after this call.
		videoMapper.save(localVideo);
		
		// A null or empty reply list skips both batch inserts.
		if (!CollectionUtils.isEmpty(localVideo.getNewsReplyList())) {
            String primarySessionTemplate = "primarySessionTemplate";
            // The same reply list is inserted twice, once through NewsReplyMapper and once through
            // UserReplyMapper. Both batches use the session template named primarySessionTemplate.
            MybatisBatchBuilder.create(NewsReplyMapper.class, localVideo.getNewsReplyList())
                    .sessionTemplateName(primarySessionTemplate)
                    .run((mapper, reply) -> mapper.insertSelective(reply));
            MybatisBatchBuilder.create(UserReplyMapper.class, localVideo.getNewsReplyList()).sessionTemplateName(primarySessionTemplate)
                    .run((mapper, reply) -> mapper.insertSelective(reply));
        }
		
		if (!CollectionUtils.isEmpty(localVideo.getKeywordList())) {
			// Each keyword gives its own tag row, so two keywords with the same name give two
			// rows. The weight is the keyword's tf-idf value and the tag type is always TITLE_TAG.
			for (Keyword keyword : localVideo.getKeywordList()) {
				VideoTag videoTag = new VideoTag();
				videoTag.setAddTime(Calendar.getInstance().getTime());
				videoTag.setName(keyword.getName());
				videoTag.setTagType(NewsTagTypeEnum.TITLE_TAG.getCode());
				videoTag.setWeight(keyword.getTfidfvalue());
				videoTag.setVideoId(localVideo.getId());
				// The shared tag id comes from commonTagService by keyword name.
				videoTag.setTagId(commonTagService.saveAndGetTag(keyword.getName()));
				videoTagMapper.insert(videoTag);
			}
		}
	}

	@Override
	public void remove(SpiderVideo data) {
		// The one spider id is used as the video id for the video and tag rows and as the news id
		// for both reply tables.
		videoMapper.deleteById(data.getId());
		videoTagMapper.removeByVideoId( data.getId());
		// 2 is the video news type
		newsReplyMapper.deleteNewsReplyByNewsIdAndType(data.getId(),2);
		userReplyMapper.deleteUserReplyByNewsIdAndType(data.getId(),2,0l );
	}

	@Override
	public boolean modify(SpiderVideo data) {
		// A zero from exists means no row has this id. In that case nothing is written and the
		// method returns false.
		if (videoMapper.exists(data.getId()) != 0) {
			// Removing before saving stops old tags and replies from piling up beside the new
			// ones.
			remove(data);
			save(data);
			LOGGER.debug("视频：{}被变更，进行数据更新", data.getId());
			return true;
		}
		return false;
	}
	
    @Override
    public Class<SpiderVideo> supports() {
        return SpiderVideo.class;
    }
}
