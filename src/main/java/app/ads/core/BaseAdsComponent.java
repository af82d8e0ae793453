package app.ads.core;

import app.main.ads.core.ui.category.CategoryFragmentInjector;
import app.main.ads.core.ui.collection.CollectionFragmentInjector;
import app.main.ads.core.ui.detail.DetailFragmentInjector;
import app.main.ads.core.ui.editor.EditorFragmentInjector;
import app.main.ads.core.ui.home.HomeFragmentInjector;
import app.main.ads.core.ui.intro.IntroFragmentInjector;
import app.main.ads.core.ui.list.ListFragmentInjector;
import app.main.ads.core.ui.main.fragment.MainFragmentInjector;
import app.main.ads.core.ui.search.SearchFragmentInjector;
import app.main.ads.core.ui.settings.SettingsFragmentInjector;
import app.main.ads.core.ui.suggested.SuggestedFragmentInjector;
import app.ads.views.AdListener2;
import app.ads.views.AdsComponentBuilder;

import s.a.b.a;

/**
 * Injection component for the app's fragments; implements the
 * injector of every injected fragment.
 */
public abstract class BaseAdsComponent
    implements SuggestedFragmentInjector, HomeFragmentInjector, EditorFragmentInjector, AdListener2,
    AdsComponentBuilder, IntroFragmentInjector, CategoryFragmentInjector, ListFragmentInjector,
    MainFragmentInjector, DetailFragmentInjector, SearchFragmentInjector, CollectionFragmentInjector,
    SettingsFragmentInjector, s.a.a.b.b.b_2, a { }
