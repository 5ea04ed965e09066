/*
 * Holds a news kind's id and name.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

/**
 * A news kind (news_kind).
 */
@Data
public class NewsKind {

    private Long id;
    private String name;
}
