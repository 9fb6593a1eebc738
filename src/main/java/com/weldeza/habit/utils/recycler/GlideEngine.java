/*
 * PictureSelector's image loader, backed by Glide: full images, album covers and grid thumbs.
 */
package com.weldeza.habit.utils.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.weldeza.habit.R;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    /**
     * Returns the same engine on every call after the first; the instance is created only while
     * the static field is still null.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The preview's form: the preview shows longImageView instead of imageView for a long picture,
     * so the bitmap goes to whichever of the two is visible.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // With no long-image view, or one that is not visible, the picture is ordinary, so this
        // falls back to the three-argument load into imageView.
        if (longImageView == null || longImageView.getVisibility() != View.VISIBLE) {
            loadImage(context, url, imageView);
            return;
        }
        // Loaded as a Bitmap because SubsamplingScaleImageView takes an ImageSource, not a
        // Drawable; the ready bitmap is wrapped and handed to the long view.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                longImageView.setImage(ImageSource.cachedBitmap(resource));
            }

            // Required by CustomTarget; nothing is shown or released when the load is cleared.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Passes a null callback to the five-argument form, so the same visibility check picks the
        // target view.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Album covers are decoded as bitmaps at 180x180 and centre-cropped, so a GIF cover shows
        // one still frame; the placeholder shows until the load ends.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are requested at 200x200 and cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
