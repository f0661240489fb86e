/*
 * Plain public-field holder for a response with a status code, a message and a nested region tree,
 * in which each region lists its cities and each city lists its areas.
 */
package com.lljjcoder.bean;

import java.util.List;

public class City {

    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String addressVersion;
        public List<Region> address;

        public static class Region {

            public String provinceName;
            public List<CityList> cityList;

            /**
             * Cities and areas each carry their own string id, while a Region has only a
             * provinceName.
             */
            public static class CityList {

                public String id;
                public String cityName;
                public List<AreaDtoList> areaList;

                public static class AreaDtoList {

                    public String id;
                    public String areaName;
                }
            }
        }
    }
}
