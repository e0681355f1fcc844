/*
 * Shows the bound-card payment panel. When cards exist, it draws a bar with the chosen card's
 * label, and tapping the bar opens a full-screen popup list. When there are no cards, or compact
 * is set, it embeds a PayState entry form instead. The constructor builds the adapter and the
 * popup content, but the PopupWindow itself is made by PopupOpenClickListener on the first tap.
 * onCardSelected handles list taps: the row after the last card starts add-card, a card tapped in
 * editing mode is requested through the page, and any other row becomes the selection. The page
 * reads the selection back through getPosition.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.UiConfig;
import app.data.SolarTermData;
import app.pay.ui2.BankPayPage;
import app.payment.card.CardListAdapter;
import app.payment.card.CardListPopup;
import app.payment.form.PayState;
import app.text.Event;
import units.Dimens;
import helper.ColorListHelper;

import ui.drawable.PackedDrawableLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定卡支付
 */
public final class BankCardPayView extends BasePayView {
  /**
   * Bound cards, shared with cardAdapter. When this is null or empty, buildBody shows the entry
   * form and buildHeader adds the support link.
   */
  public List<Map<String, Object>> cards;

  public String bankType;

  /**
   * Handed to PayState as its data when buildBody builds the entry form.
   */
  public JSONArray cardList;

  /**
   * Set only by the form branch of buildBody; getSelection and isReady depend on whether it is
   * null.
   */
  public PayState payView;

  public CardListAdapter cardAdapter;

  /**
   * Content of the card list popup, built once in the constructor and wrapped by cardPopup on
   * first use.
   */
  public CardListPopup cardPopupContent;

  /**
   * Stays null until the card bar is first tapped, so DismissClickListener checks it before use.
   */
  public PopupWindow cardPopup;

  public TextView supportLink;

  /**
   * Exists only once the card bar is built; onCardSelected uses it to refresh the summary text.
   */
  public CardTextHolder holder;

  /**
   * Holds "label" for the header link and "title" and "href" for SupportClickListener.
   */
  public JSONObject supportInfo;

  public Drawable highlight;

  public interface SelectionCallback {
  }

  /**
   * Every use casts this to BankPayPage.Callbacks to reach the owning page.
   */
  public SelectionCallback callback;

  /**
   * Forces the entry form even when cards exist, and hides contentLayout.
   */
  public boolean compact;

  public int payMode;

  /**
   * Adapter position, header rows included. The start value 1 is the first card when the adapter
   * has one header row.
   */
  public int selectedCard;

  /**
   * Card index (header excluded) last tapped in editing mode.
   */
  public int selectedPosition;

  /**
   * Keeps the summary TextView so it can be relabelled after a new card is chosen.
   */
  public final class CardTextHolder {
    public TextView summaryView;

    public CardTextHolder(byte marker) {
    }
  }

  /**
   * selectedCard must be set before the adapter is built, because the adapter receives it as its
   * selected row. The listeners route toggles to toggleExpanded, item taps to onCardSelected and
   * dismiss taps to closing the popup.
   */
  public BankCardPayView(Context context, List<Map<String, Object>> cards,
                         String bankType) {
    super(context);
    compact = false;
    payMode = PayFlags.BANK_CARD;
    selectedCard = 1;
    selectedPosition = -1;
    this.cards = cards;
    this.bankType = bankType;

    Event event = Event.strings;
    cardAdapter = new CardListAdapter(
        context, this.cards, event.cardListTitle, this.bankType, event.cardListAction, selectedCard, 0);
    cardAdapter.toggleListeners.add(new ToggleClickListener(this));

    cardPopupContent = new CardListPopup(this.context, cardAdapter);
    cardPopupContent.itemListeners.add(new CardItemClickListener(this));
    cardPopupContent.dismissListeners.add(new DismissClickListener(this));
  }

  /**
   * Title on the left; the whole header is hidden when the title is empty.
   */
  @Override
  public final void buildHeader(RelativeLayout layout) {
    TextView title = new TextView(context);
    title.setTextSize(16);
    title.setTextColor(0xff333333);
    title.setText(this.title);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
    titleParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    titleParams.leftMargin = Dimens.dp(context, 10);
    layout.addView(title, titleParams);
    if (TextUtils.isEmpty(this.title)) {
      layout.setVisibility(View.GONE);
    }
    // The support-bank link is only shown when there are no bound cards.
    if (cards != null && cards.size() != 0) {
      return;
    }
    // This is null when supportInfo is unset or lacks "label"; the link then stays blank until
    // setSupportInfo supplies text.
    String label = getJsonString(supportInfo, "label");
    supportLink = new TextView(context);
    supportLink.setOnClickListener(new SupportClickListener(this));
    if (label != null && label.length() != 0) {
      supportLink.setText(Html.fromHtml(label));
    }
    applyTextStyle(supportLink);
    RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    linkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
    linkParams.rightMargin = Dimens.dp(context, 10);
    linkParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    layout.addView(supportLink, linkParams);
  }

  @Override
  public final void buildBody(RelativeLayout layout) {
    // With no cards, or in compact mode, the body is only the PayState form, and the card bar is
    // not built.
    if (cards == null || cards.size() == 0 || compact) {
      if (compact) {
        contentLayout.setVisibility(View.GONE);
      }

      payView = new PayState(context, cardList, this, "bankpay");
      RelativeLayout.LayoutParams payParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      payParams.topMargin = UiConfig.MARGIN;
      layout.addView(payView, payParams);
      return;
    }

    LinearLayout topDivider = new LinearLayout(context);
    // Views take their hashCode as an id so the BELOW and LEFT_OF rules below can point at them.
    topDivider.setId(topDivider.hashCode());
    topDivider.setBackgroundColor(0xffcbd0d9);
    RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, 1);
    divParams.topMargin = UiConfig.MARGIN;
    layout.addView(topDivider, divParams);

    RelativeLayout cardBar = new RelativeLayout(context);
    cardBar.setId(cardBar.hashCode());
    cardBar.setBackgroundDrawable(highlight);
    // Tapping the bar opens the card popup.
    cardBar.setOnClickListener(new PopupOpenClickListener(this));
    RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        SolarTermData.rowHeight);
    barParams.addRule(RelativeLayout.BELOW, topDivider.getId());
    layout.addView(cardBar, barParams);

    ImageView chevron = new ImageView(context);
    chevron.setId(chevron.hashCode());
    chevron.setBackgroundDrawable(PackedDrawableLoader
        .getInstance(context).getDrawable(1002, -1, -1));
    int chevronSize = Dimens.dp(context, 15);
    RelativeLayout.LayoutParams chevronParams =
        ColorListHelper.createLayoutParams(chevronSize, chevronSize, 11, -1);
    chevronParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    chevronParams.rightMargin = Dimens.dp(context, 10);
    cardBar.addView(chevron, chevronParams);

    TextView summary = new TextView(context);
    // Label of the row at selectedCard, such as the first card on first draw.
    summary.setText(cardAdapter.getLabel(selectedCard));
    summary.setTextSize(16);
    summary.setTextColor(0xff666666);
    summary.setSingleLine(true);
    // Middle ellipsis keeps both ends of a long card label visible.
    summary.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    RelativeLayout.LayoutParams sumParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    sumParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
    sumParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    sumParams.leftMargin = Dimens.dp(context, 10);
    sumParams.addRule(RelativeLayout.LEFT_OF, chevron.getId());
    cardBar.addView(summary, sumParams);

    LinearLayout bottomDivider = new LinearLayout(context);
    bottomDivider.setBackgroundColor(0xffcbd0d9);
    RelativeLayout.LayoutParams bottomDivParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, 1);
    bottomDivParams.bottomMargin = UiConfig.MARGIN;
    bottomDivParams.addRule(RelativeLayout.BELOW, cardBar.getId());
    layout.addView(bottomDivider, bottomDivParams);

    // Kept only for this branch, so holder stays null when the form was built.
    holder = new CardTextHolder((byte) 0);
    holder.summaryView = summary;
  }

  @Override
  public final void buildFooter(RelativeLayout layout) {
    // This view has no footer.
    layout.setVisibility(View.GONE);
  }

  @Override
  public final void onRefresh() {
  }

  @Override
  public final int getMode() {
    return payMode;
  }

  @Override
  public final PayState.StateResult getSelection() {
    // Null means the card list branch is shown; NextClickListener reads that as card mode.
    if (payView != null) {
      return payView.getResult();
    }
    return null;
  }

  @Override
  public final String getPageTag() {
    return tag;
  }

  @Override
  public final int getPosition() {
    // Converts the adapter row to a card index. For example, selectedCard 3 with one header row
    // gives card 2.
    return selectedCard - cardAdapter.getHeaderCount();
  }

  @Override
  public final boolean isReady() {
    // The card list is always ready; the form is ready only when PayState reports it complete.
    if (payView == null) {
      return true;
    }
    return payView.isComplete();
  }

  /**
   * Returns this for chaining. If the header is not built yet, only the field is stored, and
   * buildHeader reads it later.
   */
  public final BankCardPayView setSupportInfo(JSONObject info) {
    supportInfo = info;
    if (supportLink != null) {
      String label = getJsonString(info, "label");
      supportLink.setText(Html.fromHtml(label));
    }
    return this;
  }

  public final void onCardSelected(int position) {
    int listPosition = position - cardAdapter.getHeaderCount();
    // Row 0 is ignored.
    if (position == 0) {
      return;
    }
    if (cards != null) {
      int cardCount = cards.size();
      // The entry after the last card opens the add-card page.
      if (position == cardAdapter.getHeaderCount() + cardCount) {
        SelectionCallback callback2 = callback;
        if (callback2 != null) {
          BankPayPage page = ((BankPayPage.Callbacks) callback2).outer;
          page.payInfo.addNewCard = true;
          page.openPageWithOptions(2, false, false);
        }
        cardPopup.dismiss();
        return;
      }
    }
    // In editing mode, a card tap leaves editing mode, records the index on the page, shows
    // loading and requests the card by its binding.
    if (cardAdapter.editing && cardAdapter.isCardItem(position)) {
      toggleExpanded();
      if (callback != null) {
        selectedPosition = listPosition;
        BankPayPage.Callbacks callbacks = (BankPayPage.Callbacks) callback;
        BankPayPage page = callbacks.outer;
        page.cardIndex = listPosition;
        page.step = 3;
        page.completed = false;
        page.payController.showLoading(Event.strings.loadingText);
        BankPayPage basePage = callbacks.outer;
        basePage.payEngine.requestCard(basePage.payInfo.W.get(listPosition).binding);
      }
    } else {
      // In normal mode the row becomes the selection in both this view and the adapter, so the bar
      // and the list agree.
      selectedCard = position;
      cardAdapter.selected = position;
      if (holder != null) {
        holder.summaryView.setText(cardAdapter.getLabel(selectedCard));
      }
      if (callback != null) {
        BankPayPage.reportEvent(((BankPayPage.Callbacks) callback).outer.context,
            "bankpay_choose_bankcard", SolarTermData.indexKeys, new Object[]{listPosition});
      }
    }
    // Every branch after row 0 ends by closing the popup.
    cardPopup.dismiss();
  }

  /**
   * Flips the adapter between list and editing mode and swaps its title and action texts to match.
   * notifyDataSetChanged redraws the rows. It is called by the header toggle and after a card is
   * tapped in editing mode.
   */
  public final void toggleExpanded() {
    if (cardAdapter == null) {
      return;
    }
    boolean expanded = !cardAdapter.editing;
    cardAdapter.editing = expanded;
    Event event = Event.strings;
    String h = expanded ? event.cardEditTitle : event.cardListTitle;
    String j = expanded ? event.cardEditAction : event.cardListAction;
    cardAdapter.title = h;
    cardAdapter.actionText = j;
    cardAdapter.notifyDataSetChanged();
  }
}
