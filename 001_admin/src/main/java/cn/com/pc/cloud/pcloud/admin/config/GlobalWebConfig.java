/*
 * Builds the MVC interceptor chain for the admin service and chooses one of two setups at startup
 * from the discovery registration flag. With registration on, every path outside the whitelist
 * passes AaaInterceptor and then UserRoleInterceptor. With registration off, a single interceptor
 * puts a fixed debug identity on each request instead, and nothing in this class fills the
 * Security context. It also serves doc.html and webjars from classpath resources.
 */
package cn.com.pc.cloud.pcloud.admin.config;

import cn.com.pc.aaa.AaaClient;
import cn.com.pc.aaa.AaaInterceptor;
import cn.com.pc.aaa.model.Identity;
import cn.com.pc.cloud.pcloud.admin.component.security.interceptor.UserRoleInterceptor;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserService;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * @Description: 微服务拦截器AaaInterceptor配置
 *
 */
@Configuration
public class GlobalWebConfig implements WebMvcConfigurer {

    private static final Logger log = LoggerFactory.getLogger(GlobalWebConfig.class);
    /**
     * These are injected through the constructor so they can be handed to interceptors that are
     * built with new.
     */
    private final AaaClient aaaClient;
    private final ISysUserService sysUserService;
    private final UserDetailsService userDetailsService;

    /**
     * 为 false 时以单机调试模式运行
     */
    @Value(value = "${spring.cloud.nacos.discovery.registerEnabled:false}")
    boolean serviceMode;

    /**
     * 请求路径白名单，包含静态资源路径
     */
    private List<String> aaaInterceptorWhiteList =
            Arrays.asList("*.js", "/**/*.js", "*.css", "/**/*.css", "*.html", "/**/*.html", "/druid/**",
                    "/admin/user/**");

    /**
     * 添加拦截器
     *
     * @param registry
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // serviceMode comes from the nacos registerEnabled property and defaults to false. When
        // the property is unset, standalone mode applies.
        if (serviceMode) {
            log.info("+++ AaaInterceptor added with aaaClient: " + aaaClient);
            registry.addInterceptor(new AaaInterceptor(aaaClient)).addPathPatterns("/**")
                    .excludePathPatterns(aaaInterceptorWhiteList);
            registry.addInterceptor(new UserRoleInterceptor(sysUserService, userDetailsService)).addPathPatterns("/**")
                    .excludePathPatterns(aaaInterceptorWhiteList);
        } else {
            log.warn("+++ Run in standalone mode, only for develop debug!");

            // The debug interceptor logs each URI and sets both aaa-identity and aaa-identity-id.
            // It always returns true, so every request proceeds.
            registry.addInterceptor(new HandlerInterceptor() {
                @Override
                public boolean preHandle(HttpServletRequest request,
                                         HttpServletResponse response,
                                         Object handler) throws Exception {
                    log.info(request.getRequestURI());
                    Identity identity = new Identity();
                    // Every request in this mode shares this single identity, with id 2 and name
                    // SYS-debug.
                    identity.setId(2L);
                    identity.setName("SYS-debug");
                    request.setAttribute("aaa-identity", identity);
                    request.setAttribute("aaa-identity-id", identity.getId());
                    return true;
                }
            }).addPathPatterns("/**").excludePathPatterns(aaaInterceptorWhiteList);

        }

    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("doc.html")
                .addResourceLocations("classpath:/META-INF/resources/");
        registry.addResourceHandler("/webjars/**")
                .addResourceLocations("classpath:/META-INF/resources/webjars/");
    }

    public GlobalWebConfig(AaaClient aaaClient, ISysUserService sysUserService,
                           UserDetailsService userDetailsService) {
        this.aaaClient = aaaClient;
        this.sysUserService = sysUserService;
        this.userDetailsService = userDetailsService;
    }
}
