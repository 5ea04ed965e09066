/*
 * Holds a shared tag's id, name and the time it was added.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;

/**
 * A shared tag, unique by name (common_tag).
 */
@Data
public class CommonTag {

    private Long id;
    private String name;
    private Date addTime;
}
