/*
 * Message request whose type code and bundle parsing depend on a kind fixed at construction. Kinds
 * 0 and 1 read a single string into the payload. Kind 3 parses a JSON card list into a list of
 * card items. Other kinds read only the base fields. The no-argument constructor uses kind 2,
 * which reports type 20 and parses nothing.
 */
package app.request;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.base.BaseMessageReq;

public class CardListReq extends BaseMessageReq {

    public final int kind;
    /**
     * Holds a String for kinds 0 and 1, a List of card items for kind 3, and stays null for any
     * other kind.
     */
    public Object payload;


    public CardListReq() {
        super(0);
        this.kind = 2;
    }

    /**
     * Every branch calls fromBundle, and the kind, assigned just before, decides what it reads.
     */
    public CardListReq(final Bundle data, final int kind){
        super(0);
        this.kind = kind;
        switch(this.kind){
            case 1:
                fromBundle(data);
                break;
            case 3:
                fromBundle(data);
                break;
            default:
                fromBundle(data);
                break;
        }
    }

    @Override
    public int getType() {
        final int ret;
        switch(this.kind){
            case 0:
                ret = 14;
                break;
            case 1:
                ret = 12;
                break;
            case 2:
                ret = 20;
                break;
            default:
                ret = 9;
                break;
        }
        return ret;
    }

    @Override
    public void fromBundle(final Bundle data) {
        switch(this.kind){
            case 0:
                super.fromBundle(data);
                this.payload = data.getString("_wxapi_create_chatroom_ext_msg");
                break;
            case 1:
                super.fromBundle(data);
                this.payload = data.getString("_wxapi_open_webview_result");
                break;
            case 3:
                super.fromBundle(data);
                // The list is created only when absent, so a second fromBundle call appends to the
                // existing list instead of replacing it.
                if (this.payload == null) {
                    this.payload = new LinkedList();
                }
                String cardListJson = data.getString("_wxapi_add_card_to_wx_card_list");
                // A null or empty string leaves an empty list. Any parse error is swallowed, and
                // items added before the failure stay: two good entries followed by a malformed
                // third leave two items.
                if (cardListJson != null && cardListJson.length() > 0) {
                    try {
                        JSONObject json = (JSONObject) new JSONTokener(cardListJson).nextValue();
                        JSONArray jsonArray = json.getJSONArray("card_list");
                        int i = 0;
                        while (true) {
                            if (i >= jsonArray.length()) {
                                break;
                            }
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CardItem cardItem = new CardItem();
                            cardItem.cardId = jsonObject.optString("card_id");
                            cardItem.cardExt = jsonObject.optString("card_ext");
                            // Missing keys give "" for the two strings and 0 for the success flag.
                            cardItem.isSuccess = jsonObject.optInt("is_succ");
                            ((List) this.payload).add(cardItem);
                            i++;
                        }
                    } catch (Exception e2) {
                    }
                }
                break;
            default:
                super.fromBundle(data);
                break;
        }
    }


}
