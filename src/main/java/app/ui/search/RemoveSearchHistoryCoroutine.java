/*
 * Deletes the search-history rows for one query through the Room DAO's shared delete statement.
 * invoke and create each make a fresh copy bound to the given continuation and scope; invoke also
 * runs it straight away. invokeSuspend does all the work without suspending: it binds the query,
 * runs the delete inside a transaction, then hands the statement back to the DAO.
 */
package app.ui.search;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel$removeFromSearchHistory$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveSearchHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set on each new copy; invokeSuspend never reads it.
    public CoroutineScope scope;
    public final SearchViewModel viewModel;
    // May be null, in which case SQL NULL is bound instead of a string.
    public final String query;

    @Override
    public final Object invoke(final Object value, final Object completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        final RemoveSearchHistoryCoroutine removeSearchHistoryCoroutine = new RemoveSearchHistoryCoroutine(this.viewModel, this.query, (Continuation)completion);
        removeSearchHistoryCoroutine.scope = (CoroutineScope)value;
        return removeSearchHistoryCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(result);
        final SearchViewModel viewModel = this.viewModel;
        final String query = this.query;
        final SearchHistoryDao searchHistoryDao = viewModel.database.searchHistoryDao();
        final SearchHistoryDaoImpl searchHistoryDaoImpl = (SearchHistoryDaoImpl)searchHistoryDao;
        // Room's guard that throws if this blocking statement runs inside a suspending
        // transaction.
        searchHistoryDaoImpl.database.assertNotSuspendingTransaction();
        // acquire hands out the DAO's shared statement, or a new one if the shared one is already
        // in use.
        final SupportSQLiteStatement statement = searchHistoryDaoImpl.deleteByQueryStatement.acquire();
        if (query == null) {
            // The parameter index is 1-based, so index 1 is the first placeholder.
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, query);
        }
        searchHistoryDaoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without marking success first, endTransaction would roll the delete back.
            searchHistoryDaoImpl.database.setTransactionSuccessful();
        }
        catch (Throwable throwable) {
            // On failure the transaction ends unmarked, which rolls it back, and the statement is
            // released before rethrowing so it is not left flagged as in use.
            searchHistoryDaoImpl.database.endTransaction();
            searchHistoryDaoImpl.deleteByQueryStatement.release(statement);
            throw throwable;
        }
        searchHistoryDaoImpl.database.endTransaction();
        // Release the shared statement so it can be reused.
        final SharedSQLiteStatement deleteByQueryStatement = searchHistoryDaoImpl.deleteByQueryStatement;
        // release resets the in-use flag only when statement is the shared one; any other
        // statement is left as it is.
        deleteByQueryStatement.release(statement);
        // Returns Unit rather than a suspension marker, so the coroutine always completes in this
        // single call.
        return Unit.INSTANCE;
    }

    public RemoveSearchHistoryCoroutine(final SearchViewModel viewModel, final String query, final Continuation d) {
        // Arity 2 matches the scope and continuation arguments of invoke and create.
        super(2, d);
        this.viewModel = viewModel;
        this.query = query;
    }

    // Same copy as invoke but not started; the caller runs it.
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        final RemoveSearchHistoryCoroutine removeSearchHistoryCoroutine = new RemoveSearchHistoryCoroutine(this.viewModel, this.query, completion);
        removeSearchHistoryCoroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>)(Continuation)removeSearchHistoryCoroutine;
    }
}
