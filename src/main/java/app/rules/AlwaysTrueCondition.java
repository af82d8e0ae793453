package app.rules;

/**
 * Implementation of Condition that always evaluates to true.
 */
public class AlwaysTrueCondition implements Condition {
    @Override
    public boolean evaluate() {
        // Constant result, independent of any state or of how often it is called.
        return true;
    }
}
