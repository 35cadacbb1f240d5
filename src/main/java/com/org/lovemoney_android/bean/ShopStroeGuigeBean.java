/*
 * Holds a good's title, picture, price and guigeName, plus a two-level speclist. Each SpeclistBean
 * names a parentguigename and holds a childlist of ChildlistBean options, each with an id, a name
 * and a check flag. Only check can change, through setCheck, so the selection state lives on the
 * loaded objects themselves.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class ShopStroeGuigeBean extends BaseBean {
    private String goodTitle;
    private String goodPic;
    private float goodprice;
    private String guigeName;
    private List<SpeclistBean> speclist;

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public float getGoodprice() {
        return goodprice;
    }

    public String getGuigeName() {
        return guigeName;
    }

    public List<SpeclistBean> getSpeclist() {
        return speclist;
    }

    public static class SpeclistBean extends BaseBean {
        private String parentguigename;
        private List<ChildlistBean> childlist;

        public String getParentguigename() {
            return parentguigename;
        }

        public List<ChildlistBean> getChildlist() {
            return childlist;
        }

        public static class ChildlistBean extends BaseBean {
            private String childguigeid;
            private String childguigename;
            /**
             * check is false until setCheck is called, and setting one child does not clear its
             * siblings, so keeping a single checked option per group is up to the caller.
             */
            private boolean check;

            public String getChildguigeid() {
                return childguigeid;
            }

            public String getChildguigename() {
                return childguigename;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
