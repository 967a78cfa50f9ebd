/*
 * Holds an operator's id and name in final fields, as RbacService.findOperator returns them;
 * neither is checked for null.
 */
package cn.com.pc.rbac.client.model;

/**
 * The operator behind an account.
 */
public class Operator {
    private final Long id;
    private final String name;

    public Operator(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
