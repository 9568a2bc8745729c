/*
 * Boots the user service as a Spring Boot application that registers with service discovery and
 * scans for Feign client interfaces; main logs once before startup and once after it.
 */
package com.qualatec.pangu.user;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients
public class UserApp {
    public static final Logger logger = LoggerFactory.getLogger(UserApp.class);
    public static void main(String[] args) {
        logger.info("user-server  starting ...");
        // If startup throws, the failure is logged with its stack trace and main then returns
        // normally instead of rethrowing.
        try{
            SpringApplication.run(UserApp.class, args);
            logger.info("user-server  started");
        }catch (Exception e ){
            logger.error("user-server start failed.",e);
        }
    }

}
