/*
 * Holds a nested category tree as read-only data: a list of first-level types, each with a name
 * and a list of second-level types carrying an id, a name and a picture. Every level implements
 * Serializable, so the whole tree can go through Java serialization together.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import java.io.Serializable;
import java.util.List;

public class SortBean implements Serializable {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Static nested classes, so each level can be created without an outer instance.
     */
    public static class DetailBean implements Serializable {
        private String goodTypeName;
        private List<SecondTypeListBean> secondTypeList;

        public String getGoodTypeName() {
            return goodTypeName;
        }

        public List<SecondTypeListBean> getSecondTypeList() {
            return secondTypeList;
        }

        public static class SecondTypeListBean implements Serializable {
            private String secondTypeId;
            private String secondTypeName;
            private String secondTypePic;

            public String getSecondTypeId() {
                return secondTypeId;
            }

            public String getSecondTypeName() {
                return secondTypeName;
            }

            public String getSecondTypePic() {
                return secondTypePic;
            }
        }
    }
}
