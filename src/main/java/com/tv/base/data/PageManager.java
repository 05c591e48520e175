package com.tv.base.data;

/**
 * Paging state of a paged search: the page being asked for (from 1), the page size and the total
 * the server reported.
 */
public class PageManager {
    private int currentPage = 1;
    private int pageSize;
    private int totalCount;

    public PageManager(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** Moves to the next page and returns its number, or 0 when every item is already loaded. */
    public int nextPage() {
        if (currentPage * pageSize >= totalCount) {
            return 0;
        }
        currentPage++;
        return currentPage;
    }
}
