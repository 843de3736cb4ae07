/*
 * Holds one text value and is read-only; it is filled by deserialization, not by setters.
 */
package app.zalletix.model.javabean.cache;

/**
 * 一条搜索历史
 */
public class SearchHistoryBean {

    private String searchText;

    public String getSearchText() {
        return searchText;
    }
}
