/*
 * Carries an id with the raw title and content to be processed.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

/**
 * Raw title and content sent in to extract tags from.
 */
@Data
public class PendingContent {

    private Long id;
    private String title;
    private String content;
}
