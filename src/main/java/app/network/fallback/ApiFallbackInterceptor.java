/*
 * Wraps an OkHttp interceptor chain so that a failed API call can be retried once against a
 * fallback host, and builds synthetic JSON responses. fetchWithFallback tries the original
 * request, times successful calls into a metrics event and returns them. On failure it either
 * throws ErrorResponse or rewrites the URL to one of two fallback base URLs held by ApiEndpoints
 * and proceeds again. Any throwable escapes unwrapped through sneakyThrow, so callers see
 * ErrorResponse or the network exception itself.
 */
package app.network.fallback;

import app.network.ApiEndpoints;
import app.config.util.AppUtils;

import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Stateless holder; both public methods are static and only ever read ApiEndpoints and AppUtils.
 */
public final class ApiFallbackInterceptor {
    public static final ApiFallbackInterceptor INSTANCE = new ApiFallbackInterceptor();

    /**
     * Sends the request with a 15 s timeout. If it fails while the network is available,
     * the request is sent once more to the fallback base URL with "&error=true" appended.
     */
    public static final Response fetchWithFallback(ApiFallbackInterceptor interceptor, Interceptor.Chain chain, Request request) {
        try {
            long timestampReqStart;
            Exception exception;
            Response response = null;
            HttpUrl rawUrl = request.url();
            String urlStr = rawUrl.toString();
            Intrinsics.checkNotNullExpressionValue(urlStr, "rawUrl.toString()");
            timestampReqStart = System.currentTimeMillis();
            try {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                // The cast requires the chain to be OkHttp's RealInterceptorChain;
                // withConnectTimeout returns a copy with a 15000 ms connect limit, leaving read
                // and write limits as they were.
                RealInterceptorChain timedChain = (RealInterceptorChain) realChain.withConnectTimeout(15000, timeUnit);
                Response res = timedChain.proceed(request);
                Intrinsics.checkNotNullExpressionValue(res, "res");
                if (res.isSuccessful()) {
                    long timeConsume = System.currentTimeMillis() - timestampReqStart;
                    String host = rawUrl.host();
                    Intrinsics.checkNotNullExpressionValue(host, "rawUrl.host()");
                    String apiurl = StringsKt.replace(host, "www.", "", false);
                    TPMetricsLoggerHelper.INSTANCE.recordEvent("e4_waiting_time_load_api", timeConsume, new Pair("apiurl", apiurl));
                    return res;
                }
                // A non-2xx reply leaves exception null, so errMessage becomes "" and the fallback
                // is still tried; closing the body releases the connection before the retry.
                exception = null;
                res.close();
            } catch (Exception e) {
                exception = e;
            }

            // Connectivity is checked only after the first attempt fails, so an offline device
            // gets ErrorResponse with isNetworkAvailable false instead of a retry.
            boolean isNetworkAvailable = AppUtils.isNetworkAvailable();
            String message = exception != null ? exception.getMessage() : null;
            String errMessage;
            if (message != null) {
                errMessage = message.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(errMessage, "(this as java.lang.String).toLowerCase()");
            } else {
                errMessage = "";
            }
            // Cancellation is matched on the lowercased message, so "Canceled" and "canceled" both
            // stop the retry; the ErrorResponse carries the exception's cause, not the exception.
            if (!isNetworkAvailable || StringsKt.contains(errMessage, "canceled", false)) {
                throw new ErrorResponse(-1, exception != null ? exception.getCause() : null, errMessage, isNetworkAvailable, null);
            }
            String fallbackUrl = "";
            // Plain "rest/" URLs go to the REST fallback, "rest/videowalls/" URLs to the
            // video-walls fallback; any other URL leaves fallbackUrl empty.
            if (StringsKt.contains(urlStr, "rest/", false) && !StringsKt.contains(urlStr, "rest/videowalls/", false)) {
                StringBuilder sb = new StringBuilder();
                String regex = "(http.*)rest/";
                Intrinsics.checkNotNullParameter(regex, "pattern");
                Pattern nativePattern = Pattern.compile(regex);
                Intrinsics.checkNotNullExpressionValue(nativePattern, "Pattern.compile(pattern)");
                Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
                String replacement = ApiEndpoints.INSTANCE.fallbackRestBaseUrl;
                // replaceFirst reads "$" and "\" in the replacement as group syntax, so the base
                // URL must not contain them unescaped.
                String replaced = nativePattern.matcher(urlStr).replaceFirst(replacement);
                Intrinsics.checkNotNullExpressionValue(replaced, "nativePattern.matcher(in\u2026replaceFirst(replacement)");
                fallbackUrl = sb.append(replaced).append("&error=true").toString();
            } else {
                if (StringsKt.contains(urlStr, "rest/videowalls/", false)) {
                    StringBuilder sb = new StringBuilder();
                    String regex = "(http.*)rest/";
                    Intrinsics.checkNotNullParameter(regex, "pattern");
                    Pattern nativePattern = Pattern.compile(regex);
                    Intrinsics.checkNotNullExpressionValue(nativePattern, "Pattern.compile(pattern)");
                    Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
                    // Same rewrite as above; the "videowalls/" segment stays after the new base
                    // because only the prefix through "rest/" is replaced.
                    String replacement = ApiEndpoints.INSTANCE.fallbackVideoWallsBaseUrl;
                    String replaced = nativePattern.matcher(urlStr).replaceFirst(replacement);
                    Intrinsics.checkNotNullExpressionValue(replaced, "nativePattern.matcher(in\u2026replaceFirst(replacement)");
                    fallbackUrl = sb.append(replaced).append("&error=true").toString();
                }
            }
            boolean hasFallbackUrl = fallbackUrl.length() > 0;
            // Neither URL pattern matched, so there is nothing to retry and the original failure
            // is reported as code -1.
            if (!hasFallbackUrl) {
                throw new ErrorResponse(-1, exception != null ? exception.getCause() : null, errMessage, isNetworkAvailable, null);
            }
            long timestampRequestStart = System.currentTimeMillis();
            TimeUnit retryTimeUnit = TimeUnit.MILLISECONDS;
            // Built from the original chain again, since the first timed copy was only used for
            // the first attempt.
            Interceptor.Chain retryChain = ((RealInterceptorChain) chain).withConnectTimeout(15000, retryTimeUnit);
            Request.Builder build = request.newBuilder();
            build.url(fallbackUrl);
            Request req = build.build();
            RealInterceptorChain timedRetryChain = (RealInterceptorChain) retryChain;
            // The retry result is returned whatever its status code; a second failure throws
            // straight out.
            response = timedRetryChain.proceed(req);
            long retryTimeConsume = System.currentTimeMillis() - timestampRequestStart;
            String retryHost = rawUrl.host();
            Intrinsics.checkNotNullExpressionValue(retryHost, "rawUrl.host()");
            String retryApiurl = StringsKt.replace(retryHost, "www.", "", false);
            // The metric reuses the original host from rawUrl, not the fallback host, so retries
            // are logged under the same apiurl.
            TPMetricsLoggerHelper.INSTANCE.recordEvent("e4_waiting_time_load_api", retryTimeConsume, new Pair("apiurl", retryApiurl));
            Intrinsics.checkNotNullExpressionValue(response, "res");
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a fixed 200 response whose JSON body and request are the given ones, letting callers
     * answer without touching the network.
     */
    public static final Response buildJsonResponse(ApiFallbackInterceptor interceptor, String json, Request request) {
        Response.Builder builder = new Response.Builder();
        builder.code(200);
        builder.body(ResponseBody.create(MediaType.parse("application/json"), json));
        builder.message("Response");
        builder.addHeader("Content-Type", "application/json");
        builder.request(request);
        builder.protocol(Protocol.HTTP_2);
        Response response = builder.build();
        Intrinsics.checkNotNullExpressionValue(response, "Response.Builder().code(\u2026P_2)\n            .build()");
        return response;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so the original throwable object is thrown as is.
        throw (T) thrown;
    }
}
