package callback;

/** A step of the card sync: execute() runs it, notifyStatus() reports its outcome to the owner. */
public interface Task {
    void execute();

    void notifyStatus();
}
