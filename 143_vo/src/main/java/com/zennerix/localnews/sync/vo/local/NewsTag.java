/*
 * Holds one weighted tag of a news item: tagId, name, a Byte tagType with the NewsTagTypeEnum
 * codes, and province. Its setters return this for chaining.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A tag of a news item (news_tag and the aging/persistent/local copies).
 */
@Data
@Accessors(chain = true)
public class NewsTag {

    private Long id;
    private Long newsId;
    private Long tagId;
    private String name;
    private Byte tagType;
    private Double weight;
    private Long province;
    private Date addTime;
}
