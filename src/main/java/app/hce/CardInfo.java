/*
 * Card details built from one JSON object. The object also keeps the package name, callback and
 * service connection it arrived with, so later calls can reach the same remote service. The
 * getters only return fields set once in the constructor.
 */
package app.hce;

import android.content.ServiceConnection;

import org.json.JSONObject;

import app.card.CardDetails;
import app.remote.ResultCallback;
import app.util.JsonUtils;

public final class CardInfo implements CardDetails {
    public ResultCallback callback;
    public String cardName;
    public String cardNum;
    public String cardType;
    public String cardTypeName;
    public ServiceConnection connection;
    public String instNum;
    public String packageName;

    public CardInfo(JSONObject json, String pkgName, ResultCallback callback, ServiceConnection connection) {
        this.cardNum = JsonUtils.getString(json, "num");
        this.cardName = JsonUtils.getString(json, "name");
        this.cardType = JsonUtils.getString(json, "type");
        String type = JsonUtils.getString(json, "type");
        // Codes "01" to "04" each map to a fixed label. Any other value, such as "05" or a missing
        // key, gives an empty string rather than null.
        this.cardTypeName = "01".equals(type) ? "借记卡" : "02".equals(type) ? "贷记卡" : "03".equals(type) ? "准贷记卡" : "04".equals(type) ? "预付卡" : "";
        this.instNum = JsonUtils.getString(json, "instNum");
        this.packageName = pkgName;
        this.callback = callback;
        this.connection = connection;
    }

    @Override
    public final String getCardNum() {
        return this.cardNum;
    }

    @Override
    public final String getCardName() {
        return this.cardName;
    }

    @Override
    public final String getCardTypeName() {
        return this.cardTypeName;
    }

    @Override
    public final String getCardType() {
        return this.cardType;
    }

    @Override
    public final String getInstNum() {
        return this.instNum;
    }
}
