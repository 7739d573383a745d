/*
 * Turns incoming push data messages into a system notification that opens the matching app screen,
 * and reports refreshed device tokens. onMessageReceived copies title, body, type, media URL,
 * product id and unread count into instance fields and may download a banner image. It then calls
 * openScreenFromNotification, which builds the target intent and hands off to showNotification;
 * both read those fields, so the fields must be set first. Unread counts are published through the
 * UnreadCounter LiveData singleton, and onNewToken uploads the token for normal users before
 * broadcasting it locally.
 */
package com.belbera.app.fcm;

import app.ui.sheet.CartViewModel;
import app.ui.sheet.FileUtils;
import app.ui.sheet.PreferenceStore;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belbera.app.controller.ApiRequest;
import com.belbera.app.ui.activity.HomeActivity;
import com.belbera.app.ui.activity.SplashActivity;
import com.fortuneonline.app.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * The same value is repeated as a literal in setChannelId and is used to create the channel,
     * so all uses must change together.
     */
    public String channelId = "general_notification";
    private String title;
    private String body;
    private String mediaUrl;
    private NotificationManager notificationManager;
    String generalNotificationAction = "com.belbera.app.GENERAL_NOTIFICATION";
    /**
     * Starts as general and keeps the last received type, which a message with an empty data
     * payload reuses.
     */
    private String type = MyFirebaseMessagingService.GENERAL_TYPE;
    public static String GENERAL_TYPE = "general";
    public static String ORDER_TYPE = "order";
    public static String NEW_ARRIVAL_TYPE = "newarrival";
    public static String TOP_DEAL_TYPE = "topdeal";
    public static String KYC_VERIFIED_TYPE = "KYCverified";
    public static String PRODUCT_TYPE = "product";
    /**
     * Only overwritten when a payload carries an id, so otherwise it still holds the value from an
     * earlier message on this instance.
     */
    private String productId;

    /**
     * Defaults to 1 and keeps the last parsed count when a payload has no unread_count.
     */
    private int unreadCount = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Only data payloads are parsed; with none, the notification is built from whatever title,
        // body and type the fields already hold.
        if (remoteMessage.getData().size() > 0)
        {

            new StringBuilder().append("Message data payload: ").append(remoteMessage.getData());
            try
            {
                this.title = remoteMessage.getData().get("title");
                this.body = remoteMessage.getData().get("body");
                this.type = remoteMessage.getData().get("type");
                this.mediaUrl = remoteMessage.getData().get("notification_media_url");
                // A non-numeric unread_count makes parseInt throw; the outer catch only prints it,
                // so that message posts no notification.
                String count = remoteMessage.getData().get("unread_count");
                if (count != null && !count.isEmpty())
                {
                    unreadCount = Integer.parseInt(count);
                }

                // The count is stored through CartViewModel and read back to feed UnreadCounter,
                // so both hold the same number.
                CartViewModel.getInstance().setRedeemedPoints(unreadCount);
                UnreadCounter.getInstance().setUnreadCount(CartViewModel.getInstance().getRedeemedPoints());
                new StringBuilder().append(CartViewModel.getInstance().getRedeemedPoints())
                        .append("");


                if (remoteMessage.getData().containsKey("id"))
                {
                    this.productId = remoteMessage.getData().get("id");
                }


                // Images are fetched only when a media URL is present; an empty string counts as
                // absent.
                if (this.mediaUrl != null && !this.mediaUrl.isEmpty())
                {
                    try
                    {
                        // get() waits for Glide to finish, so this thread blocks until the
                        // download ends; if either download throws, the catch below falls through
                        // to the image-free notification.
                        Bitmap thumbnailImage = Glide.with(this).asBitmap()
                                .load(this.mediaUrl)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)).disallowHardwareConfig())
                                .submit()
                                .get();

                        RequestBuilder<Bitmap> bannerRequest = Glide.with(this).asBitmap()
                                .load(this.mediaUrl);
                        RequestOptions.overrideOf(1440, 720);
                        // The banner is requested at 1440 by 720 pixels with larger rounded
                        // corners than the thumbnail.
                        Bitmap bannerImage = bannerRequest
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                                .submit(1440, 720)
                                .get();

                        // Returning here keeps the image-free call below from posting a second
                        // notification.
                        openScreenFromNotification(this.type, bannerImage, thumbnailImage);
                        return;
                    }
                    catch (Exception e)
                    {
                        // Images could not be loaded; the notification is shown without them
                    }
                }
                openScreenFromNotification(this.type, null, null);
            }
            catch (Exception e)
            {
                // Failures outside the image step are only printed, and the message ends there.
                e.printStackTrace();
            }
        }
        else
        {
            openScreenFromNotification(this.type, null, null);
        }
    }

    /**
     * Builds the HomeActivity intent with a load_page extra chosen by type; for example "Order"
     * matches ORDER_TYPE ignoring case and gives page 1. The KYC and product types are compared
     * case-sensitively, and an unknown or null type adds no extra. The bitmaps are passed on
     * unchanged.
     */
    private void openScreenFromNotification(String str, Bitmap bitmap, Bitmap bitmap2)
    {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(67108864);
        if (str != null)
        {
            if (str.equalsIgnoreCase(MyFirebaseMessagingService.ORDER_TYPE))
            {
                intent.putExtra("load_page", 1);
            }
            else if (str.equalsIgnoreCase(MyFirebaseMessagingService.GENERAL_TYPE))
            {
                intent.putExtra("load_page", 3);
            }
            else if (str.equalsIgnoreCase(MyFirebaseMessagingService.TOP_DEAL_TYPE))
            {
                intent.putExtra("load_page", 4);
            }
            else if (str.equalsIgnoreCase(MyFirebaseMessagingService.NEW_ARRIVAL_TYPE))
            {
                intent.putExtra("load_page", 5);
            }
            else if (str.equals(MyFirebaseMessagingService.KYC_VERIFIED_TYPE))
            {
                // KYC verification opens SplashActivity instead, using a fresh intent that drops
                // the flags added above.
                intent = new Intent(this, SplashActivity.class);
            }
            else if (str.equals(MyFirebaseMessagingService.PRODUCT_TYPE))
            {
                intent.putExtra("load_page", 6);
                // The product id comes from the shared field, which may hold an earlier message's
                // id if this payload had none.
                intent.putExtra("product_id", this.productId);
            }
        }

        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 134217728);
        // Nothing is shown when no user id is stored, even though the intent has already been
        // built.
        if (new PreferenceStore(this).getUserId() != null)
        {
            showNotification(activity, bitmap, bitmap2);
        }
    }

    /**
     * Reads title and body from the fields set in onMessageReceived, and unreadCount becomes the
     * notification's number. On the builder, the later setGroup and setPriority calls override the
     * earlier ones.
     */
    private void showNotification(PendingIntent pendingIntent, Bitmap bitmap, Bitmap icon)
    {
        Uri defaultUri = RingtoneManager.getDefaultUri(2);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, this.channelId)
                .setSmallIcon(R.drawable.ic_motification)
                .setContentTitle(this.title)
                .setContentText(this.body)
                .setAutoCancel(true)
                .setGroup("Notification")
                .setChannelId("general_notification")
                .setPriority(1)
                .setSound(defaultUri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(-1)
                .setNumber(this.unreadCount)
                .setGroup(this.generalNotificationAction)
                .setPriority(1)
                .setContentIntent(pendingIntent);
        // Without a banner, the body moves into an expanding big-text style, the app logo becomes
        // the large icon and the collapsed content text is cleared. With a banner, the image fills
        // a big-picture style and bigLargeIcon(null) hides the logo when the notification is
        // expanded.
        if (bitmap == null)
        {
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo_small);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(this.body);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setLargeIcon(bitmap2);
            notificationBuilder.setContentText(null);
        }
        else
        {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo_small));
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
        }

        this.notificationManager = (NotificationManager) getSystemService("notification");
        if (notificationManager != null)
        {
            // Notification channels exist only from API level 26, so older devices skip creating
            // one.
            if (Build.VERSION.SDK_INT >= 26)
            {
                notificationManager.createNotificationChannel(new NotificationChannel(this.channelId, "General Notifications", 4));
            }
            // The fixed id 101 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(101, notificationBuilder.build());
        }
    }

    private void broadcastRegistrationId(String registrationId)
    {
        Intent intent = new Intent("REGISTRATION_COMPLETE");
        intent.putExtra("registration_id", registrationId);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Sends device name, device id and token to the update-token endpoint through ApiRequest; if a
     * JSON put throws, the error is printed and the partly filled object is still sent.
     */
    public static void sendDeviceTokenToServer(final Context context, String registrationId)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("device_name", "android");
            jsonObject.put("device_id", FileUtils.companion.getDeviceId());
            jsonObject.put("refreshToken", registrationId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        new ApiRequest().setContext(context)
                .setEndpoint("https://api.store.example/api/user/updateDeviceToken")
                .setJsonBody(jsonObject)
                .execute();
    }

    @Override
    public void onNewToken(String registrationId)
    {

        super.onNewToken(registrationId);
        // Only normal users have the token uploaded, while the local broadcast happens for every
        // user type.
        if (new PreferenceStore(this).getUserType().equalsIgnoreCase("normal"))
        {
            sendDeviceTokenToServer(this, registrationId);
        }
        broadcastRegistrationId(registrationId);
    }

    /**
     * Process-wide holder of the unread count as LiveData, so UI observers see counts posted from
     * push handling.
     */
    public static class UnreadCounter
    {
        private static UnreadCounter instance;
        private MutableLiveData<Integer> unreadCountLiveData;

        private UnreadCounter()
        {
            unreadCountLiveData = new MutableLiveData<>();
        }

        public static synchronized UnreadCounter getInstance() {
            if (instance == null) {
                instance = new UnreadCounter();
            }
            return instance;
        }

        /**
         * postValue is used because callers such as onMessageReceived may run off the main thread;
         * observers receive the value on the main thread, and rapid posts may deliver only the
         * latest.
         */
        public void setUnreadCount(int count) {
            unreadCountLiveData.postValue(count);
        }

        public LiveData<Integer> getUnreadCount() {
            return unreadCountLiveData;
        }
    }
}
