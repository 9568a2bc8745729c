/*
 * Builds a small organization tree with users in organize, using a fresh 11-character suffix s,
 * then checks the user-to-organization lookups under /user/ and the paged sync under /api/v1/.
 * Organization, user and external station ids all carry s, and the helpers strip it again so
 * assertions read as short names. get fills userId with the name plus s, or with a blank when
 * given null. The sync tests first call changeRows, which adds rows dated after every existing one
 * and keeps their times in times for the queries.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
 * The organizations of a user. Region r holds unit u (branch centre BC), which holds department d and toll stations s1
 * (TS1) and s2 (TS2). Users a (role ra) and b work in d, st in s1, c in u; loner has no organization. Then the external
 * sync /api/v1/ of organizations and users.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserOrgTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    private String s;

    @BeforeEach
    void organize() {
        // Eleven hex characters from a random UUID keep this run's rows apart from rows left by
        // other runs.
        s = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        // Each spec is "id type parent route": "d 1 u r,u,d" gives id d<s>, org_type 1, parent
        // u<s>, route r<s>,u<s>,d<s> and level 3 from the route's three parts; a parent of "-"
        // becomes null.
        for (String o : List.of("r 3 - r", "u 2 r r,u", "d 1 u r,u,d", "s1 4 u r,u,s1", "s2 4 u r,u,s2")) {
            String[] v = o.split(" ");
            jdbc.update("INSERT INTO t_organization (org_id, org_name, org_type, parent_id, route, org_level, order_no, state)"
                    + " VALUES (?, ?, ?, ?, ?, ?, 1, '1')", v[0] + s, "机构" + v[0], v[1], v[2].equals("-") ? null : v[2] + s,
                    v[3].replace(",", s + ",") + s, v[3].split(",").length);
        }
        // Stations s1 and s2 get external ids TS1<s> and TS2<s> with datatype '1'; unit u gets
        // branch-centre id BC<s> with datatype '2'.
        jdbc.update("INSERT INTO t_organization_ext (id, org_id, toll_stationid, toll_stationname, datatype) VALUES (?, ?, ?, '甲站', '1'),"
                + " (?, ?, ?, '乙站', '1'), (?, ?, ?, '一分中心', '2')", "1" + s, "s1" + s, "TS1" + s, "2" + s, "s2" + s, "TS2" + s,
                "3" + s, "u" + s, "BC" + s);
        for (String u : List.of("a d", "b d", "st s1", "c u", "loner -")) {
            String[] v = u.split(" ");
            // Only st gets a cellphone, 10<s>, for the lookup by phone.
            jdbc.update("INSERT INTO t_user (user_id, username, real_name, cellphone, state) VALUES (?, ?, ?, ?, '1')", v[0] + s, v[0] + s,
                    v[0], v[0].equals("st") ? "10" + s : null);
            // The WHERE on the bound organization turns the insert into a no-op for loner, whose
            // organization is "-", so loner has no membership.
            jdbc.update("INSERT INTO t_org_user (org_user_id, org_id, user_id, order_no, is_main, state) SELECT ?, ?, ?, 1, '1', '1'"
                    + " FROM DUAL WHERE ? != '-'", v[0] + s, v[1] + s, v[0] + s, v[1]);
        }
        // Only a holds role ra<s>; no user holds rn<s>, the role used for the empty case.
        jdbc.update("INSERT INTO t_role_user (role_user_id, role_id, user_id) VALUES (?, ?, ?)", "ra" + s, "ra" + s, "a" + s);
    }

    private JsonNode get(String job, String value) {
        return rest.getForObject("/user/" + job + ".json?userId={u}", JsonNode.class, value == null ? "" : value + s);
    }

    private static String code(JsonNode answer) {
        return answer.path("code").path("code").asText();
    }

    /** A field of the items, without this run's suffix, sorted. */
    private List<String> all(JsonNode items, String field) {
        List<String> values = new ArrayList<>();
        // Strips the suffix, then sorts, so assertions do not depend on the order of the answer.
        items.forEach(n -> values.add(n.path(field).asText().replace(s, "")));
        return values.stream().sorted().toList();
    }

    @Test
    void getUserOrgListByUserId() {
        JsonNode result = get("getUserOrgListByUserId", "a").path("result");
        assertEquals("d" + s, result.path("user").path("org_id").asText());
        // The first two entries of orgList are the unit and then the department.
        assertEquals(List.of("u" + s, "d" + s), List.of(result.path("orgList").get(0).path("org_id").asText(),
                result.path("orgList").get(1).path("org_id").asText()));
    }

    @Test
    void getOrgAllUserByUserId() {
        // The users of a's department are a and b, not st or c.
        assertEquals(List.of("a", "b"), all(get("getOrgAllUserByUserId", "a").path("result"), "user_id"));
        // roleId narrows the list to users holding that role; a role nobody holds gives an empty
        // list, not an error.
        JsonNode ofRole = rest.getForObject("/user/getOrgAllUserByUserId.json?userId={u}&roleId={r}", JsonNode.class, "b" + s, "ra" + s);
        assertEquals(List.of("a"), all(ofRole.path("result"), "user_id"));
        JsonNode ofEmptyRole = rest.getForObject("/user/getOrgAllUserByUserId.json?userId={u}&roleId={r}", JsonNode.class, "b" + s, "rn" + s);
        assertEquals(List.of(), all(ofEmptyRole.path("result"), "user_id"));
    }

    @Test
    void getOrganizationAndUser() {
        List<String> nodes = new ArrayList<>();
        rest.getForObject("/user/getOrganizationAndUser.json", JsonNode.class).path("result")
                .forEach(n -> nodes.add(n.path("node_type").asText() + ":" + n.path("id").asText() + "<" + n.path("pId").asText()));
        // Each node is written as type:id<parent; containsAll lets the tree hold rows from other
        // runs as well.
        assertTrue(nodes.containsAll(List.of("org:u" + s + "<r" + s, "user:a" + s + "<d" + s, "user:c" + s + "<u" + s)));
    }

    @Test
    void getOrgStationBranchCenter() {
        // The station user gets its station id and name and the branch-centre id of the unit above
        // the station.
        JsonNode station = get("getOrgStationBranchCenter", "st").path("result");
        assertEquals(List.of("TS1" + s, "甲站", "BC" + s), List.of(station.path("toll_station_id").asText(),
                station.path("toll_station_name").asText(), station.path("branch_center_id").asText()));
        // A department user has a null station id but still gets the branch-centre name.
        JsonNode department = get("getOrgStationBranchCenter", "a").path("result");
        assertTrue(department.path("toll_station_id").isNull());
        assertEquals("一分中心", department.path("branch_center_name").asText());
    }

    @Test
    void getOrgStationBranchCenterByPhone() {
        String url = "/user/getOrgStationBranchCenterByPhone.json?phone={p}";
        assertEquals("TS1" + s, rest.getForObject(url, JsonNode.class, "10" + s).path("result").path("toll_station_id").asText());
        // An unknown phone answers code 0 with a null result, not an error code.
        JsonNode unknown = rest.getForObject(url, JsonNode.class, "11" + s);
        assertEquals("0", code(unknown));
        assertTrue(unknown.path("result").isNull());
    }

    @Test
    void listOrgStationByUserId() {
        // A station user lists its own station, a unit user both stations under the unit, and a
        // user without an organization gets code 0 and an empty list.
        assertEquals(List.of("TS1"), all(get("listOrgStationByUserId", "st").path("result"), "tollStationid"));
        assertEquals(List.of("TS1", "TS2"), all(get("listOrgStationByUserId", "c").path("result"), "tollStationid"));
        JsonNode none = get("listOrgStationByUserId", "loner");
        assertEquals("0", code(none));
        assertEquals(0, none.path("result").size());
    }

    @Test
    void aMissingOrUnknownUserIsReported() {
        for (String job : List.of("getUserOrgListByUserId", "getOrgAllUserByUserId", "getOrgStationBranchCenter", "listOrgStationByUserId")) {
            // A blank userId is refused with 1002 by each of the four lookups.
            assertEquals("1002", code(get(job, null)), job);
        }
        // An unknown user is refused with 6, while loner, who exists without an organization, gets
        // code 0 and a null branch centre.
        assertEquals("6", code(get("getUserOrgListByUserId", "none")));
        JsonNode loner = get("getOrgStationBranchCenter", "loner");
        assertEquals("0", code(loner));
        assertTrue(loner.path("result").path("branch_center_id").isNull());
    }

    /**
     * With JUnit's default of one instance per test method, this list starts empty in each test
     * and is filled only by changeRows.
     */
    private final List<String> times = new ArrayList<>();

    /** Organizations and users 0, 1, 2 (user 2 deleted), changed one second apart after every row already there. */
    private void changeRows() {
        // The start is the latest of now plus 100 years and the newest update_time in either
        // table, plus one second, so the three new rows come after every existing one and a query
        // from times[0] sees only them.
        LocalDateTime first = jdbc.queryForObject("SELECT GREATEST(NOW() + INTERVAL 100 YEAR, IFNULL((SELECT MAX(update_time) FROM"
                + " t_organization), NOW()), IFNULL((SELECT MAX(update_time) FROM t_user), NOW())) + INTERVAL 1 SECOND", LocalDateTime.class);
        for (int i = 0; i < 3; i++) {
            // Kept in the yyyy-MM-dd HH:mm:ss form that the update_time parameter takes.
            times.add(first.plusSeconds(i).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            jdbc.update("INSERT INTO t_organization (org_id, state, update_time) VALUES (?, '1', ?)", i + s, times.get(i));
            // User 2 is written with state '0', the deleted one.
            jdbc.update("INSERT INTO t_user (user_id, state, update_time) VALUES (?, ?, ?)", i + s, i == 2 ? "0" : "1", times.get(i));
            jdbc.update("INSERT INTO t_org_user (org_user_id, org_id, user_id, state) VALUES (?, ?, ?, '1')", i + s, i + s, i + s);
        }
    }

    /** The answer's page, its rows reduced to the field without this run's suffix. */
    private List<String> page(String what, String field, String query, Object... values) {
        // The values fill the {t}, {o} and {u} variables of the query in order.
        JsonNode answer = rest.getForObject("/api/v1/" + what + "?" + query, JsonNode.class, values);
        assertEquals("0", answer.path("code").path("code").asText(), answer.toString());
        // The first entry is draw/length from the answer, e.g. "1/2" for draw=1&length=2, and
        // "1/50" when the query gives neither.
        List<String> rows = new ArrayList<>(List.of(answer.path("result").path("draw") + "/" + answer.path("result").path("length")));
        answer.path("result").path("data").forEach(n -> rows.add(n.path(field).asText().replace(s, "")));
        return rows;
    }

    @Test
    void apiV1Orgs() {
        changeRows();
        // From times[0] with length 2, page 1 holds 0 and 1 and page 2 holds 2, so update_time
        // counts from that time inclusive and the rows come in time order.
        assertEquals(List.of("1/2", "0", "1"), page("orgs", "org_id", "update_time={t}&draw=1&length=2", times.get(0)));
        assertEquals(List.of("2/2", "2"), page("orgs", "org_id", "update_time={t}&draw=2&length=2", times.get(0)));
        // From times[1], row 0 drops out.
        assertEquals(List.of("1/50", "1", "2"), page("orgs", "org_id", "update_time={t}", times.get(1)));
        assertEquals(List.of("1/50", "1"), page("orgs", "org_id", "org_id={o}", "1" + s));
        // org_id and update_time are combined: row 0 is older than times[1], so nothing matches.
        assertEquals(List.of("1/50"), page("orgs", "org_id", "org_id={o}&update_time={t}", "0" + s, times.get(1)));
    }

    @Test
    void apiV1Users() {
        changeRows();
        assertEquals(List.of("1/2", "0", "1"), page("users", "user_id", "update_time={t}&draw=1&length=2", times.get(0)));
        assertEquals(List.of("2/2", "2"), page("users", "user_id", "update_time={t}&draw=2&length=2", times.get(0)));
        // Deleted user 2 is still returned, with the org_id of its t_org_user row.
        assertEquals(List.of("1/50", "2"), page("users", "org_id", "user_id={u}", "2" + s));
        // User 2's state comes back as '0' when it is asked for by id together with its own update
        // time.
        assertEquals(List.of("1/50", "0"), page("users", "state", "user_id={u}&update_time={t}", "2" + s, times.get(2)));
    }

    @Test
    void apiV1RefusesATimeOfAnotherShape() {
        for (String what : List.of("orgs", "users")) {
            // A date without a time of day is refused with 2 by both endpoints.
            assertEquals("2", code(rest.getForObject("/api/v1/" + what + "?update_time=2030-01-01", JsonNode.class)));
        }
    }
}
