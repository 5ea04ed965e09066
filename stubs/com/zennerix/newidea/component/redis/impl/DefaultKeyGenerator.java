// Stand-in for the maker's framework class DefaultKeyGenerator: key = module:group:key1:key2..., blank parts left out;
// setKey replaces the keys after those given at build.
package com.zennerix.newidea.component.redis.impl;

import java.util.ArrayList;
import java.util.List;

import com.zennerix.newidea.component.redis.KeyGenerator;

public class DefaultKeyGenerator implements KeyGenerator {

    public static final String SEPARATOR = ":";

    protected String module;
    protected String group;
    protected List<String> keys = new ArrayList<>();
    /** The keys given at build: part of the key's name, kept by setKey. */
    protected int builtKeys;

    public DefaultKeyGenerator() {
    }

    public DefaultKeyGenerator(String module, String group, Object... keys) {
        this.module = module;
        this.group = group;
        if (keys != null) {
            for (Object key : keys) {
                appendKey(key);
            }
        }
        this.builtKeys = this.keys.size();
    }

    public static DefaultKeyGenerator build() {
        return new DefaultKeyGenerator();
    }

    public static DefaultKeyGenerator build(String module, String group, Object... keys) {
        return new DefaultKeyGenerator(module, group, keys);
    }

    public DefaultKeyGenerator setModule(String module) {
        this.module = module;
        return this;
    }

    public DefaultKeyGenerator setGroup(String group) {
        this.group = group;
        return this;
    }

    public String getModule() {
        return module;
    }

    public String getGroup() {
        return group;
    }

    /** The key segments after module and group, joined. */
    public String getKey() {
        return String.join(SEPARATOR, keys);
    }

    @Override
    public DefaultKeyGenerator appendKey(Object key) {
        if (key != null) {
            keys.add(String.valueOf(key));
        }
        return this;
    }

    @Override
    public DefaultKeyGenerator setKey(Object key) {
        keys.subList(builtKeys, keys.size()).clear();
        return appendKey(key);
    }

    @Override
    public DefaultKeyGenerator copy() {
        DefaultKeyGenerator copy = newInstance();
        copy.module = module;
        copy.group = group;
        copy.keys = new ArrayList<>(keys);
        copy.builtKeys = builtKeys;
        return copy;
    }

    protected DefaultKeyGenerator newInstance() {
        return new DefaultKeyGenerator();
    }

    @Override
    public String gen() {
        StringBuilder sb = new StringBuilder();
        append(sb, module);
        append(sb, group);
        for (String key : keys) {
            append(sb, key);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(SEPARATOR);
        }
        sb.append(part);
    }

    @Override
    public String toString() {
        return gen();
    }
}
