/*
 * Carries out the action picked from the day-row bottom sheet. The chosen title string is mapped
 * to a code from 0 to 5, and each code either posts a delayed task (share or edit), opens a
 * confirmation dialog (archive removal or delete), or changes the pin flag, saves the day, uploads
 * in the background and broadcasts a refresh. actionType 0 and any other value run the same steps,
 * except that edit goes through DelayedStartRunnable or DeferredTask and the archive dialog is
 * plain or tinted with PayDialog's icon color.
 */
package app.callbacks3;

import android.content.Intent;

import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.inbox.ArchiveConfirmListener;
import com.elderex.days.inbox.DeleteConfirmListener;
import com.elderex.days.inbox.inboxActivity;

import app.callbacks.TaskRunnable;
import app.common.DialogHelper;
import app.common.PayDialog;
import app.sync.SyncUtils;

import java.util.Objects;

public final class ItemChooseCallback implements bottomItemChooseDialog.OnChooseListener {
    /**
     * Chooses between the two copies of the action logic; DayLongClickListener passes 0 for normal
     * rows and 1 for pinned ones.
     */
    public final int actionType;
    public final inboxActivity.InboxDayAdapter listener;
    public final int position;
	
    public final day dayItem;

    @Override
    public final void onItemChosen(int i, String str) {
        switch (actionType) {
		case 0:
            inboxActivity.InboxDayAdapter listener = this.listener;
            int position = this.position;
            day dayItem = this.dayItem;
            Objects.requireNonNull(listener);
            Objects.requireNonNull(str);
            int i2;
            // Titles must equal the ones DayLongClickListener builds; an unknown title maps to -1
            // and the method returns without acting.
            switch (str) {
                case "分享给朋友":
                    i2 = 0;
                    break;
                case "移出归纳箱":
                    i2 = 1;
                    break;
                case "删除":
                    i2 = 2;
                    break;
                case "置顶":
                    i2 = 3;
                    break;
                case "取消置顶":
                    i2 = 4;
                    break;
                case "编辑日子":
                    i2 = 5;
                    break;
                default:
                    i2 = -1;
                    break;
            }
            // Each code is tested in turn, so a title reaches only its own branch; for example
            // "删除" gives 2 and opens the delete confirmation.
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 != 4) {
                                if (i2 != 5) {
                                    return;
                                }
                                Intent intent = new Intent(listener.activity, addDayActivity.class);
                                // The creation time is read from the activity's list entry at
                                // position, not from dayItem, so position must still index that
                                // list when the menu choice arrives.
                                intent.putExtra("createtime", listener.activity.dayList.get(position).getCreateTime());
                                intent.putExtra("edit", true);
                                intent.putExtra("fromDestop", false);
                                // The launch is posted 200 ms later on the activity's handler,
                                // with DelayedStartRunnable type 0 choosing the inbox-adapter
                                // path.
                                listener.activity.handler.postDelayed(new DelayedStartRunnable(listener, intent, position, 0), 200L);
                                return;
                            }
							// Unpin path: the flag is cleared, saved by id, uploaded, then a
							// broadcast with action 4 asks for a refresh.
							dayItem.setTop(0);
							// update() leaves fields holding 0 alone unless they are reset to default.
							dayItem.setToDefault("top");
								dayItem.update(dayItem.getId());
                            SyncUtils.uploadDaysInBackground();
                            Intent intent2 = new Intent();
                            intent2.putExtra("action", 4);
                            intent2.setAction("MainActivity");
                            // The action 4 extra is the value RefreshReceiver reacts to by calling
                            // refresh on the inbox activity.
                            listener.activity.sendBroadcast(intent2);

                        } else {
							// Pin path mirrors the unpin steps but skips setToDefault, since the
							// value written is 1.
							dayItem.setTop(1);
								dayItem.update(dayItem.getId());
                            SyncUtils.uploadDaysInBackground();
                            Intent intent3 = new Intent();
                            intent3.putExtra("action", 4);
                            intent3.setAction("MainActivity");
                            listener.activity.sendBroadcast(intent3);

                        }
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        // Deletion waits for confirmation; DeleteConfirmListener receives the
                        // dialog helper along with the day.
                        dialogHelper.showConfirmDialog(listener.activity, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteConfirmListener(listener, dialogHelper, dayItem));
                    }
                } else {
                    DialogHelper dialogHelper2 = new DialogHelper();
                    dialogHelper2.showConfirmDialog(listener.activity, "提示", "是否把这个日子移出归纳箱？", "确定", "取消", new ArchiveConfirmListener(listener, dialogHelper2, dayItem));
                }
            } else {
                // Sharing is posted 200 ms later as TaskRunnable code 19 for this day.
                listener.activity.handler.postDelayed(new TaskRunnable(listener, dayItem, 19), 200L);
            }
            return;
		// Same mapping and steps as type 0; only the edit runnable and the archive dialog differ.
		default:
            inboxActivity.InboxDayAdapter listener2 = this.listener;
            int position2 = this.position;
            day dayItem2 = this.dayItem;
            Objects.requireNonNull(listener2);
            Objects.requireNonNull(str);
            int i3;
            switch (str) {
                case "分享给朋友":
                    i3 = 0;
                    break;
                case "移出归纳箱":
                    i3 = 1;
                    break;
                case "删除":
                    i3 = 2;
                    break;
                case "置顶":
                    i3 = 3;
                    break;
                case "取消置顶":
                    i3 = 4;
                    break;
                case "编辑日子":
                    i3 = 5;
                    break;
                default:
                    i3 = -1;
                    break;
            }
            if (i3 != 0) {
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 != 3) {
                            if (i3 != 4) {
                                if (i3 != 5) {
                                    return;
                                }
								Intent editIntent2 = new Intent(listener2.activity, addDayActivity.class);
                                    editIntent2.putExtra("createtime", listener2.activity.dayList.get(position2).getCreateTime());
									editIntent2.putExtra("edit", true);
									editIntent2.putExtra("fromDestop", false);
									// Edit here is posted through DeferredTask with type 0 instead
									// of DelayedStartRunnable, after the same 200 ms.
									listener2.activity.handler.postDelayed(new DeferredTask(listener2, editIntent2, position2, 0), 200L);

                                return;
                            }
							dayItem2.setTop(0);
							// Same reset before update() as in the type 0 unpin path.
							dayItem2.setToDefault("top");
								dayItem2.update(dayItem2.getId());
							SyncUtils.uploadDaysInBackground();
                            Intent intent4 = new Intent();
                            intent4.putExtra("action", 4);
                            intent4.setAction("MainActivity");
                            listener2.activity.sendBroadcast(intent4);
                        } else {
							dayItem2.setTop(1);
								dayItem2.update(dayItem2.getId());
							SyncUtils.uploadDaysInBackground();
                        Intent intent7 = new Intent();
                            intent7.putExtra("action", 4);
                            intent7.setAction("MainActivity");
                            listener2.activity.sendBroadcast(intent7);
                        }
                    } else {
                        DialogHelper dialogHelper3 = new DialogHelper();
                        dialogHelper3.showConfirmDialog(listener2.activity, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteConfirmListener(listener2, dialogHelper3, dayItem2));
                    }
                } else {
                    DialogHelper dialogHelper4 = new DialogHelper();
                    // The archive confirmation here is tinted with PayDialog.getIconColor().
                    dialogHelper4.showConfirmDialogWithTint(listener2.activity, PayDialog.getIconColor(), "提示", "是否把这个日子移出归纳箱？", "确定", "取消", new ArchiveConfirmListener(listener2, dialogHelper4, dayItem2));
                }
            } else {
                listener2.activity.handler.postDelayed(new TaskRunnable(listener2, dayItem2, 19), 200L);
            }
            return;
		}
    }
    public ItemChooseCallback(final inboxActivity.InboxDayAdapter listener, final int position, final day dayItem, int type) {
        this.actionType = type;
        this.listener=listener;
        this.position=position;
        this.dayItem=dayItem;
    }
	}
