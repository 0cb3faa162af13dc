/*
 * Getter and setter pairs for search settings: config, sort order, minimum and maximum results,
 * page size and end index, with the numbers held as nullable Integers.
 */
package talnolor;

public interface ValueStore {
    SearchConfig getSearchConfig();

    void setMinResults(Integer minResults);

    Integer getMinResults();

    void setMaxResults(Integer maxResults);

    void setSearchConfig(SearchConfig searchConfig);

    SortOrder getSortOrder();

    Integer getMaxResults();

    void setSortOrder(SortOrder sortOrder);

    void setPageSize(Integer pageSize);

    Integer getPageSize();

    Integer getEndIndex();

    void setEndIndex(Integer endIndex);
}
