/*
 * Sends a wallpaper request form to the backend. requestWallpaper builds the query URL from the
 * form fields, ApiEndpoints and the stored gender, then runs it through RequestStringMapper on IO.
 * draftText starts from SettingsStore.getEmailRequest when the view model is built.
 */
package com.dravinor.hdvideo.wallpapers.ui.request;

import android.net.Uri;

import app.settings.SettingsStore;
import app.network.ApiEndpoints;
import app.network.fallback.ApiService;
import app.rx.schedulers.Schedulers;
import app.ui.base.viewmodel.BaseViewModel;
import app.ui.feedback.RequestErrorConsumer;
import app.ui.feedback.RequestRefreshAction;
import app.ui.feedback.RequestRefreshConsumer;
import app.ui.feedback.RequestStringMapper;
import app.ui.feedback.RequestThankYouConsumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RequestViewModel extends BaseViewModel {
    public final ApiService apiClient;
    public final SettingsStore storage;

    public String draftText;

    public RequestViewModel(ApiService apiClient, SettingsStore storage) {
        super();
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.apiClient = apiClient;
        this.storage = storage;
        this.draftText = this.storage.getEmailRequest();
    }

    /**
     * Sends the request to the backend as a GET of rest/request carrying the form's fields. Once
     * the backend has it, or it failed while online, the e-mail is kept for the next form and the
     * user is thanked.
     */
    public final void requestWallpaper(String email, String subject, String details) {
        // appendQueryParameter encodes each value, so spaces or '&' typed into the details stay
        // inside their own parameter.
        String url = Uri.parse(ApiEndpoints.baseUrl + "rest/request").buildUpon()
                .appendQueryParameter("app", ApiEndpoints.appId)
                .appendQueryParameter("email", email)
                .appendQueryParameter("subject", subject)
                .appendQueryParameter("details", details)
                .appendQueryParameter("gender", this.storage.getGender())
                .build().toString();
        // RequestRefreshConsumer runs on subscription, and doFinally runs RequestRefreshAction
        // after success, failure or disposal alike. Both outcome consumers get the email. The
        // chain is held in disposables.
        disposables.add(Single.just(url)
                .flatMap(new RequestStringMapper<>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new RequestRefreshConsumer<>(this))
                .doFinally(new RequestRefreshAction(this))
                .subscribe(new RequestThankYouConsumer<>(this, email), new RequestErrorConsumer<>(this, email)));
    }

}
