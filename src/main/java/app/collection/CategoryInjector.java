/*
 * Lets HiltCollectionFragment.initInjection inject a CollectionFragment through its generated
 * component.
 */
package app.collection;

public interface CategoryInjector {
    void inject(CollectionFragment collectionFragment);
}
