package controls;

/**
 * Pages that a PayController reports to.
 */
public final class ControllerHost {
    public interface ControllerListener {
    }
}
