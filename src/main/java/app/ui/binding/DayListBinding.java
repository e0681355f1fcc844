/*
 * Holds the views of two list layouts, told apart by variant. Variant 2 is a layout of text views
 * and plain views. Variant 0 has an input field, a progress bar, a RecyclerView and a pull-back
 * container. Most fields are Object because their types differ between the two, so code reading
 * them must check variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * ViewBinding：两种布局共用，variant 区分。
 */
public final class DayListBinding {
    public final int variant;
    public final ConstraintLayout root;
    /**
     * In variant 0 this holds an EmptyStateBinding, a binding object rather than a view, so
     * casting it to View fails.
     */
    public final Object header;
    /**
     * An EditText in variant 0 and a TextView in variant 2. progress is a ProgressBar in variant 0
     * and a TextView in variant 2.
     */
    public final Object input;
    public final Object progress;
    public final ImageView avatar;
    public final Object note;
    public final Object badge;
    /**
     * A RecyclerView in variant 0 and a TextView in variant 2.
     */
    public final Object list;
    /**
     * A SpringBackLayout in variant 0 and a plain View in variant 2.
     */
    public final Object refresh;
     public final ConstraintLayout content;

    public DayListBinding(ConstraintLayout root, TextView header, TextView input, TextView progress, View note,
            View badge, ImageView avatar, ConstraintLayout content, TextView list, View refresh) {
        this.variant = 2;
        this.root = root;
        this.header = header;
        this.input = input;
        this.progress = progress;
        this.note = note;
        this.badge = badge;
        this.avatar = avatar;
        this.content = content;
        this.list = list;
        this.refresh = refresh;
    }

    public DayListBinding(
            @NonNull ConstraintLayout root,
            @NonNull EmptyStateBinding header,
            @NonNull EditText input,
            @NonNull ProgressBar progress,
            @NonNull ImageView avatar,
            @NonNull ImageView note,
            @NonNull ImageView badge,
            @NonNull RecyclerView list,
            @NonNull SpringBackLayout refresh,
              @NonNull ConstraintLayout content) {
        this.variant = 0;
        this.root = root;
        this.header = header;
        this. input =  input;
        this.progress = progress;
        this.avatar = avatar;
        this.note = note;
        this.badge = badge;
        this.list = list;
        this.refresh = refresh;
        this. content = content;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Every branch returns root, whatever the variant value.
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }
}
