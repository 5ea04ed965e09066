/*
 * The builder and the no-args constructor both work, because the all-args constructor keeps
 * @Builder supplied.
 */
package com.zennerix.localnews.user.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of recommended native users.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NativeDTO {

    /** Recommendation category the page belongs to. */
    private String recommendCategory;

    private List<NativeInfoDTO> nativeInfoList;
}
