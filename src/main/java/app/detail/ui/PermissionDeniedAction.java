/*
 * A no-argument callback that runs one of two permission steps, chosen by its fixed action code,
 * and returns Unit once done. host is cast to BackgroundFragment inside invoke on each call, so a
 * host of another type fails only when the callback runs.
 */
package app.detail.ui;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action 0 reports a refused permission with a toast and a permission_deny download status. Action
 * 1 passes request code 101 to ViewUtils.requestStoragePermission.
 */
public final class PermissionDeniedAction extends Lambda implements Function0 {
    public final int action;
    public final Object host;

    public PermissionDeniedAction(int action, Object host) {
        super(0);
        this.action = action;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        if (i == 0) {
            ((BackgroundFragment) this.host).showToast(R.string.msg_request_permission);
            // The status is set on the download object that getCurrentDownload returns, and record
            // is then called on that same object.
            TPMetricsLoggerHelper.INSTANCE.getCurrentDownload().status("permission_deny").record();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ViewUtils.requestStoragePermission((BackgroundFragment) this.host, 101);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
