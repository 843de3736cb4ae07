/*
 * Carries one bottom tab's configuration as parsed data: a type, a title and a pair of icon
 * addresses.
 */
package app.zalletix.view.homepage.newmain.entity;

/**
 * 底部 Tab 的服务端配置（NewMainModel.getTabItemInfo 的 JSON 一项）。
 */
public class TabEntity {

    private int tabType;
    private String title;
    /**
     * TabItemInfo carries the same IconUrlBean type. Where MainPageAdapter finds it null, or finds
     * the needed URL empty, it draws the default icon for that position.
     */
    private IconUrlBean iconUrl;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IconUrlBean getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(IconUrlBean iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Normal and selected icon addresses. The setters return this so they can be chained.
     */
    public static class IconUrlBean {
        private String normalUrl;
        private String selectedIconUrl;

        public String getNormalUrl() {
            return normalUrl;
        }

        public IconUrlBean setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
            return this;
        }

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }

        public IconUrlBean setSelectedIconUrl(String selectedIconUrl) {
            this.selectedIconUrl = selectedIconUrl;
            return this;
        }
    }
}
