/*
 * One page of the cover browser: a two-column staggered grid of pictures for a single
 * CoverCategory. CoverLoaderThread does the loading once; it fills covers and the matching heights
 * list, then attaches CoverAdapter. onCreate starts it at once for the local category, while other
 * categories wait for startLoading. covers and heights are parallel lists read by position, so
 * they must keep the same length. Entries with use_times -10 show as an add tile, other entries
 * load their picture with Glide, and long press is wired only when deletable is set.
 */
package com.elderex.days.daysCover;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.elderex.days.application;
import com.elderex.days.database.pic_cover;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.daysasd.R;

import app.days.ui.DispatchClickListener;
import app.listeners.ClickDispatcher;
import app.ui2.UiHelper;
import bindings.ListBinding;
import cover.CoverCategory;
import cover.ItemLongClickListener;
import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class CoverDownloadFragment extends Fragment {
    /**
     * CoverPickCallback casts this to CallbackAdapter; it is not assigned in this class.
     */
    public CoverCallback callback;

    public interface CoverCallback {
    }

    public CoverAdapter adapter;
    public List<pic_cover> covers;
    public Handler handler = new Handler();
    /**
     * Set to true on the handler's thread once the adapter is attached.
     */
    public boolean loaded = false;
    /**
     * Picture heights in pixels, one for each entry of covers at the same index.
     */
    public ArrayList<Integer> heights = new ArrayList<>();
    public CoverCategory category;
    /**
     * Set by the loader from the screen width; 0 until then.
     */
    public int baseHeight = 0;
    public boolean deletable = false;
    public ListBinding binding = null;
    /**
     * This flag makes sure a loader starts at most once per fragment.
     */
    public boolean loadStarted = false;

    /**
     * The flag is set even when category is null, so a later call still does nothing.
     */
    public void startLoading() {
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        if (category != null) {
            new CoverLoaderThread(this).start();
        }
    }

    /**
     * This no-argument constructor leaves category null, so onCreate must find it in the arguments
     * bundle.
     */
    public CoverDownloadFragment() {
        new ActivityLauncher(this);
    }

    public CoverDownloadFragment(CoverCategory category) {
        new ActivityLauncher(this);
        this.category = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A category in the arguments replaces the one passed to the constructor.
            category = (CoverCategory) getArguments().getSerializable("category");
        }
        // category must be set by now, or this line throws a NullPointerException. Local covers
        // load at once and may be deleted, and setting loadStarted keeps startLoading from
        // starting a second loader.
        if (category.local == 1) {
            loadStarted = true;
            deletable = true;
            new CoverLoaderThread(this).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_cover_download, container, false);
        int i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) UiHelper.findChildViewById(inflate, R.id.progressBar);

        if (progressBar != null) {
            i = R.id.recyclerView_days;
            RecyclerViewAtViewPager2 recyclerViewAtViewPager2 = (RecyclerViewAtViewPager2) UiHelper.findChildViewById(inflate, R.id.recyclerView_days);
            if (recyclerViewAtViewPager2 != null) {
                this.binding = new ListBinding((ConstraintLayout) inflate, progressBar, recyclerViewAtViewPager2, 2);
                return inflate;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.binding == null) {
            return;
        }
        // Only the root is detached from its parent; binding stays set, so the posted loader step
        // can still reach its views.
        ViewGroup parent = (ViewGroup) ((ConstraintLayout) this.binding.root).getParent();
        if (parent != null) {
            parent.removeView((ConstraintLayout) this.binding.root);
        }
    }


    public class CoverAdapter extends RecyclerView.Adapter {
        // Owning fragment, read by the listener classes of this package.
        public final CoverDownloadFragment fragment = CoverDownloadFragment.this;

        public CoverAdapter() {
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is a normal cover and any other type is the add tile; CoverViewHolder holds
            // both layouts.
            if (viewType == 0) {
                return new CoverViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_cover, parent, false));
            }
            return new CoverViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_cover_add, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            pic_cover tempCover = covers.get(position);
            // A use_times of -10 marks the add-tile entry.
            if (tempCover.getUse_times() == -10) {
                return 1;
            }
            return 0;
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
            CoverViewHolder viewHolder = (CoverViewHolder) holder;
            final pic_cover tempCover2 = covers.get(position);
            viewHolder.itemView.setTag(Integer.valueOf(position));
            if (tempCover2.getUse_times() == -10) {
                // For the add tile only the click listener is set, with no picture, height or
                // spinner.
                viewHolder.addView.setOnClickListener(new DispatchClickListener(this, 4));
                return;
            }
            ViewGroup.LayoutParams params = viewHolder.picView.getLayoutParams();
            // The height comes from heights at the same index, which gives the staggered grid its
            // uneven rows.
            params.height = heights.get(position).intValue();
            viewHolder.picView.setLayoutParams(params);
            viewHolder.loadingView.setVisibility(View.VISIBLE);
            // A recycled holder may still run the spinner of its previous item, so that animator
            // is cancelled before a new one starts.
            if (viewHolder.animator != null) {
                viewHolder.animator.cancel();
            }
            // The animator drives the loading drawable's level from 0 to 10000 every 800 ms and
            // repeats until CoverImageListener cancels it.
            final ObjectAnimator animator = ObjectAnimator.ofInt(viewHolder.loadingView, "ImageLevel", 0, 10000);
            animator.setDuration(800L);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            viewHolder.animator = animator;
            // The request loads the cover's local path or URL scaled to 500 px, with img_preview
            // as both placeholder and error image. The disk cache keeps only source data when
            // application.app is true and all data otherwise.
            RequestBuilder<Drawable> drawableBitmapTypeRequest = Glide.with(getContext()).load(tempCover2.getLocalUrl()).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).override(500)
                    .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).listener(new CoverImageListener(this, animator, viewHolder));
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            // The 300 ms fade runs with setCrossFadeEnabled(false), so the new image fades in over
            // the placeholder instead of both fading.
            transitionOptions.crossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
            drawableBitmapTypeRequest.transition(transitionOptions).into(viewHolder.picView);
            viewHolder.addView.setOnClickListener(new ClickDispatcher(this, tempCover2,3));
            if (deletable) {
                // The listener receives the position bound now, along with the cover itself.
                viewHolder.addView.setOnLongClickListener(new ItemLongClickListener(this, position, tempCover2));
            }
        }

        @Override
        public int getItemCount() {
            return covers.size();
        }

        @Override
        public long getItemId(int position) {
            // The item id is the cover's createtime; in a downloaded category that is its 1-based
            // number.
            return covers.get(position).getCreatetime();
        }

        public class CoverViewHolder extends RecyclerView.ViewHolder {
            public ImageView loadingView;
            public ObjectAnimator animator;

            public ImageView picView;
            public View addView;

            public CoverViewHolder(View view) {
                super(view);
                this.loadingView = (ImageView) view.findViewById(R.id.loading);
                this.picView = (ImageView) view.findViewById(R.id.pic);
                this.addView = view.findViewById(R.id.new_layout);
            }
        }

    }

}
