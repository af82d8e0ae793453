package app.ui.search;

import android.widget.ProgressBar;

import java.util.List;

import app.databinding.MainActivityBinding;
import app.util.ViewUtils;

import j.x.c.j_2;

public final class ShowProgressBarAction extends j.x.c.k implements j.x.b.l {
    public final SearchFragment fragment;

    public ShowProgressBarAction(final SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object e(final Object o) {
        invoke((List)o);
        return j.r_2.a;
    }

    /**
     * Always shows the progress bar, whatever the list holds; the list is only checked for null.
     */
    public void invoke(final List list) {
        j_2.e(list, "it");
        final ProgressBar progressBar = ((MainActivityBinding)this.fragment.getBinding()).progressBar;
        j_2.d(progressBar, "dataBinding.progressBar");
        ViewUtils.setVisible(progressBar, true);
    }
}
