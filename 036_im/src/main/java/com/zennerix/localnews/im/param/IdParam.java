/*
 * Wraps a single Long id as a request parameter.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

@Data
public class IdParam {

    private Long id;
}
