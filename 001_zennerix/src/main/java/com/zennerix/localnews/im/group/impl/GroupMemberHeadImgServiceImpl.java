// Stand-in for the group head image stitching: the group's image would be drawn from its members' head images and
// put in object storage, which can't be reached here (head images stay at the addresses they came from), so a
// group keeps the image it has (message.im.group.default-group-img when it is made).
package com.zennerix.localnews.im.group.impl;

import com.zennerix.localnews.im.group.GroupMemberHeadImgService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class GroupMemberHeadImgServiceImpl implements GroupMemberHeadImgService {

    /**
     * The only effect is one debug log line, so calling this repeatedly, or for a group id that
     * does not exist, gives the same result: the stored head image is left as it is.
     */
    @Override
    public void groupHeadImgSplicing(Long groupId) {
        log.debug("群组[{}]保留现有头像：拼接的头像无法存入对象存储", groupId);
    }
}
