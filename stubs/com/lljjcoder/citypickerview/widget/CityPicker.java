// Stand-in for the city picker library com.lljjcoder (citypickerview, not served by any Maven registry).
// Holds the region tree (provinces, cities, districts) the app fetched from its server; the
// picker (citywheel.CityPickerView) shows it.
package com.lljjcoder.citypickerview.widget;

import com.lljjcoder.bean.City;

public class CityPicker {

    public static City citys;
}
