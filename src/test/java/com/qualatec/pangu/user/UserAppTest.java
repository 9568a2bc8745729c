/*
 * Starts the whole application on a random port and makes one GET without a userId. An answer
 * whose nested code equals ResultCodeOfUser.A_USERID_IS_NULL shows the context came up and a
 * controller answered.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.user.result.ResultCodeOfUser;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The service starts against MariaDB and Redis and answers over HTTP.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserAppTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startsAndAnswersOverHttp() {
        JsonNode answer = rest.getForObject("/user/getOrgStationBranchCenter.json", JsonNode.class);
        assertEquals(ResultCodeOfUser.A_USERID_IS_NULL.getCode(), answer.path("code").path("code").asText());
    }
}
