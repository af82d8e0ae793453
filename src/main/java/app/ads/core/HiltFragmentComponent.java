package app.ads.core;

import app.base.hilt.ComponentListener;
import app.collection.CategoryInjector;
import app.detail.ui.DetailFragmentListener;
import app.ui.editor.support.EditorInjector;
import app.ui.home.fragment.FragmentInjector;
import app.intro.IntroHost;
import app.list.DeleteListener;
import app.ui.search.SearchViewCallback;
import app.settings.ui.SettingsFragmentInjector;
import app.ui.suggested.SuggestionInjector;
import app.ads.views.ConfirmDialogInjector;
import app.ads.views.RateAppThanksDialogInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Injection component for the app's fragments; implements the
 * injector of every injected fragment.
 */
public abstract class HiltFragmentComponent
    implements SuggestionInjector, FragmentInjector, EditorInjector, ConfirmDialogInjector,
    RateAppThanksDialogInjector, IntroHost, app.ui.feedback.FragmentInjector, DeleteListener,
    ComponentListener, DetailFragmentListener, SearchViewCallback, CategoryInjector,
    SettingsFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent { }
