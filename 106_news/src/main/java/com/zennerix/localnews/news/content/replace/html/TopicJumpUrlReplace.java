/*
 * Turns anchors tagged with the topic placeholder attribute into topic links, using the
 * attribute's value as the topic id. On Android or iOS, href becomes an app topic protocol. On
 * every other platform it becomes an outer protocol that also carries the caller's user and area.
 */
package com.zennerix.localnews.news.content.replace.html;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;
import com.zennerix.newidea.component.enums.PlatformEnum;

import java.util.Objects;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.select.Elements;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class TopicJumpUrlReplace extends AbstractHtmlContentReplace {

    private static final String TOPIC_JUMP_URL_SELECT = "a[" + ForumContentPlaceHolderEnum.TOPIC_JUMP_URL.getPlaceHolder() + "]";

    @Override
    protected void doReplace(ContentContext context) {
        Elements elements;
        if (!(elements = context.getDocument().select(TOPIC_JUMP_URL_SELECT)).isEmpty()) {
            elements.forEach(e -> {
                // Anchors whose value is blank are skipped and keep their href.
                String topicId = e.attr(ForumContentPlaceHolderEnum.TOPIC_JUMP_URL.getPlaceHolder());
                if (StringUtils.isNotBlank(topicId)) {// 不为空的时候才处理
                    // 获取到所有的参数
                    Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);
                    ReplaceTopicNeedParam param = basicParamSupplier.get();
                    // 是否是App
                    String protocol;
                    // APP 中的占位符处理
                    if (Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) || Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())) {
                        // On a non-numeric id, Long.valueOf throws NumberFormatException. The
                        // exception propagates out of forEach, so the remaining anchors are not
                        // processed.
                        protocol = ProtocolFactory.topic().app().topicId(Long.valueOf(topicId)).build();
                    } else {
                        // The outer protocol adds userId, areaCode and areaName from the
                        // parameters, while the app protocol needs only the topic id.
                        protocol = ProtocolFactory.topic().outer().userId(param.getUserId()).areaCode(param.getAreaCode()).areaName(param.getAreaName())
                                .topicId(Long.valueOf(topicId)).build();
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("帖子的话题跳转，获取到的跳转协议: {}", protocol);
                    }
                    // The href is overwritten, and the placeholder attribute remains on the
                    // element.
                    e.attr("href", protocol);
                }
            });
        }
    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{ForumContentPlaceHolderEnum.TOPIC_JUMP_URL};
    }
}
