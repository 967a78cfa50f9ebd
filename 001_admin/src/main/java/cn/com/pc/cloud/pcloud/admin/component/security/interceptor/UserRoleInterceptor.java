/*
 * Runs before each controller method and turns the identity stored under the request attribute
 * aaa-identity into a Spring Security authentication. It maps the identity to a system user by
 * account id, rejects missing or disabled users, loads their details and authorities through the
 * UserDetailsService, and puts a token in the security context. The @PreAuthorize permission
 * checks on controller methods then read that context. GlobalWebConfig registers it after
 * AaaInterceptor on the same paths, so the identity check runs first.
 */
package cn.com.pc.cloud.pcloud.admin.component.security.interceptor;

import cn.com.pc.aaa.model.Identity;
import cn.com.pc.cloud.pcloud.admin.enums.StatusEnums;
import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;
import cn.com.pc.cloud.pcloud.admin.exception.AdminException;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * @Description: 将用户角色权限保存到Security上下文
 *
 */
public class UserRoleInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(UserRoleInterceptor.class);

    /**
     * Both collaborators come in through the constructor because GlobalWebConfig creates this
     * interceptor with new, outside the container.
     */
    private final ISysUserService sysUserService;
    private final UserDetailsService userDetailsService;

    public UserRoleInterceptor(ISysUserService sysUserService, UserDetailsService userDetailsService) {
        this.sysUserService = sysUserService;
        this.userDetailsService = userDetailsService;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // 静态资源等非Controller方法的请求无需加载角色权限
        if (!(handler instanceof HandlerMethod)) {
            // Static resources and other non-controller handlers pass through with no security
            // context set.
            return true;
        }

        // 获取用户角色权限 保存到用户detail供 @PreAuthorize（"@ss.hasPermi(system:user:list)"）PMS方式判断
        Identity user = (Identity) request.getAttribute("aaa-identity");
        // The identity's id is used as the account id, not as the system user id; the service maps
        // one to the other.
        SysUser sysUser = sysUserService.getUserByAccountId(user.getId());

        // A missing user and a user whose status equals the DISABLE key both end the request with
        // an AdminException carrying USER_NOT_AUTHS. Returning false is never used to stop the
        // request.
        if (sysUser == null || sysUser.getStatus().equals(StatusEnums.DISABLE.getKey())) {
            throw new AdminException(AdminErrorCode.USER_NOT_AUTHS);
        }

        // This reads the user again by username and attaches that user's menu permissions.
        UserDetails userDetails = userDetailsService.loadUserByUsername(sysUser.getUsername());

        // No credentials are kept. The three-argument constructor marks the token as authenticated
        // and carries the loaded authorities.
        UsernamePasswordAuthenticationToken authenticationToken =
                new UsernamePasswordAuthenticationToken(userDetails, null,
                        userDetails.getAuthorities());
        // Adds the request's remote address and session id to the token as web authentication
        // details.
        authenticationToken.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));
        // Security框架上下文设置
        SecurityContextHolder.getContext().setAuthentication(authenticationToken);

        return true;
    }
}
