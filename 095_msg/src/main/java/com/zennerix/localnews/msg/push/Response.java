/*
 * Immutable result of one token push, made only through its three factories, so success and expire
 * are never both true. success() carries "ok"; expire(...) and fail(...) carry a reason and differ
 * only in the expire flag, which PushExecutor reads to drop the token.
 */
package com.zennerix.localnews.msg.push;

/**
 * Outcome of pushing one message to one device token: success, an expired token, or a failure
 * with its reason.
 */
public class Response {

    private final boolean success;

    private final boolean expire;

    private final String message;

    private Response(boolean success, boolean expire, String message) {
        this.success = success;
        this.expire = expire;
        this.message = message;
    }

    public static Response success() {
        return new Response(true, false, "ok");
    }

    public static Response expire(String message) {
        return new Response(false, true, message);
    }

    public static Response fail(String message) {
        return new Response(false, false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpire() {
        return expire;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Response{success=" + success + ", expire=" + expire + ", message='" + message + "'}";
    }
}
