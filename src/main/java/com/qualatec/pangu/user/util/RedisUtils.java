package com.qualatec.pangu.user.util;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis helper: stores string values that expire.
 */
@Component
public class RedisUtils {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Stores the value under the key for the given number of seconds.
     */
    public void set(String key, String value, long seconds) {
        // Value and expiry go in one SET, so the key never exists without its expiry. A later set
        // on the same key replaces both.
        stringRedisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }
}
