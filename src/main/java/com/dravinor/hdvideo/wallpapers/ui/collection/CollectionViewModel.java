package com.dravinor.hdvideo.wallpapers.ui.collection;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;
import app.ui.adapter.EndlessGridAdapter;
import app.ui.base.viewmodel.BaseViewModel;
import app.collection.CategoryListAdapter;
import app.core.main.wallpapers.utils.QueryParams;
import app.core.main.wallpapers.utils.constants.Endpoints;

import com.dravinor.hdvideo.wallpapers.App;

import j.x.c.j_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import t.a.o_2;
import t.a.w.c;
import t.a.w.d;

/**
 * Loads the category collections once into collectionAdapter and shows them without paging.
 */
public final class CollectionViewModel extends BaseViewModel {

    public final ApiService api;

    public final SettingsStore storage;

    public final CategoryListAdapter collectionAdapter;

    public CollectionViewModel(ApiService api, SettingsStore storage) {
        j_2.e(api,"api");
        j_2.e(storage,"storage");
        this.api = api;
        this.storage = storage;
        this.collectionAdapter = new CategoryListAdapter();
        // Paging is switched off through both the flag and the setter, since one request returns
        // the whole list.
        this.collectionAdapter.loadMoreDisabled = true;
        this.collectionAdapter.setLoadMoreEnabled(false);
    }


    public final void loadCollections() {
        // Only loads while the adapter is empty, so a successful load makes later calls no-ops,
        // while after an error the next call tries again.
        if (collectionAdapter.isEmpty()) {
            disposables.e();
            final o_2 single =
                    o_2.o(200L, TimeUnit.MILLISECONDS)
                            .e(
                                    new d() {

                                        @Override
                                        public Object apply(Object o) {
                                            Long it = (Long) o;
                                            j_2.e(it, "it");
                                            Endpoints endpoints = Endpoints.INSTANCE;
                                            String gender = storage.getGender();
                                            j_2.e(gender, "gender");
                                            // Fills collectionsFormat in this order; the values 0
                                            // and 100 are fixed, so every call asks for the same
                                            // range.
                                            String url = endpoints.baseUrl + String.format(
                                                    endpoints.collectionsFormat,
                                                    new Object[] {
                                                            endpoints.appId,
                                                            String.valueOf(0),
                                                            String.valueOf(100),
                                                            endpoints.getLanguage(),
                                                            gender,
                                                            QueryParams.Companion.fromApp(App.getInstance())
                                                    });
                                            return api.getCategories(url);
                                        }
                                    }
                            )
                            .h(CategoryWallsLimiter.INSTANCE)
                            .n(t.a.z.a.c)
                            .i(t.a.t.a.a.a());
            disposables.b(single.d(new c() {
                @Override
                public void accept(Object disposable) {
                    BaseViewModel.refresh$default(CollectionViewModel.this, false, false, 3, null);
                }
            }).c(new t.a.w.a() {
                @Override
                public final void run() {
                    CollectionViewModel.this.finishLoading();
                }
            }).l(new c() {
                @Override
                public void accept(Object o) {
                    List res = (List) o;
                    EndlessGridAdapter adapter = CollectionViewModel.this.collectionAdapter;
                    j_2.d(res, "res");
                    // Replaces the whole adapter contents instead of appending.
                    adapter.replaceData(res);
                }
            }, ErrorIgnorer.INSTANCE));
        }
    }

}
