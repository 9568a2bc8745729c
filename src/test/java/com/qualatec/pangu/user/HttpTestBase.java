/*
 * Boots the application on a random port and gives HTTP test subclasses shared helpers that send
 * JSON, form and GET requests through the injected TestRestTemplate and read each answer as a
 * Jackson tree, plus builders for maps and random ids.
 */
package com.qualatec.pangu.user;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The started service and the calls the HTTP tests make on it: JSON bodies, form fields and GETs.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class HttpTestBase {

    @Autowired
    protected TestRestTemplate rest;

    protected JsonNode post(String url, Object body) {
        return rest.postForObject(url, body, JsonNode.class);
    }

    /**
     * Arguments alternate key and value; a LinkedMultiValueMap body is sent as a form, not as
     * JSON.
     */
    protected JsonNode form(String url, String... kv) {
        LinkedMultiValueMap<String, String> m = new LinkedMultiValueMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.add(kv[i], kv[i + 1]);
        }
        return post(url, m);
    }

    protected JsonNode get(String url, Object... vars) {
        return rest.getForObject(url, JsonNode.class, vars);
    }

    /**
     * The status sits at code.code; a missing path gives an empty string, not null.
     */
    protected static String code(JsonNode answer) {
        return answer.path("code").path("code").asText();
    }

    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    protected static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
