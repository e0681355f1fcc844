package app.pay.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.payment.model.WalletCard;

/**
 * The state of one payment: what the pay server sent (the fields UiHelper's parsers fill are
 * inherited), the choices made on the pay pages and the result handed back to the caller.
 */
public class PayConfig extends ud.b_2 {
    /** Outcome handed back when the pay activity finishes. */
    public static final class PayResult {
        public String status = "";
        public int resultMode;
        public String tencentWid;
        public String tencentUid;
        public String resultAction;
    }

    public static final class ResponseInfo {
        public String code;
    }

    public static boolean accentDisabled;
    public static boolean walletEnabled;
    public static List<WalletCard> walletCards;
    public static boolean seAvailable;
    public static ArrayList<CardApp> seCards;
    public static boolean skipSync;
    public static boolean sessionActive;
    public static boolean cardBusy;

    public final PayResult payResult = new PayResult();
    public final ResponseInfo responseInfo = new ResponseInfo();

    public boolean accentStyle;
    public String hintText;
    public String noticeText;
    public JSONArray orderItems;
    public JSONObject orderNote;
    public String orderId;
    public String payCommand;
    public String bizType;
    public boolean submitted;
    public boolean cardless;
    public boolean useHostPage;

    public String resultData;
    public String resultUrl;
    public String notifyUrl;
    public String notifyMsg;
    public boolean notifyInBackground;
    public String qn;
    public String sid;
    public String secret;

    /** The chosen method, a PayFlags value. */
    public int payMode;
    public int panelState;
    public boolean addNewCard;
    public String cardType;
    public int cardIndex;
    public int walletIndex;
    public boolean walletRequired;
    public String walletHint;
    public String otherPayName;
    public JSONObject otherPayData;
    public String cardNumber;
    public String cardExpiry;

    public ArrayList<CardApp> cardApps;
    public int selectedCardIndex;
    public ArrayList<CardApp> cardList;
    public CardApp cardApp;
    public boolean carrierMode;
    public boolean resetOnExit;
    public HashMap<String, String> params;
    public String pinKey;
    public String errorText;
    public String applyParams;
}
