/*
 * Pairs a Byte type code with the latest time recorded for that type.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;

/**
 * The latest post or note time of a user (type 1 post, 2 note).
 */
@Data
public class ForumPostLastInfo {

    private Byte type;
    private Date lastTime;
}
