/*
 * Reads and writes news and forum data through two Feign clients. The local news client serves
 * brief info and post creation, and a merchant forum facade serves post summaries and topics.
 * getNewsInfo adapts the local brief into the merchant DTO of the same simple name by copying
 * matching properties. Only createOrUpdatePost catches failures; the other methods let client
 * exceptions through.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.NewsFeignService;
import com.zennerix.localnews.param.ForumPostFacadeParam;
import com.zennerix.localnews.vo.NewsBriefInfoDto;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 资讯服务
 */
@Service
public class NewsIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(NewsIntegrationService.class);

    @Resource
    private NewsFeignService newsFeignService;

    /**
     * 获取帖子简要信息
     *
     * @param postId
     * @param userId
     * @param areaCode
     * @return
     */
    public NewsBriefInfoDto getPostBriefInfo(Long postId, Long userId, String areaCode) {
        // The client takes areaCode before userId, the reverse of this method's parameter order;
        // swapping them here would send the wrong values.
        ResponseEntity<NewsBriefInfoDto> result = newsFeignService.getBriefInfo(postId, areaCode, userId);
        return result.getBody();
    }

    public Message createOrUpdatePost(ForumPostFacadeParam param) {
        try {
            ResponseEntity<Message> responseEntity = newsFeignService.createOrUpdatePost(param);
            // A missing response or body falls through to the fixed failure Message below, which
            // is the same result an exception produces.
            if (Objects.nonNull(responseEntity) && Objects.nonNull(responseEntity.getBody())) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("", e);
        }
        return Message.build(false, "发帖失败");
    }

    /** The merchant part's reads of news, posts and topics (invite titles). */
    @Resource
    private com.zennerix.localnews.merchant.facade.ForumPostFacadeService merchantForumPostFacadeService;

    public com.zennerix.localnews.merchant.dto.NewsBriefInfoDto getNewsInfo(Long newsId) {
        // areaCode and userId are both sent as null here; only the news id identifies the request.
        NewsBriefInfoDto brief = newsFeignService.getBriefInfo(newsId, null, null).getBody();
        com.zennerix.localnews.merchant.dto.NewsBriefInfoDto result = new com.zennerix.localnews.merchant.dto.NewsBriefInfoDto();
        if (brief != null) {
            // copyProperties copies properties whose names match and whose types are assignable,
            // so fields absent from the merchant DTO are dropped. When brief is null, the caller
            // still gets an empty DTO, not null.
            org.springframework.beans.BeanUtils.copyProperties(brief, result);
        }
        return result;
    }

    public com.zennerix.localnews.merchant.dto.ForumPostBriefInfoDto getPostWithoutDetail(Long postId) {
        // Returns the merchant facade's body as is; unlike createOrUpdatePost, exceptions are not
        // caught.
        return merchantForumPostFacadeService.getPostWithoutDetail(postId).getBody();
    }

    public com.zennerix.localnews.merchant.dto.TopicFacadeVO getTopicById(Long topicId) {
        return merchantForumPostFacadeService.getTopicById(topicId).getBody();
    }
}
