/*
 * Supplies what the IM client answers with when a remote call fails or is cut short. Hystrix
 * passes the cause to create, and the returned object answers every method by logging that cause
 * and returning HTTP 200 with a neutral body. Callers therefore always get a normal status and
 * must look at the body to see that nothing was done.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.IMFacadeService;
import com.zennerix.localnews.admin.param.BatchMessageParam;
import com.zennerix.localnews.admin.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.admin.param.RemoveRedPacketTaskFacadeParam;
import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import java.util.Collections;
import java.util.List;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * IM服务远程接口 降级处理
 */
@Component("adminIMFallbackFactory")
public class IMFallbackFactory implements FallbackFactory<IMFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(IMFallbackFactory.class);

    @Override
    public IMFacadeService create(Throwable throwable) {
        // The anonymous class captures throwable, so each instance logs the cause of the failure
        // it was created for.
        return new IMFacadeService() {
            @Override
            public ResponseEntity<Boolean> block(Long userId, int minutes) {
                // Passing throwable as the last argument makes SLF4J log its stack trace as well
                // as the message.
                log.error("block failed: {}", throwable.getMessage(), throwable);
                // The body is false, so a caller that checks the Boolean treats the block as not
                // done.
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> unblock(Long userId) {
                log.error("unblock failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<String> token(Long userId) {
                log.error("token failed: {}", throwable.getMessage(), throwable);
                // The body is null, so callers must handle a missing token.
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<Boolean> createChatRoom(String areaCode, Long assistantUser, String areaName) {
                log.error("createChatRoom failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> createRedPacketTask(CreateRedPacketTaskFacadeParam param) {
                log.error("createRedPacketTask failed: {}", throwable.getMessage(), throwable);
                // Creating and removing a red packet task report false in the same way.
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> removeRedPacketTask(RemoveRedPacketTaskFacadeParam param) {
                log.error("removeRedPacketTask failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<List<BlockUserDTO>> queryChatRoomBlockUser(String chatRoomId) {
                log.error("queryChatRoomBlockUser failed: {}", throwable.getMessage(), throwable);
                // An empty list lets callers iterate without a null check.
                return ResponseEntity.ok(Collections.emptyList());
            }

            @Override
            public ResponseEntity<Boolean> blockChatRoomUser(ChatRoomOperationParam param) {
                log.error("blockChatRoomUser failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> unBlockChatRoomUser(ChatRoomOperationParam param) {
                log.error("unBlockChatRoomUser failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> sendBatchMessage(BatchMessageParam param) {
                log.error("sendBatchMessage failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }
        };
    }
}
