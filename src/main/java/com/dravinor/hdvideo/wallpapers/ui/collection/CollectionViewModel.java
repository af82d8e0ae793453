/*
 * Loads category lists over the network once and shows them in a CategoryListAdapter.
 * loadCollections builds a Single that waits 200 ms, requests categories from ApiService with a
 * URL built from ApiEndpoints, the stored gender and a device parameter, trims each category with
 * CategoryWallsLimiter, and delivers the result on the main thread. The subscription is kept in
 * the base class's disposables. It starts by calling refresh(false, false), always ends with
 * finishLoading(), and drops errors through ErrorIgnorer.
 */
package com.dravinor.hdvideo.wallpapers.ui.collection;

import app.network.fallback.ApiService;
import app.settings.SettingsStore;
import app.ui.adapter.EndlessGridAdapter;
import app.ui.base.viewmodel.BaseViewModel;
import app.collection.CategoryListAdapter;
import app.config.AppConfig;
import app.network.ApiEndpoints;

import com.dravinor.hdvideo.wallpapers.App;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.rx.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class CollectionViewModel extends BaseViewModel {

    public final ApiService api;

    public final SettingsStore storage;

    public final CategoryListAdapter collectionAdapter;

    public CollectionViewModel(ApiService api, SettingsStore storage) {
        Intrinsics.checkNotNullParameter(api,"api");
        Intrinsics.checkNotNullParameter(storage,"storage");
        this.api = api;
        this.storage = storage;
        this.collectionAdapter = new CategoryListAdapter();
        // Both load-more setters are set to off, so the adapter is filled by this single request
        // and no paging is set up here.
        this.collectionAdapter.setLoadMoreDisabled(true);
        this.collectionAdapter.setLoadMoreEnabled(false);
    }


    public final void loadCollections() {
        // Once the adapter holds data, later calls do nothing, so repeated calls do not refetch. A
        // failed load leaves it empty, so the next call tries again.
        if (collectionAdapter.isEmpty()) {
            // Clearing first drops any earlier load still running, so two responses cannot both
            // reach the adapter.
            disposables.clear();
            final Single single =
                    Single.timer(200L, TimeUnit.MILLISECONDS)
                            .flatMap(
                                    new Function() {

                                        @Override
                                        public Object apply(Object o) {
                                            Long it = (Long) o;
                                            Intrinsics.checkNotNullParameter(it, "it");
                                            ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
                                            String gender = storage.getGender();
                                            // A null gender fails this check inside flatMap. The
                                            // failure becomes an error on the Single and is
                                            // dropped by ErrorIgnorer, so the adapter stays empty.
                                            Intrinsics.checkNotNullParameter(gender, "gender");
                                            // The fixed strings "0" and "100" fill the second and
                                            // third format slots, after the app id.
                                            String url = endpoints.baseUrl + String.format(
                                                    endpoints.collectionsFormat,
                                                    new Object[] {
                                                            endpoints.appId,
                                                            String.valueOf(0),
                                                            String.valueOf(100),
                                                            endpoints.getLanguage(),
                                                            gender,
                                                            AppConfig.Companion.deviceParam(App.getInstance())
                                                    });
                                            return api.getCategories(url);
                                        }
                                    }
                            )
                            .map(CategoryWallsLimiter.INSTANCE)
                            .subscribeOn(Schedulers.IO)
                            .observeOn(AndroidSchedulers.mainThread());
            disposables.add(single.doOnSubscribe(new Consumer() {
                @Override
                public void accept(Object disposable) {
                    // This runs when the subscription starts, before the 200 ms timer fires.
                    CollectionViewModel.this.refresh(false, false);
                }
            }).doFinally(new Action() {
                @Override
                public final void run() {
                    // doFinally runs after success, error or disposal, so finishLoading is reached
                    // even when an error is ignored.
                    CollectionViewModel.this.finishLoading();
                }
            }).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    List res = (List) o;
                    EndlessGridAdapter adapter = CollectionViewModel.this.collectionAdapter;
                    Intrinsics.checkNotNullExpressionValue(res, "res");
                    // replaceData receives the category list already trimmed by
                    // CategoryWallsLimiter.
                    adapter.replaceData(res);
                }
            }, ErrorIgnorer.INSTANCE));
        }
    }

}
