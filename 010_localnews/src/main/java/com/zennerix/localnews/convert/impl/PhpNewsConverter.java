/*
 * Screens incoming News by kind id. It first rewrites id 45 to 13, then returns the same object if
 * hasKindId accepts the kind; otherwise it sets the kind name, logs, and returns null.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.sync.vo.local.News;

import org.springframework.stereotype.Component;

@Component
public class PhpNewsConverter extends AbstractConverter<News, News> {

    @Override
    public News convert(News data) {
        if(data.getKindId() == 45){
            data.setKindId(13L);
        }
        if (hasKindId(data.getKindId())) {
            return data;
        } else {
            data.setKindName(getKind(data.getKindId()).getName());
            logger.debug("不予采纳的php爬取数据，news id:{} ,kind id:{}", data.getId(), data.getKindId());

        }
        return null;

    }
}
