/*
 * Calls RbacInterceptor.preHandle directly on methods of small annotated classes, with an
 * RbacService backed by fixed maps. Each call puts the account id under the request attribute
 * aaa-identity-id. A pass returns true, a refusal throws RbacException with message 权限不足, and a
 * malformed @Rbac expression throws SpEL's ParseException instead. Roles, resources, operations
 * and expressions are tested in turn.
 */
package cn.com.pc.rbac.client;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.com.pc.rbac.client.annotation.NeedOperation;
import cn.com.pc.rbac.client.annotation.NeedResource;
import cn.com.pc.rbac.client.annotation.NeedRole;
import cn.com.pc.rbac.client.annotation.Rbac;
import cn.com.pc.rbac.client.model.Operation;
import cn.com.pc.rbac.client.model.Operator;
import cn.com.pc.rbac.client.model.Permission;
import cn.com.pc.rbac.client.model.Resource;
import cn.com.pc.rbac.client.model.Role;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.expression.ParseException;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.method.HandlerMethod;

class RbacInterceptorTest {

    /** 1 admin of everything; 2 staff reading orders and paying invoices; 3 no role, orders without operations. */
    private static final Map<Long, List<Role>> ROLES = Map.of(1L, List.of(new Role("admin")), 2L, List.of(new Role("staff")));

    /**
     * Account 3 holds order with no operations, and account 4 is in neither map, so it has no role
     * and no permission.
     */
    private static final Map<Long, List<Permission>> PERMISSIONS = Map.of(
            1L, List.of(permission("-all-", "-all-")),
            2L, List.of(permission("order", "read"), permission("invoice", "pay")),
            3L, List.of(permission("order")));

    /**
     * Every account gets an operator named op plus its id, which rbacExpression tests; unknown
     * accounts get empty lists.
     */
    private final RbacInterceptor interceptor = new RbacInterceptor(new RbacService() {
        @Override
        public Operator findOperator(Long accountId) {
            return new Operator(accountId, "op" + accountId);
        }

        @Override
        public List<Role> listRolesOf(Long accountId) {
            return ROLES.getOrDefault(accountId, List.of());
        }

        @Override
        public List<Permission> listPermissionsOfOperator(Long accountId) {
            return PERMISSIONS.getOrDefault(accountId, List.of());
        }
    });

    private static Permission permission(String resource, String... operations) {
        return new Permission(new Resource(resource), Arrays.stream(operations).map(Operation::new).toList());
    }

    /**
     * The class resource order applies to each method that does not name its own.
     */
    @NeedResource("order")
    static class Orders {
        @NeedRole("admin")
        public void adminOnly() {
        }

        @NeedRole
        public void anyRole() {
        }

        public void plain() {
        }

        @NeedOperation("read")
        public void read() {
        }

        @NeedResource("invoice")
        @NeedOperation("pay")
        public void payInvoice() {
        }

        /**
         * Account 2 holds order and is op2, so it passes. Account 1 holds -all- but is op1, so it
         * is refused.
         */
        @Rbac("hasResource('order') and operator().name == 'op2'")
        public void rbacExpression() {
        }

        /**
         * An expression that gives the string 'yes', not a boolean, is expected to be refused
         * rather than taken as true.
         */
        @Rbac("'yes'")
        public void rbacNotBoolean() {
        }

        @Rbac("hasRole(")
        public void rbacMalformed() {
        }
    }

    /**
     * No class resource, so the method's operation has no resource to apply to.
     */
    static class Plain {
        @NeedOperation("read")
        public void readWithoutResource() {
        }
    }

    /**
     * getMethod finds a public no-argument method by name, so every tested handler is public and
     * takes nothing; the id is autoboxed to Long.
     */
    private boolean call(long accountId, Object bean, String method) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setAttribute("aaa-identity-id", accountId);
        return interceptor.preHandle(request, new MockHttpServletResponse(),
                new HandlerMethod(bean, bean.getClass().getMethod(method)));
    }

    private void denied(long accountId, Object bean, String method) {
        assertThatThrownBy(() -> call(accountId, bean, method)).isInstanceOf(RbacException.class).hasMessage("权限不足");
    }

    @Test
    void roles() throws Exception {
        assertThat(call(1, new Orders(), "adminOnly")).isTrue();
        denied(2, new Orders(), "adminOnly");
        assertThat(call(2, new Orders(), "anyRole")).isTrue();
        // the empty default still needs one role
        denied(3, new Orders(), "anyRole");
    }

    @Test
    void resources() throws Exception {
        // Account 3 has no operations on order, but plain needs only the resource.
        assertThat(call(3, new Orders(), "plain")).isTrue();
        // "-all-" holds every resource
        assertThat(call(1, new Orders(), "plain")).isTrue();
        // Account 4 has no permissions at all.
        denied(4, new Orders(), "plain");
    }

    @Test
    void operations() throws Exception {
        // the method's resource replaces the class's
        assertThat(call(2, new Orders(), "payInvoice")).isTrue();
        denied(3, new Orders(), "payInvoice");
        // only the class's resource
        assertThat(call(2, new Orders(), "read")).isTrue();
        // Account 3 holds order but not read.
        denied(3, new Orders(), "read");
        // Here -all- counts as read on order, yet the next check shows that it does not stand in
        // when no resource is named.
        assertThat(call(1, new Orders(), "read")).isTrue();
        // no resource at all
        denied(1, new Plain(), "readWithoutResource");
    }

    @Test
    void rbacExpressions() throws Exception {
        assertThat(call(2, new Orders(), "rbacExpression")).isTrue();
        denied(1, new Orders(), "rbacExpression");
        denied(2, new Orders(), "rbacNotBoolean");
        assertThatThrownBy(() -> call(2, new Orders(), "rbacMalformed")).isInstanceOf(ParseException.class);
    }
}
