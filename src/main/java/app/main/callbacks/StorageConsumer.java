/*
 * Applies an origin storage result to the shared endpoints. A non-empty full storage value
 * replaces fullStorage, a usable lang value switches the country and origin, and a non-empty
 * storage origin replaces storageOrigin and then stops the polling. A null result, null fields and
 * empty strings leave the current values unchanged.
 */
package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.data.model.OriginStorage;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.config.AppConfig;
import app.network.ApiEndpoints;

import kotlin.text.StringsKt;

/**
 * The storage origin Consumer implementation
 */
@SuppressWarnings("ALL")
public final class StorageConsumer<T> implements Consumer<OriginStorage> {
    /** The view model */
    public final MainViewModel model;

    public StorageConsumer(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(OriginStorage storage) {
        String baseUrl;
        if (storage != null) {
            baseUrl = storage.getFullStorage();
            if (baseUrl != null && baseUrl.length() > 0) ApiEndpoints.INSTANCE.fullStorage = baseUrl;
        }

        String tmpCountry;
        if (storage != null) {
            baseUrl = storage.getLang();
            if (baseUrl != null) {
                tmpCountry = StringsKt.trim((CharSequence) baseUrl).toString();
                // The value must be longer than 3 characters and not end with the default country,
                // ignoring case. The rest from index 3 becomes the country, so "xx_yy" gives "yy".
                if (tmpCountry != null && tmpCountry.length() > 3 && !StringsKt.endsWith(tmpCountry, AppConfig.defaultCountry, true)) {
                    // The whole trimmed value becomes currentOrigin and the metrics dimension,
                    // while only its suffix is saved as the country in AppConfig and in local
                    // storage.
                    String country = tmpCountry.substring(3);
                    AppConfig.Companion.updateCountry(country);
                    ApiEndpoints.INSTANCE.currentOrigin = tmpCountry;
                    TPMetricsLoggerHelper.INSTANCE.updateCountryDimension(tmpCountry);
                    model.localStorage.setCountry(country);
                }
            }
        }

        if (storage != null) {
            baseUrl = storage.getStorageOrigin();
            if (baseUrl != null && baseUrl.length() > 0) {
                ApiEndpoints.INSTANCE.storageOrigin = baseUrl;
                Disposable disposable = model.disposable;
                // Disposing model.disposable ends the polling, so polling goes on until a
                // non-empty storage origin arrives or an error occurs.
                if (disposable != null) disposable.dispose();
            }
        }
    }

}
