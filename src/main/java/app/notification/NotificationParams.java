/*
 * Carries the inputs NotificationBuilderCompat reads: the service used as context, a fixed channel
 * id, a base Notification stamped with the creation time, title and text, people lists, flags and
 * optional extras.
 */
package app.notification;

import android.app.Notification;
import android.os.Bundle;

import ansh0.ehgo4.ex1k8.service.RefreshService;

import java.util.ArrayList;

public final class NotificationParams {

    public final RefreshService service;
    public final String channelId;
    public final boolean showWhen = true;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public final ArrayList actions = new ArrayList();
    public final ArrayList people;
    public final ArrayList invisibleActions;
    public final ArrayList personList;
    public final boolean allowBadge;
    /**
     * Null until a caller sets it or the builder's car extensions step creates it.
     */
    public Bundle extras;

    public NotificationParams(RefreshService service) {
        this.people = new ArrayList();
        this.invisibleActions = new ArrayList();
        this.service = service;
        channelId = "RefreshServiceChannel";
        notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT, the platform's default stream for notification sound.
        notification.audioStreamType = -1;
        personList = new ArrayList();
        allowBadge = true;
    }
}
