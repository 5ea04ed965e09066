/*
 * Carries a user's own id, a chat room id and text to send as a greeting reply; built through the
 * builder or the no-argument constructor.
 */
package com.zennerix.localnews.im.param;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class SayHelloReplyparam {

    private Long userId;//自己的Id

    private String chatRoomId;//聊天室id

    private String sendContent;//发送内容

}
