package app.main.callbacks

import app.config.AppConfig
import app.network.ApiEndpoints
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.Locale

/**
 * The context the detection runs in: a failed language request leaves the country at the default,
 * so the next start asks again, instead of ending the app.
 */
@JvmField
val languageErrorHandler = CoroutineExceptionHandler { _, _ -> }

suspend fun initLanguage(
    viewModel: MainViewModel,
) {
    var language = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    for (supported in AppConfig.supportedLanguages) {
        // The first supported entry starting with the device code wins, and its "code_" prefix is
        // removed, e.g. device "pt" with entry "pt_br" gives "br".
        if (supported.startsWith(language)) {
            language = supported.replace("${language}_", "")
            break
        }
    }

    if (AppConfig.languageMode != AppConfig.defaultLanguageMode) {
        // save locale
        viewModel.localStorage.putLanguage(language)
        AppConfig.saveLanguage(language)
    } else {
        val response = viewModel.apiClient.fetchText(ApiEndpoints.languageUrl)

        // save locale
        language = response.trim().lowercase(Locale.ENGLISH)
        viewModel.localStorage.putLanguage(language)
        AppConfig.saveLanguage(language)
    }
}
