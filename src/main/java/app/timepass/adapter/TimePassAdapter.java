/*
 * Shows a list of TimePass items as rows with a title, a horizontal progress bar and a ticker that
 * reads passed seconds as a percentage of sum. TickTask runs on a timer thread. It adds one second
 * to each item in passes and sends one message per index to handler. UpdateHandler then calls
 * notifyItemChanged with a payload on the main looper, so the payload bind refreshes only the bar
 * and the ticker. passes is therefore written by the tick thread and read by the binds on the main
 * thread.
 */
package app.timepass.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.timeLapses.list.TimePass;
import com.elderex.daysasd.R;
import com.moos.library.HorizontalProgressView;
import com.robinhood.ticker.TickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.FileUtils;

/**
 * Declared with the raw RecyclerView.Adapter type, so the framework calls the ViewHolder overloads
 * below, which cast to ItemViewHolder.
 */
public class TimePassAdapter extends RecyclerView.Adapter {
    //项目列表
    public List<TimePass> passes = new ArrayList<>();
    /**
     * Both gradient colours are set on each row's bar only in the full bind; the payload bind
     * leaves them as first bound.
     */
    public int endColor;
    public int startColor;
    /**
     * Bound to the main looper in the constructor, so messages sent from TickTask reach the views
     * on the UI thread.
     */
    public Handler handler;
    public Timer timer;
    /**
     * Created once in the constructor; java.util.Timer throws if the same TimerTask is scheduled a
     * second time.
     */
    public final TickTask tickTask;
    /**
     * Precision drops with position: item 0 gets six decimals, down to item 3 and the chosen days
     * after it with three.
     */
    public DecimalFormat format6Decimals = new DecimalFormat("0.000000");
    public DecimalFormat format5Decimals = new DecimalFormat("0.00000");
    public DecimalFormat format4Decimals = new DecimalFormat("0.0000");
    public DecimalFormat format3Decimals = new DecimalFormat("0.000");
    public TimePassAdapter(int endColor,int startColor) {
        Log.d("b", "TimePassAdapter==="+endColor);
        this.endColor = endColor;
        this.startColor = startColor;
        // The handler must exist before any tick runs, since TickTask.run calls
        // handler.obtainMessage.
        handler=new UpdateHandler(this, Looper.getMainLooper());
        tickTask=new TickTask();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public HorizontalProgressView progressView;
        public TickerView titleTicker;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_year_num);
            titleTicker=itemView.findViewById(R.id.title_year);
            progressView = itemView.findViewById(R.id.progressBar_year);
            titleTicker.setCharacterLists("%");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = FileUtils.inflate(parent, R.layout.item_time_pass, parent, false);
        return new ItemViewHolder(root);
    }

    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        //设置内容
        TimePass timePass = passes.get(position);
        holder.titleView.setText(timePass.getTitle());
        int passedSecond = timePass.getPassSecond();
        long sum = timePass.getSum();
        // The bar's range is 0 to 100, matching the percentage computed below.
        holder.progressView.setEndProgress(100);
        // For example, 43200 passed of 86400 gives 50.0. Every sum is at least 1, so no row reads
        // Infinity or NaN.
        float progress = ((float) passedSecond) / sum * 100;
        // Only the bar is clamped to at least 3; the ticker still shows the exact value. For
        // example, 600 of 86400 seconds is about 0.69, drawn as 3 on the bar but read as 0.694444%
        // on row 0.
        if (progress < 3) {
            holder.progressView.setProgress(3);
        } else {
            holder.progressView.setProgress(progress);
        }
        holder.progressView.setStartColor(startColor);
        holder.progressView.setEndColor(endColor);

        // For any position of 0 or more, exactly one of these four branches runs.
        if (position == 0) {
            holder.titleTicker.setText(format6Decimals.format(progress) + "%");
        }
        if (position == 1) {
            holder.titleTicker.setText(format5Decimals.format(progress) + "%");
        }
        if (position == 2) {
            holder.titleTicker.setText(format4Decimals.format(progress) + "%");
        }
        if (position >= 3) {
            holder.titleTicker.setText(format3Decimals.format(progress) + "%");
        }
    }

    @Override
    public int getItemCount() {
        return passes.size();
    }


    /**
     * Returns the default type, so every row uses the one item_time_pass layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(((ItemViewHolder) holder), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder holder1=(ItemViewHolder)holder;
        // An empty payload list means a full bind with title and colours; a non-empty one comes
        // from a payload notifyItemChanged, such as the update-time one sent by UpdateHandler.
        if(payloads.isEmpty()){
            onBindViewHolder(holder1, position);
        }else {
            //更新数据
            //设置内容
            TimePass timePass = passes.get(position);
            int passedSecond = timePass.getPassSecond();
            long sum = timePass.getSum();
            holder1.progressView.setEndProgress(100);
            // Repeats the full bind's progress and ticker steps but skips the title and colours,
            // which a payload update leaves as they were.
            float progress = ((float) passedSecond) / sum * 100;
            if (progress < 3) {
                holder1.progressView.setProgress(3);
            } else {
                holder1.progressView.setProgress(progress);
            }

            if (position == 0) {
                holder1.titleTicker.setText(format6Decimals.format(progress) + "%");
            }
            if (position == 1) {
                holder1.titleTicker.setText(format5Decimals.format(progress) + "%");
            }
            if (position == 2) {
                holder1.titleTicker.setText(format4Decimals.format(progress) + "%");
            }
            if (position >= 3) {
                holder1.titleTicker.setText(format3Decimals.format(progress) + "%");
            }
        }
    }


    /**
     * Runs on the Timer's own background thread; each run advances every item by one second and
     * posts one change per index.
     */
    public class TickTask extends TimerTask {
        @Override
        public void run() {
            //更新
            if (passes.isEmpty()) {
                return;
            }
            for (int i = 0; i < passes.size(); i++) {
                TimePass timePass = passes.get(i);
                int passSecond = timePass.getPassSecond();
                passSecond += 1;
                // The counter wraps to 0 only once it passes sum. For example, with sum 60, a
                // value of 60 is kept, and 61 becomes 0. A chosen day (from position 4) stays full.
                if (passSecond > timePass.getSum()) {
                    timePass.setPassSecond(i > 3 ? (int) timePass.getSum() : 0);
                } else {
                    timePass.setPassSecond(passSecond);
                }
                // UpdateHandler acts only on what 1, and arg1 carries the row index; views are not
                // touched here because this is not the main thread.
                Message message = handler.obtainMessage(1);
                message.arg1 = i;

                handler.sendMessage(message);
            }

        }
    }

}
