/* Stand-in for CameraX's internal camera (CameraX is not served by Maven Central, and the camera is the device's): whether it is open, observable as CameraX's camera state is; g() and a(observer) are the short names the app's ui.PreviewStreamStateUpdater calls. */
package p;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j_2 {
    /** Told when the camera opens or closes. */
    public interface Observer {
        void onNewData(boolean open);
    }

    /** The camera's open state and its observers. */
    public static class State {
        private final List<Observer> observers = new CopyOnWriteArrayList<>();
        private boolean open;

        public void addObserver(Observer observer) {
            observers.add(observer);
            observer.onNewData(open);
        }

        /** Stops telling the observer. */
        public void a(Observer observer) {
            observers.remove(observer);
        }

        public void setOpen(boolean open) {
            this.open = open;
            for (Observer observer : observers) {
                observer.onNewData(open);
            }
        }
    }

    private final State state = new State();

    public State g() {
        return state;
    }
}
