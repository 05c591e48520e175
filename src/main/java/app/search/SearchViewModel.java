/*
 * Runs paged searches by name or by words. search resets paging and remembers the query and mode,
 * then fetchPage fills one reused SearchBody and launches a PagedRequestTask on the IO dispatcher
 * in the view model scope. The loading flag makes fetchPage skip calls while set, and search
 * clears it so a new query can always start.
 */
package app.search;

import app.viewmodel.BaseViewModel;
import app.viewmodel.PagedRequestTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import ansh0.ehgo4.ex1k8.search.model.SearchBody;


import com.tv.base.data.PageInfo;
import com.tv.base.data.PageManager;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SearchViewModel extends BaseViewModel {

    public final MutableLiveData searchResults = new MutableLiveData();
    public final MutableLiveData searchStatus = new MutableLiveData();

    public String lastQuery;
    public PageManager pageManager;
    public boolean loading;
    public SearchBody searchBody;
    public boolean lastByName;

    /**
     * A null or empty query still resets paging, loading and the stored query and mode, but starts
     * no request.
     */
    public final void search(String str, boolean searchByName) {
        if (pageManager != null) {
            // These resets apply only once a fetch has created pageManager; before that the first
            // fetch builds it at page 1.
            pageManager.setCurrentPage(1);
        }
        if (pageManager != null) {
            pageManager.setTotalCount(0);
        }
        loading = false;
        lastQuery = str;
        lastByName = searchByName;
        if (str == null || str.length() == 0) {
            return;
        }
        fetchPage(str, searchByName);
    }

    public final void fetchPage(String query, boolean searchByName) {
        if (loading) {
            return;
        }
        loading = true;
        // Later pages keep the mode (name or words) the search started with.
        if (pageManager != null && pageManager.getCurrentPage() > 1) {
            searchByName = lastByName;
        }
        if (pageManager == null) {
            // Created on first fetch with a page size of 60.
            pageManager = new PageManager(6 * 10);
        }
        if (searchBody == null) {
            // Built once and reused; the constructor branch only sets its first fields, since name
            // and words are overwritten below on every fetch.
            searchBody = searchByName ? new SearchBody(null, null, query) : new SearchBody(null, query, null);
        }
        // True when the current page is 1, as right after search resets it.
        boolean isFirstPage = (pageManager != null && pageManager.getCurrentPage() == 1);
        // Exactly one of name and words carries the query; the other is set to an empty string.
        if (searchByName) {
            searchBody.setName(query);
            searchBody.setWords("");
        } else {
            searchBody.setWords(query);
            searchBody.setName("");
        }
        if (pageManager != null) {
            // Current page, page size and total count go into the body so the request asks for the
            // matching slice.
            searchBody.setPage(
                    new PageInfo(pageManager.getCurrentPage(),
                            pageManager.getPageSize(), pageManager.getTotalCount())
            );
        }
        SearchResultLoader resultLoader = new SearchResultLoader(this);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        // No replay and no buffer, so values emitted are not kept for collectors that start later.
        MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 0, overflow);
        Navigator handler = new Navigator(query, this, null);
        SearchQueryHandler queryHandler = new SearchQueryHandler(query, this, null);
        // The task runs on the IO dispatcher and is cancelled with the view model scope.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new PagedRequestTask(this, isFirstPage, resultLoader, handler, queryHandler, flow, null)
        );
    }
}
