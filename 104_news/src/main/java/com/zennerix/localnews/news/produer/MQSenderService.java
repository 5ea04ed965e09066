/*
 * Sends two kinds of messages through Aliyun ONS producers, each using its tag as the message body
 * and carrying its data in user properties. newsRecommended goes to the main topic through the
 * "producer" bean; mpAdd goes to the mp topic through the separate "mpProducer" bean. Each send
 * blocks for its SendResult, which is logged at debug level. The bean is lazy, so it and its
 * producers are only resolved when something first needs it.
 */
package com.zennerix.localnews.news.produer;

import com.alibaba.fastjson.JSON;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.SendResult;
import com.aliyun.openservices.ons.api.bean.ProducerBean;
import com.zennerix.localnews.common.config.AliyunMqProperties;
import com.zennerix.localnews.news.vo.News4Client;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy
public class MQSenderService {

    private static final Logger logger = LoggerFactory.getLogger(MQSenderService.class);

    @Resource(name = "producer")
    private ProducerBean producerBean;

    @Resource(name = "mpProducer")
    private ProducerBean mpProducerBean;

    @Resource
    private AliyunMqProperties aliyunMqProperties;

    public void newsRecommended(Long userId, List<News4Client> newsList) {
        Message msg = new Message(aliyunMqProperties.getTopic(), "news_recommended", "news_recommended".getBytes());
        // For a null userId, the concatenation writes the text "null".
        msg.putUserProperties("user_id", userId + "");
        // Entries without a News are skipped. The remaining ids are joined with commas, so news 5
        // and 9 give "5,9". An empty list gives an empty string.
        msg.putUserProperties("remended_ids",
                String.join(",", newsList.stream().filter(e->e.getNews()!=null).map(e -> String.valueOf(e.getNews().getId())).collect(Collectors.toList())));
        SendResult result = producerBean.send(msg);
        logger.debug("send newsRecommended msg is " + JSON.toJSONString(result));
    }

    public void mpAdd(Long userId, List<String> mpNames){
        Message msg = new Message(aliyunMqProperties.getMpTopic(), "mp_add", "mp_add".getBytes());
        msg.putUserProperties("user_id", String.valueOf(userId));
        // Names are joined with commas, so a name that itself contains a comma cannot be split
        // back apart from this property.
        msg.putUserProperties("mp_names", String.join(",", mpNames));
        SendResult result = mpProducerBean.send(msg);
        logger.debug("send mpAdd msg is " + JSON.toJSONString(result));
    }

}
