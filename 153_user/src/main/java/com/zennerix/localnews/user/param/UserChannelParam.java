/*
 * Edits a user's channel list for a location and client version, given as a list of channel and
 * sort pairs.
 */
package com.zennerix.localnews.user.param;

import java.util.List;

import lombok.Data;

@Data
public class UserChannelParam {
    private String locationCode;
    private Long userId;
    private String curVer;
    private List<UserChannelEditParam> userChannelEditParams;
}
