package cn.com.pc.aaa;

import cn.com.pc.aaa.model.Identity;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Stand-in for the AAA sign-in interceptor: the account id is taken from the x-token header as it
 * is, without asking a sign-in server.
 */
public class AaaInterceptor implements HandlerInterceptor {
    private final AaaClient aaaClient;

    public AaaInterceptor(AaaClient aaaClient) {
        this.aaaClient = aaaClient;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String token = request.getHeader("x-token");
        if (token == null || !token.trim().matches("\\d{1,18}")) {
            throw new AaaException("invalid x-token: " + token);
        }
        Identity identity = new Identity();
        identity.setId(Long.valueOf(token.trim()));
        identity.setName("account-" + identity.getId());
        request.setAttribute("aaa-identity", identity);
        request.setAttribute("aaa-identity-id", identity.getId());
        return true;
    }
}
