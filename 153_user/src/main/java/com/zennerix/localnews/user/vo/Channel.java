/*
 * A channel, carried here by its id alone.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class Channel {
    private Long id;
}
