/*
 * Stand-in for the UnionPay SDK's pay configuration (not served by Maven Central), under the
 * short name its only caller (app.ui2.UiHelper's parsers) uses: the values read from the pay
 * server's JSON.
 */
package ud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class b_2 {
    public ArrayList<a_2> W;
    public JSONArray X, Y, y, C;
    public JSONObject B, F, U, V, e0, f0, u0;
    public String D, M0, Q0, R0, Z, a1, d0, j0, v0, w0, x0, y0, z, z0, A0;
    public boolean E;
    public HashMap<String, String> p;
}
