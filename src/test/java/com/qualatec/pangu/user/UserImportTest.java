/*
 * Uploads .xlsx workbooks built in memory to the import endpoints, then checks each row's outcome,
 * the progress answer under the same beanKey, and the rows written. organize gives every test a
 * fresh 12-character suffix s and seeds a unit, a department under it and a post entry named with
 * s, so sheet rows can name them. upload turns pipe-separated strings into a sheet and posts it as
 * multipart; rows turns an answer into state:reason strings. The last tests seed users directly
 * and check the old job numbers kept in t_user_info.
 */
package com.qualatec.pangu.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.DigestUtils;
import org.springframework.util.LinkedMultiValueMap;

/** User imports from .xlsx files laid out as ImporBeanUtil reads them, their progress, and the old job numbers. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserImportTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Read from configuration so the test can hash the password an imported user is expected to
     * start with.
     */
    @Value("${user.password.default}")
    private String defaultPassword;

    private String s;

    /** Unit "单位s" holding department "部门s", and post "岗位s" in the post dictionary. */
    @BeforeEach
    void organize() {
        s = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // The unit has org_type '2', level 1, no parent and a route of its own id; the department
        // has org_type '1', level 2, the unit as parent and route u<s>,d<s>.
        jdbc.update("INSERT INTO t_organization (org_id, org_name, org_type, parent_id, route, org_level, state) VALUES"
                + " (?, ?, '2', NULL, ?, 1, '1'), (?, ?, '1', ?, ?, 2, '1')", "u" + s, "单位" + s, "u" + s, "d" + s, "部门" + s, "u" + s,
                "u" + s + ",d" + s);
        jdbc.update("INSERT INTO t_dict (dict_id, dict_name, dict_type_id, state) VALUES (?, ?, '2b354b36a09f45e79bde1ce6a1e9c5e4', '1')",
                "p" + s, "岗位" + s);
    }

    /** Rows of "|"-separated cells by column; an empty cell is left out. */
    private JsonNode upload(String job, String key, String... rows) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = book.createSheet();
            for (int r = 0; r < rows.length; r++) {
                // split drops trailing empty strings, so "a|b||" gives two cells, and empty inner
                // cells are skipped and stay absent rather than blank.
                String[] cells = rows[r].split("\\|");
                for (int c = 0; c < cells.length; c++) {
                    // A row is created only at its first non-empty cell, so a string of separators
                    // alone leaves no row at all.
                    if (!cells[c].isEmpty()) {
                        (sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r)).createCell(c).setCellValue(cells[c]);
                    }
                }
            }
            book.write(out);
            LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            // With no rows an empty byte array is sent instead of the written workbook, so the
            // request carries an empty file.
            form.add("file", new ByteArrayResource(rows.length == 0 ? new byte[0] : out.toByteArray()) {
                // Without a file name Spring's form converter sends the bytes as a plain field,
                // not as an uploaded file.
                @Override
                public String getFilename() {
                    return "users.xlsx";
                }
            });
            form.add("beanKey", key);
            return rest.postForObject("/user/" + job + ".json", form, JsonNode.class);
        }
    }

    private static String code(JsonNode answer) {
        return answer.path("code").path("code").asText();
    }

    /** "state:reason" of each row of an OK import answer. */
    private static List<String> rows(JsonNode answer) {
        // Fails with the whole answer as the message when the code is not 0.
        assertEquals("0", code(answer), answer.toString());
        List<String> rows = new ArrayList<>();
        answer.path("result").path("uploadBeans").forEach(b -> rows.add(b.path("state").asText() + ":" + b.path("reason").asText()));
        return rows;
    }

    private String query(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    @Test
    void importUserAndImportSchedule() throws Exception {
        // 136 plus seven digits from the clock; each row appends one more digit, giving
        // eleven-digit numbers like 13612345671.
        String phone = "136" + String.format("%07d", System.nanoTime() % 10_000_000);
        // Cells 0 and 1 hold the letter as name and account (the account gets the suffix), cell 3
        // the unit, 5 the department, 6 the post, 8 the sex and 9 the cellphone.
        String row = "导入%1$s|%1$s" + s + "||单位" + s + "||%2$s|%3$s||女|%4$s";
        // The header row yields no result; b and c leave the post empty, c names a department that
        // does not exist, and d has a three-digit phone.
        JsonNode answer = upload("importUser", "k" + s, "姓名|账号", String.format(row, "a", "部门" + s, "岗位" + s, phone + "1"),
                String.format(row, "b", "部门" + s, "", phone + "2"), String.format(row, "c", "无此部门", "", phone + "3"),
                String.format(row, "d", "部门" + s, "", "123"));
        // Failed rows have state 0 and a reason; for c the reason names the unit and department
        // that were searched, and neither c nor d is written to t_user.
        assertEquals(List.of("1:成功", "1:成功", "0:未找到相关机构部门信息：单位" + s + ",无此部门", "0:手机号码格式不正确"), rows(answer));
        // importSchedule with the same key returns the same rows, so the outcome stays readable by
        // beanKey after the import has finished.
        assertEquals(rows(answer), rows(rest.getForObject("/user/importSchedule.json?beanKey={k}", JsonNode.class, "k" + s)));
        // Row a is stored under the department, with sex '0' for the value given and the post id
        // looked up from the dictionary.
        assertEquals("d" + s + " 0 p" + s, query("SELECT CONCAT_WS(' ', ou.org_id, u.sex, i.post_id) FROM t_user u JOIN t_org_user ou"
                + " ON ou.user_id = u.user_id JOIN t_user_info i ON i.user_id = u.user_id WHERE u.username = ? AND u.state = '1'", "a" + s));
        assertEquals("0", query("SELECT COUNT(*) FROM t_user WHERE username IN (?, ?)", "c" + s, "d" + s));
        String md5 = DigestUtils.md5DigestAsHex(defaultPassword.getBytes(StandardCharsets.UTF_8));
        // modifyPassword accepts the MD5 hex of the configured default as the old password, which
        // shows the imported user was given that default.
        assertEquals("0", code(rest.postForObject("/user/modifyPassword.json", Map.of("user_id", query("SELECT user_id FROM t_user"
                + " WHERE username = ?", "a" + s), "oldPassword", md5, "newPassword", md5), JsonNode.class)));
    }

    /**
     * Seeds an active user who is a member of department d<s> and has a user_info row; the id
     * doubles as the username.
     */
    private String user(String realName, String oldJobNo) {
        String id = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO t_user (user_id, username, real_name, state) VALUES (?, ?, ?, '1')", id, id, realName);
        jdbc.update("INSERT INTO t_org_user (org_user_id, org_id, user_id, state) VALUES (?, ?, ?, '1')", id, "d" + s, id);
        jdbc.update("INSERT INTO t_user_info (user_id, old_job_no) VALUES (?, ?)", id, oldJobNo);
        return id;
    }

    private String old(String userId) {
        // CONCAT_WS skips nulls, so with no old role only the job number comes back.
        return query("SELECT CONCAT_WS(' ', old_job_no, old_role) FROM t_user_info WHERE user_id = ?", userId);
    }

    @Test
    void importUserInfo() throws Exception {
        String a = user("甲" + s, null);
        String b = user("乙" + s, "1");
        // Cells 4, 5 and 6 hold department, old job number and real name, and cell 12 of the first
        // data row holds the old role; row b names its department by the bare suffix and is still
        // matched, while 丙 has no user.
        JsonNode answer = upload("importUserInfo", "i" + s, "||||旧收费站名称||姓名", "||||部门" + s + "|12345|甲" + s + "||||||收费员",
                "||||" + s + "|54321|乙" + s, "||||部门" + s + "|11111|丙" + s);
        assertEquals(List.of("1:null", "1:null", "0:查询数据为空"), rows(answer));
        assertEquals("12345 收费员", old(a));
        // b's old job number 1 is overwritten, and with no role cell only the number shows.
        assertEquals("54321", old(b));
    }

    @Test
    void updateOldJobNoAppendsTheLuhnDigitToTheFirstFiveDigits() {
        String a = user("甲", "12345");
        String b = user("乙", "970301");
        String c = user("丙", "1234");
        JsonNode answer = rest.getForObject("/userinfo/updateOldJobNo.json", JsonNode.class);
        assertEquals("0", code(answer), answer.toString());
        assertTrue(answer.path("result").toString().contains("\"12345-->123455: false\""));
        assertEquals(List.of("123455", "970301", "1234"), List.of(old(a), old(b), old(c)));
    }

    @Test
    void wrongFilesAndMissingKeysAreRefused() throws Exception {
        // Both imports refuse a sheet whose layout does not match with 7, an empty file is refused
        // with 1038, and importSchedule without a beanKey with 4.
        assertEquals("7", code(upload("importUser", "w", "名字|账号", "x|y")));
        assertEquals("7", code(upload("importUserInfo", "w", "名字|账号", "x|y")));
        assertEquals("1038", code(upload("importUser", "w")));
        assertEquals("4", code(rest.getForObject("/user/importSchedule.json", JsonNode.class)));
    }
}
