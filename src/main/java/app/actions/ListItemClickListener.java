/*
 * One click listener is shared by four adapters. mode picks the adapter, and target and data are
 * cast back to that adapter's types. Mode 1 opens a gallery record, mode 0 picks a colour, mode 2
 * switches the emoji in use and saves it to MMKV, and any other mode picks a share card. The
 * selection modes keep a single selected index on the owning screen: they clear the old item, mark
 * the new one and notify both rows.
 */
package app.actions;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.browse.videoBrowseActivity;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.colorPickerDialog;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.share.shareActivity;
import com.tencent.mmkv.MMKV;

public final class ListItemClickListener implements View.OnClickListener {
    /**
     * 1 gallery, 0 colour, 2 emoji, anything else share card.
     */
    public final int mode;
    public final Object target;
    public final int position;
    public final Object data;

    public ListItemClickListener(RecyclerView.Adapter adapter, int pos, Object data, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.position = pos;
        this.data = data;
    }

    /**
     * Fills the same fields as the other constructor, but takes data before the position.
     */
    public ListItemClickListener(RecyclerView.Adapter template, Object data, int token, int IdType) {
        this.mode = IdType;
        this.target = template;
        this.data = data;
        this.position = token;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 1:
                galleryCircleActivity.GridAdapter adapter = (galleryCircleActivity.GridAdapter) target;
                record_ mDayRecord = (record_) data;
                int pos = position;

                // Type 4 records open in the video browser using their picture path. All others go
                // to openBrowse with their position.
                if (mDayRecord.getType() == 4) {
                    String FileName = mDayRecord.getPicture();
                    galleryCircleActivity g = adapter.activity;
                    Intent intent = new Intent(g, videoBrowseActivity.class);
                    intent.putExtra("path", FileName);
                    g.startActivity(intent);
                } else {
                    galleryCircleActivity g = adapter.activity;
                    galleryCircleActivity.openBrowse(g, mDayRecord, pos);
                }

                break;
            case 0:
                com.elderex.days.dialog.colorPickerDialog.ColorAdapter adapter1 = (com.elderex.days.dialog.colorPickerDialog.ColorAdapter) target;
                int pos1 = position;
                com.elderex.days.dialog.colorPickerDialog.ColorItem itemColor = (com.elderex.days.dialog.colorPickerDialog.ColorItem) data;

                adapter1.outer.confirmButton.setEnabled(true);
                // -1 means no colour is chosen yet, so there is no earlier item to clear.
                if (adapter1.outer.selectedIndex != -1) {
                    adapter1.outer.colors.get(adapter1.outer.selectedIndex).selected = false;
                    adapter1.notifyItemChanged(adapter1.outer.selectedIndex);
                }
                adapter1.outer.selectedIndex = pos1;
                itemColor.selected = true;
                adapter1.notifyItemChanged(pos1);
                // 选择了颜色，更新按钮颜色
                adapter1.outer.selectedColor = itemColor.hexColor;
                // selectedColor must be a string that Color.parseColor accepts, such as "#FF0000",
                // or it throws IllegalArgumentException.
                adapter1.outer.setButtonColor(Color.parseColor(adapter1.outer.selectedColor));
                break;
            case 2:
                DiyEmojiDownloadActivity.EmojiAdapter adapter2 = (DiyEmojiDownloadActivity.EmojiAdapter) target;
                int pos2 = position;
                DiyEmojiDownloadActivity.EmojiItem itemEmoji = (DiyEmojiDownloadActivity.EmojiItem) data;

                //不是已选中状态，选中这个item
                if (pos2 != adapter2.activity.selectedIndex && itemEmoji.downloaded) {

                    //如果之前选中了其他item，取消其他item的选中状态
                    if (adapter2.activity.selectedIndex != -1) {
                        adapter2.activity.emojiItems.get(adapter2.activity.selectedIndex).inUse = false;
                    }

                    adapter2.notifyItemChanged(adapter2.activity.selectedIndex);
                    //设置当前item为已选中
                    itemEmoji.inUse = true;
                    adapter2.notifyItemChanged(pos2);
                    adapter2.activity.selectedIndex = pos2;


                    // The key and file path are stored under emoji_key_used and emoji_path before
                    // the refresh broadcast is sent.
                    MMKV.defaultMMKV().encode("emoji_key_used", itemEmoji.key);
                    MMKV.defaultMMKV().encode("emoji_path", itemEmoji.filePath);
                    DiyEmojiDownloadActivity.broadcastRefresh(adapter2.activity);
                }
                break;

            default:
                com.elderex.days.share.shareActivity.CardAdapter adapter3 = (com.elderex.days.share.shareActivity.CardAdapter) target;
                com.elderex.days.share.shareActivity.CardItem itemCard = (com.elderex.days.share.shareActivity.CardItem) data;
                int pos3 = position;

                //如果之前选中了其他item，取消其他item的选中状态
                if (adapter3.outer.selectedIndex != itemCard.id) {
                    adapter3.outer.cards.get(adapter3.outer.selectedIndex).selected = false;
                    itemCard.selected = true;
                    adapter3.notifyItemChanged(pos3);
                    adapter3.notifyItemChanged(adapter3.outer.selectedIndex);
                    adapter3.outer.selectedIndex = itemCard.id;
                    // The card colour goes into both the background and the picker colour before
                    // the style fragment is shown.
                    adapter3.outer.shareObject.backgroundColor = itemCard.color;
                    adapter3.outer.shareObject.pickerColor = itemCard.color;
                    adapter3.outer.showStyleFragment();
                }

                break;
        }
    }
}
