package com.calvolix.rose_matka.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.R;

/**
 * Handles incoming FCM messages. A data message with category deposit becomes an in-app broadcast,
 * and any notification part is shown with a custom layout.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if data payload is present
        if (!remoteMessage.getData().isEmpty()) {
            // get returns null for a missing key. Calling equals on the literal keeps a null
            // category from throwing.
            String category = remoteMessage.getData().get("category");
            String message = remoteMessage.getData().get("message");

            // Handle the "deposit" category
            if ("deposit".equals(category)) {
                // Send a broadcast to update the UI
                Intent intent = new Intent("SHOW_DIALOG");
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }
        }

        // Check if notification payload is present
        if (remoteMessage.getNotification() != null) {
            // This runs independently of the data branch, so a message with both parts triggers
            // the broadcast and the notification. While the app is in the background, FCM shows
            // notification payloads itself without calling this method.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        if (remoteMessage.getData().size() > 0) {
        }
    }

    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create a NotificationChannel for Android Oreo (API level 26) and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so repeating this on every
            // message is harmless. The ID must match the one given to the builder below.
            NotificationChannel channel = new NotificationChannel("firebase_notification_channel", "Firebase Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Inflate the custom layout
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_custom_view);

        // Set custom views
        remoteViews.setTextViewText(R.id.notification_title, title);
        remoteViews.setTextViewText(R.id.notification_subtitle, body);
        remoteViews.setImageViewResource(R.id.notification_icon, R.mipmap.ic_launcher);  // Set the app icon

        // Create a tap intent
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required on Android 12 and later. FLAG_ONE_SHOT lets this intent fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Build the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "firebase_notification_channel")
                .setSmallIcon(R.mipmap.ic_launcher)  // Set small icon
                .setCustomContentView(remoteViews)  // Set custom notification layout
                .setAutoCancel(true)  // Dismiss notification when tapped
                .setContentIntent(pendingIntent);  // Set the intent to be executed when the user taps the notification

        // Show the notification
        notificationManager.notify(0, notificationBuilder.build());
    }
}
