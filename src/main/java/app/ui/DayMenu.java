/*
 * Builds a popup menu that lists box records. The constructor inflates layout_day_menu, requires
 * its rv RecyclerView, and starts a background thread given this menu and a Handler on the
 * constructing thread. show then wraps the same root view in a new PopupWindow anchored below a
 * given view. DayMenuAdapter reads the enclosing menu's items list for its rows and gives each row
 * a click listener holding that row's box.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import app.ui2.UiHelper;
import utils.FileUtils;
import com.elderex.days.database.box;
import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.title.ItemTitleBinding;
import ui.ResultD;

public class DayMenu {
    public List<box> items = new ArrayList<>();
    public Context context;
    public ItemTitleBinding binding;
    public MenuListener listener;
    public PopupWindow popup;

    public DayMenu(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_day_menu, null);
        RecyclerView rv = (RecyclerView) UiHelper.findChildViewById(view, R.id.rv);
        // Without the rv view the menu cannot be built, and the exception names the missing
        // resource.
        if (rv == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ItemTitleBinding((ConstraintLayout) view, rv, 6);
        // Bound to the constructing thread's Looper, so the constructor must run on a thread that
        // has one; the handler is passed to the new thread along with this menu.
        Handler handler = new Handler();
        new Thread(new ResultD(this, handler, 4)).start();

    }

    public void show(View view) {
        ConstraintLayout root = (ConstraintLayout) binding.getRoot();
        // 创建PopupWindow并设置其大小和内容
        int width = UiHelper.dpToPx(context, 200.0F);  // 设置合适的宽度
        int height = UiHelper.dpToPx(context, 250.0F); // 设置合适的高度
        // Each call builds a new popup around the same root view. The last argument makes it
        // focusable, so with outside touch enabled below, a touch outside dismisses it.
        popup = new PopupWindow(root, width, height, true);

        // 设置可触摸属性
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);

        // 在锚点视图下方显示PopupWindow
        popup.showAsDropDown(view, 0, 0, Gravity.START);
    }

    public interface MenuListener {


    }

    public class DayMenuAdapter extends RecyclerView.Adapter<DayMenuAdapter.DayMenuViewHolder> {
        /**
         * Explicit reference to the enclosing DayMenu, whose items list the rows below are read
         * from.
         */
        public final DayMenu outer = DayMenu.this;

        @NonNull
        @Override
        public DayMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DayMenuViewHolder(FileUtils.inflate(parent, R.layout.item_choose_box, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DayMenuViewHolder holder, int position) {
            box box = items.get(position);
            holder.title.setText(box.getTitle());
            // Each bind attaches a new listener holding this row's box, so recycled rows carry the
            // box now shown.
            holder.itemView.setOnClickListener(new ClickDispatcher(this, box, 5));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class DayMenuViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public DayMenuViewHolder(@NonNull View view) {
                super(view);
                title = view.findViewById(R.id.title);
            }
        }
    }

}
