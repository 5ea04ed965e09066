/*
 * One tracked event of a user: its type, content text and creation time.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;

@Data
public class BuryPoint {
    private Long id;
    private Long userId;
    private String type;
    private String content;
    private Date createTime;
}
