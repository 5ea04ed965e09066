package com.zennerix.localnews.msg.dto;

/**
 * Unread interaction messages of a user (only named by the service interface).
 */
public class InteractMessageDTO {
}
