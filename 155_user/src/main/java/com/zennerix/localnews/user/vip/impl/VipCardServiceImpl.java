/*
 * Hands out card numbers from one Redis counter per card type, reserving a whole block of numbers
 * with a single increment.
 */
package com.zennerix.localnews.user.vip.impl;

import com.zennerix.localnews.user.vip.VipCardService;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * VipCardService has no implementation in the code this build was made from. Card numbers are drawn from one Redis
 * counter per card type: the type followed by the 8-digit counter value.
 */
@Service("userModuleVipCardServiceImpl")
public class VipCardServiceImpl implements VipCardService {

    private static final KeyGenerator CARD_NO_KEY = DefaultKeyGenerator.build("user", "vip", "card_no");

    private final RedisStringAdapter redisStringAdapter;

    public VipCardServiceImpl(RedisStringAdapter redisStringAdapter) {
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public String nextCard(String cardType) {
        // A single card is a block of one, taken from the list version.
        return nextCard(cardType, 1).get(0);
    }

    @Override
    public List<String> nextCard(String cardType, int number) {
        // The increment by number returns the counter's new value, which is the last number of the
        // block. Example: counter at 41 and number 3 gives last 44 and cards 42, 43, 44. As with
        // other keys here, the key is built on a copy() of the static generator. A number of 0
        // gives an empty list.
        long last = redisStringAdapter.increment(CARD_NO_KEY.copy().appendKey(cardType), number);
        List<String> cards = new ArrayList<>(number);
        for (long i = last - number + 1; i <= last; i++) {
            // %08d pads to eight digits, so type "7" with 42 gives "700000042". A value above
            // 99999999 simply gets longer.
            cards.add(cardType + String.format("%08d", i));
        }
        return cards;
    }
}
