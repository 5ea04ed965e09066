package com.zennerix.localnews.msg.dto;

/**
 * An advert shown in the message center (only held in the message center lists).
 */
public class AdvertDTO {
}
