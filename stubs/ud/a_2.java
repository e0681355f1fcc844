/*
 * Stand-in for the UnionPay SDK's user card entry (not served by Maven Central), under the short
 * name app.ui2.UiHelper uses: type, bank, card number, binding id and state.
 */
package ud;

public class a_2 {
    public final int type;
    public final String bank;
    public final String pan;
    public final String binding;
    public final int state;

    public a_2(int type, String bank, String pan, String binding, int state) {
        this.type = type;
        this.bank = bank;
        this.pan = pan;
        this.binding = binding;
        this.state = state;
    }
}
