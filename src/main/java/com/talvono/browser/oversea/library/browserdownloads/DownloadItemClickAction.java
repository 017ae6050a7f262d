/*
 * Handles a click on a download row by passing the row's action icon and the captured item to the
 * controller's onItemViewClick callback, if one is set. The argument given to invoke is only
 * checked for null. The item used is the one captured at construction.
 */
package com.talvono.browser.oversea.library.browserdownloads;

import com.talvono.browser.oversea.library.downloads.DefaultDownloadController;

import app.download.DownloadItem;

import downloadui.DownloadAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

/**
 * Forwards a click on a download item to the controller's item view callback.
 */
public final class DownloadItemClickAction implements Function1 {

    public final DownloadAdapter adapter;

    public final DownloadAdapter.ViewHolder viewHolder;

    public final DownloadItem item;

    public DownloadItemClickAction(DownloadAdapter.ViewHolder viewHolder, DownloadAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((DownloadItem) o, "it");

        ImageView actionIcon = viewHolder.binding.actionIcon;
        // The interactor's controller is cast to DefaultDownloadController, so any other
        // controller type throws ClassCastException here.
        Function2<View, DownloadItem, Unit> onItemViewClick = ((DefaultDownloadController) adapter.interactor.controller).onItemViewClick;
        if (onItemViewClick != null) {
            onItemViewClick.invoke(actionIcon, item);
        }
        return Unit.INSTANCE;
    }
}
