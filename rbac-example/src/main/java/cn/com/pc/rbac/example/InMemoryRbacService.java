/*
 * Answers RbacService lookups from three fixed maps keyed by account id. A null id gives null or
 * an empty list without touching the maps, which matters because Map.of maps throw
 * NullPointerException on a null key. An id in no map, such as 4, likewise gives null for the
 * operator and empty lists for roles and permissions.
 */
package cn.com.pc.rbac.example;

import cn.com.pc.rbac.client.RbacService;
import cn.com.pc.rbac.client.model.Operation;
import cn.com.pc.rbac.client.model.Operator;
import cn.com.pc.rbac.client.model.Permission;
import cn.com.pc.rbac.client.model.Resource;
import cn.com.pc.rbac.client.model.Role;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Three accounts: 1 alice, admin of everything; 2 bob, staff who may read orders; 3 carol, no
 * role, the order resource without operations.
 */
public class InMemoryRbacService implements RbacService {
    private static final Map<Long, Operator> OPERATORS = Map.of(
            1L, new Operator(1L, "alice"), 2L, new Operator(2L, "bob"), 3L, new Operator(3L, "carol"));

    private static final Map<Long, List<Role>> ROLES = Map.of(
            1L, List.of(new Role("admin")), 2L, List.of(new Role("staff")));

    /**
     * Account 1's -all- on both resource and operation covers every handler; no other account
     * holds delete, audit or invoice.
     */
    private static final Map<Long, List<Permission>> PERMISSIONS = Map.of(
            1L, List.of(new Permission(new Resource("-all-"), List.of(new Operation("-all-")))),
            2L, List.of(new Permission(new Resource("order"), List.of(new Operation("read")))),
            3L, List.of(new Permission(new Resource("order"), List.of())));

    @Override
    public Operator findOperator(Long accountId) {
        return accountId == null ? null : OPERATORS.get(accountId);
    }

    @Override
    public List<Role> listRolesOf(Long accountId) {
        return accountId == null ? List.of() : ROLES.getOrDefault(accountId, Collections.emptyList());
    }

    @Override
    public List<Permission> listPermissionsOfOperator(Long accountId) {
        return accountId == null ? List.of() : PERMISSIONS.getOrDefault(accountId, Collections.emptyList());
    }
}
