package cn.com.pc.rbac.client.model;

/**
 * A protected resource; the name "-all-" stands for every resource.
 */
public class Resource {
    private final String name;

    public Resource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
