// Stand-in for the maker's framework class RedisKeyGenerator: a key generator built from a plain key or module/group/key.
package com.zennerix.newidea.component.redis.impl;

public class RedisKeyGenerator extends DefaultKeyGenerator {

    public static RedisKeyGenerator build() {
        return new RedisKeyGenerator();
    }

    public static RedisKeyGenerator build(String key) {
        return new RedisKeyGenerator().setKey(key);
    }

    @Override
    public RedisKeyGenerator setModule(String module) {
        super.setModule(module);
        return this;
    }

    @Override
    public RedisKeyGenerator setGroup(String group) {
        super.setGroup(group);
        return this;
    }

    @Override
    public RedisKeyGenerator setKey(Object key) {
        super.setKey(key);
        return this;
    }

    @Override
    public RedisKeyGenerator appendKey(Object key) {
        super.appendKey(key);
        return this;
    }

    @Override
    public RedisKeyGenerator copy() {
        return (RedisKeyGenerator) super.copy();
    }

    @Override
    protected DefaultKeyGenerator newInstance() {
        return new RedisKeyGenerator();
    }
}
