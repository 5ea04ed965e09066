/*
 * Single-field @Data holder for a reading's gold outcome code.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * The gold outcome of a reading: goldType 1 none, 2 granted.
 */
@Data
public class NewsGoldMeta {
    private Byte goldType;
}
