/*
 * Base for the admin integration tests: one Spring Boot context on the test profile, with MockMvc
 * and JdbcTemplate, plus a JDK HttpServer that answers as the remote services. The server starts
 * once, when the class is initialized. The dynamic properties then point pcloud-user's discovery
 * entry and ip-region.url at its port, so those calls stay on the local machine.
 */
package cn.com.pc.cloud.pcloud.admin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The admin's own context on H2, with a local HTTP endpoint in place of the pcloud-user and
 * IP-region services: user 1 is known, region of 8.8.8.8 is known.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class AdminTestBase {
    static final HttpServer REMOTE = startRemote();

    @Resource
    protected MockMvc mockMvc;

    @Resource
    protected JdbcTemplate jdbcTemplate;

    @DynamicPropertySource
    static void remoteServices(DynamicPropertyRegistry registry) {
        String base = "http://localhost:" + REMOTE.getAddress().getPort();
        registry.add("spring.cloud.discovery.client.simple.instances.pcloud-user[0].uri", () -> base);
        registry.add("ip-region.url", () -> base + "/region");
    }

    private static HttpServer startRemote() {
        try {
            // Port 0 lets the operating system pick a free port, which is read back through
            // getAddress() when the properties are registered.
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/user/", exchange -> {
                boolean known = exchange.getRequestURI().getPath().equals("/user/1");
                // Any other id still gets HTTP 200, with code 500 and a null data inside the body.
                reply(exchange, 200, known ? "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":1,\"name\":\"张三\"}}"
                        : "{\"code\":500,\"msg\":\"用户不存在\",\"data\":null}");
            });
            server.createContext("/region", exchange -> {
                boolean known = "ip=8.8.8.8".equals(exchange.getRequestURI().getQuery());
                reply(exchange, known ? 200 : 404, known ? "美国 加利福尼亚" : "");
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type",
                (body.startsWith("{") ? "application/json" : "text/plain") + ";charset=UTF-8");
        // A length of -1 sends no body, as for the empty 404; a length of 0 would instead announce
        // a chunked body.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
