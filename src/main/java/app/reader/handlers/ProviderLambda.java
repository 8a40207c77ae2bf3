/*
 * Returns a value chosen by the index fixed at construction, so one Function0 class covers many
 * distinct results. Depending on the index, invoke yields Unit, a freshly built adapter or dialog,
 * a map of entries, Boolean.TRUE, or a reflectively found Method for SQLite transactions. The
 * class keeps no other state, and each call recomputes its result instead of caching it.
 */
package app.reader.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.room.D0_2;
import androidx.sqlite.db.framework.c_2;

import app.product.adapters.CatalogAdapter;
import app.product.adapters.ImagePreviewAdapter;
import app.product.adapters.OfferPackageAdapter;
import app.search.ui.SearchHistoryAdapter;
import app.search.ui.SearchSuggestionAdapter;

import Jb.d_2;
import mycollection.ui.CollectionAdapter;
import onboarding.OnBoardingFactory;

import com.torberio.scoop.presentation.auth.register.RegisterActivity;
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicActivity;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicAdapter;
import com.torberio.scoop.presentation.library.filter.FilterLibraryBottomSheetDialog;
import com.torberio.scoop.presentation.library.mycollection.add.AddCollectionBottomSheetDialog;
import com.torberio.scoop.presentation.login.LoginActivity;
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity;
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity;
import com.torberio.scoop.presentation.streaks.ReadingStreaksBottomSheetDialog;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class ProviderLambda implements Function0 {
    /**
     * Chooses the branch of invoke; any value outside 0 to 27 reaches the default branch.
     */
    public final int index;

    public ProviderLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Cases that return Unit.INSTANCE produce no value; in several of them the only effect
            // is reading a Companion field, which forces that class to be initialized first.
            case 0:
                return Unit.INSTANCE;
            case 1:
                Iterable entries = d_2.getEntries();
                // Sizes the map so all entries fit without a rehash: collectionSizeOrDefault gives
                // the entry count, or 10 when entries is not a Collection; mapCapacity divides it
                // by 0.75 and adds 1 (30 entries give 41); the result is then raised to at least
                // 16 (5 entries give 7, then 16).
                LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
                for (Object obj : entries) {
                    // Keys each entry by its field a; LinkedHashMap keeps the entries' order, and
                    // a repeated key replaces the earlier value while keeping its first position.
                    linkedHashMap.put(((d_2) obj).a, obj);
                }
                return linkedHashMap;
            case 2:
                RegisterActivity.Companion bookmarkNavigator = RegisterActivity.Companion;
                return Unit.INSTANCE;
            case 3:
                SearchResultActivity.Companion activityResultCallbackDelegate = SearchResultActivity.Companion;
                return new SearchHistoryAdapter();
            case 4:
                SearchResultActivity.Companion contextHolderDelegate = SearchResultActivity.Companion;
                // Cases 4 and 5 differ only in the int passed to SearchSuggestionAdapter, and each
                // call builds a new adapter.
                return new SearchSuggestionAdapter(2);
            case 5:
                SearchResultActivity.Companion navigatorHolder = SearchResultActivity.Companion;
                return new SearchSuggestionAdapter(3);
            case 6:
                return FilterLibraryBottomSheetDialog.createDefault();
            case 7:
                return Unit.INSTANCE;
            case 8:
                return AddCollectionBottomSheetDialog.createDefault();
            case 9:
                return ReadingStreaksBottomSheetDialog.createDefault();
            case 10:
                D0_2.a_2 access$pagerViewModel = D0_2.Companion;
                return Unit.INSTANCE;
            case 11:
                D0_2.a_2 access$bookmarkViewModel = D0_2.Companion;
                return Unit.INSTANCE;
            case 12:
                D0_2.a_2 access$indexBarViewModel = D0_2.Companion;
                return Unit.INSTANCE;
            case 13:
                D0_2.a_2 access$vibratorAdapter = D0_2.Companion;
                return Unit.INSTANCE;
            case 14:
                D0_2.a_2 contextHolderPdfDelegate = D0_2.Companion;
                return Boolean.TRUE;
            case 15:
                c_2.a_2 access$enableWriteAheadLoggingDatabase = c_2.Companion;
                try {
                    // Looks up getThreadSession declared on SQLiteDatabase and makes it
                    // accessible; any Throwable, such as the method not existing on this platform
                    // build, returns null, so callers must handle null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 16:
                try {
                    // Takes the getThreadSession Method obtained through
                    // _access$getGetThreadSessionMethod, then searches that method's return type
                    // for beginTransaction taking int, SQLiteTransactionListener, int and
                    // CancellationSignal; a null Method, a null return type or any Throwable falls
                    // through to null.
                    Method access$getGetThreadSessionMethod = c_2.a_2._access$getGetThreadSessionMethod(c_2.Companion);
                    if (access$getGetThreadSessionMethod != null) {
                        Class<?> returnType = access$getGetThreadSessionMethod.getReturnType();
                        if (returnType != null) {
                            // Integer.TYPE is the primitive int class, so the lookup matches int
                            // parameters and would not match a method declared with Integer.
                            Class cls = Integer.TYPE;
                            Method para = returnType.getDeclaredMethod("beginTransaction", new Class[]{cls, SQLiteTransactionListener.class, cls, CancellationSignal.class});
                            return para;
                        }
                    }
                } catch (Throwable unused) {
                }
                return null;
            case 17:
                DetailProductActivity.DetailProductNavigator indexBarViewModel = DetailProductActivity.Companion;
                // Cases 17 to 19, 21 and 22 each build a new adapter per call, so a caller wanting
                // one shared instance must keep the result itself.
                return new OfferPackageAdapter();
            case 18:
                DetailProductActivity.DetailProductNavigator backHandlerDelegate = DetailProductActivity.Companion;
                return new CatalogAdapter();
            case 19:
                DetailProductActivity.DetailProductNavigator rendererViewModel = DetailProductActivity.Companion;
                return new ImagePreviewAdapter();
            case 20:
                return Unit.INSTANCE;
            case 21:
                CategoryTopicActivity.Companion tabHolderDelegate = CategoryTopicActivity.Companion;
                return new CategoryTopicAdapter();
            case 22:
                return new CollectionAdapter();
            case 23:
                return Unit.INSTANCE;
            case 24:
                LoginActivity.Companion tabHolderDelegate2 = LoginActivity.Companion;
                return Unit.INSTANCE;
            case 25:
                LoginActivity.Companion access$analyst = LoginActivity.Companion;
                return Unit.INSTANCE;
            case 26:
                LoginActivity.Companion webServiceConfig = LoginActivity.Companion;
                return Unit.INSTANCE;
            case 27:
                int stability = OnBoardingActivity.stability;
                return new OnBoardingFactory();
            default:
                return DebugProbesImpl.a();
        }
    }
}
