package app.rules;

/**
 * Condition logic encapsulation.
 */
public interface Condition {
    /**
     * Takes no input, so any state the check needs lives in the implementing object.
     */
    boolean evaluate();
}
