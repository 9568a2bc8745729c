/*
 * Turns on Spring annotation-driven caching in AspectJ mode, so cache annotations take effect
 * through AspectJ weaving rather than Spring proxies.
 */
package com.qualatec.pangu.user.config;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Configuration;

@EnableCaching(proxyTargetClass=true,mode= AdviceMode.ASPECTJ)
@Configuration //保证系统启动的时候执行这个类，
public class CacheConfig {

}
