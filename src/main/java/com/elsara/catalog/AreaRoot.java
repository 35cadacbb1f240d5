/*
 * Models a three-level region tree: the root holds provinces, each province holds its cities, and
 * each city holds its districts, every level carrying an int id and a name. Only getters exist, so
 * the fields are filled from outside the class, and every list and name stays null until then.
 */
package com.elsara.catalog;

import java.util.List;

/**
 * <p>描述：地区实体类</p>
 */
public class AreaRoot {

    /**
     * Top level of the tree; the getter returns this same list object, not a copy.
     */
    private List<ProvinceData> categories;

    public List<ProvinceData> getCategories() {
        return categories;
    }

    public static class ProvinceData{
        private int id;
        private String name;
        private List<CityData> subCategories;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityData> getSubCategories() {
            return subCategories;
        }

        public static class CityData{
            private int id;
            private String name;
            private List<DistrictData> items;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<DistrictData> getItems() {
                return items;
            }

            public static class DistrictData{
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
