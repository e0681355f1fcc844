// Stand-in for the Open Mobile API reader (one secure-element slot); the stand-in service offers
// none, so nothing creates one outside the service.
package org.simalliance.openmobileapi;

public class Reader {
    private final String name;

    public Reader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
