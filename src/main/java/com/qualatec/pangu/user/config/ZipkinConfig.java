/*
 * Supplies the Zipkin load balancer bean, so the endpoint used for trace reports is always the
 * base URL set in the Zipkin properties.
 */
package com.qualatec.pangu.user.config;

import java.net.URI;

import org.springframework.cloud.sleuth.zipkin2.ZipkinLoadBalancer;
import org.springframework.cloud.sleuth.zipkin2.ZipkinProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ZipkinConfig {
    @Bean
    ZipkinLoadBalancer noOpLoadBalancer(final ZipkinProperties zipkinProperties) {
        return new NoOpZipkinLoadBalancer(zipkinProperties);
    }
    static class NoOpZipkinLoadBalancer implements ZipkinLoadBalancer {
        private final ZipkinProperties zipkinProperties;
        NoOpZipkinLoadBalancer(ZipkinProperties zipkinProperties) {
            this.zipkinProperties = zipkinProperties;
        }
        @Override
        public URI instance() {
            return URI.create(zipkinProperties.getBaseUrl());
        }
    }
}
