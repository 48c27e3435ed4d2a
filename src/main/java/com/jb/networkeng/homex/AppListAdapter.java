/*
 * Reveals boost apps one at a time. The given list acts as a queue: showNext moves its head into
 * the displayed list and notifies the RecyclerView, and binding a row looks up that app's icon by
 * package name.
 */
package com.jb.networkeng.homex;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoostApp;
import unnamed.DimenUtils;

/**
 * The boost screen's row of app icons. Each {@link #showNext()} moves the next app of the given
 * list into the row.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.IconHolder> {

    /**
     * This is the caller's own list, not a copy, and showNext removes from it. Three pending apps
     * become two after one call, and calls made once it is empty do nothing.
     */
    private final List<BoostApp> pending;
    private final List<BoostApp> shown = new ArrayList<BoostApp>();

    public AppListAdapter(List<BoostApp> pending) {
        this.pending = pending;
    }

    public void showNext() {
        if (!pending.isEmpty()) {
            shown.add(pending.remove(0));
            // The new app is always appended, so only the last position is announced as inserted.
            notifyItemInserted(shown.size() - 1);
        }
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // Each icon is a 48 dp square, converted with the system density.
        int size = DimenUtils.dp2px(48.0F);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new IconHolder(icon);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        ImageView icon = (ImageView) holder.itemView;
        PackageManager manager = icon.getContext().getPackageManager();
        try {
            icon.setImageDrawable(manager.getApplicationIcon(shown.get(position).getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is no longer installed gets the system's default icon instead of
            // failing.
            icon.setImageDrawable(manager.getDefaultActivityIcon());
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** Holds one icon. */
    static class IconHolder extends RecyclerView.ViewHolder {

        IconHolder(ImageView icon) {
            super(icon);
        }
    }
}
