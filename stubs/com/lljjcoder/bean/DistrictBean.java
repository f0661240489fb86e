// Stand-in for the city picker library com.lljjcoder (citypickerview, not served by any Maven registry).
// One district chosen in the picker; its id is the area id the server knows.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
