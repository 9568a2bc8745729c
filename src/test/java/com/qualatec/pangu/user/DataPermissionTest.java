/*
 * Checks the UserApi data-permission endpoints against a server on a random port. Each test writes
 * roles, role links, resources and resource links straight into the database with JdbcTemplate,
 * then calls the endpoints through TestRestTemplate. Every test gets a fresh random suffix
 * appended to its ids, labels and parents, so rows from other runs do not match, and the helper
 * strips the suffix again before comparing.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Data permissions of UserApi: the valid "data" resources of a user's valid roles in tenant "web" or the one given. The
 * user has role w (web), t (tenant t) and an invalid role o (web).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DataPermissionTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    private String s;

    @BeforeEach
    void grantData() {
        // Twelve hex characters taken from a random UUID; with suffix "abc", for example, role w
        // would become "wabc".
        s = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        jdbc.update("INSERT INTO t_role (role_id, tenant_id, state) VALUES (?, 'web', '1'), (?, ?, '1'), (?, 'web', '0')",
                "w" + s, "t" + s, "t" + s, "o" + s);
        jdbc.update("INSERT INTO t_role_user (role_user_id, role_id, user_id) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?)",
                "w" + s, "w" + s, "u" + s, "t" + s, "t" + s, "u" + s, "o" + s, "o" + s, "u" + s);
        // Each resource gets the next order_no, 0 to 6 in list order; the expected lists below
        // follow that order, a before b before c.
        int order = 0;
        // resource, type, label, parent, state, role
        for (String r : List.of("a data la pa 1 w", "b data lb pa 1 w", "c data la pc 1 w", "t data la pa 1 t", "x data la pa 0 w",
                "m menu la pa 1 w", "o data la pa 1 o")) {
            // Six space-separated fields: letter, type, label, parent, state and role. For
            // example, "x data la pa 0 w" is a data resource of valid role w but has state 0, so
            // it never appears in results.
            String[] v = r.split(" ");
            jdbc.update("INSERT INTO t_resource (resource_id, resource_name, resource_type_code, resource_label, parent_id, order_no,"
                    + " state) VALUES (?, ?, ?, ?, ?, ?, ?)", v[0] + s, "数据" + v[0], v[1], v[2] + s, v[3] + s, order++, v[4]);
            // The link reuses the resource id as its own id and joins the resource to the role
            // named in field six.
            jdbc.update("INSERT INTO t_resource_role (resource_role_id, role_id, resource_id) VALUES (?, ?, ?)", v[0] + s, v[5] + s, v[0] + s);
        }
    }

    /** The query values (this run's suffix added) and the resource ids of the OK answer (suffix removed). */
    private List<String> ids(String job, String query, String... values) {
        // Appends the suffix to each value; the template then fills the query placeholders with
        // these values in order, so "u" becomes user u plus the suffix.
        Object[] args = List.of(values).stream().map(v -> v + s).toArray();
        JsonNode answer = rest.getForObject("/user/" + job + ".json?" + query, JsonNode.class, args);
        assertEquals("0", answer.path("code").path("code").asText(), answer.toString());
        List<String> ids = new ArrayList<>();
        // Entries are either plain id strings or objects with resource_id; both are reduced to the
        // bare letter.
        answer.path("result").forEach(n -> ids.add((n.isTextual() ? n.asText() : n.path("resource_id").asText()).replace(s, "")));
        return ids;
    }

    private String code(String job, String query) {
        return rest.getForObject("/user/" + job + ".json?" + query, JsonNode.class, "u" + s).path("code").path("code").asText();
    }

    @Test
    void getDataIdByUser() {
        // Only a, b and c qualify: t is in another tenant, x has state 0, m is a menu, and o hangs
        // on an invalid role.
        assertEquals(List.of("a", "b", "c"), ids("getDataIdByUser", "userId={u}", "u"));
    }

    @Test
    void getDataIdByUserAndTenant() {
        assertEquals(List.of("t"), ids("getDataIdByUserAndTenant", "userId={u}&tenantId={t}", "u", "t"));
    }

    @Test
    void getDataByUserId() {
        assertEquals(List.of("a", "b", "c"), ids("getDataByUserId", "userId={u}", "u"));
        // Compares the full JSON text of the second entry, so the key names (including parent_Id
        // with a capital I), their order and the absence of other fields are all fixed.
        assertEquals("{\"resource_id\":\"b" + s + "\",\"parent_Id\":\"pa" + s + "\",\"resource_name\":\"数据b\",\"resource_label\":\"lb" + s
                + "\"}", rest.getForObject("/user/getDataByUserId.json?userId={u}", JsonNode.class, "u" + s).path("result").get(1).toString());
    }

    @Test
    void getDataByUserIdAndTenant() {
        assertEquals(List.of("t"), ids("getDataByUserIdAndTenant", "userId={u}&tenantId={t}", "u", "t"));
    }

    @Test
    void getDataInfoByUserAndLabel() {
        assertEquals(List.of("a", "c"), ids("getDataInfoByUserAndLabel", "userId={u}&resourceLabel={l}", "u", "la"));
    }

    @Test
    void getDataInfoByUserAndLabelAndTenant() {
        assertEquals(List.of("t"), ids("getDataInfoByUserAndLabelAndTenant", "userId={u}&resourceLabel={l}&tenantId={t}", "u", "la", "t"));
    }

    @Test
    void getDataInfoByUserAndResourceIdAndLabel() {
        // Parent pa and label la leave only a, because b has label lb and c has parent pc.
        assertEquals(List.of("a"), ids("getDataInfoByUserAndResourceIdAndLabel", "userId={u}&resourceId={p}&resourceLabel={l}", "u", "pa", "la"));
    }

    @Test
    void getDataInfoByUserAndResourceIdAndLabelAndTenant() {
        assertEquals(List.of("t"), ids("getDataInfoByUserAndResourceIdAndLabelAndTenant", "userId={u}&resourceId={p}&resourceLabel={l}"
                + "&tenantId={t}", "u", "pa", "la", "t"));
    }

    @Test
    void missingValuesAreRefusedAndAUserWithoutRolesHasNoData() {
        assertEquals("1002", code("getDataIdByUser", "userId="));
        assertEquals("1002", code("getDataByUserId", "userId="));
        assertEquals("1010", code("getDataIdByUserAndTenant", "userId={u}&tenantId="));
        assertEquals("1016", code("getDataInfoByUserAndLabel", "userId={u}&resourceLabel="));
        assertEquals("1014", code("getDataInfoByUserAndResourceIdAndLabel", "userId={u}&resourceId=&resourceLabel=x"));
        // A user with no roles is not refused: the answer is code 0 with an empty result.
        assertEquals(List.of(), ids("getDataByUserId", "userId={u}", "none"));
        assertEquals(List.of(), ids("getDataInfoByUserAndLabel", "userId={u}&resourceLabel={l}", "none", "la"));
    }
}
