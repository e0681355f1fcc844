/*
 * Single click listener whose kind code picks which adapter and item type the click belongs to.
 * The target and payload fields are untyped and are cast back in each branch. Kind 0 moves a
 * preview pager to the tapped thumbnail. Kind 2 either opens a random-emoji dialog or changes the
 * selected emoji cell. Kind 3 forwards a timeline picture tap, and kind 4 forwards a location item
 * tap. Every other kind selects a header image, saves it to MMKV and refreshes the header.
 */
package app.days.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.days.database.record_;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.location.LocationAdapter;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import binding.DialogEmojiChooseBinding;
import app.callbacks.CallbackAdapter;
import callbacks.PreviewCallback;
import app.actions.DialogHolder;
import emoji.EmojiSettings;
import app.ui2.UiHelper;
import listeners.DialogActionListener;
import app.callbacks2.ItemClickListener;
import app.callbacks2.MediaUtils;
import app.listeners2.LocationItem;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class MultiClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; each kind requires target and payload to hold the matching
     * adapter and item types, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this is the view holder; for the other kinds it is the clicked item.
     */
    public final Object payload;
    public final int position;

    /**
     * Same fields as the other constructor with position and payload swapped in the parameter
     * list; callers must pick the overload whose order matches their arguments.
     */
    public MultiClickListener2(RecyclerView.Adapter adapter, int position, Object holder, int kind) {
        this.kind = kind;
        target = adapter;
        this.position = position;
        this.payload = holder;
    }

    public MultiClickListener2(RecyclerView.Adapter headerAdapter, Object headerItem, int position, int kind) {
        this.kind = kind;
        target = headerAdapter;
        this.payload = headerItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                WeChatPreviewAdapter adapter = (WeChatPreviewAdapter) target;
                WeChatPreviewAdapter.PreviewViewHolder holder = (WeChatPreviewAdapter.PreviewViewHolder) payload;
                int position = this.position;
                // Nothing happens without a listener, or when the holder is no longer attached to
                // an adapter position, reported as a negative value.
                if (adapter.listener != null) {
                    if (holder.getAbsoluteAdapterPosition() >= 0) {
                        WeChatPreviewAdapter.PreviewListener listener = adapter.listener;
                        int holderPosition = holder.getAbsoluteAdapterPosition();
                        LocalMedia target = adapter.getItem(position);
                        // The listener is assumed to be a PreviewCallback whose target is the
                        // preview activity; the cast throws otherwise.
                        PictureSelectorPreviewWeChatStyleActivity dest = (PictureSelectorPreviewWeChatStyleActivity) ((PreviewCallback) listener).target;
                        if (dest.M != null && target != null) {
                            if (dest.W(target.mimeType, dest.c0)) {
                                int vpPosition;
                                // When Q is false, the pager index comes from the media's own
                                // position field, minus one when b0 is set. With position 5 and b0
                                // true, the pager goes to 4. When Q is true, the holder's adapter
                                // position is used instead.
                                if (!dest.Q) {
                                    vpPosition = dest.b0 ? target.position - 1 : target.position;
                                } else {
                                    vpPosition = holderPosition;
                                }
                                dest.M.setCurrentItem(vpPosition);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                MediaUtils.requireNull(target);
                Objects.requireNonNull(null);
                throw null;
            }
            case 2: {
                emojiChooseActivity.EmojiAdapter adapter = (emojiChooseActivity.EmojiAdapter) target;
                int position = this.position;
                emojiChooseActivity.EmojiItem item = (emojiChooseActivity.EmojiItem) payload;
                Objects.requireNonNull(adapter);

                // Cell 0 opens the random-emoji dialog; every other cell is either the download
                // entry or a selectable emoji.
                if (position == 0) {

                    DialogHolder dialogEmojiChooseDataPlaceholder = new DialogHolder();
                    DialogEmojiChooseBinding dialog_emoji_choose_binding;
                    emojiChooseActivity activity = adapter.activity;

                    List<emojiChooseActivity.EmojiChoice> emojiChoiceList = activity.items;

                    // Kind 9 callback adapter that the confirm button's listener receives.
                    CallbackAdapter listener = new CallbackAdapter(adapter, 9);


                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog);
                    // Inflated without a parent, so the dialog window gets this root as its
                    // content view further down.
                    View root = activity.getLayoutInflater().inflate(R.layout.dialog_emoji_choose, null, false);
                    int id;
                    // Leaving this block early means a required view of the dialog layout is missing
                    missingView:
                    {
                        // Each required child is looked up in turn; id keeps the last id tried, so
                        // a missing view is reported by its own resource name.
                        id = R.id.button_confirm;
                        MaterialButton buttonConfirm = (MaterialButton) UiHelper.findChildViewById(root, id);
                        if (buttonConfirm == null) {
                            break missingView;
                        }

                        id = R.id.button_refresh;
                        ImageView buttonRefresh = (ImageView) UiHelper.findChildViewById(root, id);
                        if (buttonRefresh == null) {
                            break missingView;
                        }

                        id = R.id.emoji;
                        TextView emoji = (TextView) UiHelper.findChildViewById(root, id);
                        if (emoji == null) {
                            break missingView;
                        }

                        id = R.id.new_layout;
                        ConstraintLayout newLayout = (ConstraintLayout) UiHelper.findChildViewById(root, id);
                        if (newLayout == null) {
                            break missingView;
                        }

                        id = R.id.title;
                        TextView title = (TextView) UiHelper.findChildViewById(root, id);
                        if (title == null) {
                            break missingView;
                        }

                        id = R.id.title_emoji;
                        TextView titleEmoji = (TextView) UiHelper.findChildViewById(root, id);
                        if (titleEmoji == null) {
                            break missingView;
                        }

                        // The binding is built only after all six views are found, so the
                        // listeners below never see a null view.
                        dialog_emoji_choose_binding = new DialogEmojiChooseBinding((ConstraintLayout) root, buttonConfirm, buttonRefresh, emoji, newLayout, title, titleEmoji);


                        // nextInt(size) draws any entry, so the list must not be empty, because
                        // nextInt(0) throws. Up to three more draws follow while the type is not
                        // 0, and a non-zero type can still remain after the fourth draw.
                        dialogEmojiChooseDataPlaceholder.emojiChoice = emojiChoiceList.get(new Random().nextInt(emojiChoiceList.size()));
                        if (dialogEmojiChooseDataPlaceholder.emojiChoice.type != 0) {
                            dialogEmojiChooseDataPlaceholder.emojiChoice = emojiChoiceList.get(new Random().nextInt(emojiChoiceList.size()));
                        }

                        if (dialogEmojiChooseDataPlaceholder.emojiChoice.type != 0) {
                            dialogEmojiChooseDataPlaceholder.emojiChoice = emojiChoiceList.get(new Random().nextInt(emojiChoiceList.size()));
                        }
                        if (dialogEmojiChooseDataPlaceholder.emojiChoice.type != 0) {
                            dialogEmojiChooseDataPlaceholder.emojiChoice = emojiChoiceList.get(new Random().nextInt(emojiChoiceList.size()));
                        }


                        // The custom typeface is used only when the emoji settings enable it;
                        // otherwise the text view keeps its default font.
                        if (EmojiSettings.useCustomFont) {
                            emoji.setTypeface(EmojiSettings.typeface);
                        }
                        emoji.setText(dialogEmojiChooseDataPlaceholder.emojiChoice.emoji);
                        titleEmoji.setText(dialogEmojiChooseDataPlaceholder.emojiChoice.title);
                        // The refresh button gets the shared holder, list and binding, so it can
                        // replace the shown choice inside the same dialog.
                        buttonRefresh.setOnClickListener(new ItemClickListener(dialogEmojiChooseDataPlaceholder, emojiChoiceList, dialog_emoji_choose_binding, 1));
                        buttonConfirm.setOnClickListener(new DialogActionListener(dialogEmojiChooseDataPlaceholder, listener, 3));
                        AlertDialog dialog = builder.create();
                        // The dialog is stored in the holder before show() so the confirm
                        // listener, which shares the holder, can reach it.
                        dialogEmojiChooseDataPlaceholder.dialog = dialog;
                        dialog.setCanceledOnTouchOutside(true);
                        dialogEmojiChooseDataPlaceholder.dialog.show();
                        dialogEmojiChooseDataPlaceholder.dialog.getWindow().clearFlags(131080);
                        dialogEmojiChooseDataPlaceholder.dialog.getWindow().setSoftInputMode(4);
                        Window dialogWindow = dialogEmojiChooseDataPlaceholder.dialog.getWindow();

                        WindowManager.LayoutParams layoutParams = dialogEmojiChooseDataPlaceholder.dialog.getWindow().getAttributes();
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        // Width is 400 dp unless 420 dp is wider than the display, in which case
                        // the full display width is used. If dpToPx gives 800 and 840 on a 720-px
                        // display, the width becomes 720.
                        int w = UiHelper.dpToPx(activity, 400.0F);
                        if (UiHelper.dpToPx(activity, 420.0F) > display.getWidth()) {
                            w = display.getWidth();
                        }
                        layoutParams.width = w;
                        // Height is set to the full display height, and the window is centred with
                        // a y offset of 40 percent of that height.
                        layoutParams.height = display.getHeight();

                        dialogWindow.setGravity(Gravity.CENTER);
                        layoutParams.y = (int) (display.getHeight() * 0.4);
                        dialogWindow.setAttributes(layoutParams);
                        // The content view is set after the attributes; the builder never received
                        // a view.
                        dialogWindow.setContentView(dialog_emoji_choose_binding.getRoot());
                        return;
                    }
                    String resourceName = root.getResources().getResourceName(id);
                    // Reached only by leaving the labelled block early, and reports the id of the
                    // first view that was not found.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // Items whose name starts with this prefix open the emoji download screen
                    // instead of being selected.
                    if (item.name.startsWith("换一种")) {
                        Intent intent = new Intent(adapter.activity, DiyEmojiDownloadActivity.class);
                        adapter.activity.startActivity(intent);
                    } else {
                        // Tapping the already selected cell does nothing. Otherwise selectedIndex
                        // must be a valid index into emojiItems, because the old entry is
                        // unselected without a range check.
                        if (position != adapter.activity.selectedIndex) {
                            adapter.activity.emojiItems.get(adapter.activity.selectedIndex).selected = false;
                            adapter.notifyItemChanged(adapter.activity.selectedIndex);
                            adapter.activity.selectedIndex = position;
                            item.selected = true;
                            adapter.notifyItemChanged(position);
                            // A synthetic motion event is sent to the list before scrolling. The
                            // item is then brought to the top of the grid, offset by 0 for cell 1
                            // and by 30 dp for the others.
                            adapter.activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0, 0, 0));
                            ((GridLayoutManager) adapter.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(item.position, -UiHelper.dpToPx(adapter.activity, (float) (position == 1 ? 0 : 30)));
                        }
                    }
                }
                return;
            }
            case 4: {
                LocationAdapter adapter = (LocationAdapter) target;
                int position = this.position;
                LocationItem poiItem = (LocationItem) payload;
                // The tap is forwarded to the adapter's listener with the position and item; a
                // null listener throws here.
                adapter.listener.onItemClick(position, poiItem);
                return;
            }
            case 3: {
                galleryCircleActivity.TimelineAdapter adapter = (galleryCircleActivity.TimelineAdapter) target;
                record_ item = (record_) payload;
                int clickIndex = this.position;
                // Timeline taps go to a static handler on the activity together with the picture
                // index.
                galleryCircleActivity.onPictureClick(adapter.activity, item, clickIndex);
                return;
            }
            default: {
                DiyFunctionsActivity.HeaderAdapter adapter = (DiyFunctionsActivity.HeaderAdapter) target;
                int position = this.position;
                DiyFunctionsActivity.HeaderItem item = (DiyFunctionsActivity.HeaderItem) payload;

                // -1 in selectedIndex means no header is selected yet, so only a real previous
                // selection is cleared and rebound.
                if (position != adapter.activity.selectedIndex) {
                    if (adapter.activity.selectedIndex != -1) {
                        adapter.activity.headers.get(adapter.activity.selectedIndex).selected = false;
                        adapter.notifyItemChanged(adapter.activity.selectedIndex);
                    }
                    // Marks the choice on the activity before the new item's row is redrawn.
                    adapter.activity.hasCropped = true;
                    item.selected = true;
                    adapter.notifyItemChanged(position);
                    adapter.activity.selectedIndex = position;

                    // The chosen image and a pending-sync flag are saved to the default MMKV store
                    // before refreshHeader() is called.
                    MMKV.defaultMMKV().encode("header_img", item.imageUrl);
                    MMKV.defaultMMKV().encode("headerSycn", true);
                    adapter.activity.refreshHeader();
                }
                return;
            }
        }

    }
}
