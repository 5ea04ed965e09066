/*
 * Internal holder built through the Lombok builder. It holds a BasicParam as a field instead of
 * extending it.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class JumpInfoConvertParam {

    private Byte jumpType;

    private Long userId;

    private BasicParam basicParam;
}
