// Stand-in for the city picker library com.lljjcoder (citypickerview, not served by any Maven registry).
// One province chosen in the picker.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
