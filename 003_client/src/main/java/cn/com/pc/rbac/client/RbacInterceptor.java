/*
 * Spring MVC interceptor that loads the current account's RBAC data for each request and checks
 * the handler's class-level, then method-level, annotations before the handler runs. Checks run in
 * a fixed order: class role, class resource, class expression, then method role, method operation
 * or resource, and method expression. A failed check throws RbacException instead of returning
 * false, and the first failure stops the request.
 */
package cn.com.pc.rbac.client;

import cn.com.pc.rbac.client.annotation.NeedOperation;
import cn.com.pc.rbac.client.annotation.NeedResource;
import cn.com.pc.rbac.client.annotation.NeedRole;
import cn.com.pc.rbac.client.annotation.Rbac;
import cn.com.pc.rbac.client.model.Operator;
import cn.com.pc.rbac.client.model.Permission;
import cn.com.pc.rbac.client.model.Role;

import java.lang.reflect.Method;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

public class RbacInterceptor implements HandlerInterceptor {
    private final RbacService rbacService;

    public RbacInterceptor(RbacService rbacService) {
        this.rbacService = rbacService;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        HandlerMethod handlerMethod = ((HandlerMethod) handler);
        // The account id is read from this request attribute as a Long; a value of another type
        // makes the cast throw.
        Long accountId = (Long) request.getAttribute("aaa-identity-id");
        RbacContext rbacContext = loadRbacContext(accountId);
        Class<?> clazz = handlerMethod.getBeanType();
        NeedRole needRole = clazz.getDeclaredAnnotation(NeedRole.class);
        checkRole(rbacContext, needRole);

        NeedResource needResource = clazz.getDeclaredAnnotation(NeedResource.class);
        checkResource(rbacContext, needResource);

        Rbac rbac = clazz.getDeclaredAnnotation(Rbac.class);
        checkRbac(rbacContext, rbac);

        Method method = handlerMethod.getMethod();

        Rbac mRbac = method.getDeclaredAnnotation(Rbac.class);

        NeedRole mNeedRole = method.getDeclaredAnnotation(NeedRole.class);
        checkRole(rbacContext,mNeedRole);

        // a method without its own resource uses the class-level one
        NeedResource mNeedResource = method.getDeclaredAnnotation(NeedResource.class);
        // With no method-level resource, the class resource is used, so the class resource may be
        // checked a second time in checkOperation.
        mNeedResource = mNeedResource==null?needResource:mNeedResource;

        NeedOperation mNeedOperation = method.getDeclaredAnnotation(NeedOperation.class);
        checkOperation(rbacContext,mNeedResource,mNeedOperation);


        checkRbac(rbacContext,mRbac);
        // Reaching here means every check passed; denial is signalled only by exceptions.
        return true;
    }

    /**
     * Fetches the operator, roles and permissions once per request and captures them in an
     * anonymous context, so all checks for the request see the same lists.
     */
    protected RbacContext loadRbacContext(Long accountId) {
        Operator operator = rbacService.findOperator(accountId);
        List<Role> roles = rbacService.listRolesOf(accountId);
        List<Permission> permissions = rbacService.listPermissionsOfOperator(accountId);
        return new RbacContext() {
            @Override
            public Operator operator() {
                return operator;
            }

            @Override
            public List<Role> roles() {
                return roles;
            }

            @Override
            public List<Permission> permissions() {
                return permissions;
            }
        };
    }

    protected void checkRole(RbacContext ctx, NeedRole needRole) throws RbacException {
        if (needRole != null && !ctx.hasRole(needRole.value())) {
            throw new RbacException("权限不足");
        }
    }

    protected void checkResource(RbacContext ctx, NeedResource needResource) throws RbacException {
        if (needResource != null && !ctx.hasResource(needResource.value())) {
            throw new RbacException("权限不足");
        }
    }


    protected void checkRbac(RbacContext ctx, Rbac rbac) throws RbacException {
        if (rbac != null) {
            // The context is the root object of the SpEL evaluation, so expressions can call
            // hasRole, hasResource, can or operator() directly.
            ExpressionParser parser = new SpelExpressionParser();
            // Parsing happens outside the try, so a malformed expression surfaces as the parser's
            // own exception rather than RbacException.
            Expression expression = parser.parseExpression(rbac.value());
            try {
                Object value = expression.getValue(ctx);
                // A null or non-Boolean result is treated the same as false.
                if (!(value instanceof Boolean) || BooleanUtils.isNotTrue((Boolean) value)) {
                    throw new RbacException("权限不足");
                }
            } catch (Exception ex) {
                // The denial thrown above is also caught here and rethrown with the same message.
                throw new RbacException(ex.getMessage());
            }
        }
    }


    /**
     * An operation needs a resource, e.g. resource "order" with operation "edit" calls
     * can("order", "edit"); an operation with no resource is denied, and without an operation only
     * the resource is checked.
     */
    protected void checkOperation(RbacContext ctx, NeedResource needResource,NeedOperation needOperation) throws RbacException {
        if (needOperation != null) {
            if(needResource==null){
                throw new RbacException("权限不足");
            }
            if(!ctx.can(needResource.value(),needOperation.value())){
                throw new RbacException("权限不足");
            }
        } else {
            checkResource(ctx,needResource);
        }
    }

}
