/*
 * Holds a list of ThemeBean entries, each with a themeId, a themeName and a themePic string; the
 * list is null unless it is assigned.
 */
package com.org.lovemoney_android.bean;

import java.util.List;

public class CommunityThemeBean extends BaseBean {
    /**
     * The element type extends BaseBean, so each theme entry is itself Serializable.
     */
    private List<ThemeBean> detail;

    public List<ThemeBean> getDetail() {
        return detail;
    }

    public static class ThemeBean extends BaseBean {
        private int themeId;
        private String themeName;
        private String themePic;

        public int getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getThemePic() {
            return themePic;
        }
    }
}
