package cn.com.pc.rbac.client.model;

/**
 * A role held by an operator.
 */
public class Role {
    private final String name;

    public Role(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
