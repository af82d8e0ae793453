package app.ui.search;

import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import j.x.c.j_2;

/**
 * Deletes the search history rows that match query. It runs synchronously, and nothing in the body
 * suspends.
 */
@j.u.j.a.e(c = "com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel$removeFromSearchHistory$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveSearchHistoryCoroutine extends j.u.j.a.h implements j.x.b.p_2 {
    public o.a.y_2 scope;
    public final SearchViewModel viewModel;
    public final String query;

    @Override
    public final Object f(final Object value, final Object completion) {
        j_2.e(completion, "completion");
        // Creates a fresh copy bound to the given scope and runs it at once with a unit result.
        final RemoveSearchHistoryCoroutine removeSearchHistoryCoroutine = new RemoveSearchHistoryCoroutine(this.viewModel, this.query, (j.u.d)completion);
        removeSearchHistoryCoroutine.scope = (o.a.y_2)value;
        return removeSearchHistoryCoroutine.g(j.r_2.a);
    }

    @Override
    public final Object g(final Object result) {
        t.a.y.a.U2(result);
        final SearchViewModel viewModel = this.viewModel;
        final String query = this.query;
        final SearchHistoryDao searchHistoryDao = viewModel.database.searchHistoryDao();
        final SearchHistoryDaoImpl searchHistoryDaoImpl = (SearchHistoryDaoImpl)searchHistoryDao;
        searchHistoryDaoImpl.database.b();
        final q.x.a.f.f statement = searchHistoryDaoImpl.deleteByQueryStatement.a();
        // A null query is bound as NULL rather than as a string, so the statement is never left
        // with an unbound parameter.
        if (query == null) {
            statement.a.bindNull(1);
        }
        else {
            statement.a.bindString(1, query);
        }
        searchHistoryDaoImpl.database.c();
        try {
            statement.b();
            searchHistoryDaoImpl.database.l();
        }
        catch (Throwable throwable) {
            searchHistoryDaoImpl.database.g();
            searchHistoryDaoImpl.deleteByQueryStatement.c(statement);
            throw throwable;
        }
        searchHistoryDaoImpl.database.g();
        // Release the shared statement so it can be reused.
        final q.v.s_2 deleteByQueryStatement = searchHistoryDaoImpl.deleteByQueryStatement;
        // Only the shared statement's a_4 flag is reset; a statement that is not the shared c is
        // left as it is.
        if (statement == deleteByQueryStatement.c) {
            deleteByQueryStatement.a_4.set(false);
        }
        return j.r_2.a;
    }

    public RemoveSearchHistoryCoroutine(final SearchViewModel viewModel, final String query, final j.u.d d) {
        super(2, d);
        this.viewModel = viewModel;
        this.query = query;
    }

    // Same copy as f but not started; the caller runs it.
    @Override
    public final j.u.d<j.r_2> b(final Object value, final j.u.d<?> completion) {
        j_2.e(completion, "completion");
        final RemoveSearchHistoryCoroutine removeSearchHistoryCoroutine = new RemoveSearchHistoryCoroutine(this.viewModel, this.query, completion);
        removeSearchHistoryCoroutine.scope = (o.a.y_2)value;
        return (j.u.d<j.r_2>)(j.u.d)removeSearchHistoryCoroutine;
    }
}
