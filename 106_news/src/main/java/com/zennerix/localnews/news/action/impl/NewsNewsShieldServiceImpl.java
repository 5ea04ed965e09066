/*
 * Stores a user's shield complaint and, for the advert or illegal-content types, sends a text
 * alert as a DingTalk message. save copies the request's matching properties into a new
 * NewsShield, gives it a sequence id and the current time, and inserts it through the mapper. Only
 * after that does it check the type and build the alert. All collaborators arrive through the
 * constructor and are assigned once into final fields.
 */
package com.zennerix.localnews.news.action.impl;

import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.news.action.NewsShieldService;
import com.zennerix.localnews.news.domain.NewsShieldMapper;
import com.zennerix.localnews.news.enums.NewsShieldEnum;
import com.zennerix.localnews.news.model.entity.NewsShield;
import com.zennerix.localnews.news.model.param.NewsShieldParam;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import lombok.extern.slf4j.Slf4j;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class NewsNewsShieldServiceImpl implements NewsShieldService {

    private final NewsShieldMapper newsShieldMapper;
    private final RedisSetAdapter redisSetAdapter;
    private final MessageFacadeService messageFacadeService;

    @Override
    public void save(NewsShieldParam newsShieldParam) {
        NewsShield newsShield = new NewsShield();
        // Copies properties whose names and types match; id and addTime are set afterwards, so
        // they override any value copied here.
        BeanUtils.copyProperties(newsShieldParam, newsShield);
        newsShield.setId(SequenceHolder.nextLongId());
        newsShield.setAddTime(new Date());
        // The row is written before shieldType is examined, so a null shieldType makes the
        // byteValue calls below throw after the insert.
        newsShieldMapper.insert(newsShield);

        // 发送投诉广告信息到dd
        if (NewsShieldEnum.SHIELD_ADVERT.getCode() == newsShieldParam.getShieldType().byteValue() ||
                NewsShieldEnum.SHIELD_ILLEGAL.getCode() == newsShieldParam.getShieldType().byteValue()) {
            // Both type codes are compared as bytes, so the enum codes and shieldType's byte value
            // must agree.
            StringBuilder content = new StringBuilder();
            // The header line puts the current month, day, hour and minute between runs of dashes.
            content.append("------").append(DateFormatUtils.format(new Date(), "MM月dd日HH时mm分")).append("------\n");
            // Only ids go into the alert: the user id on the nickname line and the news id on the
            // title line, never the nickname or title text.
            content.append("昵称：[ID=").append(newsShieldParam.getUserId()).append("]\n");
            content.append("内容标题：[ID=").append(newsShieldParam.getShieldNewsId()).append("]\n");
            // Only SHIELD_ADVERT is labelled as an advert; any other type that passes the outer check is
            // labelled as illegal content.
            if (NewsShieldEnum.SHIELD_ADVERT.getCode() == newsShieldParam.getShieldType().byteValue()) {
                content.append("投诉类型：[投诉广告]");
            } else {
                content.append("投诉类型：[内容涉嫌违法]");
            }
            // The assembled text goes out as one DingTalk message tagged with the scene "news".
            DingtalkMessage message = DingtalkMessage.builder().content(content.toString()).scene("news").build();
            messageFacadeService.sendDingtalk(message);
        }
    }
    @Autowired
    public NewsNewsShieldServiceImpl(NewsShieldMapper newsShieldMapper, RedisSetAdapter redisSetAdapter, MessageFacadeService messageFacadeService) {
        this.newsShieldMapper = newsShieldMapper;
        this.redisSetAdapter = redisSetAdapter;
        this.messageFacadeService = messageFacadeService;
    }
}
