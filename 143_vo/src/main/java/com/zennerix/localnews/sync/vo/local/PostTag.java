/*
 * Holds one weighted tag of a forum post, with the tag id, name and the time it was added.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;

/**
 * A tag of a forum post (post_tag).
 */
@Data
public class PostTag {

    private Long id;
    private Long postId;
    private Long tagId;
    private String name;
    private Double weight;
    private Date addTime;
}
