/*
 * Finds the client address of a request and turns an address into a place name. Inner-network
 * addresses are answered locally, others by an HTTP lookup, and every failure yields UNKNOWN.
 */
package cn.com.pc.cloud.pcloud.admin.utils;

import cn.com.pc.cloud.starter.core.utils.StringUtils;
import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 获取IP地址及其所在地
 */
public class IpAddressUtil {
    private static final Logger log = LoggerFactory.getLogger(IpAddressUtil.class);

    public static final String INNER_IP = "内网IP";

    public static final String UNKNOWN = "未知";

    /**
     * The client address: the first X-Forwarded-For entry, else the remote address.
     */
    public static String getIpAddr(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        return StringUtils.isEmpty(forwarded) ? request.getRemoteAddr() : forwarded.split(",")[0].trim();
    }

    /**
     * Loopback and private addresses are the inner network; any other address is asked of the
     * IP-region service set as ip-region.url.
     */
    public static String getRegionName(String ip) {
        try {
            // A literal address is parsed as it is, but a hostname here would be resolved through
            // DNS.
            InetAddress address = InetAddress.getByName(ip);
            if (address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress()
                    || address.isAnyLocalAddress()) {
                return INNER_IP;
            }
            // The address is sent as the ip parameter, and the request gives up after 3000 ms.
            try (HttpResponse response = HttpRequest.get(SpringUtil.getProperty("ip-region.url"))
                    .form("ip", ip).timeout(3000).execute()) {
                // A status that isOk rejects, or a blank body such as a 404 with nothing in it,
                // falls through to UNKNOWN.
                if (response.isOk() && StringUtils.isNotBlank(response.body())) {
                    return response.body().trim();
                }
            }
        } catch (Exception e) {
            // Errors only log a warning, so callers always receive a string.
            log.warn("获取IP所在地失败 {}: {}", ip, e.getMessage());
        }
        return UNKNOWN;
    }
}
