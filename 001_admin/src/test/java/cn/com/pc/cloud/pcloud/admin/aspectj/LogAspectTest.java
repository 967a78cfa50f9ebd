/*
 * Checks the operation log end to end. A successful create and a failing create each leave one row
 * with the expected fields, and getRegionName is tested on inner, known and unknown addresses
 * against the stub server.
 */
package cn.com.pc.cloud.pcloud.admin.aspectj;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.com.pc.cloud.pcloud.admin.AdminTestBase;
import cn.com.pc.cloud.pcloud.admin.enums.BusinessType;
import cn.com.pc.cloud.pcloud.admin.utils.IpAddressUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class LogAspectTest extends AdminTestBase {

    /** The log is written on a background thread: wait for its row. */
    private Map<String, Object> logRow(String paramPart) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds in all, because the row is inserted
        // on LogAspect's background thread.
        for (int i = 0; i < 50; i++) {
            List<Map<String, Object>> rows = jdbcTemplate.queryForList(
                    "SELECT * FROM sys_operation_log WHERE oper_param LIKE ?", "%" + paramPart + "%");
            if (!rows.isEmpty()) {
                // The marker comes from the request body stored in oper_param, so it must match
                // exactly one row; a second match would mean a duplicate log.
                assertThat(rows).hasSize(1);
                return rows.get(0);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no sys_operation_log row for " + paramPart);
    }

    @Test
    void sysLogEndpointLeavesOneRow() throws Exception {
        mockMvc.perform(post("/sys/config/create").header("X-Forwarded-For", "8.8.8.8, 10.0.0.1")
                .contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"log\",\"configKey\":\"log.ok\"}"));
        Map<String, Object> row = logRow("log.ok");
        // Title and business type come from the controller's SysLog annotation, and oper_name from
        // the debug identity.
        assertThat(row).containsEntry("title", "参数管理")
                .containsEntry("business_type", BusinessType.INSERT.ordinal())
                .containsEntry("request_method", "POST")
                .containsEntry("oper_url", "/sys/config/create")
                .containsEntry("oper_name", "SYS-debug")
                .containsEntry("oper_ip", "8.8.8.8")
                .containsEntry("oper_location", "美国 加利福尼亚")
                .containsEntry("status", "0");
        assertThat((String) row.get("method")).endsWith("SysConfigController.create()");
        assertThat((String) row.get("json_result")).contains("\"code\":200");
    }

    @Test
    void failedEndpointStoresErrorAndFailureStatus() throws Exception {
        // name and config_key are NOT NULL, so the insert throws
        assertThatThrownBy(() -> mockMvc.perform(post("/sys/config/create")
                .contentType(MediaType.APPLICATION_JSON).content("{\"configValue\":\"log.fail\"}")));
        Map<String, Object> row = logRow("log.fail");
        assertThat(row).containsEntry("status", "1").containsEntry("oper_location", IpAddressUtil.INNER_IP);
        assertThat((String) row.get("error_msg")).isNotBlank();
        // A failed call stores no result, only an error message and status 1.
        assertThat(row.get("json_result")).isNull();
    }

    @Test
    void regionOfInnerPublicAndUnknownAddresses() {
        assertThat(IpAddressUtil.getRegionName("127.0.0.1")).isEqualTo(IpAddressUtil.INNER_IP);
        assertThat(IpAddressUtil.getRegionName("0:0:0:0:0:0:0:1")).isEqualTo(IpAddressUtil.INNER_IP);
        assertThat(IpAddressUtil.getRegionName("192.168.3.4")).isEqualTo(IpAddressUtil.INNER_IP);
        assertThat(IpAddressUtil.getRegionName("8.8.8.8")).isEqualTo("美国 加利福尼亚");
        assertThat(IpAddressUtil.getRegionName("1.1.1.1")).isEqualTo(IpAddressUtil.UNKNOWN);
    }
}
