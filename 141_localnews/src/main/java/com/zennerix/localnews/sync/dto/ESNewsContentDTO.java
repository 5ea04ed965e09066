/*
 * One element of the list that the search service's get call returns. The id ties each title and
 * content back to a requested news id.
 */
package com.zennerix.localnews.sync.dto;

import lombok.Data;

/**
 * Title and content of a news item as the search service returns it.
 */
@Data
public class ESNewsContentDTO {

    private Long id;
    private String title;
    private String content;
}
