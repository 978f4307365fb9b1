/*
 * Singleton that shows a media-style notification for live playback and mirrors it into a
 * MediaSessionCompat. init(context) must run first: it makes the package name the channel id,
 * builds the session, and then the notification builder, which needs the session token. The
 * notification's play/pause action and the session callback both send the stopBroadcastAction
 * broadcast. The receiver installed by registerStopReceiver flips playing, republishes the
 * playback state and notification, and posts the new value on LiveEventBus. setLiveDetail
 * refreshes the metadata and shows the notification.
 */
package com.bm.live2.common.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.common.callback.MediaSessionCallback;
import com.bm.live2.launcher.entity.LiveParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class NatificationManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NatificationManager instance;
    /**
     * Replaced in init by the package name, so the channel and the builder use that id.
     */
    private static String channelId = "NOTIFICATION_CHANNEL_ID";
    /**
     * The one id used by every notify and cancel call, so each update replaces the same
     * notification.
     */
    static int notificationId = 100;
    private Context context;
    private MediaSessionCompat mediaSession;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    MediaMetadataCompat.Builder metadataBuilder;
    PlaybackStateCompat.Builder playbackStateBuilder;
    PendingIntent actionIntent;
    BroadcastReceiver stopReceiver;
    NotificationCompat.Action playAction;
    /**
     * Shared by the action PendingIntent, the session callback and the receiver filter; all three
     * must match for a tap to reach the receiver.
     */
    String stopBroadcastAction = "dq.live.stop.broadcast";
    // Pending Intent flags with FLAG_IMMUTABLE for Android 12+
    int pendingIntentFlags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE:PendingIntent.FLAG_UPDATE_CURRENT;
    /**
     * Flipped by the stop receiver on each broadcast; cancelNotification sets it back to false.
     */
    private boolean playing = false;
    private LiveParams liveParams = null;
    private LiveDetailEntityV4 liveDetail;

    // Define playback actions
    private long playbackActions =
            PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_PAUSE;

    /**
     * Needs context and mediaSession set, so it must run after initMediaSession.
     */
    private void initNotification() throws ClassNotFoundException {
        if(notificationManager == null) {
            notificationManager = context.getSystemService(NotificationManager.class);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel  = new NotificationChannel(channelId,"douq", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("通知广告");
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);

            notificationManager.createNotificationChannel(channel);
        }
        // Create the notification
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher_5)
                    .setProgress(0, 0, false)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setMediaSession(mediaSession.getSessionToken())
                            .setShowActionsInCompactView(0)) // Show play/pause in compact view.
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        // Create a pending intent for play/pause action
        Intent actionIntentx = new Intent();
        actionIntentx.setAction(stopBroadcastAction);
        // Built before Class.forName, so the action intent exists even when the activity lookup
        // throws.
        actionIntent = PendingIntent.getBroadcast(context, 0, actionIntentx, pendingIntentFlags);

        Intent intent = new Intent();
        // The activity is looked up by name at run time. On ClassNotFoundException, init swallows
        // the error and the content intent stays unset.
        Class cls = Class.forName("com.bm.live2.main.liveroom.activity.BmStreamActivity");
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        android.app.PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);

        notificationBuilder.setContentIntent(pendingIntent);
    }

    public static NatificationManager getInstance(){
        // Double-checked locking: the check is repeated under the lock so that two racing threads
        // create only one instance.
        if (instance == null) {
            synchronized (NatificationManager.class) {
                if (instance == null) {
                    instance = new NatificationManager();
                }
            }
        }
        return instance;
    }

    private void  initMediaSession() {
        mediaSession = new MediaSessionCompat(context, context.getPackageName());
        MediaSessionCallback mediaSessionCallback = new MediaSessionCallback() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                Intent actionIntent = new Intent();
                actionIntent.setAction(stopBroadcastAction);
                context.sendBroadcast(actionIntent);
            }
        };
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setActive(true);
    }

    private void updateMetadata() {
        // Any exception, such as a null anchor detail, skips setMetadata for that call without
        // being reported.
        try {
            if(metadataBuilder == null) {
                metadataBuilder = new MediaMetadataCompat.Builder();
            }
            if(liveDetail != null) {
                metadataBuilder
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, liveDetail.getLiveTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, liveDetail.getAnchorDetail().getNickname())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_5));
                // Glide delivers the bitmap later, after setMetadata below has run, so the room
                // image reaches the session only on the next updateMetadata call.
                Glide.with(context).asBitmap().load(liveDetail.getAnchorDetail().getRoomImg()).placeholder(R.mipmap.ic_launcher_5).error(R.mipmap.ic_launcher_5).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (metadataBuilder != null) {
                            metadataBuilder
                                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource);
                        }
                    }
                });
            }
            // With no liveDetail, this publishes whatever the builder already holds.
            mediaSession.setMetadata(metadataBuilder.build());
        } catch (Exception e){

        }
    }

    // Function to update the playback state
    private void updatePlaybackState() {
        // Update playback state
        playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setState(playing ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, -1.0f);

        mediaSession.setPlaybackState(playbackStateBuilder.build());

        // Clearing first keeps exactly one action, which is the index 0 shown in the compact view.
        notificationBuilder.clearActions();
        // Update play/pause icon dynamically
        playAction = new NotificationCompat.Action(
                playing ? R.mipmap.n_q : R.mipmap.n_z,
                "Play",
                actionIntent
        );

        notificationBuilder.addAction(playAction);

        // Update the notification
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public void cancelNotification() {
        playing = false;
        if(notificationManager !=null) {
            notificationManager.cancel(notificationId);
            // cancelAll also removes every other notification this app has posted.
            notificationManager.cancelAll();
        }
    }

    public LiveParams getLiveParams() {
        return liveParams;
    }

    public void init(Context context){
        this.context = context;
        // Must come before initNotification, which creates the channel under channelId.
        channelId = context.getPackageName();
        try {
            initMediaSession();
            initNotification();
        } catch (ClassNotFoundException ignored) {

        }

    }

    public void registerStopReceiver() {
        // Removes any visible notification before listening.
        if(notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
        }
        // Registered at most once; unregisterStopReceiver nulls the field so it can be registered
        // again. It uses the context stored by init.
        if(stopReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(stopBroadcastAction);
            stopReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each broadcast flips the state, whether it came from the notification action
                    // or from the session.
                    playing = !playing;
                    updatePlaybackState();
                    LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS", Boolean.class).post(playing);
                }
            };
            context.registerReceiver(stopReceiver, filter);
        }

    }

    public void unregisterStopReceiver() {
        if (context != null && stopReceiver != null) {
            context.unregisterReceiver(stopReceiver);
            // Nulling the field allows a later registerStopReceiver to register a new receiver.
            stopReceiver = null;
        }
    }

    public void prepareLiveParams(String anchorId) {
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFlag(131072);
        this.liveParams = liveParams;
    }

    public void setLiveDetail(LiveDetailEntityV4 liveDetail) {
        this.liveDetail = liveDetail;
        // Metadata is refreshed first, then the playback state, which posts the notification; both
        // need init.
        updateMetadata();
        updatePlaybackState();
    }
}
