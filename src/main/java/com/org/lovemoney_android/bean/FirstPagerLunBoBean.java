/*
 * Holds a list of DetailBean entries, each pairing a cover string with its coverDesc text; both
 * fields are read-only and null until assigned.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class FirstPagerLunBoBean extends BaseBean {
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {
        private String cover;
        private String coverDesc;

        public String getCover() {
            return cover;
        }

        public String getCoverDesc() {
            return coverDesc;
        }
    }
}
