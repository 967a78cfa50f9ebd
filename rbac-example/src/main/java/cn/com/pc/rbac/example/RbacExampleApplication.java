/*
 * Starts the example. Interceptors run in the order they are registered, so the header-reading one
 * has put the id under aaa-identity-id before RbacInterceptor, over InMemoryRbacService, looks for
 * it there.
 */
package cn.com.pc.rbac.example;

import cn.com.pc.rbac.client.RbacInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Example host of the RBAC client: the account id comes from the x-account-id header (a sign-in
 * service would set it), then RbacInterceptor checks the handler's annotations.
 */
@SpringBootApplication
public class RbacExampleApplication implements WebMvcConfigurer {

    public static void main(String[] args) {
        SpringApplication.run(RbacExampleApplication.class, args);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new HandlerInterceptor() {
            @Override
            public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
                String accountId = request.getHeader("x-account-id");
                // At most 18 digits always fits a long, so Long.valueOf cannot throw. Any other
                // header is ignored, and no id is set.
                if (accountId != null && accountId.matches("\\d{1,18}")) {
                    request.setAttribute("aaa-identity-id", Long.valueOf(accountId));
                }
                // Never refuses, leaving that decision to RbacInterceptor.
                return true;
            }
        });
        registry.addInterceptor(new RbacInterceptor(new InMemoryRbacService()));
    }
}
