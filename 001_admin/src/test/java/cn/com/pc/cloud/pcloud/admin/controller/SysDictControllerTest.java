/*
 * Exercises the sys/dict endpoints through mockMvc, reading ids back from sys_dict with
 * jdbcTemplate. The first test walks two dictionaries through create, name search, update, status,
 * read-back, export and delete, in that order. The second test checks that a type held by another
 * row is refused on create and on update, while an update that keeps the row's own type passes.
 */
package cn.com.pc.cloud.pcloud.admin.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.pc.cloud.pcloud.admin.AdminTestBase;
import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class SysDictControllerTest extends AdminTestBase {

    /**
     * Any method other than "POST" is sent as PUT, each with a JSON body.
     */
    private ResultActions send(String method, String url, String body) throws Exception {
        return mockMvc.perform((method.equals("POST") ? post(url) : put(url))
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * queryForObject throws unless exactly one row has the type, so each type used here must be
     * unique in the table.
     */
    private Long idOf(String type) {
        return jdbcTemplate.queryForObject("SELECT id FROM sys_dict WHERE type = ?", Long.class, type);
    }

    @Test
    void dictEndpointsWork() throws Exception {
        send("POST", "/sys/dict/create", "{\"name\":\"性别\",\"type\":\"crud_sex\"}").andExpect(jsonPath("$.data").value(1));
        send("POST", "/sys/dict/create", "{\"name\":\"开关\",\"type\":\"crud_switch\"}").andExpect(jsonPath("$.data").value(1));
        Long sex = idOf("crud_sex");
        Long onOff = idOf("crud_switch");
        // The name filter keeps only the second dictionary: total 1, type crud_switch.
        mockMvc.perform(get("/sys/dict/list").param("name", "开关"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].type").value("crud_switch"));
        send("PUT", "/sys/dict/update/" + sex, "{\"name\":\"用户性别\"}").andExpect(jsonPath("$.data").value(1));
        mockMvc.perform(put("/sys/dict/update/status/" + sex).param("status", "1")).andExpect(jsonPath("$.data").value(1));
        mockMvc.perform(get("/sys/dict/" + sex))
                .andExpect(jsonPath("$.data.name").value("用户性别"))
                .andExpect(jsonPath("$.data.status").value("1"));

        // Filtered on crud_switch, the export yields one row with the type in column 1.
        byte[] xlsx = mockMvc.perform(get("/sys/dict/export").param("type", "crud_switch"))
                .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertThat(rows).extracting(row -> row.get(1)).containsExactly("crud_switch");

        mockMvc.perform(delete("/sys/dict/deleteByIds/" + sex + "," + onOff)).andExpect(jsonPath("$.data").value(2));
        mockMvc.perform(get("/sys/dict/" + sex)).andExpect(jsonPath("$.data").doesNotExist());
        // A repeat delete answers 500, the code of PcSystemError.FAIL, while the config test
        // expects a code of its own for the same case.
        mockMvc.perform(delete("/sys/dict/deleteByIds/" + sex)).andExpect(jsonPath("$.code").value(500));
    }

    @Test
    void typeUsedByAnotherDictIsRefused() throws Exception {
        // The refusal is matched by message, taken from AdminErrorCode so that the test follows
        // its text.
        String exists = AdminErrorCode.DICT_TYPE_EXISTS.getMsg();
        send("POST", "/sys/dict/create", "{\"name\":\"甲\",\"type\":\"rule_a\"}").andExpect(jsonPath("$.data").value(1));
        send("POST", "/sys/dict/create", "{\"name\":\"乙\",\"type\":\"rule_b\"}").andExpect(jsonPath("$.data").value(1));
        send("POST", "/sys/dict/create", "{\"name\":\"丙\",\"type\":\"rule_a\"}").andExpect(jsonPath("$.msg").value(exists));
        Long b = idOf("rule_b");
        send("PUT", "/sys/dict/update/" + b, "{\"type\":\"rule_a\"}").andExpect(jsonPath("$.msg").value(exists));
        // Keeping b's own type while renaming passes, so the uniqueness check leaves out the row
        // being updated.
        send("PUT", "/sys/dict/update/" + b, "{\"name\":\"乙二\",\"type\":\"rule_b\"}").andExpect(jsonPath("$.data").value(1));
        // Two rule_ rows prove that the refused create wrote nothing.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sys_dict WHERE type LIKE 'rule_%'", Integer.class))
                .isEqualTo(2);
    }
}
