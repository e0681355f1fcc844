package standin;

import org.junit.rules.ExternalResource;

/** Starts the stand-in servers for a test class and points the app server setting at them. */
public class StandInRule extends ExternalResource {
    private StandIn server;

    @Override
    protected void before() throws Exception {
        server = StandIn.start(0, 443);
        System.setProperty("days.server", "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("days.server");
    }
}
