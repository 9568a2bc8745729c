/*
 * Tests the organization endpoints over HTTP through local helpers that prefix /organization/,
 * with a JdbcTemplate that reads the sync results straight from the tables. The tests cover the
 * org tree with its routes, levels, per-parent unique names and soft delete. They also cover the
 * tree a given user sees, job-number periods, .xlsx import with progress by key, and the
 * toll-station sync. Helpers build users and spreadsheets as inputs, and roots are named with a
 * random suffix.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.user.result.ResultCodeOfUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Organizations, job-number periods, the Excel import and the toll-station sync (/organization/).
 * The sync test needs the basic-data stand-in (stubs/BasicDataStub.java) on port 9001.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OrganizationTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Paths are relative to /organization/; insertUser reaches another controller through rest
     * directly.
     */
    private JsonNode post(String path, Object body) {
        return rest.postForObject("/organization/" + path, body, JsonNode.class);
    }

    private JsonNode get(String path) {
        return rest.getForObject("/organization/" + path, JsonNode.class);
    }

    private static String code(JsonNode answer) {
        return answer.path("code").path("code").asText();
    }

    /**
     * A random suffix keeps root names apart between runs, which the import test needs since its
     * rows name parents by name.
     */
    private static String unique() {
        return "org-" + UUID.randomUUID();
    }

    /** Inserts an organization and returns its id. */
    private String insertOrg(String name, String parentId, String type) {
        Map<String, Object> org = new HashMap<>(Map.of("org_name", name, "org_type", type));
        if (parentId != null) {
            org.put("parent_id", parentId);
        }
        // A root is sent without parent_id; on failure the whole answer becomes the assertion
        // message.
        JsonNode answer = post("insert.json", org);
        assertEquals("0", code(answer), answer.toString());
        return answer.path("result").path("org_id").asText();
    }

    private List<String> names(JsonNode array) {
        List<String> names = new ArrayList<>();
        // Org rows carry org_name while tree nodes carry name; whichever a node has is collected,
        // in order.
        array.forEach(n -> names.add(n.has("org_name") ? n.path("org_name").asText() : n.path("name").asText()));
        return names;
    }

    @Test
    void insertUpdateGetListPageDeleteAndTree() {
        String rootName = unique();
        String root = insertOrg(rootName, null, "2");
        String a = insertOrg("a", root, "1");
        String b = insertOrg("b", root, "1");

        JsonNode child = get("get.json?org_id=" + a).path("result");
        // The route joins ids from the top down, the level counts them, and top_parent_id is the
        // highest ancestor: root,a gives level 2 under root.
        assertEquals(root + "," + a, child.path("route").asText());
        assertEquals(2, child.path("org_level").asInt());
        assertEquals(root, child.path("top_parent_id").asText());
        assertEquals(rootName, child.path("parent_name").asText());

        JsonNode updated = post("update.json", Map.of("org_id", a, "parent_id", root, "org_name", "a2", "order_no", 7));
        assertEquals("0", code(updated));
        assertEquals("a2", get("get.json?org_id=" + a).path("result").path("org_name").asText());

        // After the update b comes before a2, and a page at offset 1 of length 1 holds only a2.
        assertEquals(List.of("b", "a2"), names(get("list.json?parent_id=" + root).path("result")));
        JsonNode page = post("pageList.json", Map.of("start", 1, "length", 1, "bean", Map.of("parent_id", root)));
        assertEquals(List.of("a2"), names(page.path("result").path("data")));
        // Highest order_no under the parent plus one: a2 at 7 gives 8; an unknown parent gives 1.
        assertEquals(8, get("getMaxOrderNo.json?parent_id=" + root).path("result").asInt());
        assertEquals(1, get("getMaxOrderNo.json?parent_id=" + unique()).path("result").asInt());
        assertTrue(names(post("getOrgTree.json", null).path("result")).containsAll(List.of(rootName, "a2", "b")));

        // Delete takes comma-separated ids and only sets state to 0: b still reads, drops out of
        // the list, and its name b is free again under root.
        assertEquals("0", code(get("delete.json?org_id=" + a + "," + b)));
        assertEquals(0, get("list.json?parent_id=" + root).path("result").size());
        assertEquals("0", get("get.json?org_id=" + b).path("result").path("state").asText());
        assertEquals("0", code(post("insert.json", Map.of("org_name", "b", "parent_id", root))));
    }

    @Test
    void namesIdsChildrenAndMembersAreChecked() {
        String root = insertOrg(unique(), null, "2");
        String a = insertOrg("a", root, "1");
        String other = insertOrg(unique(), null, "2");
        insertOrg("a", other, "1");

        assertEquals(AResultCode.IS_NULL.getCode(), code(post("insert.json", Map.of("org_code", "x"))));
        // Names are unique per parent: a exists under both root and other, yet a second a under
        // root is refused.
        assertEquals(ResultCodeOfUser.ORG_NAME_EXIST.getCode(), code(post("insert.json", Map.of("org_name", "a", "parent_id", root))));
        String b = insertOrg("b", root, "1");
        // Update refuses renaming b to a but lets a keep its own name.
        assertEquals(ResultCodeOfUser.ORG_NAME_EXIST.getCode(),
                code(post("update.json", Map.of("org_id", b, "parent_id", root, "org_name", "a"))));
        assertEquals("0", code(post("update.json", Map.of("org_id", a, "parent_id", root, "org_name", "a"))));
        assertEquals(AResultCode.MISS_ID.getCode(), code(post("update.json", Map.of("org_name", "c"))));
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("get.json")));
        assertEquals(AResultCode.UNEXIST.getCode(), code(get("get.json?org_id=" + unique())));

        assertEquals(AResultCode.MISS_ID.getCode(), code(get("delete.json")));
        // A parent with children can't be deleted, nor an org with a user in it.
        assertEquals(ResultCodeOfUser.DELETE_ORG_IS_EXIST.getCode(), code(get("delete.json?org_id=" + root)));
        insertUser(a);
        assertEquals(ResultCodeOfUser.ORG_USER_IS_EXIST.getCode(), code(get("delete.json?org_id=" + a)));
    }

    /** Adds a user to the organization through /user/insert.json and returns the user id. */
    private String insertUser(String orgId) {
        // 139 plus eight digits: floorMod keeps the hash in 0..99999999 and %08d pads it, e.g.
        // hash -5 gives 99999995 and phone 13999999995.
        String phone = "139" + String.format("%08d", Math.floorMod(UUID.randomUUID().hashCode(), 100_000_000));
        JsonNode answer = rest.postForObject("/user/insert.json", Map.of("username", "u" + UUID.randomUUID().toString().replace("-", ""), "real_name", "张三",
                "cellphone", phone, "password", "Abc123", "org_id", orgId, "userInfo", Map.of()), JsonNode.class);
        assertEquals("0", code(answer), answer.toString());
        return answer.path("result").path("user_id").asText();
    }

    /**
     * The user id travels in the HEADER_USER_UNIQUE_ID header with no body; null sends no header.
     */
    private JsonNode treeOf(String userId) {
        HttpHeaders headers = new HttpHeaders();
        if (userId != null) {
            headers.set("HEADER_USER_UNIQUE_ID", userId);
        }
        return post("getOrgTreeByUserId.json", new HttpEntity<>(null, headers));
    }

    @Test
    void orgTreeByUserIdStartsAtTheNearestUnit() {
        String rootName = unique();
        String root = insertOrg(rootName, null, "2");
        String unit = insertOrg("unit", root, "2");
        String station = insertOrg("station", unit, "4");
        insertOrg("team", station, "1");
        insertOrg("sibling", root, "1");
        String user = insertUser(station);

        // A user in station sees the tree from unit, the closest type 2 organization above it,
        // down to team; root and sibling are left out.
        assertEquals(List.of("unit", "station", "team"), names(treeOf(user).path("result")));
        assertTrue(names(treeOf("super_admin").path("result")).containsAll(List.of(rootName, "unit", "sibling")));
        // No header gives A_USERID_IS_NULL; an id that matches no user gives ORG_IS_NULL.
        assertEquals(ResultCodeOfUser.A_USERID_IS_NULL.getCode(), code(treeOf(null)));
        assertEquals(ResultCodeOfUser.ORG_IS_NULL.getCode(), code(treeOf(unique())));
    }

    @Test
    void workPeriods() {
        String orgName = unique();
        String org = insertOrg(orgName, null, "2");
        // Each inserts.json call adds a job-number range under org, and its id comes back as
        // work_id.
        JsonNode first = post("inserts.json", Map.of("parent_id", org, "start_job_no", "10001", "end_job_no", "10099"));
        assertEquals("0", code(first));
        assertEquals("0", code(post("inserts.json", Map.of("parent_id", org, "start_job_no", "20001", "end_job_no", "20099"))));
        String workId = first.path("result").path("work_id").asText();

        assertEquals("0", code(post("updates.json", Map.of("work_id", workId, "end_job_no", "10199"))));
        // The period is read back by passing its work id in the org_id parameter; end_job_no shows
        // the update and parent_name shows the org's name.
        JsonNode period = get("gets.json?org_id=" + workId).path("result");
        assertEquals("10001", period.path("start_job_no").asText());
        assertEquals("10199", period.path("end_job_no").asText());
        assertEquals(orgName, period.path("parent_name").asText());

        // start is a row offset: of the two periods, start 1 leaves one.
        JsonNode page = post("pageLists.json", Map.of("start", 0, "length", 10, "bean", Map.of("parent_id", org)));
        assertEquals(2, page.path("result").path("data").size());
        assertEquals(1, post("pageLists.json", Map.of("start", 1, "length", 10, "bean", Map.of("parent_id", org)))
                .path("result").path("data").size());

        assertEquals(AResultCode.MISS_ID.getCode(), code(get("gets.json")));
        assertEquals(AResultCode.UNEXIST.getCode(), code(get("gets.json?org_id=" + unique())));
    }

    /** An .xlsx laid out as ImporBeanUtil.getOrganizationBean reads it; a row is name|code|type|parent. */
    private static byte[] xlsx(String header, String... rows) throws IOException {
        // Writes each line as a row, the header first; cells split on |, limit -1 keeps trailing
        // empty fields, and empty cells are never created, so they read as absent.
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = wb.createSheet();
            String[] lines = new String[rows.length + 1];
            lines[0] = header;
            System.arraycopy(rows, 0, lines, 1, rows.length);
            for (int r = 0; r < lines.length; r++) {
                XSSFRow row = sheet.createRow(r);
                String[] cells = lines[r].split("\\|", -1);
                for (int c = 0; c < cells.length; c++) {
                    if (!cells[c].isEmpty()) {
                        row.createCell(c).setCellValue(cells[c]);
                    }
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    private JsonNode importFile(byte[] content, String key) {
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        // Overriding getFilename makes RestTemplate send the part as a file named orgs.xlsx; a
        // plain ByteArrayResource has no filename.
        parts.add("file", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return "orgs.xlsx";
            }
        });
        // beanKey names this import so importSchedule.json can report its progress.
        parts.add("beanKey", key);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        return post("importOrganization.json", new HttpEntity<>(parts, headers));
    }

    @Test
    void importOrganizationsAndProgress() throws IOException {
        String rootName = unique();
        String root = insertOrg(rootName, null, "2");
        String unit = unique();
        String header = "机构名称|机构编码|机构类型|上级机构";
        // Seven rows: unit under the existing root, then under unit dept, station, one without
        // code and one with a letter in its code, then one naming a parent that doesn't exist and
        // one with an empty parent.
        byte[] file = xlsx(header,
                unit + "|A0012|单位|" + rootName,
                "dept|A0013|部门|" + unit,
                "station|A0014|收费站|" + unit,
                "nocode||部门|" + unit,
                "lettered|A00B6|部门|" + unit,
                "orphan|A0015|部门|" + unique(),
                "rootless|A0016|部门|");
        String key = UUID.randomUUID().toString();

        JsonNode answer = importFile(file, key);
        assertEquals("0", code(answer), answer.toString());
        JsonNode rows = answer.path("result").path("uploadBeans");
        assertEquals(7, answer.path("result").path("total").asInt());
        List<String> states = new ArrayList<>();
        rows.forEach(r -> states.add(r.path("state").asText()));
        // Rows one to five are saved; the row with the unknown parent and the row with no parent
        // fail with state 0.
        assertEquals(List.of("1", "1", "1", "1", "1", "0", "0"), states);
        assertTrue(rows.get(5).path("reason").asText().contains("不存在"));

        JsonNode imported = get("list.json?parent_id=" + root).path("result").get(0);
        assertEquals(unit, imported.path("org_name").asText());
        assertEquals("2", imported.path("org_type").asText());
        // The unit gets type 2 from its type text and order_no 12, matching the digits of its code
        // A0012.
        assertEquals(12, imported.path("order_no").asInt());
        JsonNode children = get("list.json?parent_id=" + imported.path("org_id").asText()).path("result");
        // The two children without a numeric code come first in either order, then dept and
        // station, with station at type 4.
        assertEquals(Set.of("nocode", "lettered"), Set.copyOf(names(children).subList(0, 2)));
        assertEquals(List.of("dept", "station"), names(children).subList(2, 4));
        assertEquals("4", children.get(3).path("org_type").asText());

        JsonNode progress = get("importSchedule.json?beanKey=" + key);
        // Progress for the key counts all seven rows, failed ones included.
        assertEquals(7, progress.path("result").path("imported").asInt());
        assertEquals(AResultCode.MISS_ID.getCode(), code(get("importSchedule.json")));

        JsonNode again = importFile(file, key);
        // Importing the same file again refuses the first row, whose reason is the ORG_NAME_EXIST
        // message, since unit now exists under root.
        assertEquals(ResultCodeOfUser.ORG_NAME_EXIST.getMsg(), again.path("result").path("uploadBeans").get(0).path("reason").asText());
        // A sheet with only two header columns gives FILE_ERROR, and an empty upload gives
        // FILE_UNEXIST.
        assertEquals(AResultCode.FILE_ERROR.getCode(), code(importFile(xlsx("名称|编码", "x|A1"), key)));
        assertEquals(ResultCodeOfUser.FILE_UNEXIST.getCode(), code(importFile(new byte[0], key)));
    }

    @Test
    void syncDataMatchesTollStations() {
        String root = insertOrg(unique(), null, "2");
        String single = insertOrg("长沙", root, "4");
        String several = insertOrg("湘潭", root, "4");
        String none = insertOrg(unique(), root, "4");

        // Sync takes no body; its text result holds three counts, where the first must equal the
        // sum of the other two and be at least the three stations made here.
        JsonNode answer = post("syncData.json", null);
        assertEquals("0", code(answer), answer.toString());
        Matcher counts = Pattern.compile("总共(\\d+)条.*同步成功(\\d+)条.*有(\\d+)条").matcher(answer.path("result").asText());
        assertTrue(counts.find(), answer.toString());
        assertEquals(Integer.parseInt(counts.group(1)), Integer.parseInt(counts.group(2)) + Integer.parseInt(counts.group(3)));
        assertTrue(Integer.parseInt(counts.group(1)) >= 3);

        // A single match stores a station id in t_organization_ext with datatype 1, while several
        // matches or none are recorded in t_organization_ext_error with different remarks.
        assertEquals("G0401430010010", jdbc.queryForObject(
                "SELECT toll_stationid FROM t_organization_ext WHERE org_id = ? AND datatype = '1'", String.class, single));
        assertEquals("匹配有多个", jdbc.queryForObject(
                "SELECT remark FROM t_organization_ext_error WHERE org_id = ?", String.class, several));
        assertEquals("未匹配上", jdbc.queryForObject(
                "SELECT remark FROM t_organization_ext_error WHERE org_id = ?", String.class, none));
    }
}
