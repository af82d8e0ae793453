package app.databinding;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;

import java.util.Objects;

public class MoreAppCardBindingImpl extends MoreAppCardBinding {

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public MoreAppCardBindingImpl(q.l.c _bindingComponent, View _root) {
        // There is no id map. The 3 slots hold the root at 0, the thumbnail at 1 and the name at
        // 2.
        this(_bindingComponent, _root, ViewDataBinding.i(_bindingComponent, _root, 3, null));
    }

    private MoreAppCardBindingImpl(q.l.c _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[1],
(TextView) bindings[2]);

// None of these views has an id entry, so all three, root included, get their tag reset.
this.thumbnailView.setTag(null);
this.rootLayout = (LinearLayout) bindings[0];
this.rootLayout.setTag(null);
this.nameView.setTag(null);
_root.setTag(R.id.dataBinding, this);
synchronized (this) {
    // Bit 1 (0x2) forces the first bind. setModel adds bit 0, giving 0x3.
    dirtyFlags = 2L;
}
k();
    }

    // whether bindings are pending
    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(MoreAppModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // lock round-trip only
        synchronized (this) {}
        super.k();
    }

    // applies pending bindings
    @Override
    public void b() {
        long dirtyFlags = 0;
        String modelName = null;
        String modelThumbnail = null;

        synchronized(this) {
            // Take and clear the flags under the lock, so a concurrent setModel is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both strings stay null, and the load and text update still run.
            if (model != null) {
                // read model.name
                modelName = model.getName();
                // read model.thumbnail
                modelThumbnail = model.getThumbnail();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                ImageView imageView = this.thumbnailView;
                // The request options are rebuilt on every bind.
                b.g.a.r.h options = (b.g.a.r.h) ((b.g.a.r.h) new b.g.a.r.h().f(b.g.a.n.s.k.b_5)).g();
                b.g.a.o.p_2 retriever = b.g.a.c.c(imageView.getContext());
                b.g.a.j_2 requestManager;
                // resolve the request manager from the fragment or activity hosting the view
                if (!b.g.a.t.j_2.h()) {
                    // Throws NullPointerException with this message if the view has no context.
                    Objects.requireNonNull(imageView.getContext(),
                            "Unable to obtain a request manager for a view without a Context");
                    // A null activity falls back to the application context further down.
                    Activity activity = b.g.a.o.p_2.a(imageView.getContext());
                    if (activity != null) {
                        if (activity instanceof q.n.b.n) {
                            q.n.b.n fragmentActivity = (q.n.b.n) activity;
                            // Cleared before filling, and again after the walk, so the shared map
                            // holds no views or fragments between binds.
                            retriever.g.clear();
                            b.g.a.o.p_2.c(fragmentActivity.p().L(), retriever.g);
                            View content = fragmentActivity.findViewById(android.R.id.content);
                            Fragment fragment = null;
                            // Walk up from the image view toward the content view. Stop at the
                            // first view mapped to a fragment, or when the parent is not a View.
                            // The content view itself is never looked up.
                            for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                                fragment = retriever.g.getOrDefault(current, null);
                                if (fragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.g.clear();
                            // With no fragment found, the activity itself hosts the load.
                            requestManager = fragment != null ? retriever.g(fragment) : retriever.h(fragmentActivity);
                        } else {
                            // Same walk for platform fragments when the host is not the activity
                            // type checked above.
                            retriever.h.clear();
                            retriever.b(activity.getFragmentManager(), retriever.h);
                            View content = activity.findViewById(android.R.id.content);
                            android.app.Fragment fragment = null;
                            for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                                fragment = retriever.h.getOrDefault(current, null);
                                if (fragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.h.clear();
                            if (fragment == null) {
                                requestManager = retriever.e(activity);
                            } else {
                                // A fragment found in the view tree but not yet attached is
                                // rejected.
                                if (fragment.getActivity() == null) {
                                    throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                }
                                if (!b.g.a.t.j_2.h()) {
                                    if (fragment.getActivity() != null) {
                                        retriever.j.a(fragment.getActivity());
                                    }
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                                } else {
                                    requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                                }
                            }
                        }
                    } else {
                        requestManager = retriever.f(imageView.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.f(imageView.getContext().getApplicationContext());
                }
                // Loads the thumbnail with these options into the image view, then sets the name.
                requestManager.q(modelThumbnail).a(options).J(imageView);
                q.i.b.f.N(this.nameView, modelName);
            }
        }
    }
    /*flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
