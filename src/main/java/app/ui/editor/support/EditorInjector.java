package app.ui.editor.support;

/**
 * What generatedComponent() returns must implement this, or inject fails its cast.
 */
public interface EditorInjector {
    void inject(EditorFragment editor);
}
