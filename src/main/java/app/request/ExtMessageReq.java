/*
 * Request whose type code and extra bundle field depend on its kind. Kind 0 reads a card item list
 * string and logs when it is missing or empty. Kind 1 reads an extra message string. Other kinds
 * read only the base fields. The no-argument constructor uses kind 2, type 21.
 */
package app.request;

import android.os.Bundle;
import android.util.Log;

import app.base.BaseMessageReq;

public class ExtMessageReq extends BaseMessageReq {

    public final int kind;
    public String cardItemList;
    public String extMsg;

    public ExtMessageReq() {
        super(0);
        this.kind = 2;
    }

    public ExtMessageReq(final Bundle data, final int kind){
        super(0);
        this.kind = kind;
        // Both branches call fromBundle, so every kind parses the bundle at construction.
        if(this.kind != 1){
            fromBundle(data);
            return;
        }
        fromBundle(data);
    }

    @Override
    public int getType() {
        final int ret;
        switch(this.kind){
            case 0:
                ret = 16;
                break;
            case 1:
                ret = 15;
                break;
            default:
                ret = 21;
                break;
        }
        return ret;
    }

    @Override
    public void fromBundle(final Bundle data) {
        switch(this.kind){
            case 0:
                super.fromBundle(data);
                this.cardItemList = data.getString("_wxapi_choose_card_from_wx_card_list");
                // A missing list is only logged. The field stays null or empty and construction
                // carries on.
                if (cardItemList == null || cardItemList.length() <= 0) {
                    Log.i("MicroMsg.ChooseCardFromWXCardPackage", "cardItemList is empty!");
                }
                break;
            case 1:
                super.fromBundle(data);
                this.extMsg = data.getString("_wxapi_join_chatroom_ext_msg");
                break;
            default:
                super.fromBundle(data);
                break;
        }
    }


}
